package org.renteto.vmpm.promo;

import android.app.Activity;

import java.util.List;

/**
 * Hands out the factory of each ad type: AdMob first, the app's own cross-promotion
 * as fallback.
 */
public class ModuleFactory {

    public static final int BANNER = 10;
    public static final int INTERSTITIAL = 11;
    public static final int NATIVE = 12;
    public static final int BADGE = 13;
    public static final int PROMO_BANNER = 14;

    public ViewBase.BaseViewBase create(final Activity activity, int type) {
        switch (type) {
            case BANNER:
                return new AdMobProvider.AdMobBannerAdapter(activity);
            case INTERSTITIAL:
                return new AdChainBase.ChainBuilderAdBase(activity) {
                    @Override
                    protected List<ViewBase.ItemViewBase> collectItems(List<ViewBase.ItemViewBase> items) {
                        items.add(new AdMobProvider.AdMobFallbackAdapter(activity));
                        items.add(new CrossPromoteAdFactory.InterstitialFactory(activity));
                        return items;
                    }
                };
            case NATIVE:
                return new CrossPromoteAdFactory.NativeFactory(activity);
            case BADGE:
                return new CrossPromoteAdFactory.BadgeFactory(activity);
            case PROMO_BANNER:
                return new CrossPromoteAdFactory.BannerFactory(activity);
            default:
                return null;
        }
    }
}
