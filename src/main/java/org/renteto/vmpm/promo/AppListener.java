package org.renteto.vmpm.promo;

import com.android.crosspromote.model.App;

public interface AppListener {

    void onAppLoaded(App app);

    void onAppRemoved(App app);
}
