package org.renteto.vmpm.promo;

public interface AdSourceProvider {
    LifecycleHost getSource();
}
