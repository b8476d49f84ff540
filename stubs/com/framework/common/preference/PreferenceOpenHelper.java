package com.framework.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Replacement for the ad SDK's preference helper: string values in the named preference file.
 */
public class PreferenceOpenHelper {
    private final SharedPreferences preferences;

    public PreferenceOpenHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
