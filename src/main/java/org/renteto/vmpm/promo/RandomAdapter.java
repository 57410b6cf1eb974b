package org.renteto.vmpm.promo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.Random;

/**
 * Combines the native adapters of the library (the cross-promotion's app cards) over one list,
 * each ad row going to one of them at random.
 */
public class RandomAdapter extends MultiTypeAdapter {

    private final Random random = new Random();

    public RandomAdapter(RecyclerView.Adapter wrapped, Activity activity) {
        super(wrapped, activity);
        NativeAdAdapter apps = new AppListAdapter(wrapped, activity);
        apps.setFilter(this);
        adapters = Collections.singletonList(apps);
    }

    // An expired ad row takes the next ad when it is another one.
    @Override
    protected boolean sameAd(Object current, Object pendingAd) {
        return !current.equals(pendingAd);
    }

    @Override
    protected void releaseAd(Object ad) {
        for (NativeAdAdapter adapter : adapters) {
            adapter.releaseAd(ad);
        }
    }

    @Override
    protected int getAdViewType(int position) {
        // adapterAt(viewType) serves viewType with adapters.get(1 - viewType)
        return 1 - random.nextInt(adapters.size());
    }
}
