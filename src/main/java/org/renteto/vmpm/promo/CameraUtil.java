package org.renteto.vmpm.promo;

import android.graphics.Matrix;

public class CameraUtil {

    // Camera driver coordinates range from (-1000, -1000) to (1000, 1000),
    // view coordinates from (0, 0) to (viewWidth, viewHeight).
    public static void mapToPreview(Matrix matrix, boolean mirror, int displayOrientation,
                                    int viewWidth, int viewHeight) {
        matrix.setScale(mirror ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
    }
}
