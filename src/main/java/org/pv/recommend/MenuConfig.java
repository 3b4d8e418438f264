/*
 * Holds the recommendation menu's settings as read from one JSON object by fromJson; the JsonModel
 * methods pair that reader with the key "menu".
 */
package org.pv.recommend;

import android.graphics.Color;

import java.io.Serializable;

import org.json.JSONObject;

public class MenuConfig implements JsonModel, Serializable {
    public String title;
    public String subtitle;
    public String iconUrl;
    /**
     * names and links are split on ';' by the menu code, and row i uses entry i of each.
     */
    public String imageUrls;
    public String names;
    public String links;
    public String resourceKey;
    public int backgroundColor;
    public int textColor;
    public int offsetX;
    public int offsetY;
    public double alpha;
    public boolean showClose;
    public boolean autoHide;
    public int displayMode;

    @Override
    public void fromJson(JSONObject jSONObject) {
        // optString gives an empty string for a missing key, so absent text fields are never null.
        this.title = jSONObject.optString("title");
        this.subtitle = jSONObject.optString("subtitle");
        this.iconUrl = jSONObject.optString("iconUrl");
        this.imageUrls = jSONObject.optString("imageUrls");
        this.names = jSONObject.optString("names");
        this.links = jSONObject.optString("links");
        this.resourceKey = jSONObject.optString("resourceKey");
        // Colors are packed ARGB ints and default to a white background with black text.
        this.backgroundColor = jSONObject.optInt("backgroundColor", Color.WHITE);
        this.textColor = jSONObject.optInt("textColor", Color.BLACK);
        this.offsetX = jSONObject.optInt("offsetX");
        this.offsetY = jSONObject.optInt("offsetY");
        // alpha defaults to 1.0, fully opaque; the int fields without a default fall back to 0 and
        // the booleans to false.
        this.alpha = jSONObject.optDouble("alpha", 1.0d);
        this.showClose = jSONObject.optBoolean("showClose");
        this.autoHide = jSONObject.optBoolean("autoHide");
        this.displayMode = jSONObject.optInt("displayMode");
    }

    @Override
    public String getJsonKey() {
        return "menu";
    }
}
