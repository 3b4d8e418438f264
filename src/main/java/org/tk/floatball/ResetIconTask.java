package org.tk.floatball;

class ResetIconTask implements Runnable {
    final FloatBall ball;

    ResetIconTask(FloatBall ball) {
        this.ball = ball;
    }

    @Override
    public void run() {
        // The edge frame and label of a snap give way to the hour frame.
        ball.showHourIcon(ball.hourSlot);
        ball.labelLeft.setVisibility(8);
        ball.labelRight.setVisibility(8);
    }
}
