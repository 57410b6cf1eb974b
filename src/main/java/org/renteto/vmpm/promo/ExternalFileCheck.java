package org.renteto.vmpm.promo;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class ExternalFileCheck extends PromoCheck {

    @Override
    public boolean check(Context context) {
        try {
            return hasAppodealFile();
        } catch (Exception ignored) {}
        return true;
    }

    @Override
    public boolean isAvailable(Context context) {
        return false;
    }

    private boolean hasAppodealFile() {
        //noinspection deprecation
        File file = new File(Environment.getExternalStorageDirectory(), "appodeal.txt");
        return file.exists();
    }

    @Override
    public boolean verify(Context context) throws Exception {
        try {
            return hasAppodealFile();
        } catch (Exception ignored) {}
        return true;
    }
}
