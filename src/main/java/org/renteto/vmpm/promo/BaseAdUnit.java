package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Context;

public abstract class BaseAdUnit {

    protected Context context;
    protected PromoCallbacks adListener;
    protected boolean loaded;
    protected String adName;
    private int requestCode = -1;

    public  BaseAdUnit(Context context) {
        this.context = context;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setAdName(String adName){
        this.adName = adName;
    }

    public void setAdListener(PromoCallbacks promoCallbacks) {
        adListener = promoCallbacks;
    }

    public String getAdName() {
        return adName;
    }

    public abstract void onActivityReady(Activity activity);

    public abstract void load();

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;

    }

    public int getRequestCode() {
        return requestCode;
    }
}
