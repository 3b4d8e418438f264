/*
 * Names the active network so callers can choose what to do by connection type.
 */
package org.tk.floatball;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /** "wifi", the mobile access point's name (e.g. "3gnet", "ctnet") or the network type; null with no network. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but isn't connected counts as no network.
        if (info == null || !info.isConnected()) {
            return null;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // The extra info is preferred and the type name is used only when it is null; either way
        // the result is lowercased, so "3GNET" becomes "3gnet".
        String name = info.getExtraInfo() != null ? info.getExtraInfo() : info.getTypeName();
        return name == null ? null : name.toLowerCase();
    }
}
