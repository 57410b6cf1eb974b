package org.renteto.vmpm.promo;

import com.android.crosspromote.model.App;

public interface ClickListener {

    void onAppClick(App app);
}
