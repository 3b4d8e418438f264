/*
 * Main-thread handler that holds the manager and posts the first step, a ReceiverTrigger.
 */
package org.pv.recommend;

import android.os.Handler;
import android.os.Looper;

class RecommendHost extends Handler {
    final PAManager controller;

    RecommendHost(PAManager controller) {
        super(Looper.getMainLooper());
        this.controller = controller;
    }

    void start() {
        // Posting defers the trigger to a later turn of the main loop, even when start runs there.
        post(new ReceiverTrigger(this));
    }
}
