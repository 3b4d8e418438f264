package org.pv.recommend;

import java.io.Serializable;

import org.json.JSONObject;

public class MenuConfig implements JsonModel, Serializable {
    public String title;
    public String subtitle;
    public String iconUrl;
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

    @Override // org.pv.recommend.JsonModel
    public void fromJson(JSONObject jSONObject) {
        this.title = jSONObject.optString("title");
        this.subtitle = jSONObject.optString("subtitle");
        this.iconUrl = jSONObject.optString("iconUrl");
        this.imageUrls = jSONObject.optString("imageUrls");
        this.names = jSONObject.optString("names");
        this.links = jSONObject.optString("links");
        this.resourceKey = jSONObject.optString("resourceKey");
        this.backgroundColor = jSONObject.optInt("backgroundColor", -1);
        this.textColor = jSONObject.optInt("textColor", -16777216);
        this.offsetX = jSONObject.optInt("offsetX");
        this.offsetY = jSONObject.optInt("offsetY");
        this.alpha = jSONObject.optDouble("alpha", 1.0d);
        this.showClose = jSONObject.optBoolean("showClose");
        this.autoHide = jSONObject.optBoolean("autoHide");
        this.displayMode = jSONObject.optInt("displayMode");
    }

    @Override // org.pv.recommend.JsonModel
    public String getJsonKey() {
        return "menu";
    }
}
