package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Context;

public class NullAd extends ViewBase.ContextBase {
    public NullAd(Context context) {
        super(context);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void load() {

    }

    @Override
    public void show(Activity activity) {
        //NOP
    }
}
