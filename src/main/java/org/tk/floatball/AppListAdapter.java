/*
 * Feeds a list of AppInfo records into a ListView, one AppItemView per row, and keeps three flags
 * per app: installed, downloaded and cached. The constructor sets up DownloadManager, posts
 * InitListTask to the main-thread handler, registers with KR and publishes itself in the static
 * instance field. markInstalledApps fills the flags from the installed-package list, finished
 * download entries and icon files on disk. The download callbacks update the flags afterwards and
 * post notify tasks to the same handler. getView shows a stored icon when its file exists, and
 * otherwise shows a placeholder and starts one background icon download per url, tracked in
 * pendingIcons.
 */
package org.tk.floatball;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.tk.floatball.download.DownloadEntry;
import org.tk.floatball.download.DownloadManager;
import org.tk.floatball.util.ImageDecoder;
import org.tk.floatball.util.ImageResources;

public class AppListAdapter extends BaseAdapter implements AppListener {
    Context context;
    /**
     * Raw list of AppInfo that is kept as passed to the constructor. getView, getCount and the
     * callbacks cast its elements to AppInfo without checks.
     */
    List apps;
    ThumbnailLoader loader;
    /**
     * Urls whose icon download getView has started. isIconPending searches this list so a row
     * redrawn while its icon is still loading does not start a second thread.
     */
    ArrayList pendingIcons;
    private Handler mainHandler;
    /**
     * Set by every constructor call, so it refers to the most recently created adapter.
     */
    public static AppListAdapter instance = null;
    ListView listView;

    public AppListAdapter(Context context, List objects, int type, ListView listView) {
        this.mainHandler = new Handler();
        this.pendingIcons = new ArrayList();
        this.context = context;
        this.apps = objects;
        DownloadManager.init(context);
        // The refresh is posted, not run, so it runs on a later pass of this thread's looper,
        // after the constructor has registered with KR and stored listView.
        this.scheduleRefresh();
        KR.register(this);
        this.listView = listView;
        instance = this;

    }

    /**
     * Reads the id from the name of the directory that holds the downloaded file. For
     * /data/dl/123/app.apk the split gives [..., "123", "app.apk"], and the second-to-last part
     * parses to 123. A non-numeric directory name, or a path with fewer than two parts, lands in
     * the catch and gives -1.
     */
    private int parseFolderId(DownloadEntry entry) {
        String[] parts = entry.getFile().getAbsolutePath().split("/");

        int folderId;
        try {
            folderId = Integer.parseInt(parts[parts.length - 2]);
        } catch (Exception e) {
            folderId = -1;
        }

        return folderId;
    }

    /**
     * For each app, sets downloaded and cached, then scans every installed package for a name
     * match. The scan only ever sets installed to true, so an app already flagged stays flagged.
     * The work grows as the number of apps times the number of packages.
     */
    private void markInstalledApps(List apps) {
        // Flag 0 asks for no extra package details, since only packageName is read below.
        List packageList = this.context.getPackageManager().getInstalledPackages(0);
        Iterator appIterator = apps.iterator();

        while (appIterator.hasNext()) {
            AppInfo app = (AppInfo) appIterator.next();
            this.markDownloaded(app);
            this.markCached(app);
            Iterator packageIterator = packageList.iterator();

            while (packageIterator.hasNext()) {
                PackageInfo info = (PackageInfo) packageIterator.next();
                if (app.packageName.equals(info.packageName)) {
                    app.installed = true;
                }
            }
        }

    }

    private void loadIcon(AppInfo app, Handler handler) {
        (new Thread(new IconDownloadTask(this, app, handler))).start();
    }

    /**
     * Static entry point that lets other classes in the package run markInstalledApps on a list.
     */
    static void applyInstalledState(AppListAdapter adapter, List list) {
        adapter.markInstalledApps(list);
    }

    private void scheduleRefresh() {
        this.mainHandler.post(new InitListTask(this));
    }

    /**
     * An entry counts only when its status is 2 and its path ends in "apk". It is tied to an app
     * through the folder id from parseFolderId. When there is no DownloadManager instance, the app
     * is left as it was.
     */
    private void markDownloaded(AppInfo app) {
        DownloadManager manager = DownloadManager.getInstance();
        if (manager != null) {
            Iterator entryIterator = manager.getEntries().iterator();

            while (entryIterator.hasNext()) {
                DownloadEntry entry = (DownloadEntry) entryIterator.next();
                if (entry.getStatus() == 2 && entry.getFile().getAbsolutePath().endsWith("apk")) {
                    int id = this.parseFolderId(entry);
                    if (app.id == id) {
                        app.downloaded = true;
                    }
                }
            }
        }

    }

