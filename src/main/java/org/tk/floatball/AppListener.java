/*
 * Callback for an app whose package was added to or removed from the device.
 */
package org.tk.floatball;

/** Told of packages added to or removed from the device (by KR). */
public interface AppListener {
    void onAppAdded(AppInfo app);

    void onAppRemoved(AppInfo app);
}
