package org.renteto.vmpm.promo;

public interface ShowCallback {
    void onShow(ActivityListener binder) throws Exception;
}
