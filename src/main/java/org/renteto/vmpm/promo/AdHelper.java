package org.renteto.vmpm.promo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class AdHelper {

    /**
     * Loads an interstitial through the activity's ads and shows it once loaded.
     */
    public static void loadInterstitial(Activity activity) {
        Interstitial.show((AdSourceProvider) activity);
    }

    /**
     * Puts a banner into the container with the given id.
     */
    public static void showBanner(Activity activity, int containerId) {
        ViewBase.BaseViewBase factory = ((AdSourceProvider) activity).getSource().getAd()
                .create(activity, ModuleFactory.BANNER);
        ViewBase.WrapperBase banner = (ViewBase.WrapperBase) factory.create();
        banner.load();
        View view = banner.createView();
        if (view != null) {
            ((ViewGroup) activity.findViewById(containerId)).addView(view);
        }
    }
}
