package org.renteto.vmpm.promo;

import android.app.Activity;

public class Interstitial {

	static void show(final AdSourceProvider provider) {
		try {
			final Activity activity = (Activity) provider;
			ViewBase.BaseViewBase view = provider.getSource()
					.getAd()
					.create(activity,
							ModuleFactory.INTERSTITIAL);
			view.setCallbacks(new AbstractCallbacks() {
				@Override
				public void onResumeEvent(ActivityListener listener)
						throws Exception {
					if (listener != null && !activity.isFinishing()) {
						listener.onActivityReady(activity);
					}
				}
			});
			((ViewBase.ContextBase) view.create()).load();
		} catch (Exception e) {
		}
	}

}
