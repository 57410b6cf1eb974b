package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Context;

public class AdProvider3 extends ViewBase {
    public static class AdProviderItem extends ViewBase.AdapterViewBase {

        @Override
        public ActivityListener createAd() {
            return createAdapterTracker();
        }

        public AdProviderItem(Context context) {
            super(context);
        }

        @Override
        public NativeAdAdapter createAdapterTracker() {
            return new RandomAdapter(adapter, (Activity) context);
        }

        @Override
        protected String getAdUnitId() {
            return null;
        }

    }

}
