package org.renteto.vmpm.promo;

import android.app.Activity;

public class ReminderReceiver extends NotificationReceiver {

    @Override
    public Class<? extends Activity> getTargetActivity() {
        return MainActivity.class;
    }
}
