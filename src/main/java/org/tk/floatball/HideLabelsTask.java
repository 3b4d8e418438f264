/*
 * Posted 2 seconds after the main activity is launched. It puts the secondary ball back on its
 * hour frame and hides both side labels.
 */
package org.tk.floatball;

import android.view.View;

class HideLabelsTask implements Runnable {
    final FloatBall ball;

    HideLabelsTask(FloatBall ball) {
        this.ball = ball;
    }

    @Override
    public void run() {
        this.ball.showHourIcon(this.ball.hourSlot);
        this.ball.labelLeft.setVisibility(View.GONE);
        this.ball.labelRight.setVisibility(View.GONE);
    }
}
