/*
 * Composes a video frame with a caption strip. It fills a WatermarkView from the parameter beans,
 * builds it, and rasterizes it through the inherited renderView. It then draws the source texture
 * and that strip into one pooled render target. The strip either overlays the bottom of the frame
 * or is appended below it, which extends the canvas. Everything runs on the GL thread, and the
 * caller receives the canvas.
 */
package app.watermark6;

import android.opengl.GLES20;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.weltetec.frame.params.watermark.ExifInfoBean;

import java.util.Locale;

import app.model2.VideoSettings;

import geometry.Vector2;

import graphics.RenderTarget;
import graphics.Texture2D;

import app.math.TexturePool;

import gl.filter2.GlRenderer;

import app.util3.MathUtils;

import app.context2.AppContextHolder;

public class WatermarkRenderer extends app.render.watermark.WatermarkRenderer {
    /**
     * Returns true only when at least two of exposure, aperture and ISO are present. For example,
     * exposure plus ISO scores 2 and passes, while ISO alone scores 1 and the EXIF line is left
     * empty.
     */
    private boolean hasEnoughExif(ExifInfoBean bean) {
        int score = 0;
        if (bean.getExposureTime() != null) score += 1;
        if (bean.getfNumber() != null) score += 1;
        if (bean.getISO() != null) score += 1;
        return score > 1;
    }

