package blurengine;

import app.math.TexturePool;
import blurparams.BlurParams;
import gl.filter2.BaseRegionRenderer;
import graphics.RenderTarget;
import graphics.Texture2D;

/**
 * A separable Gaussian blur on the GL thread: a horizontal pass into a pooled target, then a
 * vertical pass into the output. The radius grows with the blur strength up to 2% of the long side.
 * With focus type 1 and a mask texture, the second pass mixes the sharp input and the blur by the
 * mask's red channel (0 sharp, 1 fully blurred).
 */
public class BlurEngine {

    private static final String FRAGMENT = "" +
"precision mediump float;\n" +
"varying vec2 textureCoordinate;\n" +
"uniform sampler2D inputImageTexture;\n" +
"uniform sampler2D originalTexture;\n" +
"uniform sampler2D maskTexture;\n" +
"uniform vec2 step;\n" +
"uniform int useMask;\n" +
"void main() {\n" +
"    vec4 sum = texture2D(inputImageTexture, textureCoordinate) * 0.2270270;\n" +
"    sum += texture2D(inputImageTexture, textureCoordinate + step * 1.3846154) * 0.3162162;\n" +
"    sum += texture2D(inputImageTexture, textureCoordinate - step * 1.3846154) * 0.3162162;\n" +
"    sum += texture2D(inputImageTexture, textureCoordinate + step * 3.2307692) * 0.0702703;\n" +
"    sum += texture2D(inputImageTexture, textureCoordinate - step * 3.2307692) * 0.0702703;\n" +
"    if (useMask == 1) {\n" +
"        float amount = texture2D(maskTexture, textureCoordinate).r;\n" +
"        sum = mix(texture2D(originalTexture, textureCoordinate), sum, amount);\n" +
"    }\n" +
"    gl_FragColor = sum;\n" +
"}";

    private TexturePool texturePool;
    private BaseRegionRenderer pass;
    public final BlurParams params = new BlurParams();

    public void init(TexturePool texturePool) {
        this.texturePool = texturePool;
        pass = new BaseRegionRenderer(FRAGMENT);
        pass.create();
    }

    public void apply(BlurParams params) {
        this.params.copyValueFrom(params);
    }

    /** Blurs input into target; mask (may be null) is read only with focus type 1. */
    public void render(RenderTarget target, Texture2D input, Texture2D mask) {
        int width = target.getWidth();
        int height = target.getHeight();
        int workWidth = width;
        int workHeight = height;
        if (params.memoryThreshold > 0 && (long) width * height > params.memoryThreshold) {
            double scale = Math.sqrt(params.memoryThreshold / ((double) width * height));
            workWidth = Math.max(1, (int) (width * scale));
            workHeight = Math.max(1, (int) (height * scale));
        }
        // The 9-tap kernel spans about 3.2 steps each way, so the step is the radius over that.
        float radius = params.blur * 0.02f * Math.max(workWidth, workHeight);
        float step = radius / 3.2307692f;
        boolean useMask = params.focusType == 1 && mask != null;

        RenderTarget horizontal = texturePool.obtain(1, workWidth, workHeight, "BlurEngine_h");
        try {
            drawPass(horizontal, input, step / workWidth, 0f, false, input, mask);
            drawPass(target, horizontal.getColorAttachment(), 0f, step / workHeight, useMask, input, mask);
        } finally {
            texturePool.recycle(horizontal);
        }
    }

    private void drawPass(RenderTarget out, Texture2D source, float stepX, float stepY, boolean useMask,
            Texture2D original, Texture2D mask) {
        pass.use();
        try {
            pass.onViewportChanged(0, 0, out.getWidth(), out.getHeight());
            pass.setClear(true, 0);
            pass.namedTextures.clear();
            pass.setTexture(pass.getTextureUniformName(), source);
            if (useMask) {
                pass.setTexture("originalTexture", original);
                pass.setTexture("maskTexture", mask);
            }
            pass.setFloat2("step", stepX, stepY);
            pass.setInt("useMask", useMask ? 1 : 0);
            pass.drawTo(out);
        } finally {
            pass.unuse();
        }
    }

    public void release() {
        if (pass != null) {
            pass.destroy();
            pass = null;
        }
    }
}
