package org.pv.recommend;

import org.json.JSONObject;

public interface JsonModel {
    void fromJson(JSONObject jSONObject);

    String getJsonKey();
}
