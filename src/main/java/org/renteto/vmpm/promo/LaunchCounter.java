package org.renteto.vmpm.promo;

import android.content.Context;

public class LaunchCounter {

    private static final String KEY = "launches";

    public static void record(Context context) {
        PrefsCounter.incrementCounter(context, KEY);
    }

    public static int getLaunches(Context context) {
        return PrefsCounter.getPreferences(context).getInt(KEY, 0);
    }
}
