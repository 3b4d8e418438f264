/*
 * Runnable that starts a controller's animation drawable when run; a null drawable makes it do
 * nothing.
 */
package org.tk.floatball;

import android.graphics.drawable.AnimationDrawable;

class StartAnimationTask implements Runnable {
    final FloatController controller;
    final AnimationDrawable drawable;

    StartAnimationTask(FloatController controller, AnimationDrawable drawable) {
        this.controller = controller;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if(this.drawable != null) {
            this.drawable.start();
        }
    }
}
