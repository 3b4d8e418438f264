/*
 * Returns the ball to its resting look when run: the hour frame comes back and both side labels
 * are hidden.
 */
package org.tk.floatball;

import android.view.View;

class ResetIconTask implements Runnable {
    final FloatBall ball;

    ResetIconTask(FloatBall ball) {
        this.ball = ball;
    }

    @Override
    public void run() {
        // The edge frame and label of a snap give way to the hour frame.
        ball.showHourIcon(ball.hourSlot);
        // Both sides are hidden, because the task doesn't record which label the snap showed.
        ball.labelLeft.setVisibility(View.GONE);
        ball.labelRight.setVisibility(View.GONE);
    }
}
