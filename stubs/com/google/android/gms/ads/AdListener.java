// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (play-services-ads, which no
// registry here serves): the callbacks an ad makes; every one does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
