/*
 * Callback that receives an event code for a native ad holder at a list position.
 */
package org.renteto.vmpm.promo;

public interface AdEventListener {
    void onEvent(NativeAdAdapter.NativeAdViewHolder holder, int position, int code);
}
