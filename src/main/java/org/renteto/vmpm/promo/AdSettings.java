package org.renteto.vmpm.promo;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The ads state kept in the default preferences: 0 lets promotion run, any other value stops it.
 */
public final class AdSettings {

    public static int getState(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("ads_state", 0);
    }
}
