package org.renteto.vmpm.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A file cache of the promoted apps' icons and screenshots, one PNG per key.
 */
public class AppIconCache {

    private final File dir;

    public AppIconCache(Context context) {
        dir = new File(context.getCacheDir(), "promo_images");
    }

    Bitmap get(String key) {
        File file = new File(dir, key + ".png");
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    void put(String key, Bitmap bitmap) throws IOException {
        dir.mkdirs();
        // Written aside, then renamed, so that a reader never sees half a file.
        File part = File.createTempFile(key, null, dir);
        FileOutputStream out = new FileOutputStream(part);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        if (!part.renameTo(new File(dir, key + ".png"))) {
            throw new IOException("Cannot cache " + key);
        }
    }
}
