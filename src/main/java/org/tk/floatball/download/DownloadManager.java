/*
 * Runs each file download on its own thread and keeps every entry in one shared list. download
 * skips urls that are already running or done, adds an entry as running, and the thread sets it to
 * done or failed. Every status change is pushed straight to AppListAdapter.instance when one
 * exists, on whichever thread made the change. init must run before getInstance returns anything
 * other than null.
 */
package org.tk.floatball.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.tk.floatball.AppListAdapter;

/**
 * Downloads files on background threads and reports each status change to the shown app list.
 */
public class DownloadManager {
    public static final int STATUS_DONE = 2;
    public static final int STATUS_RUNNING = 4;
    /** Failed: like done, the list redraws, and the row offers the download again. */
    public static final int STATUS_FAILED = 5;
    private static DownloadManager instance;
    /**
     * Entries are never removed, so a failed url keeps its old entry and gains a new one on each
     * retry.
     */
    private final List entries = new CopyOnWriteArrayList();

    public static void init(Context context) {
        // Only the first call creates the instance; later calls keep it, along with its entries.
        if (instance == null) {
            instance = new DownloadManager();
        }
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public List getEntries() {
        return this.entries;
    }

    /** Downloads url into file, unless that url is already downloading or done. */
    public void download(String url, File file) {
        for (Object o : this.entries) {
            DownloadEntry old = (DownloadEntry) o;
            // Only a failed entry lets the same url start again; a running or done one ends the
            // call at once.
            if (old.getUrl().equals(url) && old.status != STATUS_FAILED) {
                return;
            }
        }
        final DownloadEntry entry = new DownloadEntry(url, file);
        this.entries.add(entry);
        // The entry is marked running before its thread starts, so a second call for the same url
        // already finds it.
        setStatus(entry, STATUS_RUNNING);
        new Thread() {
            @Override
            public void run() {
                // Runs on the new thread, so the adapter is told about done or failed from that
                // thread.
                setStatus(entry, save(entry.getUrl(), entry.getFile()) ? STATUS_DONE : STATUS_FAILED);
            }
        }.start();
    }

    private static void setStatus(DownloadEntry entry, int status) {
        entry.status = status;
        // When no list is shown the status is still stored on the entry, and no redraw is
        // requested.
        AppListAdapter adapter = AppListAdapter.instance;
        if (adapter != null) {
            adapter.onDownloadStatusChanged(entry, status);
        }
    }

    /** Copies url into file; false when that fails. */
    public static boolean save(String url, File file) {
        // Creates missing folders first, because FileOutputStream can't create them.
        file.getParentFile().mkdirs();
        try {
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(file);
            try {
                copy(in, out);
            } finally {
                in.close();
                out.close();
            }
            return true;
        } catch (Exception e) {
            // Removes a partly written file, so a failed download leaves nothing behind at that
            // path.
            file.delete();
            return false;
        }
    }

    public static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Copies until read returns -1 at the end of the stream, through an 8 KB buffer.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
