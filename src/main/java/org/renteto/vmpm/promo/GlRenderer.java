package org.renteto.vmpm.promo;

import android.content.Context;
import android.opengl.GLES20;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a banner texture as a full-screen quad through a shader program.
 */
public abstract class GlRenderer {

    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private final FloatBuffer positions = toBuffer(POSITIONS);
    private final FloatBuffer texCoords = toBuffer(TEX_COORDS);
    private final long startTime = SystemClock.uptimeMillis();

    public GlRenderer(Context context) {
    }

    public abstract void draw(int texture, int width, int height);

    /**
     * Makes the program current with the resolution {width, height}, binds the textures to
     * u_texture0, u_texture1, ... and each extra int array to u_extra0, u_extra1, ...
     */
    protected void bindProgram(int program, int[] size, int[] textures, int[][] extras) {
        GLES20.glUseProgram(program);
        GLES20.glViewport(0, 0, size[0], size[1]);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "u_resolution"), size[0], size[1]);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "u_time"),
                (SystemClock.uptimeMillis() - startTime) / 1000f);
        for (int i = 0; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_texture" + i), i);
        }
        for (int i = 0; i < extras.length; i++) {
            GLES20.glUniform1iv(GLES20.glGetUniformLocation(program, "u_extra" + i), extras[i].length, extras[i], 0);
        }
        setAttribute(program, "a_position", positions);
        setAttribute(program, "a_texCoord", texCoords);
    }

    private static void setAttribute(int program, String name, FloatBuffer buffer) {
        int location = GLES20.glGetAttribLocation(program, name);
        GLES20.glEnableVertexAttribArray(location);
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, buffer);
    }

    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
