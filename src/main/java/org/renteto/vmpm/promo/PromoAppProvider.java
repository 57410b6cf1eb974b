package org.renteto.vmpm.promo;

import android.content.Context;

import com.android.crosspromote.model.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Picks an app of the catalogue to promote: one not installed on the device, the ones of
 * higher priority more often.
 */
public class PromoAppProvider {

    private final Context context;
    private final Random random = new Random();

    public PromoAppProvider(Context context) {
        this.context = context;
    }

    public App getRandomApp() {
        List<App> apps = new ArrayList<>();
        int total = 0;
        for (App app : AppListLoader.getApps(context)) {
            if (!AppChecker.isInstalled(context, app.getPackageName())) {
                apps.add(app);
                total += app.getPriority();
            }
        }
        if (total == 0) {
            return null;
        }
        int pick = random.nextInt(total);
        for (App app : apps) {
            pick -= app.getPriority();
            if (pick < 0) {
                return app;
            }
        }
        return null;
    }
}
