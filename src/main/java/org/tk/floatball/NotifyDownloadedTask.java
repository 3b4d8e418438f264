/*
 * Wraps the adapter's notifyDataSetChanged in a Runnable so the redraw can be handed on as a task;
 * run does nothing else.
 */
package org.tk.floatball;

/** Redraws the list once an app is being downloaded. */
class NotifyDownloadedTask implements Runnable {
    final AppListAdapter adapter;

    NotifyDownloadedTask(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
