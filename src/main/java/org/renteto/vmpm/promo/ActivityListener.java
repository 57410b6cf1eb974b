package org.renteto.vmpm.promo;

import android.app.Activity;

public interface ActivityListener {
    void onActivityReady(Activity activity);
}
