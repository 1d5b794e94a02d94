/*
 * Renders a source texture as a framed picture with a caption strip and returns the composed image
 * as a pooled render target. It derives a pixel size from the size settings, lays out a
 * WatermarkView with the author, date and EXIF or size text, and computes three rectangles: the
 * frame, the inset picture and the caption strip. It scales all of them by one factor, then draws
 * three passes in order with one GlRenderer into a canvas target taken from the pool. The
 * temporary view targets go back to the pool, and the canvas target goes to the caller.
 */
package watermark2;

import android.graphics.Color;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.context2.AppContextHolder;

import app.model2.VideoSettings;

import app.shader.DensityUtil;
import app.util3.MathUtils;

import com.weltetec.frame.params.watermark.ExifInfoBean;

import geometry.Vector2;

import gl.filter2.GlRenderer;

import graphics.RenderTarget;
import graphics.Texture2D;

import app.math.TexturePool;

import watermark.BaseWatermarkRenderer;

public class WatermarkRenderer extends BaseWatermarkRenderer {

    /**
     * Returns true only when at least two of the four EXIF fields are non-null; for example, a
     * bean with only ISO set counts 1 and gives false.
     */
    private boolean hasExifInfo(ExifInfoBean exifInfoBean) {
        int num = 0;
        if (exifInfoBean.getMm() != null) {
            num++;
        }
        if (exifInfoBean.getExposureTime() != null) {
            num++;
        }
        if (exifInfoBean.getfNumber() != null) {
            num++;
        }
        if (exifInfoBean.getISO() != null) {
            num++;
        }
        return num > 1;
    }

