/*
 * Loads one source's app list and shows it on a list screen. load builds the screen and starts an
 * AppLoadThread. Results from any thread go through applyResult, which posts them to the main
 * thread, where applyApps or applyError give the list a new AppListAdapter. When no screen was
 * built, results are dropped and only errors are logged. The saved copy lives in the app's private
 * files as apps<source>.json.
 */
package org.tk.floatball;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.tk.floatball.download.DownloadManager;
import org.tk.floatball.util.Logger;

/**
 * Loads one source's app list (the saved copy first, else from the app server) and shows it in
 * a list, if there is one.
 */
public class AppLoader implements AdapterView.OnItemClickListener {
    Context context;
    int source;
    ListView listView;
    TextView emptyView;
    /**
     * Main-looper handler, so results coming from background threads touch the views only on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AppLoader(Context context, int source) {
        this.context = context;
        this.source = source;
    }

    /** Builds the list screen and starts loading into it. */
    View load() {
        FrameLayout layout = new FrameLayout(this.context);
        this.listView = new ListView(this.context);
        this.emptyView = new TextView(this.context);
        this.emptyView.setText("正在加载...");
        layout.addView(this.listView);
        layout.addView(this.emptyView);
        // The empty view shows while the adapter has no rows; its text later tells of loading, no
        // apps, or failure.
        this.listView.setEmptyView(this.emptyView);
        this.listView.setOnItemClickListener(this);
        new AppLoadThread(this).start();
        return layout;
    }

    /** Asks the app server for this source's list on a background thread. */
    public void request(int type) {
        new Thread(new RequestTask(this, type)).start();
    }

    File localFile() {
        // One file per source: source 0 reads apps0.json.
        return this.context.getFileStreamPath("apps" + this.source + ".json");
    }

    /** The saved list, or null when there is none. */
    AppInfo[] loadLocal() {
        // Any failure, a missing file or a parse error, gives null, which lets callers fall back
        // to the server.
        try {
            InputStream in = new FileInputStream(this.localFile());
            try {
                return RequestWorker.parse(RequestWorker.read(in), RequestWorker.serverUrl(this.context));
            } finally {
                // finally closes the stream even when reading or parsing throws.
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    void applyResult(AppInfo[] apps, int code) {
        this.handler.post(new ApplyResultTask(this, apps, code));
    }

    void applyApps(AppInfo[] apps) {
        // listView is null when load was never called, as for a loader used only for request; the
        // result is then dropped.
        if (this.listView != null) {
            this.emptyView.setText("暂无应用");
            // The array is copied into a modifiable list for the adapter.
            new AppListAdapter(this.context, new ArrayList(Arrays.asList(apps)), this.source, this.listView);
        }
    }

    void applyError(int code) {
        Logger.log("app list request failed, code " + code);
        if (this.listView != null) {
            this.emptyView.setText("应用列表加载失败");
            // A failure still installs an empty adapter, so the list settles on the failure text.
            new AppListAdapter(this.context, new ArrayList(), this.source, this.listView);
        }
    }

    /** A tap downloads the app into a folder named by its id. */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        AppInfo app = (AppInfo) parent.getItemAtPosition(position);
        // The file name is the URL's last path segment, so .../get/app.apk gives app.apk; a URL
        // without '/' is used whole.
        String name = app.url.substring(app.url.lastIndexOf("/") + 1);
        // The apk goes to external storage under DOWNLOAD_DIR + id, the folder AppItemView reads
        // back to show download state.
        File file = new File(Environment.getExternalStorageDirectory(), Constants.DOWNLOAD_DIR + app.id + "/" + name);
        DownloadManager.getInstance().download(app.url, file);
    }
}
