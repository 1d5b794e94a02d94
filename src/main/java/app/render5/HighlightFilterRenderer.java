/*
 * Builds a highlight texture from a source image, blends it over the input with a mask and alpha,
 * then runs the blend through AdjustRenderer and draws it at the output size. Highlight regions
 * are extracted on the CPU from the image at the style's font file location and cached in
 * connectInfos together with that location, so extraction repeats only when the location changes.
 * Without extracted regions the input itself is blended. The blend goes to a temporary FrameBuffer
 * that is released after the adjust pass has drawn from it.
 */
package app.render5;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.prilaren.focus.HighlightExtractor;
import com.prilaren.focus.bean.childParams.ConnectInfo;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.nio.ByteBuffer;
import java.util.Objects;

import app.adjust.AdjustRenderer;
import app.bitmaputil.BitmapUtil;
import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;
import app.style.TextStyle;
import graphics.FrameBuffer;
import graphics.Texture2D;
import graphics.TextureUtils;
import gl.filter2.BaseRegionRenderer;
import app.highlight.BlurFilter;
import mix.MixFilter;

public class HighlightFilterRenderer {
    public BlurFilter highlightFilter;

    public final MixFilter adjustFilter = new MixFilter();
    public AdjustRenderer renderer;

    public ConnectInfo[] connectInfos;
    public FileLocation sourceLocation;

    public void release() {
        adjustFilter.release();

        if (highlightFilter != null) {
            highlightFilter.release();
            highlightFilter = null;
        }

        if (renderer != null) {
            renderer.release();
            renderer = null;
        }

        connectInfos = null;
        sourceLocation = null;
    }

    public void render(
            int resolutionW, int resolutionH,
            Texture2D input,
            Texture2D mask,
            TextStyle textStyle, AdjustRenderArgs ar, float alpha) {
        // Must run first: it may fill connectInfos, which decides whether the blur pass runs.
        extractHighlights(textStyle);

        int highlightTexId = getHighlightTexture(resolutionW, resolutionH, input, textStyle);

        // blend
        FrameBuffer frBuf = FrameBuffer.create(resolutionW, resolutionH);
        // The blend renders off-screen because its result becomes the adjust pass's input.
        frBuf.bind2();
        GLES20.glViewport(0, 0, resolutionW, resolutionH);
        adjustFilter.mix(input.id(), highlightTexId, mask != null ? mask.id() : 0, alpha);
        frBuf.unbind();
        // Completes the blend before its colour attachment is read as a texture.
        GLES20.glFinish();

        // do adjust
        applyAdjustArgs(resolutionW, resolutionH, frBuf.getColorAttachment(), ar);

        // finish
        GLES20.glFinish();
        // Released only now, because the adjust pass reads its colour attachment.
        FrameBuffer.releaseTarget(frBuf);
    }

    public final void applyAdjustArgs(int resolutionW, int resolutionH, Texture2D input, AdjustRenderArgs ar) {
        if (renderer == null) {
            renderer = new AdjustRenderer();
        }

        // context
        RenderContext context = ContextHolder.getCurrentContext();
        // clear pool
        context.clearIds();

        // Wraps the blended texture id; frBuf stays with render, which releases it.
        Texture input2 = Texture.createRenderTarget(input.id(), input.getWidth(), input.getHeight());
        renderer.setRenderArgs(ar);
        Texture output = renderer.applyAdjustments(input2);
        // A fresh drawer is created, initialised and destroyed on every call, unlike
        // BasicAdjustRenderer, which keeps one.
        BaseRegionRenderer drawer = new BaseRegionRenderer();
        drawer.initialize();
        drawer.drawWithSize(resolutionW, resolutionH, TextureUtils.wrapTexture(output.getTextureId(), output.getWidth(), output.getHeight()));
        drawer.destroy();

        // release引用
        context.releaseTexture(output);
        // trim pool
        context.trimPool();
    }

    public final int getHighlightTexture(int resolutionW, int resolutionH, Texture2D input, TextStyle textStyle) {
        // 没有高光数据时直接返回输入纹理
        if (connectInfos == null) {
            // Returning the input id makes the mix blend the input with itself.
            return input.id();
        }

        if (highlightFilter == null) {
            highlightFilter = new BlurFilter();
            highlightFilter.initialize();
        }
        // Settings are pushed on every call because style, size and input can differ between
        // frames.
        highlightFilter.setConnectInfos(connectInfos);
        highlightFilter.setTextStyle(textStyle);
        highlightFilter.setSize(resolutionW, resolutionH);
        highlightFilter.setInputTextureId(input.id());
        return highlightFilter.process();
    }

    public final void extractHighlights(TextStyle textStyle) {
        FileLocation currSource = textStyle.getFontFile();
        // Objects.equals also treats two nulls as equal, so a null font file with nothing cached
        // returns here.
        if (Objects.equals(currSource, sourceLocation)) return;

        Bitmap bmp = BitmapUtil.decodeLocationByPixels(currSource, 2000);
        final int bmpW = bmp.getWidth();
        // Width and height are read before the flip; the pixels are then copied from the flipped
        // bitmap.
        final int bmpH = bmp.getHeight();

        // 垂直翻转
        bmp = BitmapUtil.flipVertical(bmp, true);

        // bitmap to byte[]
        int bufSize = bmpW * bmpH * 4;
        // Four bytes per pixel, e.g. 100x50 needs 20000 bytes; copyPixelsToBuffer fails if the
        // bitmap's config needs more than the buffer holds.
        byte[] rgbaData = new byte[bufSize];
        ByteBuffer buffer = ByteBuffer.wrap(rgbaData);
        bmp.copyPixelsToBuffer(buffer);
        // Recycled right after copying; only the byte array is used from here on.
        bmp.recycle();

        // extract highlights
        HighlightExtractor extractor = new HighlightExtractor();
        extractor.initExtractor(rgbaData, bmpW, bmpH);
        ConnectInfo[] result = extractor.detectHighlights(textStyle.getAlpha());
        extractor.release();
        // A null result leaves both cache fields unchanged, so the same source is extracted again
        // on the next render.
        if (result != null) {
            this.connectInfos = result;
            this.sourceLocation = currSource;
        }
    }
}
