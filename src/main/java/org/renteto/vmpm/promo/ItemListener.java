package org.renteto.vmpm.promo;

public interface ItemListener {
    void onResult(int position, Object resultData, boolean shaken);
}
