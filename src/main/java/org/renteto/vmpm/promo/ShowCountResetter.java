package org.renteto.vmpm.promo;

import android.content.Context;
import android.preference.PreferenceManager;

public class ShowCountResetter implements ContextTask {
    @Override
    public void run(Context context) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("dsoc", 0).apply();
    }
}
