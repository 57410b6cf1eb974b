package org.renteto.vmpm.promo;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityCallbacks {

    boolean onCreateAd(Activity activity, Bundle savedInstanceState);

    boolean onCreateBeforeAd(Activity activity);

    boolean onDestroyAd(Activity activity);

    boolean onResumeAd(Activity activity);

    boolean onSaveAd(Activity activity, Bundle outState);

    boolean onPauseAd(Activity activity);

    boolean onStartAd(Activity activity);
}
