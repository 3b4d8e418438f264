/*
 * Starts the animation on the ball's icon. The icon must hold an AnimationDrawable when this runs,
 * which snapToEdge ensures by posting it only then.
 */
package org.tk.floatball;

import android.graphics.drawable.AnimationDrawable;

class PlayFrameTask implements Runnable {
    final FloatBall ball;

    PlayFrameTask(FloatBall ball) {
        this.ball = ball;
    }

    @Override
    public void run() {
        ((AnimationDrawable)ball.iconView.getDrawable()).start();
    }
}
