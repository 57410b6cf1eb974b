package org.renteto.vmpm.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Base of the counters kept in the default shared preferences.
 */
public class PrefsCounter {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void incrementCounter(Context context, String key) {
        setInt(context, key, getPreferences(context).getInt(key, 0) + 1);
    }

    public static void resetCounter(Context context, String key) {
        setInt(context, key, 0);
    }
}
