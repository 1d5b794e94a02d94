/*
 * Builds a channel-masked version of an input texture in five stages. It draws the pattern mask
 * through the ChannelProgram from setMask, then blurs the input at two radii and merges input and
 * blurs with MultiTextureFilter. Its own shader then mixes input, merged result and mask under
 * strength and a channel selector. Finally TextureBlendFilter blends that over the input. All
 * intermediates come from one lazily created RenderContext and go back to it as soon as the next
 * stage has drawn. The mask bitmap is uploaded once in the constructor.
 */
package app.render6;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import app.loader.BitmapLoader;
import app.bytes.Check;
import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

/** 颜色通道遮罩滤镜 */
public class ChannelMaskFilter extends GlFilter {
    /** 模糊滤镜 */
    public final BlurPassOne blurFilter;
    /** 将输入与两级模糊结果合成的滤镜 */
    public final MultiTextureFilter highlightFilter;
    public final TextureDrawFilter fineFilter;
    /** 图案通道遮罩材质 */
    public Texture maskTexture;
    /** 由遮罩位图加载的纹理 id */
    public int colorChannel;
    /** 绘制遮罩材质的程序 */
    public ChannelProgram maskFilter;
    /** 混合各个材质结果的滤镜 */
    public final TextureBlendFilter maskBlendFilter;
    /**
     * 颜色通道蒙版渲染时使用的绘制强度。
     */
    public float strength;
    /** 用于绘制颜色通道遮罩的画布 */
    public RenderContext framebuffer;


    /**
     * 构造方法
     */
    public ChannelMaskFilter() {
        super("precision highp float;\n"
                + "attribute vec4 position;\n"
                + "attribute vec2 inputTextureCoordinate;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform mat4 vertexMatrix;\n"
                + "uniform mat4 textureMatrix;\n"
                + "void main()\n"
                + "{\n"
                + "    gl_Position = vertexMatrix * position;\n"
                + "    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;"
                + "}",
                GlUtil.loadShaderSource(ReshapeShaders.CHANNEL_MASK_FRAGMENT),
                true);

        // -1 marks that no mask texture has been uploaded; it stays -1 if the bitmap fails to
        // load.
        this.colorChannel = -1;
        this.blurFilter = new BlurPassOne();
        this.highlightFilter = new MultiTextureFilter();
        this.fineFilter = new TextureDrawFilter();
        this.maskBlendFilter = new TextureBlendFilter();


        // The bitmap is uploaded twice, once as the raw id in colorChannel and once wrapped in
        // maskTexture, and is then recycled, so the Bitmap object itself must not be used
        // afterwards.
        Bitmap bitmap = BitmapLoader.load("3db635876acc2cfdf824acbd123bc850");
        if (bitmap != null) {
            this.colorChannel = GlUtil.loadTexture(bitmap, false);
            this.maskTexture = new Texture(bitmap);
            bitmap.recycle();
        }
    }
    @Override
    public void release() {
        // Frees this program, then every child filter, both forms of the mask and the framebuffer.
        // Nulling framebuffer keeps a repeated call from destroying it twice.
        super.release();
        this.blurFilter.release();
        this.highlightFilter.release();
        this.fineFilter.release();
        this.maskBlendFilter.release();
        // maskTexture is null when the bitmap failed to load, so it is only released when present.
        if (this.maskTexture != null) {
            this.maskTexture.release();
        }
        GlUtil.deleteTexture(this.colorChannel);
        this.colorChannel = -1;

        if (this.framebuffer != null) {
            this.framebuffer.destroy();
            this.framebuffer = null;
        }
    }

