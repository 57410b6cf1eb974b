package org.renteto.vmpm.promo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Map;

public class AdMobBannerFactory extends ViewBase.WrapperBase {


    public AdMobBannerFactory(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        AdView banner = new AdView(context);
        banner.setAdUnitId(adUnitId);
        banner.setAdSize(AdSize.SMART_BANNER);
        AdRequest.Builder builder = new AdRequest.Builder();
        Map<String, String> ctx = getHeaders();
        Bundle extras = new Bundle();
        if (ctx.containsKey("npa")) {
            extras.putString("npa", ctx.get("npa"));
        }
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        for(String testDevice : context.getResources().getStringArray(R.array.devices)) {
            builder.addTestDevice(testDevice);
        }
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
        });
        banner.loadAd(builder.build());
        return banner;
    }
}
