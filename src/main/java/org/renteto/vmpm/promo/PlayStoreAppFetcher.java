package org.renteto.vmpm.promo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.crosspromote.model.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches an app's store listing: its info and icon. Nothing here reaches the Play Store: the
 * listings come from the catalogue that ships with the app.
 */
public class PlayStoreAppFetcher implements DatabaseContract {

    // Lent by the AppChecker that uses this fetcher.
    Context context;

    @Override
    public App fillInfo(App app) throws Exception {
        fill(app, AppListLoader.find(context, app.getPackageName()));
        return app;
    }

    void fill(App app, JSONObject listing) throws JSONException {
        AppListLoader.fill(app, listing);
        app.setBitmap(decode(listing.getString("icon")));
    }

    Bitmap decode(String drawable) {
        Resources resources = context.getResources();
        return BitmapFactory.decodeResource(resources,
                resources.getIdentifier(drawable, "drawable", context.getPackageName()));
    }
}
