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
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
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
                JsonModel[] models = (JsonModel[]) Array.newInstance(cls, jSONArray.length());
                for (int i = 0; i < jSONArray.length(); i++) {
                    JsonModel item = (JsonModel) cls.newInstance();
                    item.fromJson(jSONArray.getJSONObject(i));
                    models[i] = item;
                }
                return models;
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }
}
