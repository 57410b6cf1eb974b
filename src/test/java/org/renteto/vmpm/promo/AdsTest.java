package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.crosspromote.model.App;
import com.google.android.gms.ads.AdView;
import com.nornevia.soundbutton.activitys.CrossPromoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    public static class Host extends BaseActivity {
        @Override
        public void initDelegate(Bundle savedInstanceState, LifecycleHost host) {
        }
    }

    // A host whose native_freq is 0: native ads off
    public static class NoNativeAds extends Host {
        @Override
        public Resources getResources() {
            return RemindersTest.withInteger(super.getResources(), R.integer.native_freq, 0);
        }
    }

    private final ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
    private final Host host = controller.get();

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    // The next activity started (after idling) whose intent names what, or null.
    private static Intent started(Activity a, String what) throws InterruptedException {
        idle();
        for (Intent intent; (intent = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (intent.toUri(0).contains(what)) {
                return intent;
            }
        }
        return null;
    }

    private String storeUri(String title) {
        for (App app : AppListLoader.getApps(host)) {
            if (app.getTitle().equals(title)) {
                return "market://details?id=" + app.getPackageName();
            }
        }
        return null;
    }

    private void assertOpensStore(View v, String title) throws InterruptedException {
        v.performClick();
        assertEquals(storeUri(title), started(host, "market:").getDataString());
    }

    @Test
    public void startScreenInterstitialFallsBackFromAdMobToCrossPromo() throws Exception {
        Activity start = Robolectric.buildActivity(CrossPromoteActivity.class).setup().get();
        Intent shown = null;
        for (int i = 0; i < 200 && shown == null; i++) {
            shown = started(start, "Interstitial");
        }
        Activity ad = Robolectric.buildActivity(InterstitialAdController.InterstitialActivity.class, shown)
                .setup().get();
        String title = ((TextView) ad.findViewById(R.id.cp_interstitial_title)).getText().toString();
        assertNotNull(storeUri(title));
    }

    @Test
    public void startScreenBannerIsAdMobsThenTheCrossPromoBanner() throws Exception {
        Activity start = Robolectric.buildActivity(CrossPromoteActivity.class).setup().get();
        ViewGroup box = start.findViewById(R.id.crosspromote_adview);
        AdHelper.showBanner(start, R.id.crosspromote_adview); // once more, to see AdMob asked first
        assertTrue(box.getChildAt(box.getChildCount() - 1) instanceof AdView);
        idle();
        assertEquals(1, box.getChildCount());
        ViewGroup banner = (ViewGroup) box.getChildAt(0);
        String title = ((TextView) banner.getChildAt(1)).getText().toString();
        banner.performClick();
        assertEquals(storeUri(title), started(start, "market:").getDataString());
    }

    @Test
    public void lifecycleHostPreloadsAndShowsWithItsActivity() throws Exception {
        LifecycleHost ads = host.getSource();
        ads.load();
        Intent shown = null;
        for (int i = 0; i < 200 && shown == null; i++) {
            assertNull(started(host, "Interstitial"));
            ads.show();
            shown = started(host, "Interstitial");
        }
        assertNotNull(shown);
        controller.pause();
        ads.show();
        assertNull(started(host, "Interstitial"));
        controller.resume();
        assertNotNull(started(host, "Interstitial"));
        controller.pause().stop().destroy();
        ads.show();
        assertNull(started(host, "Interstitial"));
    }

    @Test
    public void nativeCardsComeEveryFreqRowsWithTheRowsInOrder() throws Exception {
        RecyclerView.Adapter rows = new RecyclerView.Adapter() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row" + position);
            }

            public int getItemCount() {
                return 12;
            }
        };
        final List<String> events = new ArrayList<>();
        class Events extends AbstractCallbacks implements NativeAdListener {
            public void onPendingChanged(int pending) {
            }

            public void onShown(int shown) {
                events.add("shown " + shown);
            }

            public void onExpired(int position) {
            }

            public void onLoaded(int loaded) {
            }
        }
        ViewBase.AdapterViewBase[] factories = {
                (ViewBase.AdapterViewBase) host.getSource().getAd().create(host, ModuleFactory.NATIVE),
                new AdProvider3.AdProviderItem(host)};
        factories[0].setCallbacks(new Events());
        for (ViewBase.AdapterViewBase factory : factories) {
            factory.setAdapter(rows);
            RecyclerView list = new RecyclerView(host);
            list.setLayoutManager(new LinearLayoutManager(host));
            list.setAdapter((RecyclerView.Adapter) factory.create());
            final List<String> changes = new ArrayList<>();
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                public void onChanged() {
                    changes.add("changed");
                }
            });
            rows.notifyItemRangeInserted(0, 1);
            rows.notifyItemRangeRemoved(0, 1);
            assertEquals(2, changes.size());
            host.setContentView(list);
            // ads placed while laying out show on the next pass: wait for two alike
            List<String> seen = layOut(list), last = null;
            for (int i = 0; i < 100 && !(seen.size() == 15 && seen.equals(last)); i++) {
                last = seen;
                seen = layOut(list);
            }
            assertEquals("[row0, row1, row2, ad, row3, row4, row5, ad, row6, row7, row8, ad, row9, row10, row11]",
                    seen.toString());
            View card = list.getChildAt(7);
            String title = ((TextView) card.findViewById(R.id.tv_title)).getText().toString();
            assertOpensStore(card.findViewById(R.id.tv_action), title);
        }
        assertTrue(events.contains("shown 3"));
        RecyclerView.Adapter off = new AppListAdapter(rows, Robolectric.setupActivity(NoNativeAds.class));
        assertEquals(12, off.getItemCount());
        assertEquals(0, off.getItemViewType(3));
    }

    // The rows a list shows once laid out anew, an ad card as "ad".
    private static List<String> layOut(RecyclerView list) throws InterruptedException {
        list.getAdapter().notifyDataSetChanged();
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 9000);
        List<String> seen = new ArrayList<>();
        for (int c = 0; c < list.getChildCount(); c++) {
            View row = list.getChildAt(c);
            TextView title = row.findViewById(R.id.tv_title);
            seen.add(title == null ? ((TextView) row).getText().toString() : "ad");
        }
        return seen;
    }

    @Test
    public void listenerCallsReachTheListenerSet() throws Exception {
        final List<String> calls = new ArrayList<>();
        AbstractCallbacks listener = new AbstractCallbacks() {
            public void onClosed(AdInstance ad) {
                calls.add("closed");
            }

            public void onFailed(AdInstance ad) {
                calls.add("failed");
            }

            public void onLeftApplication(AdInstance ad) {
                calls.add("left");
            }

            public void onLoaded(AdInstance ad) {
                calls.add("loaded");
            }

            public void onOpened(AdInstance ad) {
                calls.add("opened");
            }
        };
        ViewBase.BaseViewBase factory = host.getSource().getAd().create(host, ModuleFactory.INTERSTITIAL);
        factory.setCallbacks(listener);
        AdChainBase.SequentialAdHandler chain = (AdChainBase.SequentialAdHandler) factory.create();
        chain.load();
        Thread.sleep(300);
        assertTrue(calls.isEmpty()); // AdMob answers first, on the main thread
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            idle();
        }
        chain.show(host);
        Robolectric.buildActivity(InterstitialAdController.InterstitialActivity.class, started(host, "Interstitial"))
                .setup().destroy();
        chain.onOpened(null);
        chain.onLeftApplication(null);
        ViewBase.BaseViewBase admob = new AdMobProvider.AdMobFallbackAdapter(host);
        admob.setCallbacks(listener);
        ((ViewBase.ContextBase) admob.create()).load();
        idle();
        assertEquals("[loaded, closed, opened, left, failed]", calls.toString());
    }

    @Test
    public void providersACallerConstructsWork() throws Exception {
        ViewBase.BaseViewBase factory = host.getSource().getAd().create(host, ModuleFactory.BADGE);
        factory.setCallbacks(new AbstractCallbacks() {
            public void onResumeEvent(ActivityListener ad) {
                ad.onActivityReady(host);
            }
        });
        ((BaseAdUnit) factory.create()).load();
        ViewGroup content = host.findViewById(android.R.id.content);
        View badge = content.getChildAt(content.getChildCount() - 1);
        assertOpensStore(badge, badge.getContentDescription().toString());
        NullAd none = new NullAd(host);
        none.load();
        assertFalse(none.isReady());
        PromoAdapter promo = new PromoAdapter(host);
        promo.load();
        promo.onActivityReady(host);
    }
}
