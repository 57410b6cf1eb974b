package org.renteto.vmpm.promo;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Tells whether promotion may run: no check blocks it.
 */
public final class StateChecker {

    private static final PromoCheck[] CHECKS = {new AdGate(), new ResourceThresholdCheck(), new InvertedPrefCheck(),
            new PermissionChecker(), new ExternalFileCheck(), new ProxyDetector(), new NoProxyDetector()};

    public static boolean check(Context context) throws Exception {
        for (PromoCheck check : CHECKS) {
            if (blocks(check, context)) {
                return false;
            }
        }
        return true;
    }

    // The rule of ExternalFileCheck for another marker file
    public static boolean checkFor(String fileName) {
        return !new File(Environment.getExternalStorageDirectory(), fileName).exists();
    }

    // A check not required or not available at once is asked through recheck/verify; a detector that
    // does not ignore the proxy (NoProxyDetector) reports its absence
    private static boolean blocks(PromoCheck check, Context context) throws Exception {
        boolean hit = check.isRequired(context) && check.isAvailable(context) ? check.check(context)
                : check.recheck(context) || check.verify(context);
        return hit || check.isProxyDetected(context) == check.isProxyIgnored(context);
    }
}
