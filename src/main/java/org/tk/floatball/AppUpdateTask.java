/*
 * Runnable that marks the apps sharing the given package as installed and refreshes the adapter;
 * its static helper serves removal too.
 */
package org.tk.floatball;

/** Marks the apps with the added package installed. */
class AppUpdateTask implements Runnable {
    final AppListAdapter adapter;
    final AppInfo app;

    AppUpdateTask(AppListAdapter adapter, AppInfo app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void run() {
        markInstalled(this.adapter, this.app, true);
    }

    /** Sets the installed mark of the adapter's apps with app's package, then redraws the list. */
    static void markInstalled(AppListAdapter adapter, AppInfo app, boolean installed) {
        // Every entry with that package is changed, so duplicate entries stay in step.
        for (Object o : adapter.apps) {
            AppInfo item = (AppInfo) o;
            if (item.packageName.equals(app.packageName)) {
                item.installed = installed;
            }
        }
        // Called once after the loop, so the list redraws once; run it on the main thread, since
        // the adapter backs a view.
        adapter.notifyDataSetChanged();
    }
}
