package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public final class FinishReceiver extends BroadcastReceiver {

    private static final byte[] encodedKey = {1, -17, 43, 47, -12, 2, 63, -51, -2, -17, 11, -6, 1, 64, -70, 12, -1, -10, 69, -19, -34, -17, 11, -6, 1};
    private static int keyValue =   0xd7;
    private Activity activity;

    public FinishReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            activity.finish();
        } catch (Exception ignored) {

        }
    }

    public static void register(Activity activity) {
        byte k = (byte) (encodedKey[0] - 1);
        IntentFilter filter = new IntentFilter(buildAction(k, k, k).intern());
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        localBroadcastManager.registerReceiver(new FinishReceiver(activity), filter);
    }

    public static void sendFinishBroadcast(Context context) {
        byte k = (byte) (encodedKey[0] - 1);
        Intent intent = new Intent(buildAction(k, k, k).intern());
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(intent);
    }

    private static String buildAction(int k1, short k2, byte k3) {
        int offset = 3 - k3 * 4;
        int p = 0;
        byte[] array = encodedKey;
        int v = k2 * 3 + 99;
        int length = k1 * 3 + 22;
        byte[] result = new byte[length];
        if (array == null) {
            v = length - offset;
        }
        while (true) {
            result[p] = (byte) v;
            p++;
            offset++;
            if (p == length) {
                return new String(result, 0);
            }
            v = v - array[offset];
        }
    }
}
