/*
 * Ends a drop onto the trash after the 900 ms fade. It calls UiUtils.setHidden with true, hides
 * the trash controller and the ball, and moves the window to the right edge at half the screen
 * height.
 */
package org.tk.floatball;

class FinishDragTask implements Runnable {
    final FloatBall ball;

    FinishDragTask(FloatBall ball) {
        this.ball = ball;
    }

    @Override
    public void run() {
        UiUtils.setHidden(FloatBall.appContext, true);
        FloatController.getInstance(FloatBall.appContext, 2).hide();
        ball.hide();
        ball.updateWindowPosition(ball.screenWidth, ball.screenHeight/2);
    }
}
