/*
 * Entry point: receiveMessage wraps the activity's application context in a manager and starts the
 * recommendation flow on the main thread.
 */
package org.pv.recommend;

import android.app.Activity;
import android.content.Context;

public class PAManager {
    final Context context;

    private PAManager(Context context) {
        // Keeps the application context, so no activity is held.
        this.context = context.getApplicationContext();
    }

    public static void receiveMessage(Activity activity) {
        new RecommendHost(new PAManager(activity)).start();
    }
}
