package org.renteto.vmpm.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;

/**
 * Announces a newly unlocked item: plays its sound and waits for the user's OK.
 */
public class ConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static void showConfirmDialog(Activity activity, int sound, final OnConfirmListener listener) {
        final MediaPlayer player = MediaPlayer.create(activity, sound);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.unlocked_title)
                .setMessage(R.string.unlocked_message)
                .setCancelable(false)
                .setPositiveButton(R.string.unlocked_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (player != null) {
                            player.release();
                        }
                        listener.onConfirm();
                    }
                })
                .show();
        if (player != null) {
            player.start();
        }
    }
}
