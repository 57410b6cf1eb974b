package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Context;

import com.android.crosspromote.view.badge.CrosspromoteBadge;

public class CrossPromoteAdFactory extends ViewBase {


    public static class NativeFactory extends ViewBase.AdapterViewBase {

    public NativeFactory(Context context) {
        super(context);
    }

    // NativeAdAdapter를 반환
    @Override
    public NativeAdAdapter createAdapterTracker() {
        NativeAdAdapter controller = new AppListAdapter(this.adapter, (Activity) context);
        controller.setAdListener(listener);
        return controller;
    }

    @Override
    protected String getAdUnitId() {
        return null;
    }

    @Override
    public ActivityListener create() {
        return createAdapterTracker();
    }
}

    public static class BannerFactory extends ViewBase.PresenterViewBase {

        public BannerFactory(Context context) {
            super(context);
        }

        @Override
        public ViewBase.WrapperBase createWrapper() {
            CrossPromoBanner banner = new CrossPromoBanner(context);
            banner.setListener(listener);
            return banner;
        }

        @Override
        protected String getAdUnitId() {
            return null;
        }

        @Override
        public ActivityListener create() {
            return createWrapper();
        }
    }

    public static class InterstitialFactory extends ViewBase.ItemViewBase {

        public InterstitialFactory(Context context) {
            super(context);
        }

        @Override
        public ViewBase.ContextBase createController() {
            ViewBase.ContextBase controller = new InterstitialAdController(context);
            controller.setListener(listener);
            return controller;
        }

        @Override
        protected String getAdUnitId() {
            return null;
        }

        @Override
        public ActivityListener create() {
            return createController();
        }
    }

    public static class BadgeFactory extends ViewBase.ModelViewBase {

        protected BadgeFactory(Context context) {
            super(context);
        }

        @Override
        public ActivityHook createModel() {
            CrosspromoteBadge model = new CrosspromoteBadge(context);
            model.setAdListener(listener);
            return model;
        }

        @Override
        protected String getAdUnitId() {
            return null;
        }

        @Override
        public ActivityListener create() {
            return createModel();
        }
    }


}
