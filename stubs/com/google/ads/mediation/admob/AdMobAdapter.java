// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (play-services-ads, which no registry here
// serves): the class whose network-extras bundle carries AdMob's own request options such as "npa".
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
