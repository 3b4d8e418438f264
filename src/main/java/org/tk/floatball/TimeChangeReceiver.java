/*
 * Keeps the ball's stored weekday current on every time broadcast, and redraws its hour frame only
 * when the hour maps to a new slot.
 */
package org.tk.floatball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/** Keeps the hour frame and the weekday current as the clock moves on. */
class TimeChangeReceiver extends BroadcastReceiver {
    final FloatBall ball;

    TimeChangeReceiver(FloatBall ball) {
        this.ball = ball;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        ball.dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        int slot = ball.mapHourToSlot(ball.getCurrentHour());
        // Unchanged slots skip showHourIcon, so the many broadcasts within one slot don't redraw
        // the ball.
        if (slot != ball.hourSlot) {
            ball.hourSlot = slot;
            ball.showHourIcon(slot);
        }
    }
}
