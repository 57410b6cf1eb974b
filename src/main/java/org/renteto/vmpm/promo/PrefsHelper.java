package org.renteto.vmpm.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsHelper {

    public static boolean isBgEnabled(Context context) {
        SharedPreferences sp = getPrefs(context);
        return sp.getBoolean("bgen", true);
    }

    private static SharedPreferences getPrefs(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

}
