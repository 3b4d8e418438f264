/*
 * Loads the saved app list off the main thread. A null result triggers owner.request(0); otherwise
 * the apps go to applyResult with code 2.
 */
package org.tk.floatball;

import org.tk.floatball.util.Logger;

class AppLoadThread extends Thread {
    final AppLoader owner;

    AppLoadThread(AppLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppInfo[] loadedApps = this.owner.loadLocal();
        if (loadedApps == null) {
            Logger.log("app local has no data,maybe have deleted,so request ");
            this.owner.request(0);
        } else {
            this.owner.applyResult(loadedApps, 2);
        }
    }
}