    @Override
    public void updateMatrices(float[] vertexMatrix, float[] textureMatrix) {
        // Only this program, the blur and the highlight filter get the matrices; maskBlendFilter,
        // fineFilter and maskFilter keep their own.
        super.updateMatrices(vertexMatrix, textureMatrix);
        this.blurFilter.updateMatrices(vertexMatrix, textureMatrix);
        this.highlightFilter.updateMatrices(vertexMatrix, textureMatrix);
    }
    /**
     * 渲染颜色通道遮容滤镜。
     *
     * @param texture 待滤镜处理的材质
     * @return 滤镜处理后的结果材质。
     */
    public Texture applyChannelMask(Texture texture) {
        // The render context is created on first use and reused by later calls until release.
        if (this.framebuffer == null) {
            this.framebuffer = new RenderContext();
        }

        Texture textureMaskedTexture, textureBlurTexture,
                textureBlurTexture2, textureBlurTexture3,
                textureMaskedTexture2, texturePropTexture;
        RenderContext renderContext = this.framebuffer;
        int width = texture.getWidth();
        int height = texture.getHeight();
        // Stage 1 draws the pattern mask with an identity matrix into a full-size target. It needs
        // setMask to have been called and maskTexture to exist, which happens only when the bitmap
        // loaded.
        this.framebuffer.attachOutput(textureMaskedTexture = renderContext.createTexture(width, height));
        this.maskFilter.drawTexture(this.maskTexture.getTextureId(), GlUtil.IDENTITY_MATRIX);
        this.framebuffer.unbindFramebuffer();
        // Stage 2 makes two blurs at radius 0.5 and 3.0. blurTexture works at reduced size, so
        // these are at most 720 pixels on the longer side.
        textureBlurTexture = blurTexture(texture, width, height, 0.5f);
        textureBlurTexture2 = blurTexture(texture, width, height, 3.0f);
        this.framebuffer.attachOutput(textureMaskedTexture2 = this.framebuffer.createTexture(width, height));
        // Stage 3 merges the input with both blurs. The blur textures are returned right after
        // because nothing later reads them.
        this.highlightFilter.drawWithTextures(texture.getTextureId(), textureBlurTexture.getTextureId(), textureBlurTexture2.getTextureId());
        this.framebuffer.unbindFramebuffer();
        renderContext.releaseTexture(textureBlurTexture);
        renderContext.releaseTexture(textureBlurTexture2);
        this.framebuffer.attachOutput(texturePropTexture = this.framebuffer.createTexture(width, height));
        // Stage 4 combines input, merged texture and mask under the current strength. Channel 2
        // makes channelColor supply the selector (0, 1, 0, 0).
        renderMask(texture.getTextureId(), textureMaskedTexture2.getTextureId(), textureMaskedTexture.getTextureId(), this.strength, 2);
        this.framebuffer.unbindFramebuffer();
        renderContext.releaseTexture(textureMaskedTexture);
        renderContext.releaseTexture(textureMaskedTexture2);
        // Stage 5 blends the stage-4 result over the original input, unflipped, into the texture
        // that is returned.
        this.framebuffer.attachOutput(textureBlurTexture3 = this.framebuffer.createTexture(width, height));
        this.maskBlendFilter.setFlipped(false);
        this.maskBlendFilter.render(texture.getTextureId(), texturePropTexture.getTextureId(), null, null);
        this.framebuffer.unbindFramebuffer();
        renderContext.releaseTexture(texturePropTexture);
        // The input is released as well, so the caller gives up the texture it passed in and owns
        // only the returned one.
        renderContext.releaseTexture(texture);
        return textureBlurTexture3;
    }



    /**
     * Binds input, merged and mask textures to units 0, 1 and 2, uploads strength and the
     * four-float selector, and draws with this filter's own program.
     */
    public void renderMask(int inputTexture, int fineTexture, int maskTexture, float strength, int channel) {
        GLES20.glUseProgram(this.programId);
        bindTexture("inputTexture", inputTexture, 0);
        bindTexture("fineTexture", fineTexture, 1);
        bindTexture("maskTexture", maskTexture, 2);
        setUniform("strength", "1f", strength);
        setUniform("color4Ratio", "4f", channelColor(channel));
        super.draw();
    }

    /**
     * Separable blur at a size whose longer side is at most 720. For example, 1440x1080 gets scale
     * 0.5 and 720x540 targets, while 640x480 stays at scale 1. Offsets are radius over the scaled
     * size, so the spread is in scaled pixels. It uses the context from ContextHolder rather than
     * this.framebuffer.
     */
    public final Texture blurTexture(Texture texture, int width, int height, float radius) {
        float scale = 1.0f;
        float maxSize = Math.max(width, height);
        if (maxSize > 720.0f) {
            scale = 720.0f / maxSize;
        }
        int scaledWidth = (int) (((float) width) * scale);
        int scaledHeight = (int) (((float) height) * scale);

        RenderContext renderContext = ContextHolder.getCurrentContext();
        Texture textureBlurThumbnail = renderContext.createTexture(scaledWidth, scaledHeight);
        Texture textureBlurHighlight = renderContext.createTexture(scaledWidth, scaledHeight);

        renderContext.attachOutput(textureBlurThumbnail);
        // The first pass blurs vertically (width offset 0) from the full-size input into the
        // smaller target; the second pass blurs that horizontally.
        blurFilter.renderBlur(texture.getTextureId(), 0.0f, radius / ((float) scaledHeight));
        renderContext.unbindFramebuffer();

        renderContext.attachOutput(textureBlurHighlight);
        blurFilter.renderBlur(textureBlurThumbnail.getTextureId(), radius / ((float) scaledWidth), 0.0f);
        renderContext.unbindFramebuffer();

        // Only the intermediate is freed here; the caller must release the returned texture.
        renderContext.releaseTexture(textureBlurThumbnail);
        return textureBlurHighlight;
    }

    /**
     * Maps a channel index to a one-hot selector: 0 picks the fourth component and 1 to 3 pick the
     * first to third. Any other index fails the check and, if the check returns, yields the
     * channel-1 vector.
     */
    public float[] channelColor(int channel) {
        switch (channel) {
            case  0:
                return new float[]{0.0f, 0.0f, 0.0f, 1.0f};
            case  1:
                return new float[]{1.0f, 0.0f, 0.0f, 0.0f};
            case  2:
                return new float[]{0.0f, 1.0f, 0.0f, 0.0f};
            case  3:
                return new float[]{0.0f, 0.0f, 1.0f, 0.0f};
            default:
                float[] fallback = {1.0f, 0.0f, 0.0f, 0.0f};
                Check.checkCondition(false, "未支持类型 ColorChannel ===>>> " + channel);
                return fallback;
        }
    }


    /**
     * This must be set before applyChannelMask, which draws stage 1 with it.
     */
    public void setMask(ChannelProgram gLColorChannelProgram) {
        this.maskFilter = gLColorChannelProgram;
    }


    /**
     * Read on every applyChannelMask call in stage 4, so a change takes effect on the next call.
     */
    public void setStrength(float strength) {
        this.strength = strength;
    }
}
