package org.renteto.vmpm.promo;

public interface LoadCallback {
    void accept(ActivityListener binder) throws Exception;
}
