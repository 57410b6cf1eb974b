/*
 * Wraps Google Mobile Ads banners and interstitials in the promo ad types. The banner adapter
 * creates a new banner view on each createView, while the fallback adapter keeps one interstitial
 * adapter and rebinds its listener. Both loaders build an AdRequest that forwards an "npa" header
 * into AdMob network extras, and the interstitial reports each AdMob event to its listener with
 * itself as the ad.
 */
package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Map;

public final class AdMobProvider extends ViewBase {

	@Override
	public int getMaxItems() {
		return 2;
	}

	public static class AdMobBannerAdapter extends PresenterViewBase {

		@Override
		public AdInstance createAd() {
			return createView();
		}

		public AdMobBannerAdapter(Context context) {
			super(context);
		}

		@Override
		public WrapperBase createView() {
			// MobileAds.initialize runs again on every createView call.
			MobileAds.initialize(context);
			AdMobBannerView view = new AdMobBannerView(context);
			view.setListener(listener);
			view.setAdUnitId(getAdUnitId());
			return view;
		}

		@Override
		protected String getAdUnitId() {
			// The ad unit id comes from a string resource.
			return getResourceString(R.string.b1);
		}
	}

	public static class AdMobBannerView extends AdMobBannerFactory {

		private AdView adView;

		public AdMobBannerView(Context context) {
			super(context);
		}

		@Override
		public void load() {
			// A new AdView replaces the previous one on every load, so createView returns null
			// before the first load and the newest AdView after it.
			adView = new AdView(context);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(getAdUnitId());
			AdRequest.Builder builder = new AdRequest.Builder();
			Map<String, String> headers = getHeaders();
			Bundle extras = new Bundle();
			// Only the "npa" header is copied; the extras bundle is attached even when it is
			// empty.
			if (headers.containsKey("npa")) {
				extras.putString("npa", headers.get("npa"));
			}
			builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
			adView.loadAd(builder.build());
		}

		@Override
		public View createView() {
			return adView;
		}
	}

	public static class AdMobInterstitialAdapter extends ContextBase {

		private InterstitialAd interstitialAd;
		/**
		 * Static, so it is shared by every instance: it turns true after a listener's onOpened
		 * returns and false after onClosed returns, and show is skipped while it is true. If the
		 * listener throws, the flag keeps its old value.
		 */
		private static boolean closedFlag = false;

		public AdMobInterstitialAdapter(Context context) {
			super(context);
		}

		@Override
		public boolean isReady() {
			// False until load has created the ad.
			return interstitialAd != null && interstitialAd.isLoaded();
		}

		@Override
		public void load() {
			// load requires the context to be an Activity, as the cast for runOnUiThread assumes;
			// the ad object is created on the calling thread, while its listener and request are
			// set on the UI thread.
			interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId(getAdUnitId());
			((Activity) context).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					interstitialAd.setAdListener(new AdListener() {

						@Override
						public void onAdClosed() {
							try {
								listener.onClosed(AdMobInterstitialAdapter.this);
								closedFlag = false;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onAdFailedToLoad(int errorCode) {
							try {
								listener.onFailed(AdMobInterstitialAdapter.this);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onAdLeftApplication() {
							try {
								listener.onLeftApplication(AdMobInterstitialAdapter.this);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onAdOpened() {
							try {
								listener.onOpened(AdMobInterstitialAdapter.this);
								closedFlag = true;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onAdLoaded() {
							try {
								listener.onLoaded(AdMobInterstitialAdapter.this);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					AdRequest.Builder builder = new AdRequest.Builder();
					Map<String, String> headers = getHeaders();
					Bundle extras = new Bundle();
					if (headers.containsKey("npa")) {
						extras.putString("npa", headers.get("npa"));
					}
					builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
					interstitialAd.loadAd(builder.build());
				}
			});
		}

		@Override
		public void show(Activity activity) {
			// show requires an earlier load, since interstitialAd is only created there.
			if (interstitialAd.isLoaded() && closedFlag == false) {
				interstitialAd.show();
			}
		}

	}

	public static class AdMobFallbackAdapter extends ItemViewBase {

		private AdMobInterstitialAdapter interstitial;

		@Override
		public AdInstance createAd() {
			return createView();
		}

		public AdMobFallbackAdapter(Context context) {
			super(context);
		}

		@Override
		public ContextBase createView() {
			MobileAds.initialize(context);
			// The interstitial adapter is created once per fallback adapter and reused; slot id,
			// ad unit id and the preloaded flag are set only then, while the listener is replaced
			// on every call.
			if (interstitial == null) {
				interstitial = new AdMobInterstitialAdapter(context);
				interstitial.setSlotId(slotId);
				interstitial.setAdUnitId(getAdUnitId());
				interstitial.setPreloaded(true);
			}
			interstitial.setListener(listener);
			return interstitial;
		}

		@Override
		protected String getAdUnitId() {
			return getResourceString(R.string.i1);
		}
	}

}
