package org.renteto.vmpm.promo;

import com.android.crosspromote.model.App;

public interface DatabaseContract {

    App fillInfo(App app) throws Exception;

}
