/*
 * Callback told whether a promoted app's ad loaded or failed.
 */
package org.renteto.vmpm.promo;

import com.android.crosspromote.model.App;

public interface AdListener2 {
    void onAdLoaded(App app);

    void onAdFailed(App app);
}
