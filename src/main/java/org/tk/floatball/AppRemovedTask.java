/*
 * Runnable that clears the installed mark through AppUpdateTask.markInstalled, for running after a
 * package is removed.
 */
package org.tk.floatball;

/** Marks the apps with the removed package not installed. */
class AppRemovedTask implements Runnable {
    final AppListAdapter adapter;
    final AppInfo app;

    AppRemovedTask(AppListAdapter adapter, AppInfo app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void run() {
        // Uses the same loop as AppUpdateTask, so both match apps by package name.
        AppUpdateTask.markInstalled(this.adapter, this.app, false);
    }
}