    @Override
    public RenderTarget renderContent(TexturePool texturePool, Texture2D source) {
        VideoSettings info = params.getSizeStrInfoBean();
        // Output size is taken from MathUtils.fitInto. Its first argument is the bitrate
        // multiplied by the fps, and its second is the source aspect ratio.
        Vector2 videoSize = MathUtils.fitInto(info.getBitrate() * info.getFps() * 1f, source.getAspectRatio());

        //获得视频的尺寸
        float width = videoSize.getX();
        float height = videoSize.getY();
        float[] scaleSize = new float[]{width, height};
        params.getLinearBean().getValue();
        Math.sqrt(scaleSize[0] * scaleSize[1]);

        WatermarkView watermarkView = new WatermarkView(AppContextHolder.get());
        // The strip height is the smaller of a sixth of the height and the width divided by 6.25.
        // At 1920x1080 that is min(180, 307.2) = 180, and at 1080x1920 it is min(320, 172.8) =
        // 172.8.
        watermarkView.setSize(scaleSize[0], Math.min(scaleSize[1] / 6f, scaleSize[0] / 6.25f));

        boolean white = params.getBgColorBean().getValue() == 1;
        watermarkView.setWhite(white);
        watermarkView.setAuthorName(params.getNameBean().getValue());
        watermarkView.setDeviceName(params.getDeviceInfoBean().getValue());
        if (params.getDateBean() != null) {
            String date = params.getDateBean().format("yyyy.MM.dd");
            if (!TextUtils.isEmpty(date)) {
                watermarkView.setDate(date);
            }
        }

        if (params.getExifInfoBean() != null) {
            ExifInfoBean bean = params.getExifInfoBean();
            if (hasEnoughExif(bean)) {
                //exif信息
                StringBuilder exifStr = new StringBuilder();
                if (bean.getfNumber() != null) {
                    exifStr.append("f/").append(bean.getfNumber()).append("  ");
                }
                // A zero exposure is skipped so that 1/exposureTime is never taken on zero.
                // Float.parseFloat throws NumberFormatException if the text is not numeric.
                if (bean.getExposureTime() != null && Float.parseFloat(bean.getExposureTime()) != 0) {
                    String exp;
                    float exposureTime = Float.parseFloat(bean.getExposureTime());
                    // A value of 2.0 renders as 2.0'' followed by two spaces. A value of 0.004
                    // becomes 1/250, because round(1/0.004) is 250.
                    if (exposureTime >= 1) {
                        exp = String.format(Locale.US, "%.1f''%s", exposureTime, "  ");
                    } else {
                        int l = Math.round(1 / exposureTime);
                        exp = "1/" + l + "  ";
                    }
                    exifStr.append(exp);
                }
                if (bean.getISO() != null) {
                    exifStr.append("ISO").append(bean.getISO());
                }
                watermarkView.setExifStr(exifStr.toString());
            }

            String mm = bean.getMm();
            // When the value is "0", the focal length is not set, and WatermarkView falls back to
            // its own default text.
            if (mm != null && !mm.equals("0")) {
                watermarkView.setMmStr(mm + "mm");
            }

        }

        String sizeStr = describeSize(info);
        watermarkView.setSizeStr(sizeStr);

        // All setters must run before build, because each child view reads the fields only while
        // build runs.
        watermarkView.build();
        ViewGroup.LayoutParams watermarkViewLayoutParams = watermarkView.getLayoutParams();

        // A cover value of 0 lays the strip over the bottom of the frame, so the canvas keeps the
        // frame size. Any other value stacks the strip below the frame and adds its height to the
        // canvas.
        boolean cover = params.getCoverBean().getValue() == 0;
        //白色边框的尺寸
        float[] result = new float[2];
        if (cover) {
            result[0] = scaleSize[0];
            result[1] = scaleSize[1];
        } else {
            result[0] = scaleSize[0];
            result[1] = scaleSize[1] + watermarkViewLayoutParams.height;
        }

        float[] fix = fitAspect(scaleSize, result);
        // The factor comes from the widths only and is applied to both dimensions, so the canvas,
        // the frame and the strip all keep their proportions.
        float fixScale = fix[0] / result[0];

        float fixW = result[0] * fixScale;
        float fixH = result[1] * fixScale;
        result[0] = fixW;
        result[1] = fixH;

        float cropW = scaleSize[0] * fixScale;
        float cropH = scaleSize[1] * fixScale;

        watermarkView.setScaleX(fixScale);
        watermarkView.setScaleY(fixScale);

        //放水印的一块区域
        float targetW;
        float targetH;
        float targetX;
        float targetY;
        if (cover) {
            targetX = 0;
            // In cover mode the strip starts where the frame height minus the strip height falls,
            // scaled, plus one pixel.
            targetY = (scaleSize[1] - watermarkViewLayoutParams.height) * fixScale + 1;
            targetW = watermarkViewLayoutParams.width * fixScale;
            targetH = watermarkViewLayoutParams.height * fixScale;
        } else {
            targetX = 0;
            targetY = scaleSize[1] * fixScale;
            targetW = watermarkViewLayoutParams.width * fixScale;
            targetH = watermarkViewLayoutParams.height * fixScale;
        }

        //1. 画水印
        RenderTarget watermarkViewRt = renderView(texturePool, watermarkView);

        //2. 放入填充白边的内容
        RenderTarget renderCanvas = texturePool.obtain(1, (int) (result[0]), (int) (result[1]), simpleName + "_renderCanvas");
        GlRenderer renderer = new GlRenderer();
        renderer.reset();
        renderer.use();
        renderer.setViewport(0, 0, renderCanvas.getWidth(), renderCanvas.getHeight());
        renderer.setTextureEnabled(true, 0);
        renderer.setCrop(source.getWidth(), source.getHeight(), 0, 0, source.getWidth(), source.getHeight(), 0, 0, 0);
        renderer.setRect(0, 0, cropW, cropH, 0, 0, 0, 0, 0, 0, 0);
        renderer.bindTexture(renderer.getTextureUniformName(), source);
        renderer.setOutput(renderCanvas);
        // First pass: the whole source texture is drawn at the top-left, into a cropW by cropH
        // rectangle.
        renderer.draw();

        //3. 放入水印
        renderer.setTextureEnabled(false, 0);
        renderer.setCrop(watermarkViewRt.getWidth(), watermarkViewRt.getHeight(), 0, 0, watermarkViewRt.getWidth(), watermarkViewRt.getHeight(), 0, 0, 0);
        renderer.setRect(targetX, targetY, targetW, targetH, 0, 0, 0, 0, 0, 0, 0);
        renderer.bindTexture(renderer.getTextureUniformName(), watermarkViewRt.getColorAttachment());
        renderer.setOutput(renderCanvas);
        // Second pass: the rasterized strip goes into its target rectangle on the same canvas,
        // over the first pass.
        renderer.draw();
        renderer.destroy();

        // The strip target goes back to the pool once its pixels have been drawn onto the canvas.
        // The canvas itself stays with the caller.
        texturePool.recycle(watermarkViewRt);
        // Blocks until all queued GL commands have completed, so the returned canvas holds
        // finished pixels.
        GLES20.glFinish();
        return renderCanvas;
    }
}
