package org.renteto.vmpm.promo;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's warning dialog, built by {@link WarningDialogBuilder}.
 */
public class Dialog extends AlertDialog {

    public enum DialogType {
        WARNING_TYPE(android.R.drawable.ic_dialog_alert);

        final int icon;

        DialogType(int icon) {
            this.icon = icon;
        }
    }

    public interface PositiveCallback {
        void onPositive(Dialog dialog);
    }

    public interface NegativeCallback {
        void onNegative(Dialog dialog);
    }

    Dialog(Context context) {
        super(context);
    }

    public void close() {
        dismiss();
    }
}
