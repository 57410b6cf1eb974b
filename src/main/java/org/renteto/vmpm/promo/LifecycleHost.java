package org.renteto.vmpm.promo;

import android.content.Intent;

public interface LifecycleHost {

    public ModuleFactory getAd();

    public void load();

    public void destroy();

    public void resume();

    public void pause();

    public void handleIntent(Intent intent);

    public void handleEvent(AdEventListener listener);

    public void show();

    public void dismiss();

}
