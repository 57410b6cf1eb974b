package org.renteto.vmpm.promo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionChecker extends PromoCheck {

    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    public boolean check(final Context context) throws Exception {
        for (String permission : requiredPermissions) {
            if (!hasPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
