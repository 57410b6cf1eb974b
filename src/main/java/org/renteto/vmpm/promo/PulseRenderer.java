package org.renteto.vmpm.promo;

import android.content.Context;
import android.opengl.GLES20;

public class PulseRenderer extends GlRenderer {
    private int programId;
    private int overlayId;

    public PulseRenderer(Context context) {
        super(context);

        programId = GlUtils.createProgramFromResources(context, R.raw.cp_ad_banner_vs, R.raw.pulse_fs);
        overlayId = GlUtils.loadBitmapTexture(context, R.raw.pulse_overlay, new int[2]);
    }

    @Override
    public void draw(int texture, int width, int height) {
        bindProgram(programId, new int[]{width, height},
                new int[]{texture, overlayId}, new int[][]{});
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
