package app.render5;

import android.opengl.GLES20;

import android.graphics.Color;

import app.gl.GlUtil;
import app.math.ShaderProgram;
import fx.params.ParamSet;
import graphics.Texture2D;

import java.util.List;

/**
 * The lens renderer's light flares (effect types 13 to 17): a warm glow screened over the image
 * from the top left (13), top right (14), bottom left (15), bottom right (16) or the centre (17),
 * at the given strength; and the flare menu's lens flares (TuneFlareRenderNode). Draws into the bound
 * target.
 */
public class FlareFilter {

    private static final float[][] SOURCES = {
            {0f, 1f}, {1f, 1f}, {0f, 0f}, {1f, 0f}, {0.5f, 0.5f}
    };

    private static final String VERTEX_SHADER = GlUtil.PASS_VERTEX_SHADER;

    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 source;\n"
            + "uniform vec2 aspect;\n"
            + "uniform float strength;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float d = length((textureCoordinate - source) * aspect);\n"
            + "    vec3 flare = vec3(1.0, 0.78, 0.5) * exp(-d * d * 4.0) * strength;\n"
            + "    gl_FragColor = vec4(1.0 - (1.0 - c.rgb) * (1.0 - flare), c.a);\n"
            + "}\n";

    // A lens flare: a glow of the flare's colour around its light, screened over the image.
    private static final String LENS_FLARE_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 source;\n"
            + "uniform vec2 aspect;\n"
            + "uniform vec3 color;\n"
            + "uniform float radius;\n"
            + "uniform float opacity;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float d = length((textureCoordinate - source) * aspect) / radius;\n"
            + "    vec3 flare = color * exp(-d * d) * opacity;\n"
            + "    gl_FragColor = vec4(1.0 - (1.0 - c.rgb) * (1.0 - flare), c.a);\n"
            + "}\n";

    private ShaderProgram program;
    private ShaderProgram lensFlareProgram;

    public void draw(int width, int height, Texture2D now, int effectType, float strength) {
        if (program == null) {
            program = new ShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        }
        float[] source = SOURCES[Math.max(0, Math.min(SOURCES.length - 1, effectType - 13))];
        float shortSide = Math.max(1, Math.min(width, height));
        program.use();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, now.id());
        program.setUniform1i("inputImageTexture", 0);
        program.setUniform2f("source", source[0], source[1]);
        program.setUniform2f("aspect", width / shortSide, height / shortSide);
        program.setUniform1f("strength", strength);
        program.setVertexAttrib("position", 2, GLES20.GL_FLOAT, GlUtil.positionBuffer);
        program.setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.textureCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * A lens flare of the flare menu, from the values LensEffectBinder.applyLensFlare writes: its
     * light ("uLightPos", x and y over the image from its top left), its colour ("uColor"), its
     * opacity ("lens.opacity") and the size of its light ("uLightRadius", a quarter of the short side
     * when the flare has none). flareId is the flare's program (TuneFlareModel.filterId); every
     * flare is drawn as its light's glow.
     */
    public void draw(int width, int height, Texture2D now, ParamSet params, int flareId) {
        if (lensFlareProgram == null) {
            lensFlareProgram = new ShaderProgram(VERTEX_SHADER, LENS_FLARE_SHADER);
        }
        List<Float> light = params.getFloatList("uLightPos");
        float x = light != null && light.size() > 1 ? light.get(0) : 0.5f;
        float y = light != null && light.size() > 1 ? light.get(1) : 0.5f;
        int color = params.getInt("uColor");
        float radius = params.getFloat("uLightRadius");
        float shortSide = Math.max(1, Math.min(width, height));
        lensFlareProgram.use();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, now.id());
        lensFlareProgram.setUniform1i("inputImageTexture", 0);
        // Texture rows run bottom-up: the light's y from the top is 1 - y here.
        lensFlareProgram.setUniform2f("source", x, 1f - y);
        lensFlareProgram.setUniform2f("aspect", width / shortSide, height / shortSide);
        GLES20.glUniform3f(lensFlareProgram.uniformLocation("color"),
                Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
        lensFlareProgram.setUniform1f("radius", radius > 0 ? radius : 0.25f);
        lensFlareProgram.setUniform1f("opacity", params.getFloat("lens.opacity"));
        lensFlareProgram.setVertexAttrib("position", 2, GLES20.GL_FLOAT, GlUtil.positionBuffer);
        lensFlareProgram.setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.textureCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void release() {
        if (program != null) {
            program.deleteProgram();
            program = null;
        }
        if (lensFlareProgram != null) {
            lensFlareProgram.deleteProgram();
            lensFlareProgram = null;
        }
    }
}
