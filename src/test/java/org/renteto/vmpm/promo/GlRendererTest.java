package org.renteto.vmpm.promo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.opengl.GLES20;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowGLES20;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlRendererTest.GlRecorder.class)
public class GlRendererTest {

    @Implements(GLES20.class)
    public static class GlRecorder extends ShadowGLES20 {
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void glShaderSource(int shader, String source) {
            calls.add(source);
        }

        @Implementation
        protected static void glUseProgram(int program) {
            calls.add("use " + program);
        }

        @Implementation
        protected static void glBindTexture(int target, int texture) {
            calls.add("texture " + texture);
        }

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            calls.add("draw " + mode + " " + count);
        }
    }

    @Test
    public void renderersCompileTheirShadersAndDraw() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Object[][] renderers = {{RendererVariantA.class, R.raw.cp_ad_banner_fs}, {RendererVariantB.class, R.raw.cp_ad_banner_a_fs},
                {GlowRenderer.class, R.raw.glow_fs}, {PulseRenderer.class, R.raw.pulse_fs},
                {ShimmerRenderer.class, R.raw.shimmer_fs}, {WaveRenderer.class, R.raw.wave_fs}};
        List<String> calls = GlRecorder.calls;
        for (Object[] renderer : renderers) {
            calls.clear();
            int program = GLES20.glCreateProgram() + 1;
            GlRenderer r = (GlRenderer) ((Class<?>) renderer[0]).getConstructor(Context.class).newInstance(context);
            assertEquals(Arrays.asList(raw(context, R.raw.cp_ad_banner_vs), raw(context, (Integer) renderer[1])), calls.subList(0, 2));
            calls.clear();
            r.draw(7, 320, 50);
            assertEquals(Arrays.asList("use " + program, "texture 7"), calls.subList(0, 2));
            assertEquals("draw " + GLES20.GL_TRIANGLE_STRIP + " 4", calls.get(calls.size() - 1));
        }
    }

    private static String raw(Context context, int id) {
        return new Scanner(context.getResources().openRawResource(id), "UTF-8").useDelimiter("\\A").next();
    }
}
