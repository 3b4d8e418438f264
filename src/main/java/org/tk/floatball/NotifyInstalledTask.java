/*
 * Does the same redraw as NotifyDownloadedTask: run only calls notifyDataSetChanged on the adapter
 * it was given.
 */
package org.tk.floatball;

/** Redraws the list once an app is downloaded. */
class NotifyInstalledTask implements Runnable {
    final AppListAdapter adapter;

    NotifyInstalledTask(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
