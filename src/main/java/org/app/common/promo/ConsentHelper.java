package org.app.common.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.ads.consent.ConsentInformation;

import org.renteto.vmpm.promo.ActivityListener;
import org.renteto.vmpm.promo.ParamsProvider;
import org.renteto.vmpm.promo.PromoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks users in the EEA (or of unknown location) whether ads may be personalized, and makes the
 * ads ask for non-personalized ones ("npa") until they agree.
 */
public class ConsentHelper {

    static final String PERSONALIZED = "consent_personalized";
    public static final int REQUEST_CONSENT = 49;

    private final SharedPreferences prefs;

    public ConsentHelper(Activity activity) {
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public void requestConsent(Activity activity) {
        final boolean inEea = ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown();
        PromoConfig.setReceiver(new ParamsProvider() {
            @Override
            public Map<String, String> getParams(ActivityListener binder) {
                Map<String, String> params = new HashMap<>();
                if (inEea && !prefs.getBoolean(PERSONALIZED, false)) {
                    params.put("npa", "1");
                }
                return params;
            }
        });
        if (inEea && !prefs.contains(PERSONALIZED)) {
            activity.startActivityForResult(new Intent(activity, ConsentActivity.class), REQUEST_CONSENT);
        }
    }
}
