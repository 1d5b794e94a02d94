/*
 * Draws a watermark bar for a source frame and combines both into one pooled render target.
 * renderContent sizes the content from the video settings, then builds and lays out a
 * WatermarkView from params. It renders that view into a texture and draws the source and the bar
 * onto a canvas with a GlRenderer created for the call. Depending on the cover setting, the bar
 * either overlays the bottom of the content or sits below it and makes the canvas taller. The
 * glFilter field is set up in onInitialize and torn down in onRelease.
 */
package app.watermark3;

import app.model2.VideoSettings;
import app.util3.MathUtils;

import app.math.TexturePool;
import gl.filter2.GlRenderer;
import graphics.RenderTarget;
import graphics.Texture2D;
import app.context2.AppContextHolder;
import geometry.Vector2;

import android.opengl.GLES20;
import android.view.ViewGroup;

import com.weltetec.frame.params.watermark.ExifInfoBean;

public class WatermarkRenderer extends app.render.watermark.WatermarkRenderer {

    public final GlRenderer glFilter = new GlRenderer();

    @Override
    public void onInitialize() {
        glFilter.init();
    }

    @Override
    public void onRelease() {
        glFilter.destroy();
    }

    @Override
    public RenderTarget renderContent(TexturePool pool, Texture2D src) {
        VideoSettings bean = params.getSizeStrInfoBean();

        // The content area is the product of the settings' fps and bitrate, which
        // MathUtils.sizeFromArea turns into width and height using the source aspect ratio.
        Vector2 size = MathUtils.sizeFromArea(bean.getFps() * bean.getBitrate() * 1f, src.getAspectRatio());
        float[] contentSize = new float[]{size.getX(), size.getY()};

        WatermarkView watermarkView = new WatermarkView(AppContextHolder.getContext());
        watermarkView.setSize(contentSize[0], contentSize[1]);
        // The bar is size.x/6.25 tall, so this caps its height at one eighth of the content
        // height. Example: for 1000x1000 content, 160 exceeds 125, so the view width becomes
        // 781.25 with 218.75 of extra width, which gives a bar 1000 wide and 125 tall.
        if (contentSize[0] / 6.25f > contentSize[1] / 8f) {
            watermarkView.setSize(contentSize[1] * 6.25f / 8f, contentSize[1] / 8f);
            watermarkView.setExtraWidth(contentSize[0] - contentSize[1] * 6.25f / 8f);
        }
        watermarkView.setWhite(params.getBgColorBean().getValue() == 1);
        watermarkView.setAuthorName1(params.getNameBean().getFirstText());
        watermarkView.setAuthorName2(params.getNameBean().getSecondText());
        watermarkView.setLogo(params.getLogoBean().getLocation());
        // The exif text is used only when at least two exif fields are present; otherwise the
        // title falls back to the size string.
        if (params.getExifInfoBean() != null && hasEnoughExifInfo(params.getExifInfoBean())) {
            watermarkView.setExifStr(params.getExifInfoBean().toString());
        }
        watermarkView.setDateStr(params.getDateBean().toString());
        watermarkView.setSizeStr(describeSize(bean));
        watermarkView.buildLayout();

        ViewGroup.LayoutParams p = watermarkView.getLayoutParams();

        // Cover value 0 keeps the canvas at the content size; any other value adds the bar's
        // height below the content.
        float[] canvasSize = new float[2];
        if (params.getCoverBean().getValue() == 0) {
            canvasSize[0] = contentSize[0];
            canvasSize[1] = contentSize[1];
        } else {
            canvasSize[0] = contentSize[0];
            canvasSize[1] = contentSize[1] + p.height;
        }

        // One scale factor, taken from fitSize's width, applies to the canvas, the content
        // rectangle and the view, so all three stay in proportion.
        float canvasScale = fitSize(contentSize, canvasSize)[0] / canvasSize[0];
        float[] watermarkCanvasSize = new float[]{canvasSize[0] * canvasScale, canvasSize[1] * canvasScale};

        float[] contentRect = new float[]{0f, 0f, contentSize[0] * canvasScale, contentSize[1] * canvasScale};

        watermarkView.setScaleX(canvasScale);
        watermarkView.setScaleY(canvasScale);

        // Holds x, y, width and height as later passed to setDstRect. In overlay mode y puts the
        // bar's top at the content bottom minus the bar height, plus one; otherwise it sits
        // exactly at the content bottom.
        float[] waterRect = new float[4];
        if (params.getCoverBean().getValue() == 0) {
            waterRect[0] = 0;
            waterRect[1] = 1 + (contentSize[1] - p.height) * canvasScale;
            waterRect[2] = p.width * canvasScale;
            waterRect[3] = p.height * canvasScale;
        } else {
            waterRect[0] = 0;
            waterRect[1] = contentSize[1] * canvasScale;
            waterRect[2] = p.width * canvasScale;
            waterRect[3] = p.height * canvasScale;
        }

        RenderTarget watermarkRT = renderView(pool, watermarkView);
        // The logo bitmap is freed only after renderView has drawn the view.
        watermarkView.recycleLogo();

        // Canvas dimensions are truncated to ints.
        RenderTarget canvasRt = pool.acquire(1, (int) watermarkCanvasSize[0], (int) watermarkCanvasSize[1], simpleName + "_renderCanvas");

        GlRenderer filter = new GlRenderer();
        filter.init();
        filter.use();
        filter.setViewport(0, 0, canvasRt.getWidth(), canvasRt.getHeight());

        // 处理原视频
        filter.setFlip(true, 0);
        // The source is drawn first, so the bar drawn next lands on top of it where they overlap;
        // only this pass sets flip to true.
        filter.setSrcRect(src.getWidth(), src.getHeight(), 0, 0, src.getWidth(), src.getHeight(), 0, 0, 0);
        filter.setDstRect(contentRect[0], contentRect[1], contentRect[2], contentRect[3], 0, 0, 0, 0, 0, 0, 0);
        filter.bindInput(filter.getInputSlot(), src);
        filter.drawTo(canvasRt);

        // 处理水印
        filter.setFlip(false, 0);
        filter.setSrcRect(watermarkRT.getWidth(), watermarkRT.getHeight(), 0, 0, watermarkRT.getWidth(), watermarkRT.getHeight(), 0, 0, 0);
        filter.setDstRect(waterRect[0], waterRect[1], waterRect[2], waterRect[3], 0, 0, 0, 0, 0, 0, 0);
        filter.bindInput(filter.getInputSlot(), watermarkRT.getColorAttachment());
        filter.drawTo(canvasRt);

        filter.unuse();
        filter.destroy();
        // The view's render target goes back to the pool, while canvasRt is handed to the caller.
        pool.recycle(watermarkRT);

        // Blocks until all queued GL commands have finished, so canvasRt is fully drawn when it is
        // returned.
        GLES20.glFinish();

        return canvasRt;
    }

    /**
     * Counts which of getMm, exposure time, f-number and ISO are non-null and needs at least two;
     * ISO alone gives a count of 1 and returns false.
     */
    private boolean hasEnoughExifInfo(ExifInfoBean exifInfoBean) {
        int count = 0;
        if (exifInfoBean.getMm() != null) count++;
        if (exifInfoBean.getExposureTime() != null) count++;
        if (exifInfoBean.getfNumber() != null) count++;
        if (exifInfoBean.getISO() != null) count++;
        return count > 1;
    }
}
