package org.renteto.vmpm.promo;

import android.content.Context;
import android.opengl.GLES20;

public class ShimmerRenderer extends GlRenderer {
    private int programId;

    public ShimmerRenderer(Context context) {
        super(context);

        programId = GlUtils.createProgramFromResources(context, R.raw.cp_ad_banner_vs, R.raw.shimmer_fs);
    }

    @Override
    public void draw(int texture, int width, int height) {
        bindProgram(programId, new int[]{width, height},
                new int[]{texture}, new int[][]{});
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }


}
