/*
 * Starts the given AnimationDrawable when run, so the start can be deferred to whenever the task
 * is executed.
 */
package org.tk.floatball;

import android.graphics.drawable.AnimationDrawable;

class StartDrawableTask implements Runnable {
    final FloatBall ball;
    final AnimationDrawable drawable;

    StartDrawableTask(FloatBall ball, AnimationDrawable drawable) {
        this.ball = ball;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        drawable.start();
    }
}
