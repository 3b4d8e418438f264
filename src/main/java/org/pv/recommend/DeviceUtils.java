package org.pv.recommend;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.pv.recommend.download.MenuItem;

public class DeviceUtils {
    static String getServer(Context context) throws Exception {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("recommend_server");
    }

    static void copy(InputStream in, OutputStream out) throws Exception {
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    // Fetches the item's file into its path (unless cached there), then tells the adapter.
    public static void loadImage(final Context context, final MenuItem item, final MenuAdapter adapter) {
        new Thread() {
            @Override
            public void run() {
                File file = new File(item.path);
                if (!file.exists()) {
                    try {
                        file.getParentFile().mkdirs();
                        copy(new URL(new URL(getServer(context)), item.url).openStream(), new FileOutputStream(file));
                    } catch (Exception e) {
                        e.printStackTrace();
                        file.delete();
                    }
                }
                adapter.onImageLoaded(item);
            }
        }.start();
    }

    public static String getNetworkInfo(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? null : info.getTypeName();
    }
}
