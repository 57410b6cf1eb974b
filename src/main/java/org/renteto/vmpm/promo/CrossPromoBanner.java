package org.renteto.vmpm.promo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.crosspromote.model.App;

/**
 * The app's own banner: a promoted app that is not installed, with its icon and title; a tap
 * opens its store page.
 */
public class CrossPromoBanner extends ViewBase.WrapperBase {

    private App app;

    public CrossPromoBanner(Context context) {
        super(context);
    }

    @Override
    public void load() {
        App candidate = new PromoAppProvider(context).getRandomApp();
        if (candidate == null) {
            return;
        }
        Checker checker = new Checker(new AppDatabase(context), new AppIconCache(context));
        candidate = new AppChecker(context, checker, new PlayStoreAppFetcher()).filterApp(candidate);
        app = candidate.isOnline() ? candidate : null;
    }

    @Override
    public View createView() {
        if (app == null) {
            return null;
        }
        LinearLayout banner = new LinearLayout(context);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageBitmap(app.getBitmap());
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        banner.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(app.getTitle());
        title.setPadding(size / 4, 0, 0, 0);
        banner.addView(title);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketLauncher.openUrl(context, app.getPackageName());
            }
        });
        return banner;
    }
}
