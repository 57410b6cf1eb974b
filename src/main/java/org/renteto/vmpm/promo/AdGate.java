package org.renteto.vmpm.promo;

import android.content.Context;

public final class AdGate extends PromoCheck {

    @Override
    public boolean check(Context context) {
        return isConfigured(context);
    }

    @Override
    public boolean recheck(Context context) {
        return isConfigured(context);
    }

    private boolean isConfigured(Context context) {
        return 0 != AdSettings.getState(context);
    }

    @Override
    public boolean isRequired(Context context) {
        return false;
    }
}
