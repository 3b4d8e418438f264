/*
 * Loads one app list from the server named by the manifest setting app_server. execute fetches
 * list<dataType>.json, parses it into AppInfo entries and, once parsing succeeds, writes the raw
 * text to the loader's local file. It then always hands the result, or null on any failure, to the
 * loader together with type. setLoader must be called before execute, because both the file and
 * the result go through the loader.
 */
package org.tk.floatball;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.tk.floatball.download.DownloadManager;

/**
 * Fetches list dataType from the app server (setting app_server), saves it for the loader's
 * source and hands the apps to the loader.
 */
class RequestWorker {
    private final Context context;
    private final int dataType;
    private final int type;
    /**
     * Set through setLoader rather than the constructor; execute reads it for the local file and
     * for the result.
     */
    private AppLoader loader;

    RequestWorker(Context context, int dataType, int type) {
        this.context = context;
        this.dataType = dataType;
        this.type = type;
    }

    void setLoader(AppLoader loader) {
        this.loader = loader;
    }

    void execute() {
        AppInfo[] apps = null;
        try {
            String base = serverUrl(this.context);
            InputStream in = new URL(base + "list" + this.dataType + ".json").openStream();
            String text;
            try {
                text = read(in);
            } finally {
                in.close();
            }
            // Parsing comes before the write, so text that isn't a valid list never replaces the
            // saved copy.
            apps = parse(text, base);
            OutputStream out = new FileOutputStream(this.loader.localFile());
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // Any failure, whether the setting, the network, the JSON or the file, ends up as a
            // null result rather than an exception.
            apps = null;
        }
        // Called on the thread that ran execute, with null telling the loader that no list was
        // fetched.
        this.loader.applyResult(apps, this.type);
    }

    /**
     * Reads the app_server meta-data string from this package's manifest; the relative icon and
     * apk paths in parse are resolved against it.
     */
    static String serverUrl(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("app_server");
    }

    /**
     * Buffers the whole stream in memory and decodes it as UTF-8.
     */
    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DownloadManager.copy(in, out);
        return out.toString("UTF-8");
    }

    /** A JSON array of apps; icon and apk addresses are relative to the server's base. */
    static AppInfo[] parse(String text, String base) throws Exception {
        // getInt and getString throw when a field is missing or has the wrong type, so one bad
        // entry fails the whole list.
        JSONArray array = new JSONArray(text);
        AppInfo[] apps = new AppInfo[array.length()];
        for (int i = 0; i < apps.length; i++) {
            JSONObject o = array.getJSONObject(i);
            AppInfo app = new AppInfo();
            app.id = o.getInt("id");
            app.name = o.getString("name");
            app.packageName = o.getString("packageName");
            app.version = o.getString("version");
            app.size = o.getString("size");
            // optString gives an empty string when description is missing, so only that field is
            // optional.
            app.description = o.optString("description");
            app.iconUrl = new URL(new URL(base), o.getString("icon")).toString();
            app.url = new URL(new URL(base), o.getString("apk")).toString();
            apps[i] = app;
        }
        return apps;
    }
}
