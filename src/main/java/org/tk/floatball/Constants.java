/*
 * Relative paths under external storage, each ending in '/', so an app id can be appended to name
 * that app's folder.
 */
package org.tk.floatball;

public class Constants {
    /** Icon cache under external storage; each app's icons sit in ICON_DIR + id. */
    public static final String ICON_DIR = ".floatball/icons/";
    /** Downloaded apps under external storage; each app's apk sits in DOWNLOAD_DIR + id. */
    public static final String DOWNLOAD_DIR = ".floatball/apps/";
}
