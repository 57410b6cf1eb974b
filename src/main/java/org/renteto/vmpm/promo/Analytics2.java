package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Context;

public class Analytics2 {

    /** The purchase record of the premium upgrade; this build has no billing, so nothing writes it. */
    private static final String PURCHASES = "purchases";
    private static final String PREMIUM = "premium";

    public static boolean isPremium(Context context) {
        return context.getSharedPreferences(PURCHASES, Context.MODE_PRIVATE).getBoolean(PREMIUM, false);
    }

    /** Counts the events of each screen. */
    public static void track(Activity activity) {
        PrefsCounter.incrementCounter(activity, "track_" + activity.getClass().getSimpleName());
    }
}
