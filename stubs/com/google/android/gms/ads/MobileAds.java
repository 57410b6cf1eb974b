// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (play-services-ads, which no
// registry here serves): there are no Google Play services here, so there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public static void initialize(Context context) {
    }
}
