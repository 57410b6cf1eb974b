/*
 * Reports whether a proxy is configured: from API level 14 by reading a system property whose name
 * decodeString builds, and below that through Proxy.getHost. isProxyDetected gives PromoCheck
 * callers the same answer.
 */
package org.renteto.vmpm.promo;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

public final class ProxyDetector extends PromoCheck {

    private static final byte[] encodedBytes = {7, 127, -90, -100, -12, 0, 4, 66,
            -66, -2, 3, -9, -1, 49, -39, -4,
            -1};

    private static int seed = 0x000000a0;

    @Override
    public boolean isProxyDetected(Context context) throws Exception {
        return isProxyEnabled(context);
    }

    public static boolean isProxyEnabled(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                String name = decodeString((short) encodedBytes[5], (short) encodedBytes[12], encodedBytes[5]).intern();
                String proxyHost = System.getProperty(name);
                // A null or empty value counts as no proxy.
                return proxyHost != null && !proxyHost.equals("");
            }
            String host = Proxy.getHost(context);
            return host != null && !host.equals("");
        } catch (Exception e) {
            // Any exception is treated as a proxy being present.
            return true;
        }
    }

    // Rebuilds an obfuscated string from the key bytes.
    private static String decodeString(short i, short i2, byte i3) {
        // Each output byte is the running value cut to a byte; after each one, keyIndex is
        // advanced and the value drops by the key byte there. The arguments come from entries of
        // encodedBytes itself.
        int index = 0;
        int value = 104 - i3 * 0x3;
        int length = 14 - i * 0x4;
        int keyIndex = 0x4 + i2;
        byte[] key = encodedBytes;
        byte[] bytes = new byte[length];
        if(key == null) value += -keyIndex;
        do {
            bytes[index++] = (byte) value;
            if(index == length) {
                return new String(bytes, 0);
            }
            value += (-key[++keyIndex]);
        } while(true);
    }
}
