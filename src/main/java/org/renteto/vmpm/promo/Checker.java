package org.renteto.vmpm.promo;

import android.graphics.Bitmap;

import com.android.crosspromote.model.App;

import java.io.IOException;
import java.util.List;

/**
 * Fills apps from the local store (their info from the database, their images from the
 * cache) and keeps what was fetched for them there.
 */
public class Checker {

    private final AppDatabase database;
    private final AppIconCache cache;

    public Checker(AppDatabase database, AppIconCache cache) {
        this.database = database;
        this.cache = cache;
    }

    // An app that is loaded to be shown in full also needs its screenshots stored.
    public App check(App app) throws Exception {
        String key = app.getPackageName();
        if (!database.read(app)) {
            throw new Exception(key + " is not stored");
        }
        app.setBitmap(cache.get(key));
        if (app.isLoaded()) {
            for (Bitmap shot; (shot = cache.get(key + "." + app.getBitmaps().size())) != null; ) {
                app.addBitmap(shot);
            }
            if (app.getBitmaps().isEmpty()) {
                throw new Exception(key + " has no screenshots stored");
            }
        }
        app.setCached(true);
        return app;
    }

    // The images first: the row tells that the app is stored.
    void store(App app) throws IOException {
        String key = app.getPackageName();
        if (app.getBitmap() != null) {
            cache.put(key, app.getBitmap());
        }
        List<Bitmap> shots = app.getBitmaps();
        for (int i = 0; i < shots.size(); i++) {
            cache.put(key + "." + i, shots.get(i));
        }
        database.write(app);
    }
}
