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
				.setTitle(R.string.exit_warning_title)
				.setPositiveText(R.string.exit_warning_exit)
				.setNegativeText(R.string.exit_warning_rate)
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
				.setTitle(R.string.unlock_confirm_title)
				.setContent(R.string.unlock_confirm_message)
				.setPositiveText(R.string.unlock_confirm_exit)
				.setNegativeText(R.string.unlock_confirm_rate)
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
				.setTitle(R.string.retry_warning_title)
				.setContent(R.string.retry_warning_message).setPositiveText(R.string.retry_warning_exit)
				.setNegativeText(R.string.retry_warning_rate).setNegativeVisible(true)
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
