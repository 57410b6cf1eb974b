/*
 * Inverts ProxyDetector: isProxyDetected holds only when no proxy is found, and isProxyIgnored is
 * always false.
 */
package org.renteto.vmpm.promo;

import android.content.Context;

public final class NoProxyDetector extends PromoCheck {

	@Override
	public boolean isProxyDetected(Context context) {
		return !ProxyDetector.isProxyEnabled(context);
	}

	@Override
	public boolean isProxyIgnored(Context context) {
		return false;
	}
}
