package org.renteto.vmpm.promo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.res.Resources;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    // res, but answering value for the integer id
    static Resources withInteger(Resources res, final int id, final int value) {
        return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public int getInteger(int asked) {
                return asked == id ? value : super.getInteger(asked);
            }
        };
    }

    @Test
    public void scheduleSetsOneRepeatingAlarmUnlessDisabled() {
        long now = System.currentTimeMillis();
        AlarmScheduler.schedule(app);
        AlarmScheduler.schedule(app);
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(86400000L, alarm.interval);
        assertEquals(now + 300000, alarm.triggerAtTime, 1000);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        AlarmScheduler.cancel2(app);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        AlarmScheduler.schedule(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return withInteger(app.getResources(), R.integer.notification_disabled, 1);
            }
        });
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void reminderTapUnlocksAndOpensBoard() throws Exception {
        new PromptCounter<Integer>(app).setItems(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)).setPercent(30).update(false);
        AlarmScheduler.schedule(app);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("New sounds are waiting", shadowOf(reminder).getContentTitle());
        AlarmScheduler.cancel2(app);
        reminder.contentIntent.send();
        idle();
        assertEquals(9, PromptCounter.getStored(app));
        assertTrue(PromptCounter.consumeFlag(app));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        reminder.contentIntent.send();
        idle();
        assertEquals(10, PromptCounter.getStored(app));
        AlarmScheduler.cancel2(app);
        reminder.deleteIntent.send();
        idle();
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
