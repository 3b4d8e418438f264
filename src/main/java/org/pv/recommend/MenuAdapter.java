/*
 * Turns a loaded menu image into a message for the handler: the bitmap is decoded here, on the
 * caller's thread, and applied wherever the handler runs.
 */
package org.pv.recommend;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;

import org.pv.recommend.download.MenuItem;

class MenuAdapter {
    private final Handler handler;

    MenuAdapter(Activity activity, MenuConfig config, Handler handler) {
        this.handler = handler;
    }

    // arg1: the item's tag (-1 the icon), obj: its bitmap or null.
    void onImageLoaded(MenuItem item) {
        // A tag that is not an Integer makes the unboxing cast throw before any message is sent.
        this.handler.obtainMessage(0, (Integer) item.getTag(), 0, BitmapFactory.decodeFile(item.path)).sendToTarget();
    }
}