    /**
     * cached means the icon file for this app exists on disk; a null file leaves the flag
     * untouched.
     */
    private void markCached(AppInfo app) {
        String name = UiUtils.getIconKey(app);
        File file = UiUtils.getIconFile(this.context, name, app.id);
        if (file != null && file.exists()) {
            app.cached = true;
        }

    }

    public void onRefresh() {
    }

    @Override
    public void onAppAdded(AppInfo app) {
        this.mainHandler.post(new AppUpdateTask(this, app));
    }

    /**
     * Statuses 1, 2 and 5 mark the first app whose url equals the entry's url as downloaded and
     * post NotifyInstalledTask, then fall through to the break under case 3. Status 4 marks that
     * app as cached and posts NotifyDownloadedTask. Every other status is ignored. The flags
     * change on the calling thread; only the notify tasks are moved to the main handler.
     */
    public void onDownloadStatusChanged(DownloadEntry entry, int status) {
        Iterator iterator;
        AppInfo app;
        switch (status) {
            case 1:
            case 2:
            case 5:
                iterator = this.apps.iterator();

                while (iterator.hasNext()) {
                    app = (AppInfo) iterator.next();
                    if (app.url.equals(entry.getUrl())) {
                        app.downloaded = true;
                        this.mainHandler.post(new NotifyInstalledTask(this));
                        break;
                    }
                }
            case 3:
            default:
                break;
            case 4:
                iterator = this.apps.iterator();

                while (iterator.hasNext()) {
                    app = (AppInfo) iterator.next();
                    if (app.url.equals(entry.getUrl())) {
                        app.cached = true;
                        this.mainHandler.post(new NotifyDownloadedTask(this));
                        break;
                    }
                }
        }

    }

    /**
     * Linear search of pendingIcons by url equality; an empty list returns false.
     */
    public boolean isIconPending(String url) {
        if (this.pendingIcons.size() > 0) {
            for (int i = 0; i < this.pendingIcons.size(); ++i) {
                if (url.equals(this.pendingIcons.get(i))) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public void onAppRemoved(AppInfo app) {
        this.mainHandler.post(new AppRemovedTask(this, app));
    }

    @Override
    public int getCount() {
        return this.apps.size();
    }

    /**
     * A position at or past the end gives null instead of throwing.
     */
    @Override
    public Object getItem(int position) {
        return position < this.apps.size() ? this.apps.get(position) : null;
    }

    /**
     * Row ids are just positions, so an id does not follow an app when the list changes.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * Reuses convertView when one is given, and that view must then be an AppItemView. Because
     * views are recycled, every field that varies by row is set again here: id, tag, icon, texts
     * and the installed state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppItemView item;
        if (convertView == null) {
            item = new AppItemView(this.context);
        } else {
            item = (AppItemView) convertView;
        }

        AppInfo app = (AppInfo) this.apps.get(position);
        int id = app.id;
        item.setAppId(id);
        item.setTag(id);
        item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        File iconPath = UiUtils.getIconFile(this.context, UiUtils.getIconKey(app), id);
        // A stored icon is decoded on every call. If decoding returns null, the recycled view
        // keeps whatever icon it showed before.
        if (iconPath.exists()) {
            Drawable drawable = ImageDecoder.decodeFile(this.context, iconPath.getAbsolutePath());
            if (drawable != null) {
                item.setIcon(drawable);
            }
        } else {
            item.setIcon(ImageResources.getDrawable(this.context, 16));
            // The url goes into pendingIcons before the thread starts, so later calls for the same
            // url skip loadIcon while it stays in the list.
            if (!this.isIconPending(app.url)) {
                this.pendingIcons.add(app.url);
                this.loadIcon(app, new IconHandler(this, item));
            }
        }

        item.setTitle(app.name);
        item.setVersion(app.version);
        item.setSize(app.size);
        item.setDescription(app.description);
        // Cleared first so a recycled row that showed an installed app does not keep that state.
        item.setInstalled(false);
        if (app.installed) {
            item.setInstalled(true);
        } else if (!app.cached && app.downloaded) {
        }

        // The pressed state is added before the enabled one because StateListDrawable picks the
        // first matching entry, and a pressed row is also enabled.
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(-7158214));
        bg.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(Color.WHITE));
        item.setBackgroundDrawable(bg);
        return item;
    }


}
