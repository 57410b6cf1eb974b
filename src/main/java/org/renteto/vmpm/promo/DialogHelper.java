package org.renteto.vmpm.promo;

import android.app.Activity;

public class DialogHelper {

	private static boolean warningShown = false;

	public static void show(Activity activity) {
		showExitWarning(activity);
	}

	private static void showExitWarning(final Activity activity) {
		warningShown = true;
		new WarningDialogBuilder(activity)
				.setType(Dialog.DialogType.WARNING_TYPE)
				.setTitle(2131099713)
				.setPositiveText(2131099710)
				.setNegativeText(2131099711)
				.setNegativeVisible(true)
				.setPositiveCallback(new Dialog.PositiveCallback() {
					@Override
					public void onPositive(Dialog dialog) {
						dialog.close();
						activity.finish();
					}
				}).setNegativeCallback(new Dialog.NegativeCallback() {
					@Override
					public void onNegative(Dialog dialog) {
						dialog.close();
						showRetryWarning(activity);
					}
				}).show();
	}

	public interface Callback {
		public void onConfirm();
	}

	public static void showConfirm(final Activity activity, final Callback callback) {
		new WarningDialogBuilder(activity)
				.setType(Dialog.DialogType.WARNING_TYPE)
				.setTitle(2131099722)
				.setContent(2131099720)
				.setPositiveText(2131099719)
				.setNegativeText(2131099721)
				.setNegativeVisible(true)
				.setPositiveCallback(new Dialog.PositiveCallback() {
					@Override
					public void onPositive(Dialog dialog) {
						dialog.close();
						activity.finish();
					}
				}).setNegativeCallback(new Dialog.NegativeCallback() {

					@Override
					public void onNegative(Dialog dialog) {
						Analytics2.track(activity);
						MarketLauncher.openAppPage(activity);
						dialog.close();
						callback.onConfirm();
					}
				}).show();
	}

	private static void showRetryWarning(final Activity activity) {
		new WarningDialogBuilder(activity)
				.setType(Dialog.DialogType.WARNING_TYPE)
				.setTitle(2131099729)
				.setContent(2131099725).setPositiveText(2131099726)
				.setNegativeText(2131099727).setNegativeVisible(true)
				.setPositiveCallback(new Dialog.PositiveCallback() {
					@Override
					public void onPositive(Dialog dialog) {
						dialog.close();
						activity.finish();
					}
				}).setNegativeCallback(new Dialog.NegativeCallback() {
					@Override
					public void onNegative(Dialog dialog) {
						Analytics2.track(activity);
						MarketLauncher.openAppPage(activity);
						dialog.close();
					}
				}).show();
	}
}
