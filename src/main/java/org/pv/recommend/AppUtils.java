package org.pv.recommend;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;

public class AppUtils {
    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getCachePath(Context context, String name, String key) {
        return new File(new File(context.getCacheDir(), key), name).getPath();
    }

    public static String[] split(String s, String separator) {
        return TextUtils.isEmpty(s) ? null : s.split(separator);
    }

    public static String getImsi(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    // The channel saved by cl.kw.AC.addCC.
    public static String getChannelTag(Context context) {
        return context.getSharedPreferences("coo_id", Context.MODE_PRIVATE).getString("channelId", null);
    }

    public static boolean isSystemApp(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static int getProjectId(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("projectId", 100008);
        } catch (Exception e) {
            return 100008;
        }
    }
}
