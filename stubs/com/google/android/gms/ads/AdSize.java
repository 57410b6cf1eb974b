// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize (play-services-ads, which no
// registry here serves): the banner sizes the code asks for.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
