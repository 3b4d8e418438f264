/*
 * Runnable used by PositionCheckTask: it restores the ball's window flags, docks the ball at the
 * left edge at the given y and shows its hour frame.
 */
package org.tk.floatball;

import android.view.WindowManager;

/** Returns the ball from the screen's center to the left edge at y, touchable again, with its hour frame. */
class DelayedMoveTask implements Runnable {
    final PositionCheckTask task;
    final int y;

    DelayedMoveTask(PositionCheckTask task, int y) {
        this.task = task;
        this.y = y;
    }

    @Override
    public void run() {
        FloatBall ball = task.ball;
        // The flags the ball was created with.
        ball.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        ball.dockToEdge(true, y);
        // hourSlot is read at run time, so the frame matches the current slot.
        ball.showHourIcon(ball.hourSlot);
    }
}
