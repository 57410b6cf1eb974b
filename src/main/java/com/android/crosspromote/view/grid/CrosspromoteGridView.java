package com.android.crosspromote.view.grid;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.android.crosspromote.model.App;

import org.renteto.vmpm.promo.AdListener3;
import org.renteto.vmpm.promo.AppAdapter;
import org.renteto.vmpm.promo.AppChecker;
import org.renteto.vmpm.promo.AppDatabase;
import org.renteto.vmpm.promo.AppIconCache;
import org.renteto.vmpm.promo.AppListLoader;
import org.renteto.vmpm.promo.Checker;
import org.renteto.vmpm.promo.ClickListener;
import org.renteto.vmpm.promo.MarketLauncher;
import org.renteto.vmpm.promo.PlayStoreAppFetcher;

/**
 * A grid of the promoted apps' icons, in whole rows; loading starts once it is shown. A tap on
 * an icon opens the app's store page.
 */
public class CrosspromoteGridView extends RecyclerView {

    private static final int COLUMNS = 3;
    private static final int ROWS = 2;

    private final AppAdapter adapter;
    private AdListener3 crossPromoteListener;

    public CrosspromoteGridView(Context context) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        adapter = new AppAdapter(context);
        adapter.setApps(AppListLoader.getApps(context));
        adapter.setLoader(new AppChecker(context,
                new Checker(new AppDatabase(context), new AppIconCache(context)), new PlayStoreAppFetcher()));
        adapter.setPageSize(COLUMNS);
        adapter.setLimited(true);
        adapter.setLimit(ROWS);
        adapter.setClickListener(new ClickListener() {
            @Override
            public void onAppClick(App app) {
                MarketLauncher.openUrl(getContext(), app.getPackageName());
                crossPromoteListener.onAppSelected(app);
            }
        });
        setAdapter(adapter);
    }

    public void setCrossPromoteListener(AdListener3 listener) {
        crossPromoteListener = listener;
        adapter.setReadyListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        adapter.start();
    }
}
