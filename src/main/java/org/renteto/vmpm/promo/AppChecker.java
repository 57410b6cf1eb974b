package org.renteto.vmpm.promo;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.crosspromote.model.App;

/**
 * Makes apps ready to be promoted: fills them from the local store or, the first time, from the
 * given source (and stores them), and offers only the ones not installed on the device.
 */
public class AppChecker {

    private final Context context;
    private final Checker checker;
    private final DatabaseContract source;

    public AppChecker(Context context, Checker checker, DatabaseContract source) {
        this.context = context;
        this.checker = checker;
        this.source = source;
        if (source instanceof PlayStoreAppFetcher) {
            ((PlayStoreAppFetcher) source).context = context;
        }
    }

    public App filterApp(App app) {
        app.setOnline(!isInstalled(context, app.getPackageName()) && fill(app));
        return app;
    }

    private boolean fill(App app) {
        try {
            try {
                checker.check(app);
            } catch (Exception notStored) {
                checker.store(source.fillInfo(app));
            }
            return true;
        } catch (Exception notListed) {
            return false;
        }
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
