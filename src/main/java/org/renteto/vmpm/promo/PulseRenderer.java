package org.renteto.vmpm.promo;

import android.content.Context;
import android.opengl.GLES20;

public class PulseRenderer extends GlRenderer {
    private int programId;
    private int overlayId;

    public PulseRenderer(Context context) {
        super(context);

        int vertexShader = 2131034137;
        int fragmentShader = 2131034131;
        programId = GlUtils.createProgramFromResources(context, vertexShader, fragmentShader);
        overlayId = GlUtils.loadBitmapTexture(context, 2131034134, new int[2]);
    }

    @Override
    public void draw(int width, int height, int text) {
        bindProgram(programId, new int[]{height, text},
                new int[]{width, overlayId}, new int[][]{});
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
