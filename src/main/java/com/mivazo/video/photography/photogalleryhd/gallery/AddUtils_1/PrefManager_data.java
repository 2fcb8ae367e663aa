/*
 * Wraps one private SharedPreferences file holding the raw configuration JSON and the per-network
 * flag strings. Each setter writes one key through put. Only some flags have getters, and each of
 * those returns null when its key was never written. Any code with a Context can make a new
 * instance, and every instance reads and writes the same file, so values are shared between them.
 */
package com.mivazo.video.photography.photogalleryhd.gallery.AddUtils_1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ad configuration JSON, stored under KEY_JSON_DATA by the ad service, and the network
 * flags that Banner_11 writes from it. A flag that was never written reads null.
 */
public class PrefManager_data {
    /**
     * Every instance opens this one file, so a value set through one instance is seen by all.
     */
    public static final String PREF_NAME = "ads_data";
    public static final String KEY_JSON_DATA = "json_data";
    private final SharedPreferences pref;

    public PrefManager_data(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getJsonData() {
        // Defaults to "" rather than null, so callers never receive null from this getter.
        return pref.getString(KEY_JSON_DATA, "");
    }

    private void put(String key, String value) {
        // apply() writes to disk in the background but updates the in-memory value at once, so a
        // getter called right after sees the new value.
        pref.edit().putString(key, value).apply();
    }

    /**
     * Write-only: no getter reads app_id back.
     */
    public void setApp_id(String value) { put("app_id", value); }

    public void setApp_web_banner(String value) { put("app_web_banner", value); }
    public String getApp_web_banner() { return pref.getString("app_web_banner", null); }
    public void setApp_web_inter(String value) { put("app_web_inter", value); }
    public void setApp_web_native(String value) { put("app_web_native", value); }

    /**
     * The method names use lowercase fb, but the key is app_Fb_Banner_ads; the key strings, not
     * the method names, must match between a setter and its getter.
     */
    public void setApp_fb_banner_ads(String value) { put("app_Fb_Banner_ads", value); }
    public String getApp_fb_banner_ads() { return pref.getString("app_Fb_Banner_ads", null); }
    public void setApp_Fb_Inter_ads(String value) { put("app_Fb_Inter_ads", value); }
    /**
     * Intertial_44 compares this value with "true" ignoring case before each Facebook attempt.
     */
    public String getApp_Fb_Inter_ads() { return pref.getString("app_Fb_Inter_ads", null); }
    public void setApp_Fb_Full_Native_ads(String value) { put("app_Fb_Full_Native_ads", value); }
    public void setApp_Fb_Half_Native_ads(String value) { put("app_Fb_Half_Native_ads", value); }
    public void setApp_Fb_Native_Banner_ads(String value) { put("app_Fb_Native_Banner_ads", value); }

    public void setApp_Admb_Banner_ads(String value) { put("app_Admb_Banner_ads", value); }
    public String getApp_Admb_Banner_ads() { return pref.getString("app_Admb_Banner_ads", null); }
    public void setApp_Admb_Inter_ads(String value) { put("app_Admb_Inter_ads", value); }
    public void setApp_Admb_Native_ads(String value) { put("app_Admb_Native_ads", value); }

    public void setApp_Startup_Banner_ads(String value) { put("app_Startup_Banner_ads", value); }
    public String getApp_Startup_Banner_ads() { return pref.getString("app_Startup_Banner_ads", null); }
    public void setApp_Startup_Native_ads(String value) { put("app_Startup_Native_ads", value); }
    public void setApp_Startup_Inter_ads(String value) { put("app_Startup_Inter_ads", value); }

    public void setApp_Cust_Banner_ads(String value) { put("app_Cust_Banner_ads", value); }
    public String getApp_Cust_Banner_ads() { return pref.getString("app_Cust_Banner_ads", null); }
    public void setApp_Cust_Inter_ads(String value) { put("app_Cust_Inter_ads", value); }
    public void setApp_Cust_Native_ads(String value) { put("app_Cust_Native_ads", value); }
    public void setApp_Cust_Native_Banner_ads(String value) { put("app_Cust_Native_Banner_ads", value); }
}
