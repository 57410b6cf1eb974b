package org.renteto.vmpm.promo;

import android.content.Context;
import android.opengl.GLES20;

public class GlowRenderer extends GlRenderer {

    private final int programId;

    public GlowRenderer(Context context) {
        super(context);
        programId = GlUtils.createProgramFromResources(context, 2131034137, 2131034114);
    }

    @Override
    public void draw(int width, int height, int text) {
        bindProgram(programId, new int[]{height, text},
                new int[]{width}, new int[][]{});
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

}
