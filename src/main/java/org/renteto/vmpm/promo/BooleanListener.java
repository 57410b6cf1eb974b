package org.renteto.vmpm.promo;

public interface BooleanListener {
    void onStateChanged(boolean state);
}
