package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getPackage();
        if (pkg == null || !pkg.equals(context.getPackageName())) return;
        String action = intent.getAction();
        if ("notification_cancelled".equals(action)) {
            AlarmScheduler.schedule(context);
            onNotificationEvent(context, "notification_cancelled");
        } else if ("notification_clicked".equals(action)) {
            AlarmScheduler.schedule(context);
            PromptCounter.addCount(context, context.getResources().getInteger(R.integer.notification_unlock_amount));
            Intent target = new Intent(context, getTargetActivity());
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(target);
            onNotificationEvent(context, "notification_clicked");
        }
    }

    private void onNotificationEvent(Context context, String notification_cancelled) {

    }

    public abstract Class<? extends Activity> getTargetActivity();
}
