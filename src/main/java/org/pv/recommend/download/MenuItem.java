/*
 * Describes one menu image: its source url, its local path, and a tag the caller sets to match the
 * result to a row.
 */
package org.pv.recommend.download;

public class MenuItem {
    public final String url;
    public final String path;
    /**
     * The tag stays null until setTag; MenuAdapter casts it to Integer.
     */
    private Object tag;

    public MenuItem(String url, String path, int type) {
        this.url = url;
        this.path = path;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return this.tag;
    }
}
