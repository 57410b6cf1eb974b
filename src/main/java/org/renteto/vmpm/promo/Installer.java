package org.renteto.vmpm.promo;

import com.android.crosspromote.model.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches what an install prompt shows of an app: its store listing and its screenshots.
 */
public class Installer extends PlayStoreAppFetcher {

    @Override
    void fill(App app, JSONObject listing) throws JSONException {
        super.fill(app, listing);
        JSONArray screenshots = listing.getJSONArray("screenshots");
        for (int i = 0; i < screenshots.length(); i++) {
            app.addBitmap(decode(screenshots.getString(i)));
        }
    }
}
