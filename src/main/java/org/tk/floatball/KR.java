/*
 * Turns package broadcasts into AppListener calls: listeners join once through register, and
 * onReceive builds an AppInfo holding only the package name and hands it to every listener in
 * turn.
 */
package org.tk.floatball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Passes package added/removed broadcasts to every registered AppListener. */
public class KR extends BroadcastReceiver {
    /**
     * Copy-on-write, so a register call during a broadcast doesn't disturb the loop in onReceive.
     */
    private static final List listeners = new CopyOnWriteArrayList();

    public static void register(AppListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppInfo app = new AppInfo();
        // A data URI such as package:com.example.puzzle gives com.example.puzzle.
        app.packageName = intent.getData().getSchemeSpecificPart();
        // Every action other than package added is passed on as a removal.
        boolean added = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
        for (Object o : listeners) {
            if (added) {
                ((AppListener) o).onAppAdded(app);
            } else {
                ((AppListener) o).onAppRemoved(app);
            }
        }
    }
}
