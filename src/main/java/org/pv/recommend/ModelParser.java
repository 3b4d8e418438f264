package org.pv.recommend;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelParser {
    public static JsonModel parseObject(Class cls, String str) {
        if (str == null) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            JsonModel jsonModel = (JsonModel) cls.newInstance();
            if (!jSONObject.isNull(jsonModel.getJsonKey())) {
                jsonModel.fromJson(jSONObject.getJSONObject(jsonModel.getJsonKey()));
                return jsonModel;
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            return null;
        } catch (InstantiationException e3) {
            e3.printStackTrace();
            return null;
        }
    }

    public static JsonModel[] parseArray(Class cls, String str) {
        if (str == null) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            JSONArray jSONArray = null;
            JsonModel jsonModel = (JsonModel) cls.newInstance();
            if (!jSONObject.isNull(jsonModel.getJsonKey()) && (jSONArray = jSONObject.getJSONArray(jsonModel.getJsonKey())) != null) {
                JsonModel[] jsonModelArr = (JsonModel[]) Array.newInstance(cls, jSONArray.length());
                for (int i = 0; i < jSONArray.length(); i++) {
                    JsonModel jsonModel2 = (JsonModel) cls.newInstance();
                    jsonModel2.fromJson(jSONArray.getJSONObject(i));
                    jsonModelArr[i] = jsonModel2;
                }
                return jsonModelArr;
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            return null;
        } catch (InstantiationException e3) {
            e3.printStackTrace();
            return null;
        }
    }
}
