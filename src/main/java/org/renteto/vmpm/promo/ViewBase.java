package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A provider of ads: its factories create the ad instances of one network.
 */
public abstract class ViewBase {

    public int getMaxItems() {
        return 1;
    }

    // The extra request parameters (such as "npa") that PromoConfig's receiver gives an ad.
    static Map<String, String> headersFor(ActivityListener ad) {
        Map<String, String> headers = PromoConfig.receiver != null ? PromoConfig.receiver.getParams(ad) : null;
        return headers != null ? headers : new HashMap<String, String>();
    }

    /**
     * An ad that loads first and is shown over an activity later (an interstitial).
     */
    public static abstract class ContextBase implements AdInstance {
        protected Context context;
        protected PromoCallbacks listener;
        private String adUnitId;
        private int slotId;
        private boolean preloaded;

        public ContextBase(Context context) {
            this.context = context;
        }

        public void setListener(PromoCallbacks listener) {
            this.listener = listener;
        }

        public void setParent(PromoCallbacks parent) {
            setListener(parent);
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public void setSlotId(int slotId) {
            this.slotId = slotId;
        }

        public void setPreloaded(boolean preloaded) {
            this.preloaded = preloaded;
        }

        public Map<String, String> getHeaders() {
            return headersFor(this);
        }

        public abstract boolean isReady();

        public abstract void load();

        public void show(Activity activity) {
        }

        @Override
        public void onActivityReady(Activity activity) {
            show(activity);
        }
    }

    public static abstract class ProviderBase extends ContextBase {
        public ProviderBase(Context context) {
            super(context);
        }
    }

    /**
     * An ad that is a view (a banner): load it, then add its view.
     */
    public static abstract class WrapperBase implements AdInstance {
        protected Context context;
        protected PromoCallbacks listener;
        protected String adUnitId;

        public WrapperBase(Context context) {
            this.context = context;
        }

        public void setListener(PromoCallbacks listener) {
            this.listener = listener;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public Map<String, String> getHeaders() {
            return headersFor(this);
        }

        public void load() {
        }

        public abstract View createView();

        @Override
        public void onActivityReady(Activity activity) {
        }
    }

    /**
     * A factory of ads; {@link #create()} makes one, reporting to the listener set here.
     */
    public static abstract class BaseViewBase {
        protected Context context;
        protected PromoCallbacks listener;
        protected int slotId;

        public BaseViewBase(Context context) {
            this.context = context;
        }

        public void setCallbacks(AbstractCallbacks callbacks) {
            this.listener = callbacks;
        }

        public void setParent(PromoCallbacks parent) {
            this.listener = parent;
        }

        public void setIndex(int index) {
            this.slotId = index;
        }

        protected abstract String getAdUnitId();

        protected String getResourceString(int id) {
            return context.getResources().getString(id);
        }

        public ActivityListener create() {
            return createAd();
        }

        public abstract ActivityListener createAd();
    }

    public static abstract class PresenterViewBase extends BaseViewBase {
        public PresenterViewBase(Context context) {
            super(context);
        }

        public WrapperBase createView() {
            return createWrapper();
        }

        public WrapperBase createWrapper() {
            return null;
        }

        @Override
        public ActivityListener createAd() {
            return createView();
        }
    }

    public static abstract class ItemViewBase extends BaseViewBase {
        public ItemViewBase(Context context) {
            super(context);
        }

        public ContextBase createView() {
            return createController();
        }

        public ContextBase createController() {
            return null;
        }

        @Override
        public ActivityListener createAd() {
            return createView();
        }
    }

    public static abstract class HandlerViewBase extends BaseViewBase {
        public HandlerViewBase(Context context) {
            super(context);
        }

        public ContextBase createView() {
            return createHandler();
        }

        public abstract ProviderBase createHandler();

        @Override
        public ActivityListener createAd() {
            return createView();
        }
    }

    /**
     * A factory of native ads placed among the rows of the adapter set here.
     */
    public static abstract class AdapterViewBase extends BaseViewBase {
        protected RecyclerView.Adapter adapter;

        public AdapterViewBase(Context context) {
            super(context);
        }

        public void setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public abstract NativeAdAdapter createAdapterTracker();

        @Override
        public ActivityListener createAd() {
            return createAdapterTracker();
        }
    }

    public static abstract class ModelViewBase extends BaseViewBase {
        public ModelViewBase(Context context) {
            super(context);
        }

        public abstract ActivityHook createModel();

        @Override
        public ActivityListener createAd() {
            return createModel();
        }
    }

    public static abstract class InterestsViewBase extends BaseAdUnit implements ActivityHook {
        public InterestsViewBase(Context context) {
            super(context);
        }
    }
}
