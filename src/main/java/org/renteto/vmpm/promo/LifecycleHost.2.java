package org.renteto.vmpm.promo;

import android.content.Intent;

public interface LifecycleHost {

    void handleEvent(AdEventListener listener);

    void pause();

    void resume();

    void destroy();

    void show();

    void dismiss();

    void load();

    void handleIntent(Intent intent);

    ModuleFactory getAd();

}
