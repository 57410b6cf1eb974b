package org.renteto.vmpm.promo;

import com.android.crosspromote.model.App;

public interface AdListener3 {

    void onAppSelected(App app);

    void onFinished();
}
