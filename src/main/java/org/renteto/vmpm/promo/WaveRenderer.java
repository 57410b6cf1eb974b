package org.renteto.vmpm.promo;

import android.content.Context;
import android.opengl.GLES20;

public class WaveRenderer extends GlRenderer {
    private int programId;

    public WaveRenderer(Context context) {
        super(context);

        int vertexShader = 2131034137;
        int fragmentShader = 2131034136;
        programId = GlUtils.createProgramFromResources(context, vertexShader, fragmentShader);
    }

    @Override
    public void draw(int width, int height, int text) {
        bindProgram(programId, new int[]{height, text},
                new int[]{width}, new int[][]{});
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
