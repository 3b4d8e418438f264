/*
 * Runnable that sets the installed marks before attaching the adapter, so the first rows drawn
 * already carry them.
 */
package org.tk.floatball;

/** Marks the adapter's apps and shows the adapter in its list. */
class InitListTask implements Runnable {
    final AppListAdapter adapter;

    InitListTask(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        AppListAdapter.applyInstalledState(this.adapter, this.adapter.apps);
        this.adapter.listView.setAdapter(this.adapter);
    }
}
