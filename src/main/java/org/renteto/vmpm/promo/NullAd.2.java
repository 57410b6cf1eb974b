package org.renteto.vmpm.promo;

import android.content.Context;

public class NullAd extends ViewBase.ContextBase {
    public NullAd(Context paramContext) {
        super(paramContext);
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void load() {

    }
}
