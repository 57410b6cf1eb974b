package org.renteto.vmpm.promo;

public interface ThrowingConsumer {
    void accept(ActivityListener activityListener) throws Exception;
}
