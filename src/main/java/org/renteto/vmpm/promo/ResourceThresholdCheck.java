package org.renteto.vmpm.promo;

import android.content.Context;

public final class ResourceThresholdCheck extends PromoCheck {

    @Override
    public boolean check(Context context) {
        ShowCounter counter = new ShowCounter(context);
        int videoCount = counter.getDvc();
        int threshold = context.getResources().getInteger(ResourceIds.IntegerResourceIds.dil);
        return videoCount > threshold;
    }

}
