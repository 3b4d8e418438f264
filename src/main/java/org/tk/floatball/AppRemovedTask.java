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
        for (Object o : this.adapter.apps) {
            AppInfo item = (AppInfo) o;
            if (item.packageName.equals(this.app.packageName)) {
                item.installed = false;
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
