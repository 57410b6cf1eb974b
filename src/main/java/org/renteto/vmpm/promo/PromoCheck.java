package org.renteto.vmpm.promo;

import android.content.Context;

/**
 * One rule that can keep promotion from running on this device. The predicates say
 * whether the rule's condition holds; the flags say how the rule takes part.
 */
public abstract class PromoCheck {

    public boolean check(Context context) throws Exception {
        return false;
    }

    public boolean recheck(Context context) throws Exception {
        return false;
    }

    public boolean verify(Context context) throws Exception {
        return false;
    }

    public boolean isProxyDetected(Context context) throws Exception {
        return false;
    }

    public boolean isRequired(Context context) {
        return true;
    }

    public boolean isAvailable(Context context) {
        return true;
    }

    public boolean isProxyIgnored(Context context) {
        return true;
    }
}
