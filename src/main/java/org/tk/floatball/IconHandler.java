/*
 * Main-thread handler bound to a single list row.
 */
package org.tk.floatball;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Shows a downloaded icon (obj) in its row, if the row still shows that app (arg1 = id). */
class IconHandler extends Handler {
    final AppItemView item;

    IconHandler(AppListAdapter adapter, AppItemView item) {
        super(Looper.getMainLooper());
        this.item = item;
    }

    @Override
    public void handleMessage(Message msg) {
        // Rows are reused, and the tag holds the id of the app the row shows now, so a late icon
        // for an earlier app is dropped, as is a failed decode.
        if (msg.obj != null && Integer.valueOf(msg.arg1).equals(this.item.getTag())) {
            this.item.setIcon((Drawable) msg.obj);
        }
    }
}
