package org.renteto.vmpm.promo;

public interface ActionCallback {
    void onAction(ActivityListener binder) throws Exception;
}
