/*
 * Collects small helpers: the app's preference file with its hidden, trash and event-count
 * entries, dp conversion, a check for whether this app owns the top task, and the naming and
 * placement of cached icon files.
 */
package org.tk.floatball;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.util.List;

public class UiUtils {
    /**
     * Name of the private preference file that every helper here reads and writes.
     */
    static final String PREFS = "floatball";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int dp(Context context, int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static void setHidden(Context context, boolean hidden) {
        // commit writes synchronously, so isHidden sees the new value as soon as this returns.
        prefs(context).edit().putBoolean("hidden", hidden).commit();
    }

    static boolean isHidden(Context context) {
        return prefs(context).getBoolean("hidden", false);
    }

    public static boolean isTrashEnabled(Context context) {
        return prefs(context).getBoolean("trash", false);
    }

    /** The context while this app's screen is the top task, else null. */
    public static Context getTopContext(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is asked for, and it is compared by package name with this app.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null
                || !context.getPackageName().equals(tasks.get(0).topActivity.getPackageName())) {
            return null;
        }
        return context;
    }

    /** Adds count to the event's tally in the preferences; commit writes it at once. */
    public static void logEvent(Context context, int event, int count, boolean commit) {
        SharedPreferences prefs = prefs(context);
        // A missing tally starts at 0, so the first event with count 2 stores 2 under the key
        // "event" plus the event number.
        SharedPreferences.Editor editor = prefs.edit().putInt("event" + event, prefs.getInt("event" + event, 0) + count);
        if (commit) {
            editor.commit();
        } else {
            // apply saves in the background, so a crash right after the call can lose the
            // increment.
            editor.apply();
        }
    }

    public static String getIconKey(AppInfo app) {
        return app.iconUrl.substring(app.iconUrl.lastIndexOf("/") + 1) + ".dat";
    }

    public static File getIconFile(Context context, String name, int id) {
        // Icons are grouped in one folder per id under external storage, below Constants.ICON_DIR.
        return new File(Environment.getExternalStorageDirectory(), Constants.ICON_DIR + id + "/" + name);
    }
}
