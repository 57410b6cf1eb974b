package org.renteto.vmpm.promo;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nornevia.soundbutton.activitys.CrossPromoteActivity;
import com.rarepebble.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private Application app;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        sensors().addSensor(accelerometer);
        for (int id : new int[]{R.raw.sound_0, R.raw.sound_2, R.raw.loop_0}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(400, 0));
        }
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
    }

    private ShadowSensorManager sensors() {
        return shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity board(Intent intent) {
        MainActivity board = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return board;
    }

    private static ViewPager pager(MainActivity board) {
        return (ViewPager) board.findViewById(R.id.pager);
    }

    private static int shown(View page) {
        return shadowOf(((ImageView) page.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    private boolean played(int sound) {
        for (ShadowMediaPlayer player : players) {
            if (player.getSourceResId() == sound && player.getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    private long vibrated() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static CharSequence title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle();
    }

    @Test
    public void nextOnStartScreenOpensBoardWithItsPages() {
        CrossPromoteActivity start = Robolectric.buildActivity(CrossPromoteActivity.class).setup().get();
        start.findViewById(R.id.crosspromote_btn).performClick();
        Intent next;
        do {
            next = shadowOf(start).getNextStartedActivity();
        } while (!MainActivity.class.getName().equals(next.getComponent().getClassName()));
        MainActivity board = board(next);
        ViewPager pager = pager(board);
        ImagePagerAdapter adapter = (ImagePagerAdapter) pager.getAdapter();
        assertEquals(board.getResources().getInteger(R.integer.page_count), adapter.getCount());
        assertEquals(0, pager.getCurrentItem());
        View first = pager.getChildAt(0);
        assertEquals(R.drawable.item_0, shown(first));
        assertEquals(View.GONE, first.findViewById(R.id.lockedView).getVisibility());
        // initial_page: half of the 4 items start locked
        assertFalse(adapter.isLocked(1));
        assertTrue(adapter.isLocked(2));
    }

    @Test
    public void tapPlaysItemSoundWithActiveImageThenIdle() {
        MainActivity board = board(null);
        View page = pager(board).getChildAt(0);
        page.findViewById(R.id.imageView).performClick();
        assertTrue(played(R.raw.sound_0));
        assertEquals(R.drawable.item_0_on, shown(page));
        assertEquals(400, vibrated());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(R.drawable.item_0, shown(page));
    }

    private static void tapLock(MainActivity board) {
        ViewPager pager = pager(board);
        pager.setCurrentItem(2, false);
        idle();
        View lock = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i).findViewById(R.id.lockedView);
            if (child.getVisibility() == View.VISIBLE) {
                lock = child;
            }
        }
        lock.performClick();
        idle();
    }

    @Test
    public void lockedItemShowsLockAndTapOpensIntro() {
        MainActivity board = board(null);
        tapLock(board);
        assertFalse(played(R.raw.sound_2));
        assertEquals(board.getString(R.string.dragonite_intro_confirm_message), shadowOf(dialog()).getMessage());
    }

    @Test
    public void ratingPromptComesAfterLaunchesAndLaterOrRatePutsItOff() {
        board(null);
        board(null);
        MainActivity board = board(null);
        tapLock(board);
        assertEquals(board.getString(R.string.dragonite_rating_prompt), shadowOf(dialog()).getMessage());
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        tapLock(board);
        assertEquals(board.getString(R.string.dragonite_intro_confirm_message), shadowOf(dialog()).getMessage());
        board(null);
        board(null);
        board = board(null);
        tapLock(board);
        assertEquals(board.getString(R.string.dragonite_rating_prompt), shadowOf(dialog()).getMessage());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + board.getPackageName(), shadowOf(board).getNextStartedActivity().getDataString());
        tapLock(board);
        assertEquals(board.getString(R.string.dragonite_intro_confirm_message), shadowOf(dialog()).getMessage());
    }

    private void shake() {
        for (float x : new float[]{20, -20, 20}) {
            sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{x, 0, 0}).build());
        }
    }

    @Test
    public void shakePlaysPageSoundAndVibratesAtMostTwiceASecondAndNotOnLockedPages() throws Exception {
        MainActivity board = board(null);
        shake();
        assertTrue(played(R.raw.loop_0));
        assertEquals(100, vibrated());
        int sounds = players.size();
        shake();
        assertEquals(sounds, players.size());
        pager(board).setCurrentItem(2, false);
        Thread.sleep(600);
        shake();
        assertEquals(sounds, players.size());
    }

    @Test
    public void unlockedItemIsAnnouncedOnNextStart() {
        board(null);
        assertEquals(2, PromptCounter.getStored(app));
        PromptCounter.increment(app);
        MainActivity board = board(null);
        assertEquals(board.getString(R.string.unlocked_title), title(dialog()));
        assertTrue(played(R.raw.sound_2));
        assertFalse(((ImagePagerAdapter) pager(board).getAdapter()).isLocked(2));
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1, 0));
    }

    @Test
    public void colourPickerSetsBackgroundAndCloses() {
        MainActivity board = board(null);
        ViewGroup background = (ViewGroup) board.findViewById(R.id.color_background);
        View button = board.findViewById(R.id.settings_button);
        button.performClick();
        idle();
        ColorPickerView picker = (ColorPickerView) background.getChildAt(0);
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() / 3f);
        touch(picker, MotionEvent.ACTION_UP, picker.getWidth() / 3f);
        assertNotEquals(board.getResources().getColor(R.color.default_color), picker.getColor());
        assertEquals(picker.getColor(), ((ColorDrawable) background.getBackground()).getColor());
        button.performClick();
        assertEquals(0, background.getChildCount());
        button.performClick();
        board.onBackPressed();
        assertEquals(0, background.getChildCount());
        assertNull(dialog());
    }

    @Test
    public void backWarnsBeforeExitAndRateOpensStore() {
        MainActivity board = board(null);
        board.onBackPressed();
        assertEquals(board.getString(R.string.exit_warning_title), title(dialog()));
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(board.getString(R.string.retry_warning_title), title(dialog()));
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent store = shadowOf(board).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + board.getPackageName(), store.getDataString());
        assertFalse(board.isFinishing());
        board.onBackPressed();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(board.isFinishing());
        // only a purchase record (never written by the app) skips the warning
        app.getSharedPreferences("purchases", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit();
        MainActivity paid = board(null);
        paid.onBackPressed();
        assertTrue(paid.isFinishing());
    }
}
