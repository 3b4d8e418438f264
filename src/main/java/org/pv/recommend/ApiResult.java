package org.pv.recommend;

import org.json.JSONObject;

public class ApiResult implements JsonModel {
    public String description;
    public int resultCode;

    @Override
    public void fromJson(JSONObject jSONObject) {
        try {
            this.resultCode = jSONObject.isNull("") ? -1 : jSONObject.getInt("");
            this.description = jSONObject.isNull("") ? null : jSONObject.getString("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getJsonKey() {
        return "";
    }

    @Override
    public String toString() {
        return "Result [resultCode=" + this.resultCode + ", description=" + this.description + "]";
    }
}
