package org.renteto.vmpm.promo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public final class AdHelper {

    /**
     * Loads an interstitial through the activity's ads and shows it once loaded.
     */
    public static void loadInterstitial(Activity activity) {
        Interstitial.show((AdSourceProvider) activity);
    }

    /**
     * Puts a banner into the container with the given id: AdMob's, and the app's own
     * cross-promotion banner in its place when AdMob has no ad.
     */
    public static void showBanner(final Activity activity, int containerId) {
        final ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        View view = createBanner(activity, ModuleFactory.BANNER);
        if (view instanceof AdView) {
            ((AdView) view).setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    container.removeAllViews();
                    View promo = createBanner(activity, ModuleFactory.PROMO_BANNER);
                    if (promo != null) {
                        container.addView(promo);
                    }
                }
            });
        }
        if (view != null) {
            container.addView(view);
        }
    }

    private static View createBanner(Activity activity, int type) {
        ViewBase.WrapperBase banner = (ViewBase.WrapperBase) ((AdSourceProvider) activity).getSource().getAd()
                .create(activity, type).create();
        banner.load();
        return banner.createView();
    }
}
