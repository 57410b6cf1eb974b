/*
 * Shows a promoted app as a full-screen interstitial. load picks a random app from
 * PromoAppProvider, filters it through AppChecker on a new thread and reports loaded or failed to
 * the listener from that thread. show then starts InterstitialActivity with the app as a
 * parcelable extra. The activity checks the app again, fills its layout, opens the app's market
 * page on a click and, when destroyed, reports closing through static fields that show sets.
 * showRandom, showDefault and showApp start the same activity without a controller. Sender and
 * receiver build the extra's key separately from their own byte arrays, so both must produce the
 * same key or the activity finishes at once.
 */
package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.crosspromote.model.App;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InterstitialAdController extends ViewBase.ContextBase {

    /**
     * Set by show and read by the activity's onDestroy; a later show overwrites it, so only the
     * most recent controller's close is reported.
     */
    private static InterstitialAdController instance;
    /**
     * Cleared after onDestroy reports, so each show yields at most one onClosed.
     */
    private static PromoCallbacks sharedListener;

    /**
     * Bytes that decodeKey steps through to build the extra key used by show.
     */
    private static final byte[] encodedKey = {116, 95, -6, -6,
            -8, 7};

    private static int unusedLimit = 0x00000080;

    private static final int layoutId = R.layout.app_interstitial_layout;
    private static final int PADDING = 100;
    private static final int PAGE_MARGIN = 15;
    private static final int PAGE_PADDING = 100;

    private final PromoAppProvider adSource;
    private final AppChecker adLoader;
    private App app;

    public static class InterstitialActivity extends Activity implements
            View.OnClickListener {

        private static final byte[] encodedActivityKey = {48, 39, 110, -18,
                8, -7};

        private static int unusedActivityLimit = 0x00000013;

        private App app;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle bundle = getIntent().getExtras();
            // A missing extras bundle or a missing app parcel ends the activity before any layout
            // is set.
            if (bundle == null) {
                finish();
            } else {
                app = bundle.getParcelable(decodeActivityKey((byte) 0, 0, 0).intern());
                if(app == null) {
                    finish();
                    return;
                }
                // The app is marked loaded and passed through Checker; any exception from check
                // finishes the activity.
                app.setLoaded(true);
                Checker checker = new Checker(new AppDatabase(this), new AppIconCache(this));
                try {
                    app = checker.check(app);
                } catch(Exception ex) {
                    finish();
                    return;
                }
                setContentView(layoutId);
                populateViews(app);
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
        }

        private void populateViews(App app) {
            TextView title = (TextView) findViewById(R.id.cp_interstitial_title);
            ImageView image = (ImageView) findViewById(R.id.cp_interstitial_image);
            RatingBar rating = (RatingBar) findViewById(R.id.cp_interstitial_rating);
            TextView description = (TextView) findViewById(R.id.cp_interstitial_description);
            Button redirect = (Button) findViewById(R.id.redirect);
            ViewPager pager = (ViewPager) findViewById(R.id.pager);
            title.setText(app.getTitle());
            description.setText(app.getShortDescription());
            image.setImageBitmap(app.getBitmap());
            rating.setRating(app.getRating());
            redirect.setOnClickListener(this);
            image.setOnClickListener(this);
            ImagePagerAdapter adapter = new ImagePagerAdapter(this, app.getBitmaps());
            pager.setAdapter(adapter);
            // With clipping off, the horizontal padding leaves room where neighbouring pages show
            // on each side of the current one.
            pager.setClipToPadding(false);
            pager.setPageMargin(PAGE_MARGIN);
            pager.setPadding(PADDING, 0, PADDING, 0);
        }

        @Override
        public void finish() {
            // Turns off the closing animation; onResume sets the rotate animations used on
            // opening.
            overridePendingTransition(0, 0);
            super.finish();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            try {
                // Reports the close with the controller stored by show; exceptions from the
                // listener are only printed.
                if(sharedListener != null)
                    sharedListener.onClosed(instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sharedListener = null;
        }

        @Override
        public void onClick(View v) {
            // Both the redirect button and the image open the app's market page.
            MarketLauncher.openUrl(this, app.getPackageName());
        }

        // Rebuilds the extra's key from the key bytes.
        private static String decodeActivityKey(byte i, int i2, int i3) {
            // Each output byte is the running value cut to a byte; keyIndex is advanced first, and
            // after each byte the value grows by the key byte there plus 7. The i parameter sets
            // the length, and new String(bytes, 0) maps each byte to a char whose high byte is 0.
            int keyIndex = 3 - i2 * 2;
            int index = 0;
            int value = i3 * 3 + 0x00000061;
            int length = 3 - i * 3;
            byte[] key = encodedActivityKey;
            byte[] bytes = new byte[length];
            int last = length - 1;
            if(key == null) value += keyIndex + 7;
            do {
                keyIndex++;
                bytes[index] = (byte) value;
                if(index == last) {
                    return new String(bytes, 0);
                }
                index++;
                value += (key[keyIndex] + 7);
            } while(true);
        }
    }

    public InterstitialAdController(Context context) {
        super(context);
        adSource = new PromoAppProvider(context);
        Checker checker = new Checker(new AppDatabase(context), new AppIconCache(context));
        Installer installer = new Installer();
        adLoader = new AppChecker(context, checker, installer);
    }

    @Override
    public boolean isReady() {
        // Ready only once load's background work has stored an app that reports itself online.
        return app != null && app.isOnline();
    }

    @Override
    public void load() {
        final App candidate = adSource.getRandomApp();
        // With no candidate, load returns without calling the listener.
        if(candidate == null) return;
        candidate.setImageQuality(100);
        new Thread(new Runnable() {
            @Override
            public void run() {
                candidate.setLoaded(true);
                app = adLoader.filterApp(candidate);
                // The outcome is read from candidate after filtering, and the listener runs on
                // this worker thread, not the UI thread.
                if(candidate.isOnline()) {
                    try {
                        listener.onLoaded(InterstitialAdController.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        listener.onFailed(InterstitialAdController.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void show(Activity activity) {
        instance = this;
        sharedListener = listener;
        Intent intent = new Intent(activity, InterstitialActivity.class);
        // The activity starts through the controller's context; the activity argument only names
        // the launching component for the intent.
        intent.putExtra(decodeKey(0, (short) 0, 0).intern(), app);
        context.startActivity(intent);
    }

    public static void showRandom(Context context, String ... ids) {
        List<String> idList = Arrays.asList(ids);
        // Arrays.asList is backed by the varargs array, so shuffling reorders it in place; with no
        // ids, get(0) throws IndexOutOfBoundsException, and a null pick shows nothing.
        Collections.shuffle(idList);
        String id = idList.get(0);
        if(id == null) return;
        showApp(context, new App(id));
    }

    public static void showDefault(final Context context) {
        PromoAppProvider adSource = new PromoAppProvider(context);
        showApp(context, adSource.getRandomApp());
    }

    public static void showApp(final Context context, final App app) {
        Checker checker = new Checker(new AppDatabase(context), new AppIconCache(context));
        Installer installer = new Installer();
        final AppChecker adLoader = new AppChecker(context, checker, installer);
        // A null app ends here, after the checker and loader have already been built.
        if(app == null) return;
        new Thread(new Runnable() {
            private static final byte[] launchKey = {116, 3, -53, -6,
                    8, -7};

            private static int unusedLaunchLimit = 0xa3;

            @Override
            public void run() {
                app.setLoaded(true);
                // The activity gets the filtered app, and showApp registers no listener of its
                // own.
                App newApp = adLoader.filterApp(app);
                Intent intent = new Intent(context, InterstitialActivity.class);
                intent.putExtra(decodeLaunchKey((byte) 0, (byte) 0, (short) 0).intern(), newApp);
                context.startActivity(intent);
            }

            // Rebuilds the extra's key from the key bytes.
            private static String decodeLaunchKey(byte i, byte i2, short i3) {
                // Works like the other key builders: each byte comes from the running value, which
                // grows by the key byte at keyIndex plus 7 after each byte, until the length set
                // by i is reached.
                int value = 0x61 - i3 * 0x2;
                int index = 0;
                int keyIndex = 0x4 + i2 * 0x2;
                int length = 0x3 - i * 0x2;
                byte[] key = launchKey;
                byte[] bytes = new byte[length];
                if(key == null) value += (keyIndex++) + 0x7;
                do {
                    bytes[index++] = (byte) value;
                    if(index == length) {
                        return new String(bytes, 0);
                    }
                    value += (key[keyIndex] + 0x7);
                    keyIndex++;
                } while(true);
            }
        }).start();
    }

    // Rebuilds the extra's key from the key bytes.
    private static String decodeKey(int i, short i2, int i3) {
        // Here each step subtracts the key byte and adds 7, with keyIndex advanced after reading;
        // the i2 parameter sets the output length.
        int index = 0;
        int value = 0x61 - i * 0x4;
        byte[] key = encodedKey;
        int keyIndex = 0x4 + i3 * 0x4;
        int length = 0x3 + i2 * 0x2;
        byte[] bytes = new byte[length];
        int last = length - 1;
        if(key == null) value += (-keyIndex++) + 0x7;
        do {
            bytes[index] = (byte) value;
            if(index++ == last) {
                return new String(bytes, 0);
            }
            value += ((-key[keyIndex++]) + 0x7);
        } while(true);
    }
}
