/*
 * Lets tests point each server setting at a folder under stubs/server: stubs turns a folder name
 * into a file: address ending in "/", and point writes it into the app's manifest meta-data, where
 * code that reads the setting picks it up.
 */
package com.drararo.picwallpaper;

import android.content.Context;

import java.io.File;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Points the manifest's server settings at files of the tests' own choosing. */
public final class StandIn {
    /** file: address of a folder of stubs/server, ending in "/". */
    public static String stubs(String folder) {
        // The path is resolved against the working directory.
        String address = new File("stubs/server/" + folder).getAbsoluteFile().toURI().toString();
        // File.toURI adds "/" only for a directory that exists, so a missing folder gets one here,
        // keeping addresses like base + "list1.json" inside the folder.
        return address.endsWith("/") ? address : address + "/";
    }

    /** Sets the manifest meta-data {@code setting} (media_server, recommend_server, app_server). */
    public static void point(String setting, String address) {
        Context context = RuntimeEnvironment.getApplication();
        // Changes the package info Robolectric keeps for this app, so later getApplicationInfo
        // calls with GET_META_DATA return the new value; the manifest must already have a
        // meta-data bundle.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString(setting, address);
    }
}
