/*
 * A separable blur built from two single-direction shader passes, held as inner filters. The
 * lifecycle calls on the outer filter (init, release, size change) are forwarded to both passes.
 * process runs the vertical pass into a pooled intermediate texture, then the horizontal pass into
 * the output. Both passes read the outer blurRadius as their stride, so one setBlurRadius call
 * controls both.
 */
package app.filter3;

import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.Texture;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class BlurFilter3 extends GlFilter {
    public float blurRadius;
    public BlurPass horizontalPass = new BlurPass(GlUtil.readRawText(RawResIds.BLUR_HORIZONTAL));
    public BlurPass verticalPass = new BlurPass(GlUtil.readRawText(RawResIds.BLUR_VERTICAL));

    /**
     * Static accessor that the inner passes use to read the enclosing filter's radius when they
     * set uniforms.
     */
    public static float getBlurRadius(BlurFilter3 filter) {
        return filter.blurRadius;
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
    }

    @Override
    public boolean init() {
        super.init();
        this.horizontalPass.initialize();
        this.verticalPass.initialize();
        return true;
    }

    @Override
    public void release() {
        super.release();
        this.horizontalPass.release();
        this.verticalPass.release();
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();
        this.horizontalPass.onSizeChanged();
        this.verticalPass.onSizeChanged();
    }

    @Override
    public boolean process(Texture input, Texture output) {
        // The intermediate matches the input size and goes back to the context pool after both
        // passes. Because of the &&, the horizontal pass is skipped if the vertical one fails, but
        // the texture is still recycled.
        Texture intermediate = ContextHolder.getCurrentContext().obtainTexture(input.getWidth(), input.getHeight());
        boolean success = this.verticalPass.process(input, intermediate) && this.horizontalPass.process(intermediate, output);
        ContextHolder.getCurrentContext().recycleTexture(intermediate);
        return success;
    }

    public class BlurPass extends GlFilter {
        public float width;
        public float height;
        public int strideLocation = -1;
        public int resolutionLocation = -1;

        public BlurPass(String shaderSource) {
            super(shaderSource);
        }

        @Override
        public boolean init() {
            super.init();
            this.strideLocation = this.getUniformLocation("stride");
            this.resolutionLocation = this.getUniformLocation("iResolution");
            return true;
        }

        @Override
        public void applyUniforms() {
            super.applyUniforms();
            this.setFloat(this.strideLocation, BlurFilter3.getBlurRadius(BlurFilter3.this));
            this.setVec2(this.resolutionLocation, new float[]{this.width, this.height});
        }

        @Override
        public boolean process(Texture input, Texture output) {
            // Width and height are captured before the base process runs, so the iResolution
            // uniform matches the texture being drawn.
            this.width = input.getWidth();
            this.height = input.getHeight();
            return super.process(input, output);
        }
    }
}
