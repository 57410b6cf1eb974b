/*
 * Draws a textured four-vertex triangle strip like RendererVariantA, but its program links the
 * banner vertex shader with the cp_ad_banner_a_fs fragment shader instead.
 */
package org.renteto.vmpm.promo;

import android.content.Context;
import android.opengl.GLES20;

public class RendererVariantB extends GlRenderer {

	private int programHandle;

	public RendererVariantB(Context context) {
		super(context);
		programHandle = GlUtils.createProgramFromResources(context, R.raw.cp_ad_banner_vs, R.raw.cp_ad_banner_a_fs);
	}

	@Override
	public void draw(int texture, int width, int height) {
		bindProgram(programHandle, new int[] { width, height }, new int[] { texture }, new int[0][]);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

}
