/*
 * Hides the type 1 controller, 900 ms after the ball was dropped on it.
 */
package org.tk.floatball;

class HideMenuTask implements Runnable {
    final FloatBall ball;

    HideMenuTask(FloatBall ball) {
        this.ball = ball;
    }

    @Override
    public void run() {
        FloatController.getInstance(FloatBall.appContext, 1).hide();
    }
}
