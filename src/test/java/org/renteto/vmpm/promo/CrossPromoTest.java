package org.renteto.vmpm.promo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.crosspromote.model.App;
import com.android.crosspromote.view.grid.CrosspromoteGridView;

import org.app.common.promo.ConsentActivity;
import org.app.common.promo.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrossPromoTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
    }

    private List<String> started() {
        List<String> all = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            all.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString());
        }
        return all;
    }

    private void install(String... names) {
        for (String name : names) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.nornevia." + name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private ActivityController<InterstitialAdController.InterstitialActivity> shown() throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return Robolectric.buildActivity(InterstitialAdController.InterstitialActivity.class, intent).setup();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.cp_interstitial_title)).getText().toString();
    }

    @Test
    public void launcherShowsGridOfStorePagesBannerAndNextToTheBoard() throws Exception {
        Activity start = launch();
        RecyclerView grid = (RecyclerView) ((ViewGroup) start.findViewById(R.id.fragment_content)).getChildAt(0);
        for (int i = 0; i < 200 && grid.getChildCount() < 3; i++) {
            idle();
        }
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.imageButton)).getDrawable());
        }
        assertEquals("Next", ((TextView) start.findViewById(R.id.crosspromote_btn)).getText().toString());
        assertTrue(start.findViewById(R.id.crosspromote_adview).isShown());
        View icon = grid.getChildAt(0).findViewById(R.id.imageButton);
        icon.performClick();
        assertTrue(started().contains("market://details?id=com.nornevia.drumpad"));

        String https = "https://play.google.com/store/apps/details?id=com.nornevia.drumpad";
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(https)), new ResolveInfo());
        icon.performClick();
        assertTrue(started().contains(https));

        start.findViewById(R.id.crosspromote_btn).performClick();
        assertTrue(started().contains(MainActivity.class.getName()));
        assertTrue(start.isFinishing());
    }

    @Test
    public void menuOpensSettingsAndConsentShownOnlyInEeaOrUnknown() throws Exception {
        Activity start = launch();
        Menu menu = new RoboMenu(start);
        start.onCreateOptionsMenu(menu);
        start.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_item_cross_consent).isVisible());
        shadowOf(start).clickMenuItem(R.id.menu_item_cross_settings);
        assertTrue(started().contains(SettingsActivity.class.getName()));
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(PrefsHelper.isBgEnabled(app));

        while (shadowOf(start).getNextStartedActivityForResult() != null) {
        }
        shadowOf(start).clickMenuItem(R.id.menu_item_cross_consent);
        IntentForResult consent;
        do {
            consent = shadowOf(start).getNextStartedActivityForResult();
        } while (consent.requestCode != 49);
        assertEquals(ConsentActivity.class.getName(), consent.intent.getComponent().getClassName());

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("us");
        start.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.menu_item_cross_consent).isVisible());
    }

    @Test
    public void consentAskedAtStartAndItsAnswerReachesTheAdsNpa() throws Exception {
        Activity start = launch();
        IntentForResult ask;
        do {
            ask = shadowOf(start).getNextStartedActivityForResult();
        } while (ask.requestCode != 49);
        InterstitialAdController ad = new InterstitialAdController(start);
        assertEquals("1", ad.getHeaders().get("npa"));

        Activity consent = Robolectric.buildActivity(ConsentActivity.class, ask.intent).setup().get();
        ViewGroup choices = (ViewGroup) ((ViewGroup) consent.findViewById(android.R.id.content)).getChildAt(0);
        choices.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        assertFalse(ad.getHeaders().containsKey("npa"));
    }

    @Test
    public void interstitialLoadsAnAppNotInstalledAndShowsIt() throws Exception {
        install("drumpad", "airhorn", "animalsounds");
        InterstitialAdController ad = new InterstitialAdController(activity);
        final List<String> events = new ArrayList<>();
        ad.setListener(new AbstractCallbacks() {
            @Override
            public void onLoaded(AdInstance instance) {
                events.add("loaded");
            }

            @Override
            public void onClosed(AdInstance instance) {
                events.add("closed");
            }
        });
        ad.load();
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            idle();
        }
        assertTrue(ad.isReady());

        ad.show(activity);
        ActivityController<InterstitialAdController.InterstitialActivity> controller = shown();
        Activity screen = controller.get();
        assertEquals("Piano Keys", title(screen));
        assertEquals(4.7f, ((RatingBar) screen.findViewById(R.id.cp_interstitial_rating)).getRating(), 0.05f);
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.pager)).getAdapter().getCount());
        screen.findViewById(R.id.redirect).performClick();
        assertEquals("market://details?id=com.nornevia.pianokeys", shadowOf(app).getNextStartedActivity().getDataString());
        controller.destroy();
        assertEquals("[loaded, closed]", events.toString());
    }

    @Test
    public void showRandomAppAndDefaultOpenTheInterstitial() throws Exception {
        InterstitialAdController.showRandom(activity, "com.nornevia.airhorn");
        assertEquals("Air Horn", title(shown().get()));
        InterstitialAdController.showApp(activity, new App("com.nornevia.drumpad"));
        assertEquals("Drum Pad", title(shown().get()));
        install("drumpad", "airhorn", "pianokeys");
        InterstitialAdController.showDefault(activity);
        assertEquals("Animal Sounds", title(shown().get()));
    }

    @Test
    public void gridSkipsInstalledAppsFillsFromTheRestAndFinishes() throws Exception {
        install("drumpad", "airhorn");
        CrosspromoteGridView grid = new CrosspromoteGridView(activity);
        final List<String> events = new ArrayList<>();
        grid.setCrossPromoteListener(new AdListener3() {
            @Override
            public void onAppSelected(App app) {
                events.add(app.getPackageName());
            }

            @Override
            public void onFinished() {
                events.add("finished");
            }
        });
        activity.setContentView(grid);
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            idle();
        }
        idle();
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.imageButton).performClick();
        grid.getChildAt(1).findViewById(R.id.imageButton).performClick();
        assertEquals("[finished, com.nornevia.animalsounds, com.nornevia.pianokeys]", events.toString());
        // an app is the one of its package, whatever its priority
        assertTrue(new HashSet<>(AppListLoader.getApps(app)).contains(new App("com.nornevia.drumpad")));
    }
}
