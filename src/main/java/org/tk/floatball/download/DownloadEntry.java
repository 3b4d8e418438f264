/*
 * Holds one download's fixed url and target file together with a status that DownloadManager
 * rewrites as the transfer moves on.
 */
package org.tk.floatball.download;

import java.io.File;

/** One download: its url, target file and status (DownloadManager's STATUS_ values). */
public class DownloadEntry {
    private final String url;
    private final File file;
    /**
     * Volatile, because the download thread writes it while other threads read it; it stays 0
     * until DownloadManager first sets it.
     */
    volatile int status;

    DownloadEntry(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return this.url;
    }

    public File getFile() {
        return this.file;
    }

    public int getStatus() {
        return this.status;
    }
}
