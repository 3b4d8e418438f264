/*
 * All the work is in the constructor: creating one kills other packages' background processes and
 * shows a toast with the count.
 */
package org.tk.floatball;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import java.util.List;

/** Clears memory: ends the background processes of other apps and tells the user how many. */
class BallHelper {
    BallHelper(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null, so it is checked; an empty or null list gives a count of 0.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        int count = 0;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Importance numbers grow as a process matters less, so only processes ranked
                // below service level are touched, such as cached ones.
                if (process.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE && process.pkgList != null) {
                    for (String pkg : process.pkgList) {
                        // Skips this app's own package; count is per package, so a process with
                        // three packages adds 3, and a package in two processes counts twice.
                        if (!pkg.equals(context.getPackageName())) {
                            manager.killBackgroundProcesses(pkg);
                            count++;
                        }
                    }
                }
            }
        }
        Toast.makeText(context, "酷仔为您结束了" + count + "个后台程序", Toast.LENGTH_SHORT).show();
    }
}
