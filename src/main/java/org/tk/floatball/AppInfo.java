/*
 * Plain record of one app: fields from the server plus local flags for installed, downloaded and
 * cached state.
 */
package org.tk.floatball;

/** One downloadable app of the app server's list. */
public class AppInfo {
    /**
     * The id also names the app's icon folder and its download folder.
     */
    public int id;
    public String name;
    public String packageName;
    public String version;
    public String size;
    public String description;
    public String iconUrl;
    public String url;
    public boolean installed;
    public boolean downloaded;
    public boolean cached;
}
