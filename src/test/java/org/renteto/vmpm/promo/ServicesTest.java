package org.renteto.vmpm.promo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.os.*;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;

import java.io.File;
import java.util.*;
import javax.crypto.*;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private void grantManifestPermissions() throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private void startStateService(Intent intent) {
        Robolectric.buildIntentService(CrossPromoteService.class, intent).create().handleIntent();
    }

    @Test
    public void stateServiceAnswersWithLocalBroadcast() throws Exception {
        final List<String> answers = new ArrayList<>();
        IntentFilter filter = new IntentFilter("Abl");
        filter.addAction("Anbl");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.add(intent.getAction() + " " + intent.getStringExtra("ACTION"));
            }
        }, filter);
        startStateService(new Intent("Aco"));
        grantManifestPermissions();
        startStateService(new Intent("Aco"));
        startStateService(new Intent("AsP").putExtra("dp", "x.txt"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Anbl Aco", "Abl Aco", "Abl AsP"), answers);
    }

    @Test
    public void promoChecksAnswerByTheirRules() throws Exception {
        assertTrue(new PermissionChecker().check(app));
        grantManifestPermissions();
        assertFalse(new PermissionChecker().check(app));
        assertTrue(StateChecker.check(app));
        System.setProperty("http.proxyHost", "10.0.0.1");
        assertTrue(new ProxyDetector().isProxyDetected(app));
        assertFalse(new NoProxyDetector().isProxyDetected(app) || StateChecker.check(app));
        System.clearProperty("http.proxyHost");
        assertTrue(new NoProxyDetector().isProxyDetected(app));
        assertFalse(new AdGate().recheck(app) || new ResourceThresholdCheck().check(app) || new InvertedPrefCheck().check(app));
        prefs.edit().putInt("ads_state", 1).putInt("dvc", 11).putBoolean("bgen", false).commit();
        assertTrue(new AdGate().recheck(app) && new ResourceThresholdCheck().check(app) && new InvertedPrefCheck().check(app));
        File marker = new File(Environment.getExternalStorageDirectory(), "appodeal.txt");
        assertFalse(new ExternalFileCheck().verify(app));
        assertTrue(marker.getParentFile().mkdirs() | marker.createNewFile());
        assertTrue(new ExternalFileCheck().verify(app) && !StateChecker.checkFor("appodeal.txt"));
    }

    @Test
    public void finishBroadcastFinishesActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FinishReceiver.register(activity);
        FinishReceiver.sendFinishBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adIdIsFetchedFromPlayServices() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.google.android.gms", "AdIdService"),
                new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        reply.writeNoException();
                        if (code == 1) reply.writeString("ad-id-1"); else reply.writeInt(1);
                        return true;
                    }
                });
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        try {
            AdIdFetcher.fetchAdIdInfo(app);
            fail();
        } catch (IllegalStateException expected) {
        }
        AdIdFetcher.prefetchAdId(app);
        for (int i = 0; i < 100 && !prefs.contains("avid"); i++) Thread.sleep(50);
        assertEquals("ad-id-1", prefs.getString("avid", null));
    }

    @Test
    public void desDecryptorReturnsPlainText() throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("key12345".getBytes())));
        String encrypted = Base64.encodeToString(cipher.doFinal("Sound Button".getBytes()), Base64.NO_WRAP | Base64.NO_PADDING);
        assertEquals("Sound Button", DesDecryptor.decrypt(encrypted, "key12345"));
    }

    @Test
    public void marketLauncherOpensStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarketLauncher.openAppPage(activity);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        MarketLauncher.openAppInStore(app);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(app).getNextStartedActivity().getFlags());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=a.b"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        MarketLauncher.openUrl(activity, "a.b");
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void countersCountInPreferences() throws Exception {
        ShowCounter counter = new ShowCounter(app);
        for (int i = 0; i < 3; i++) {
            counter.recordSessionEvents();
            counter.recordDismissEvents();
        }
        assertTrue(counter.hasReachedDccc() && counter.isSocDueForShow());
        counter.clearDccc();
        assertFalse(counter.hasReachedDccc());
        counter.recordVideoEvents();
        assertEquals(1, counter.getDvc());
        new ShowCountResetter().run(app);
        assertEquals(0, prefs.getInt("dsoc", -1));
        LaunchCounter.record(app);
        LaunchCounter.record(app);
        assertEquals(2, LaunchCounter.getLaunches(app));
    }
}