    @Override
    public RenderTarget renderContent(TexturePool screenRtPool, Texture2D texture) {
        VideoSettings size_str = params.getSizeStrInfoBean();
        // The area passed in is bitrate times fps, combined with the texture's aspect ratio, and
        // it yields the width and height used for every later size.
        Vector2 size_in_pixel = MathUtils.sizeFromArea(size_str.getBitrate() * size_str.getFps() * 1.0f, texture.getAspectRatio());
        float[] pixelSize = {size_in_pixel.getX(), size_in_pixel.getY()};
        float[] canvasParams = new float[2];
        float[] imageParams = new float[4];
        float[] watermarkParams = new float[4];
        canvasParams[0] = size_in_pixel.getX();
        canvasParams[1] = size_in_pixel.getY();

        float length = params.getLinearBean().getValue();
        float WatermarkScale = 1 - length;
        // The gap is half the geometric mean of width and height, blended by the linear value: at
        // 1000x1000 a value of 0 gives 500 * 1.0 = 500, and a value of 1 gives 500 * 0.15 = 75.
        float gap = (float) (Math.sqrt(size_in_pixel.getX() * size_in_pixel.getY()) / 2 * (WatermarkScale * 0.85f + 0.15f));

        WatermarkView previewView = new WatermarkView(AppContextHolder.getContext());

        // The caption strip's height is its width divided by 8.139535, so a 1000px-wide strip is
        // about 123px tall.
        previewView.setSize(size_in_pixel.getX(), size_in_pixel.getX() / 8.139535f);

        previewView.setWhite(params.getBgColorBean().getValue() == 1);
        previewView.setAuthorStr(params.getNameBean().getValue());
        if (params.getDateBean() != null) {
            String time = params.getDateBean().format("HH:mm | yyyy.MM.dd");
            if (!TextUtils.isEmpty(time)) {
                previewView.setDateStr(time);
            }
        }
        if (params.getExifInfoBean() != null && hasExifInfo(params.getExifInfoBean())) {
            previewView.setExifStr(params.getExifInfoBean().toString());
        }

        // All strings are set before build(), because build reads the fields once when it creates
        // the text views.
        previewView.setSizeStr(describeSize(size_str));
        previewView.build();

        // These layout params are the ones build() set, so width and height are the rounded strip
        // size.
        ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
        imageParams[0] = gap;
        imageParams[1] = gap;
        imageParams[2] = size_in_pixel.getX();
        imageParams[3] = size_in_pixel.getY();

        // The canvas gets one gap on each side of the picture plus the strip height, and the strip
        // starts at 1.5 gaps plus the picture height, which is half a gap below the picture's
        // bottom edge.
        float gapY = gap * 1.5f;
        canvasParams[0] += gap * 2;
        canvasParams[1] = gap * 2 + canvasParams[1] + layoutParams.height;
        watermarkParams[0] = gap;
        watermarkParams[1] = gapY + imageParams[3];
        watermarkParams[2] = layoutParams.width;
        watermarkParams[3] = layoutParams.height;

        float[] canvasAspect = fitAspect(pixelSize, canvasParams);
        // One factor is applied to the canvas and to both rectangles, so their relative layout
        // stays the same at any output size.
        float scale = canvasAspect[0] / canvasParams[0];
        canvasParams[0] *= scale;
        canvasParams[1] *= scale;
        imageParams[0] *= scale;
        imageParams[1] *= scale;
        imageParams[2] *= scale;
        imageParams[3] *= scale;
        watermarkParams[0] *= scale;
        watermarkParams[1] *= scale;
        watermarkParams[2] *= scale;
        watermarkParams[3] *= scale;

        View bgView = new View(AppContextHolder.getContext());
        bgView.setBackgroundColor(params.getBgColorBean().getValue() == 1 ? Color.BLACK : Color.WHITE);
        // 设置bgView为5*5
        bgView.setLayoutParams(new FrameLayout.LayoutParams(5, 5));

        // render
        RenderTarget viewRt = renderView(screenRtPool, previewView);
        RenderTarget bgRt = renderView(screenRtPool, bgView);
        // This target is the returned result and is not released here, so the caller must release
        // it back to the pool.
        RenderTarget rtHost = screenRtPool.acquire(1, (int) canvasParams[0], (int) canvasParams[1], simpleName + "_renderCanvas");

        GlRenderer filter = new GlRenderer();

        filter.init();
        filter.use();
        filter.setViewport(0, 0, rtHost.getWidth(), rtHost.getHeight());

        //绘制背景
        filter.setClear(true, params.getBgColorBean().getValue() != 1 ? Color.BLACK : Color.WHITE);
        // The first pass stretches the small background view over the whole picture rectangle, and
        // it is the only pass that clears the target first.
        filter.setCrop(bgRt.getWidth(), bgRt.getHeight(), 0, 0, bgRt.getWidth(), bgRt.getHeight(), 0, 0, 0);
        filter.setRect(imageParams[0], imageParams[1], imageParams[2], imageParams[3], 0,
                0, 0, 0,
                0, 0, 0);
        filter.setTexture(filter.getTextureUniformName(), bgRt.getColorAttachment());
        filter.render(rtHost);

        //拼贴原有图片
        int border = DensityUtil.dpToPx(1.0f);
        filter.setClear(false, 0);
        filter.setCrop(texture.getWidth(), texture.getHeight(), 0, 0, texture.getWidth(), texture.getHeight(), 0, 0, 0);
        // The picture is inset by one dp on each side, so the background from the first pass shows
        // as a thin border; the passes must run in this order because later ones draw over earlier
        // ones without clearing.
        filter.setRect(imageParams[0] + border, imageParams[1] + border, imageParams[2] - (border * 2), imageParams[3] - (border * 2), 0,
                0, 0, 0,
                0, 0, 0);
        filter.setTexture(filter.getTextureUniformName(), texture);
        filter.render(rtHost);

        //拼贴watermark板块
        filter.setClear(false, 0);
        filter.setCrop(viewRt.getWidth(), viewRt.getHeight(), 0, 0, viewRt.getWidth(), viewRt.getHeight(), 0, 0, 0);
        filter.setRect(watermarkParams[0], watermarkParams[1], watermarkParams[2], watermarkParams[3], 0,
                0, 0, 0,
                0, 0, 0);
        filter.setTexture(filter.getTextureUniformName(), viewRt.getColorAttachment());
        filter.render(rtHost);


        filter.unbind();
        filter.destroy();

        // Only the two temporary view targets are returned to the pool; the filter is destroyed
        // first so that nothing still refers to them.
        screenRtPool.release(bgRt);
        screenRtPool.release(viewRt);

        // Blocks until all queued GL drawing has finished, so the returned target holds the full
        // image.
        GLES20.glFinish();
        return rtHost;
    }
}
