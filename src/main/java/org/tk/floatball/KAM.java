/*
 * Starts the floating ball: showKuzai scans the host's manifest activities for a BActivity
 * subclass, records it for clicks on the ball, and shows the ball unless it is hidden. The
 * singleton instance reads the preference that turns off memory clearing.
 */
package org.tk.floatball;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.tk.floatball.util.Logger;

/** Entry point of the floating ball. */
public class KAM {
    private static KAM instance;
    /** The host's BActivity subclass from the manifest, opened by a click on the ball. */
    public static Class<?> mBActivity;

    public static synchronized KAM getInstance() {
        if (instance == null) {
            instance = new KAM();
        }
        return instance;
    }

    /** Shows the 酷仔 ball unless the user threw it in the trash. */
    public static void showKuzai(Activity activity) {
        Context context = activity.getApplicationContext();
        try {
            // Every declared activity is loaded by name; the last subclass found wins, and a class
            // that fails to load ends the scan.
            for (ActivityInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                Class<?> type = Class.forName(info.name);
                if (BActivity.class.isAssignableFrom(type)) {
                    mBActivity = type;
                }
            }
        } catch (Exception e) {
            // The failure is only logged, and the ball is still shown.
            Logger.log("no BActivity in the manifest: " + e);
        }
        // The scan runs before this check, so mBActivity is set even when the ball stays hidden.
        if (UiUtils.isHidden(context)) {
            return;
        }
        FloatBall.getInstance(context, 0).show();
    }

    /** When set, dropping the ball on the leaf no longer clears memory. */
    public boolean getCloseClearRAM() {
        // Defaults to false, which keeps memory clearing on until the preference is set.
        return UiUtils.prefs(FloatBall.appContext).getBoolean("close_clear_ram", false);
    }
}
