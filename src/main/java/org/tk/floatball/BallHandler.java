/*
 * Main-thread handler for the ball's timed messages.
 */
package org.tk.floatball;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Message 3: the greeting frame has played, show the hour frame. */
class BallHandler extends Handler {
    final FloatBall ball;

    BallHandler(FloatBall ball) {
        super(Looper.getMainLooper());
        this.ball = ball;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored; hourSlot is read when the message is handled, not when
        // it was sent.
        if (msg.what == 3) {
            ball.showHourIcon(ball.hourSlot);
        }
    }
}
