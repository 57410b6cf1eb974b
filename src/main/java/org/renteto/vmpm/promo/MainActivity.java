package org.renteto.vmpm.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rarepebble.colorpicker.ColorPickerView;

public class MainActivity extends BaseActivity implements ShakeDetector.ShakeListener,
        View.OnClickListener,
        ViewPager.OnPageChangeListener,
        SoundPagerAdapter.DurationListener, ItemListener {
    public static long lastVibrateTime = 0;
    public static boolean feedbackEnabled;
    private static boolean hasFlash;
    private static boolean adsAllowed = false;
    //-----------------------------
    // Constants
    //-----------------------------
    private final long vibrateDelay = 500;
    //-----------------------------
    // Member variables
    //-----------------------------
    private FaceTrackerManager cameraController;
    private Vibrator vibrator;
    private MediaPlayer mediaPlayer;
    private SoundPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private ImageView filterButton, saveButton, flashButton;
    private ImageView colorButton;
    private ColorPickerView colorPickerView;
    private RelativeLayout colorBackground;
    private PromptCounter<Integer> pageCounter;

    private FaceListener items = new SoundSet();

    private SensorManager sensorManager;
    private ShakeDetector sensorListener;
    private boolean timerActive;
    private boolean flashOn = false;

    @SuppressWarnings("unused")
    private int initialPages = 8;
    private int pageCount = 8;
    @SuppressWarnings("unused")
    private int previousPage = 0;
    @SuppressWarnings("unused")
    private int step = 1;
    public int selectedPage = 0;
    private RatingPrompt.ConfiguredBase ratingHelper;
    @SuppressWarnings("unused")
    private boolean paused = false;
    private boolean colorPanelOpen = false;

    @Override
    public void initDelegate(Bundle savedInstanceState, LifecycleHost host) {
        cameraController = new FaceTrackerManager(this);
        cameraController.inflateLayout();
        LaunchCounter.record(this);
        ratingHelper = new RatingPrompt.ConfiguredBase(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (getResources().getBoolean(R.bool.hide_status_bar)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(getResources().getBoolean(R.bool.is_portrait) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
            Toast.makeText(this, "Device has no Accelerometer Sensor! Sorry :(", Toast.LENGTH_LONG).show();
            finish();
        }

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(this, "No camera on this device", Toast.LENGTH_LONG).show();
            finish();
        }

        MainActivity.hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        SoundSet.load(this);

        if (PromptCounter.hasChanged(this) && getResources().getInteger(R.integer.launches_between_prompts) == 0) {
            AlarmScheduler.schedule(this);
        } else {
            AlarmScheduler.cancel2(this);
        }

        if (PromptCounter.consumeFlag(this)) {
            host.load();

            int remaining = PromptCounter.getRemaining(this);

            ConfirmDialog.showConfirmDialog(this,
                    getResources().getBoolean(R.bool.full_page_support) ? items.getStartSound(remaining - 1) :
                            items.getSuccessSound(remaining - 1),
                    new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }
                    });
        }
        if(!getResources().getBoolean(R.bool.hide_camera))
            cameraController.startTracking(items);
        pageCount = getResources().getInteger(R.integer.page_count);

        initViews();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new ShakeDetector(this);
        sensorListener.setListener(this);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        MainActivity.feedbackEnabled = !(getResources().getBoolean(R.bool.page_lock));

        try {
            if (getResources().getBoolean(R.bool.shake_sound)) {
                mediaPlayer = MediaPlayer.create(this, items.getDefaultSound());
            }
            if (getResources().getBoolean(R.bool.timer_sound) && !getResources().getBoolean(R.bool.timer_error)) {
                stopSound();
                mediaPlayer = MediaPlayer.create(this, R.raw.beep);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        initColorPicker();
        initFilterButton();
        initSaveButton();
        initFlashButton();
        selectedPage = getResources().getInteger(R.integer.initial_page);
        pageCounter = new PromptCounter<>(this);
        pageCounter.setItems(getResources().getBoolean(R.bool.full_page_support) ? items.getFullPageItems() :
                        items.getShortPageItems())
                .setPercent(selectedPage)
                .update();

        viewPager = (ViewPager) findViewById(R.id.pager);

        pagerAdapter = new SoundPagerAdapter(this, viewPager, PromptCounter.getStored(this),
                items, this);

        pagerAdapter.setDurationListener(this);

        assert viewPager != null;
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        viewPager.setCurrentItem(0);
    }

    private void initSaveButton() {
        if (getResources().getBoolean(R.bool.hide_camera)) return;
        saveButton = (ImageView) findViewById(R.id.save_button);
        if (getResources().getBoolean(R.bool.enable_save)) {
            saveButton.setOnClickListener(this);
            saveButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.INVISIBLE);
        }
    }

    private void initFilterButton() {
        if (getResources().getBoolean(R.bool.hide_camera)) return;
        filterButton = (ImageView) findViewById(R.id.filter_button);
        if (getResources().getBoolean(R.bool.enable_flash) && !getResources().getBoolean(R.bool.timer_error)) {
            filterButton.setOnClickListener(this);
            filterButton.setVisibility(View.VISIBLE);
        } else {
            filterButton.setVisibility(View.INVISIBLE);
        }
    }

    private void initColorPicker() {
        if (getResources().getBoolean(R.bool.hide_camera)) return;
        colorButton = (ImageView) findViewById(R.id.settings_button);
        if (getResources().getBoolean(R.bool.enable_color)) {
            colorButton.setOnClickListener(this);
            colorButton.setVisibility(View.VISIBLE);
            colorPickerView = new ColorPickerView(this);
            int color = getResources().getColor(R.color.default_color);
            colorPickerView.setColor(color);
            colorPickerView.setCurrentColor(color);
            colorBackground = (RelativeLayout) findViewById(R.id.color_background);
            try {
                colorBackground.setBackgroundColor(color);
            } catch (Exception ignored) {
            }
        } else {
            colorButton.setVisibility(View.INVISIBLE);
        }
    }

    private void initFlashButton() {
        if (getResources().getBoolean(R.bool.hide_camera)) return;
        flashButton = (ImageView) findViewById(R.id.flash_toggle);
        if (getResources().getBoolean(R.bool.enable_swap)) {
            flashButton.setOnClickListener(this);
            flashButton.setVisibility(View.VISIBLE);
        } else {
            flashButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onShake(int accel) {
        if((getResources().getBoolean(R.bool.shake_sound) && feedbackEnabled)
                && (lastVibrateTime + vibrateDelay) <= System.currentTimeMillis()) {
            stopSound();
            if(accel > 30) {
                playSound(getResources().getBoolean(R.bool.play_one_sound)
                        ? items.getShakeSound() : items.getAltSoundForPage(pagerAdapter.getCurrentPageIndex()));

                vibrate(100);
                if(getResources().getBoolean(R.bool.timer_feedback) && !getResources().getBoolean(R.bool.timer_countdown))
                    flashPulse(200);
            } else
            if(accel > 1) {
                playSound(getResources().getBoolean(R.bool.play_one_sound)
                        ? items.getDefaultSound() : items.getSoundForPage(pagerAdapter.getCurrentPageIndex()));
            }
            lastVibrateTime = System.currentTimeMillis();
        }
    }

    public void vibrate(long duration) {
        vibrator.vibrate(duration);
    }

    private void stopSound() {
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void flashPulse(final long delay) {
        if(hasFlash)
        new Thread() {
            public void run() {
                try {
                    setFlash(true);
                    sleep(delay);
                    setFlash(false);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void setFlash(boolean mOn) {
        if (getResources().getBoolean(R.bool.hide_camera))
            return;
        if (hasFlash) {
            if (cameraController.getCamera() != null && !FaceTrackerManager.isFrontCamera) {
                Camera.Parameters p = cameraController.getCamera().getParameters();
                p.setFlashMode(mOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                cameraController.getCamera().setParameters(p);
                flashOn = mOn;
            }
        }
    }

    public void showFilterMenu(View anchor) {
        if (getResources().getBoolean(R.bool.hide_camera)) return;
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.inflate(R.menu.zoom_filter);
        invalidateOptionsMenu();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                MainActivity.this.setTitle(item.getTitle());
                cameraController.setZoomLevel(item.getItemId());
                return true;
            }
        });
        popup.show(); //showing popup menu
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getResources().getBoolean(R.bool.hide_camera)) return;
        cameraController.suspend();
    }

    @Override
    protected void onResume() {
        if (getResources().getBoolean(R.bool.hide_camera)) {
            super.onResume();
            return;
        }
        super.onResume();

        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);

        if (getResources().getBoolean(R.bool.enable_color)) {
            if(colorBackground.getDrawingCacheBackgroundColor() != colorPickerView.getColor())
                colorBackground.setBackgroundColor(colorPickerView.getColor());
        }
    }

    @Override
    protected void onPause() {
        if (getResources().getBoolean(R.bool.hide_camera)) {
            super.onPause();
            return;
        }
        sensorManager.unregisterListener(sensorListener);
        stopSound();
        vibrator.cancel();

        if (getResources().getBoolean(R.bool.hide_camera)) {
            super.onPause();
            return;
        }
        cameraController.stop();
        setFlash(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getResources().getBoolean(R.bool.hide_camera)) return;
        cameraController.release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getBoolean(R.bool.hide_camera)) return;
        cameraController.restart();
    }

    @Override
    public void onClick(View button) {
        if (button.equals(colorButton)) {
            if (!colorPanelOpen) {
                colorBackground.addView(colorPickerView);
                colorPanelOpen = true;
                colorPickerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        colorBackground.setBackgroundColor(colorPickerView.getColor());
                        return false;
                    }
                });
            } else {
                colorBackground.setBackgroundColor(colorPickerView.getColor());
                colorBackground.removeAllViews();
                colorPanelOpen = false;
            }
        } else if (button.equals(filterButton)) {
            if (getResources().getBoolean(R.bool.hide_camera)) return;
            if (getResources().getBoolean(R.bool.timer_sound)) {
                if (timerActive) {
                    cameraController.setFlashMode(0);
                    timerActive = false;
                } else {
                    playSound(R.raw.beep);
                    cameraController.setFlashMode(getResources().getInteger(R.integer.timer_timeout));
                    timerActive = true;
                }
            } else {
                showFilterMenu(filterButton);
            }
        } else if (button.equals(saveButton)) {
            if (getResources().getBoolean(R.bool.hide_camera)) return;
            playSound(R.raw.mirror);
            if (getResources().getBoolean(R.bool.enable_color)) {
                colorBackground.buildDrawingCache();
                if (items.getCaptureMode() != 0) {
                    viewPager.buildDrawingCache();
                    cameraController.captureWithOverlays(viewPager.getDrawingCache(),
                            colorBackground.getDrawingCache());
                } else {
                    cameraController.captureWithOverlays(null, colorBackground.getDrawingCache());
                }
            } else {
                if (items.getCaptureMode() != 0) {
                    viewPager.buildDrawingCache();
                    cameraController.captureWithOverlays(viewPager.getDrawingCache(), null);
                } else {
                    cameraController.captureWithOverlays(null, null);
                }
            }
        } else if (button.equals(flashButton)) {
            if (getResources().getBoolean(R.bool.hide_camera)) return;
            FaceTrackerManager.isFrontCamera = !FaceTrackerManager.isFrontCamera;
            cameraController.resume();
        } else {
            final boolean showAd = LaunchCounter.getLaunches(this) >= 3 && !(Analytics2.isPremium(this)) && PromptCounter.getRemaining(this) > 3;
            if (adsAllowed && showAd && !Analytics2.isPremium(this)) {
                DialogHelper.showConfirm(this, new DialogHelper.Callback() {
                    @Override
                    public void onConfirm() {
                        refreshPages();
                    }
                });
            } else {
                showStartupDialogs();
            }
        }
    }

    private void refreshPages() {
        PromptCounter.increment(MainActivity.this);
        if (PromptCounter.consumeFlag(MainActivity.this)) {
            final int next = pageCounter.getCurrent();
            pagerAdapter.setCount(PromptCounter.getStored(MainActivity.this));
            ConfirmDialog.showConfirmDialog(MainActivity.this, next,
                    new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            pagerAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    private void showStartupDialogs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        if (!prefs.contains("introduced")) {
            prefs.edit().putBoolean("introduced", true).apply();
        }
        if (ratingHelper != null && ratingHelper.shouldPrompt()) {
            showRateDialog();
        } else {
            showIntroDialog();
        }
    }

    private void showRateDialog() {
        new WarningDialogBuilder(this)
                .setType(Dialog.DialogType.WARNING_TYPE)
                .setTitle(R.string.dragonite_intro_confirm_title)
                .setContent(R.string.dragonite_rating_prompt)
                .setPositiveText(R.string.dragonite_rate)
                .setNegativeText(R.string.dragonite_rating_later)
                .setCancelable(true)
                .setPositiveCallback(new Dialog.PositiveCallback() {
                    @Override
                    public void onPositive(Dialog which) {
                        which.dismiss();
                        MarketLauncher.openAppPage(MainActivity.this);
                        ratingHelper.prompt(MainActivity.this);
                    }
                })
                .setNegativeCallback(new Dialog.NegativeCallback() {
                    @Override
                    public void onNegative(Dialog which) {
                        which.dismiss();
                        if (ratingHelper != null) ratingHelper.prompt(MainActivity.this);
                    }
                })
                .show();
    }

    private void showIntroDialog() {
        new WarningDialogBuilder(this)
                .setType(Dialog.DialogType.WARNING_TYPE)
                .setTitle(R.string.dragonite_intro_confirm_title)
                .setContent(R.string.dragonite_intro_confirm_message)
                .setPositiveText(R.string.dragonite_intro_confirm_button)
                .setCancelable(true)
                .setNegativeCallback(new Dialog.NegativeCallback() {
                    @Override
                    public void onNegative(Dialog which) {
                        which.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        if (colorPanelOpen) {
            colorBackground.setBackgroundColor(colorPickerView.getColor());
            colorBackground.removeAllViews();
            colorPanelOpen = false;
        } else {
            if (Analytics2.isPremium(this)) {
                super.onBackPressed();
            } else {
                DialogHelper.show(this);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        feedbackEnabled = isPageAllowed(position);

        setFlash(false);
    }

    private boolean isPageAllowed(int position) {
        return !pagerAdapter.isLocked(position) && (!getResources().getBoolean(R.bool.page_lock) ||
                (!pagerAdapter.isLocked(position) && pagerAdapter.isHidden(position)));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDuration(int duration) {
        if (getResources().getBoolean(R.bool.vibrate_items)) {
            vibrate(getResources().getBoolean(R.bool.vibrate_duration) ? duration : 100);
        }
    }

    public void playSound(int what) {
        stopSound();
        try {
            mediaPlayer = MediaPlayer.create(this, what);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(int position, Object resultData, boolean shaken) {
        feedbackEnabled = isPageAllowed(position);
        if(shaken) {
            showStartupDialogs();
        }
    }
}
