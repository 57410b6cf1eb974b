package org.renteto.vmpm.promo;

import android.content.Context;

public final class InvertedPrefCheck extends PromoCheck {
    @Override
    public boolean check(Context context) throws Exception {
        return !PrefsHelper.isBgEnabled(context);
    }
}
