package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.DialogInterface;

public class WarningDialogBuilder {

    private final Activity activity;
    private Dialog.DialogType type;
    private int title;
    private int content;
    private int positiveText;
    private int negativeText;
    private boolean negativeVisible = true;
    private boolean cancelable;
    private Dialog.PositiveCallback positiveCallback;
    private Dialog.NegativeCallback negativeCallback;

    public WarningDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public WarningDialogBuilder setType(Dialog.DialogType type) {
        this.type = type;
        return this;
    }

    public WarningDialogBuilder setTitle(int title) {
        this.title = title;
        return this;
    }

    public WarningDialogBuilder setContent(int content) {
        this.content = content;
        return this;
    }

    public WarningDialogBuilder setPositiveText(int positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public WarningDialogBuilder setNegativeText(int negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public WarningDialogBuilder setNegativeVisible(boolean negativeVisible) {
        this.negativeVisible = negativeVisible;
        return this;
    }

    public WarningDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public WarningDialogBuilder setPositiveCallback(Dialog.PositiveCallback positiveCallback) {
        this.positiveCallback = positiveCallback;
        return this;
    }

    public WarningDialogBuilder setNegativeCallback(Dialog.NegativeCallback negativeCallback) {
        this.negativeCallback = negativeCallback;
        return this;
    }

    /** Shows the dialog; cancelling it (when cancelable) counts as the negative answer. */
    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.setIcon(type.icon);
        dialog.setTitle(title);
        if (content != 0) {
            dialog.setMessage(activity.getString(content));
        }
        dialog.setCancelable(cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(positiveText),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (positiveCallback != null) {
                            positiveCallback.onPositive(dialog);
                        }
                    }
                });
        final DialogInterface.OnClickListener negative = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (negativeCallback != null) {
                    negativeCallback.onNegative(dialog);
                }
            }
        };
        if (negativeVisible && negativeText != 0) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(negativeText), negative);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                negative.onClick(d, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        dialog.show();
    }
}
