package org.pv.recommend;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class RecommendRequestProperties implements JsonModel {
    private static String version = "1.0.2";
    public String advertState;
    public String area;
    public String channelId;
    public String channelTag;
    public int densityDpi;
    public String imei;
    public String imsi;
    public boolean isSystemApp;
    public double latitude;
    public double longitude;
    public String networkInfo;
    public String packageName;
    public int projectId;
    public String product;
    public int requestMode;
    public String sdkVersion;
    public int versionCode;
    public String versionName;
    public String currentId = null;
    public int displayScreenWidth = 0;
    public int displayScreenHeight = 0;

    // Hashes the telephony device id together with the Wi-Fi MAC address.
    private String computeDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        StringBuilder sb = new StringBuilder();
        sb.append(deviceId);
        String macAddress = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            macAddress = wifiInfo.getMacAddress();
        }
        if (macAddress != null) {
            sb.append(macAddress);
        }
        return digestHex(sb.toString());
    }

    private String digestHex(String s) {
        if (s == null) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(s.getBytes("UTF-8"));
            byte[] digest = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                stringBuffer.append(Integer.toHexString(digest[i] & 255));
            }
            return stringBuffer.toString().toUpperCase();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public RecommendRequestProperties(Context context) {
        this.requestMode = 2;
        this.product = Build.PRODUCT;
        this.sdkVersion = Build.VERSION.SDK;
        this.packageName = context.getPackageName();
        this.imsi = AppUtils.getImsi(context);
        this.imei = computeDeviceId(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        this.densityDpi = displayMetrics.densityDpi;
        this.displayScreenWidth = displayMetrics.widthPixels;
        this.displayScreenHeight = displayMetrics.heightPixels;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        try {
            this.channelId = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("channelId");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.channelTag = AppUtils.getChannelTag(context);
        this.networkInfo = DeviceUtils.getNetworkInfo(context);
        if (this.networkInfo == null) {
            this.networkInfo = "unknown";
        }
        this.isSystemApp = AppUtils.isSystemApp(context);
        this.projectId = AppUtils.getProjectId(context);
    }

    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("", this.sdkVersion);
            jSONObject.put("", this.product);
            jSONObject.put("", this.imsi);
            jSONObject.put("", this.imei);
            jSONObject.put("", this.versionName);
            jSONObject.put("", this.versionCode);
            jSONObject.put("", this.densityDpi);
            jSONObject.put("", this.displayScreenWidth);
            jSONObject.put("", this.displayScreenHeight);
            jSONObject.put("", this.latitude);
            jSONObject.put("", this.longitude);
            jSONObject.put("", this.area);
            jSONObject.put("", this.networkInfo);
            jSONObject.put("", this.channelId);
            jSONObject.put("", this.channelTag);
            jSONObject.put("", this.isSystemApp);
            jSONObject.put("", this.packageName);
            jSONObject.put("", this.advertState);
            jSONObject.put("", this.projectId);
            jSONObject.put("", this.currentId);
            jSONObject.put("", version);
            jSONObject.put("", this.requestMode);
            return jSONObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void fromJson(JSONObject jSONObject) {
        if (jSONObject != null) {
            try {
                this.sdkVersion = jSONObject.isNull("") ? null : jSONObject.getString("");
                this.product = jSONObject.isNull("") ? null : jSONObject.getString("");
                this.imsi = jSONObject.isNull("") ? null : jSONObject.getString("");
                this.imei = jSONObject.isNull("") ? null : jSONObject.getString("");
                this.versionName = jSONObject.isNull("") ? null : jSONObject.getString("");
                this.versionCode = jSONObject.isNull("") ? 0 : jSONObject.getInt("");
                this.densityDpi = jSONObject.isNull("") ? 0 : jSONObject.getInt("");
                this.displayScreenWidth = jSONObject.isNull("") ? 0 : jSONObject.getInt("");
                this.displayScreenHeight = jSONObject.isNull("") ? 0 : jSONObject.getInt("");
                this.latitude = jSONObject.isNull("") ? 0.0d : jSONObject.getDouble("");
                this.longitude = jSONObject.isNull("") ? 0.0d : jSONObject.getDouble("");
                this.area = jSONObject.isNull("") ? null : jSONObject.getString("");
                this.networkInfo = jSONObject.isNull("") ? null : jSONObject.getString("");
                this.channelId = jSONObject.isNull("") ? null : jSONObject.getString("");
                this.channelTag = jSONObject.isNull("") ? null : jSONObject.getString("");
                this.isSystemApp = jSONObject.isNull("") ? false : jSONObject.getBoolean("");
                this.packageName = jSONObject.isNull("") ? null : jSONObject.getString("");
                this.advertState = jSONObject.isNull("") ? null : jSONObject.getString("");
                this.projectId = jSONObject.isNull("") ? 100008 : jSONObject.getInt("");
                this.currentId = jSONObject.isNull("") ? null : jSONObject.getString("");
                version = jSONObject.isNull("") ? null : jSONObject.getString("");
                this.requestMode = jSONObject.isNull("") ? 0 : jSONObject.getInt("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getJsonKey() {
        return "";
    }

    @Override
    public String toString() {
        return "RequestRecommendProperties [sdkVersion=" + this.sdkVersion + ", product=" + this.product + ", imsi=" + this.imsi + ", imei=" + this.imei + ", versionName=" + this.versionName + ", versionCode=" + this.versionCode + ", densityDpi=" + this.densityDpi + ", displayScreenWidth=" + this.displayScreenWidth + ", displayScreenHeight=" + this.displayScreenHeight + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", area=" + this.area + ", networkInfo=" + this.networkInfo + ", channelId=" + this.channelId + "" + this.channelTag + ", isSystemApp=" + this.isSystemApp + ", packageName=" + this.packageName + ", advertState=" + this.advertState + ", projectId=" + this.projectId + ", currentId=" + this.currentId + ", requestMode=" + this.requestMode + "]";
    }
}
