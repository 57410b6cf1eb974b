package org.renteto.vmpm.promo;

import android.content.Context;

import com.android.crosspromote.model.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The catalogue of promoted apps that ships with the app (res/raw/promo_apps.json): each entry
 * holds the app's listing and the names of its icon and screenshot drawables.
 */
public final class AppListLoader {

    public static List<App> getApps(Context context) {
        try {
            JSONArray catalogue = read(context);
            List<App> apps = new ArrayList<>(catalogue.length());
            for (int i = 0; i < catalogue.length(); i++) {
                JSONObject listing = catalogue.getJSONObject(i);
                App app = new App(listing.getString("package"));
                fill(app, listing);
                apps.add(app);
            }
            return apps;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Broken catalogue", e);
        }
    }

    static JSONObject find(Context context, String packageName) throws IOException, JSONException {
        JSONArray catalogue = read(context);
        for (int i = 0; i < catalogue.length(); i++) {
            if (catalogue.getJSONObject(i).getString("package").equals(packageName)) {
                return catalogue.getJSONObject(i);
            }
        }
        throw new JSONException(packageName + " is not in the catalogue");
    }

    static void fill(App app, JSONObject listing) throws JSONException {
        app.setTitle(listing.getString("title"));
        app.setShortDescription(listing.getString("short_description"));
        app.setDescription(listing.getString("description"));
        app.setRating((float) listing.getDouble("rating"));
        app.setAgeRestriction(listing.getInt("age"));
        app.setPriority(listing.getInt("priority"));
    }

    private static JSONArray read(Context context) throws IOException, JSONException {
        InputStream in = context.getResources().openRawResource(R.raw.promo_apps);
        try {
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } finally {
            in.close();
        }
    }
}
