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
        for (Object o : this.adapter.apps) {
            AppInfo item = (AppInfo) o;
            if (item.packageName.equals(this.app.packageName)) {
                item.installed = true;
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
