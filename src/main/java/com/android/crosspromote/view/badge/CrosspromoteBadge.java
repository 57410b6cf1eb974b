package com.android.crosspromote.view.badge;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.crosspromote.model.App;

import org.renteto.vmpm.promo.ActivityHook;
import org.renteto.vmpm.promo.AppChecker;
import org.renteto.vmpm.promo.AppDatabase;
import org.renteto.vmpm.promo.AppIconCache;
import org.renteto.vmpm.promo.BaseAdUnit;
import org.renteto.vmpm.promo.Checker;
import org.renteto.vmpm.promo.MarketLauncher;
import org.renteto.vmpm.promo.PlayStoreAppFetcher;
import org.renteto.vmpm.promo.PromoAppProvider;

/**
 * A small badge in a corner of an activity: the icon of a promoted app that is not installed;
 * a tap opens its store page.
 */
public class CrosspromoteBadge extends BaseAdUnit implements ActivityHook {

    private App app;

    public CrosspromoteBadge(Context context) {
        super(context);
    }

    @Override
    public void load() {
        app = new PromoAppProvider(context).getRandomApp();
        if (app != null) {
            Checker checker = new Checker(new AppDatabase(context), new AppIconCache(context));
            app = new AppChecker(context, checker, new PlayStoreAppFetcher()).filterApp(app);
        }
        setLoaded(app != null && app.isOnline());
        try {
            if (loaded) {
                adListener.onLoaded(this);
            } else {
                adListener.onFailed(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityReady(final Activity activity) {
        if (!loaded) {
            return;
        }
        ImageView badge = new ImageView(activity);
        badge.setImageBitmap(app.getBitmap());
        badge.setContentDescription(app.getTitle());
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketLauncher.openUrl(activity, app.getPackageName());
            }
        });
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        activity.addContentView(badge, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }
}
