/*
 * Collects image results on the main thread, fills the menu's icon and rows, and shows the menu
 * once all of them have arrived.
 */
package org.pv.recommend;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MenuHandler extends Handler {
    private final MenuPanel panel;
    /**
     * Counts messages, not distinct items, so a repeated report for the same row also counts
     * toward the total.
     */
    private int reported = 0;

    MenuHandler(MenuPanel panel) {
        super(Looper.getMainLooper());
        this.panel = panel;
    }

    // Shows the menu once the icon and every image have been reported.
    @Override
    public void handleMessage(Message msg) {
        Bitmap bitmap = (Bitmap) msg.obj;
        if (msg.arg1 < 0) {
            // A negative arg1 marks the header icon, as MenuAdapter sends for tag -1.
            this.panel.menu.setIcon(bitmap);
        } else {
            this.panel.menu.setItem(msg.arg1, bitmap, AppUtils.split(this.panel.config.names, ";")[msg.arg1]);
        }
        this.reported++;
        // The total is count rows plus one icon, so with count 3 the menu shows on the fourth
        // message; loaded keeps showMenu from running twice.
        if (this.reported == this.panel.count + 1 && !this.panel.loaded) {
            this.panel.loaded = true;
            this.panel.showMenu();
        }
    }
}
