package org.renteto.vmpm.promo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

public class AlarmScheduler {
    private static final byte[] KEY_BYTES = {0x60, 0x69, 0x2e, (byte) 0xb5, (byte) 0xf8, 0xe, (byte) 0xf2, 8};
    public static long notificationDelay = DateUtils.DAY_IN_MILLIS;
    public static int dismissDelay = 1000 * 60 * 5;
    @SuppressWarnings("unused")
    private static int seed = 217;

    public static void schedule(Context context) {
        cancel2(context);
        if (!isDisabled(context)) {
            notificationDelay = context.getResources().getInteger(R.integer.notification_delay);
            dismissDelay = context.getResources().getInteger(R.integer.notification_dismiss_delay);
            AlarmManager manager = getAlarmManager(context);

            long startTime = dismissDelay != 0 ? System.currentTimeMillis() + dismissDelay :
                    notificationDelay + System.currentTimeMillis();

            manager.setRepeating(AlarmManager.RTC, startTime, notificationDelay, buildPendingIntent(context));
        }
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(decode((byte) 0, (byte) 0, (short) 0).intern());
    }

    public static void cancel2(Context context) {
        PendingIntent intent = buildPendingIntent(context);
        getAlarmManager(context).cancel(intent);
    }

    private static PendingIntent buildPendingIntent(Context context) {
        Intent i = new Intent(context, AlarmReceiver.class);
        i.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, i, 0);
    }

    private static boolean isDisabled(Context context) {
        return context.getResources().getInteger(R.integer.notification_disabled) != 0;
    }

    private static String decode(byte start, byte size, short position) {
        byte[] table = KEY_BYTES;
        int value = 97 - start * 3;
        int index = 4 - position * 3;
        int length = (size * 3) + 5;
        byte[] out = new byte[length];
        if (table == null) {
            value += ((-index++) + 3);
        }
        int count = 0;
        do {
            out[count] = (byte) value;
            if (++count == length) break;
            value += ((-table[index++]) + 3);
        } while (true);
        return new String(out, 0);
    }
}
