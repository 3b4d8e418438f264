/*
 * Background runnable: it saves an app's icon to the cache file chosen by UiUtils and, only when
 * the save succeeds, decodes it and sends it to the handler with the app id as arg1.
 */
package org.tk.floatball;

import android.os.Handler;

import java.io.File;

import org.tk.floatball.download.DownloadManager;
import org.tk.floatball.util.ImageDecoder;

/** Downloads an app's icon into the icon cache and hands it, decoded, to the handler. */
class IconDownloadTask implements Runnable {
    final AppListAdapter adapter;
    final AppInfo app;
    final Handler handler;

    IconDownloadTask(AppListAdapter adapter, AppInfo app, Handler handler) {
        this.adapter = adapter;
        this.app = app;
        this.handler = handler;
    }

    @Override
    public void run() {
        File file = UiUtils.getIconFile(this.adapter.context, UiUtils.getIconKey(this.app), this.app.id);
        // After a failed save nothing is sent, so the row keeps the icon it has.
        if (DownloadManager.save(this.app.iconUrl, file)) {
            // The id lets IconHandler ignore an icon that arrives for a row now showing another
            // app.
            this.handler.obtainMessage(0, this.app.id, 0,
                    ImageDecoder.decodeFile(this.adapter.context, file.getAbsolutePath())).sendToTarget();
        }
    }
}
