/*
 * Runnable that requests source 0's list through a new AppLoader, which has no list view to fill.
 */
package org.tk.floatball;

/** Refreshes source 0's saved app list. */
class DelayedCheckTask implements Runnable {
    final FloatBall ball;

    DelayedCheckTask(FloatBall ball) {
        this.ball = ball;
    }

    @Override
    public void run() {
        new AppLoader(FloatBall.appContext, 0).request(0);
    }
}
