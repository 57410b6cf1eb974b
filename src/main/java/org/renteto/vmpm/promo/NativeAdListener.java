package org.renteto.vmpm.promo;

public interface NativeAdListener {
    void onPendingChanged(int pending);

    void onShown(int shown);

    void onExpired(int position);

    void onLoaded(int loaded);
}
