/*
 * Composites a picture and a rendered watermark band into one pooled texture. renderContent
 * derives an output size from the settings' pixel area and the source's aspect ratio, then fills a
 * WatermarkLayout from the parameters and builds it. The cover setting picks the canvas size: the
 * band either overlays the bottom of the picture or is appended below it. The layout is rendered
 * to a texture, the source is drawn into the target and the band is drawn over it. The band
 * texture then goes back to the pool.
 */
package app.watermark4;

import android.opengl.GLES20;
import android.view.ViewGroup;

import app.model2.VideoSettings;
import app.context2.AppContextHolder;
import geometry.Vector2;
import graphics.RenderTarget;
import graphics.Texture2D;
import gl.filter2.GlRenderer;
import app.math.TexturePool;
import app.util3.MathUtils;

import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.prilaren.vavcomposition.utils.file.FileLocation;

public class WatermarkRenderer extends app.render.watermark.WatermarkRenderer {

    public final GlRenderer filter = new GlRenderer();

    @Override
    public void init() {
        super.init();
        filter.init();
    }

    @Override
    public void release() {
        super.release();
        filter.destroy();
    }

    /**
     * True when at least two of the four checked fields are present; with only ISO set the count
     * is 1, and the exif text is left out.
     */
    private boolean hasEnoughExifInfo(ExifInfoBean bean) {
        int infoCount = 0;
        if (bean.getMm() != null) {
            infoCount++;
        }
        if (bean.getExposureTime() != null) {
            infoCount++;
        }
        if (bean.getfNumber() != null) {
            infoCount++;
        }
        if (bean.getISO() != null) {
            infoCount++;
        }
        return infoCount > 1;
    }

    @Override
    public RenderTarget renderContent(TexturePool texturePool, Texture2D src) {
        VideoSettings sizeStrInfoBean = params.getSizeStrInfoBean();
        Vector2 outSize = MathUtils.sizeFromArea
                (sizeStrInfoBean.getWidth() * sizeStrInfoBean.getHeight() * 1.0f, src.aspectRatio());
        float[] wSize = new float[]{outSize.width(), outSize.height()};
        final float[] layoutSize;
        final float[] wOutCamera;
        final float[] wOutWaterMark;
        float outputScale;
        WatermarkLayout watermarkLayout = new WatermarkLayout(AppContextHolder.getContext());
        watermarkLayout.setSize(wSize[0], wSize[1]);
        // Compares w/h with 6.25/8. For a wider picture the band's reference width is capped at
        // h*6.25/8 and the rest goes to extraWidth, so the band height is min(w/6.25, h/8) while
        // its total width stays w. For 1920x1080 the reference width is 843.75, the extra width
        // 1076.25 and the band 135 high; for 1080x1920 nothing is capped and the band is 172.8
        // high.
        if (wSize[0] / 6.25f > wSize[1] / 8.0f) {
            watermarkLayout.setSize(wSize[1] * 6.25f / 8.0f, wSize[1] / 8.0f);
            watermarkLayout.setExtraWidth(wSize[0] - wSize[1] * 6.25f / 8.0f);
        }
        watermarkLayout.setWhite(params.getBgColorBean().getValue() == 1);
        watermarkLayout.setAuthorName1(params.getNameBean().getFirstText());
        FileLocation loc = params.getLogoBean().getLocation();
        watermarkLayout.setLogo(loc);
        if (params.getExifInfoBean() != null && hasEnoughExifInfo(params.getExifInfoBean())) {
            watermarkLayout.setExifStr(params.getExifInfoBean().toString());
        }
        watermarkLayout.setDateStr(params.getDateBean().toString());
        watermarkLayout.setSizeStr(describeSize(sizeStrInfoBean));
        watermarkLayout.build();

        ViewGroup.LayoutParams layoutParams = watermarkLayout.getLayoutParams();
        layoutSize = new float[2];
        // A non-zero cover value places the watermark below the picture instead of over it
        if (params.getCoverBean().getValue() != 0) {
            layoutSize[0] = wSize[0];
            layoutSize[1] = wSize[1] + layoutParams.height;
        } else {
            layoutSize[0] = wSize[0];
            layoutSize[1] = wSize[1];
        }

        // outputScale maps the layout width to the fitted width and is applied alike to the
        // canvas, the picture rectangle and the layout view.
        float[] sizes = fitSize(wSize, layoutSize);
        outputScale = sizes[0] / layoutSize[0];
        layoutSize[0] *= outputScale;
        layoutSize[1] *= outputScale;

        wOutCamera = new float[]{0, 0, wSize[0] * outputScale, wSize[1] * outputScale};
        watermarkLayout.setScaleX(outputScale);
        watermarkLayout.setScaleY(outputScale);

        wOutWaterMark = new float[4];
        if (params.getCoverBean().getValue() == 0) {
            wOutWaterMark[0] = 0;
            // In overlay mode the band's top edge is the picture height minus the band height,
            // scaled, plus one pixel; in appended mode it starts right at the scaled picture
            // height.
            wOutWaterMark[1] = 1 + (wSize[1] - layoutParams.height) * outputScale;
            wOutWaterMark[2] = layoutParams.width * outputScale;
            wOutWaterMark[3] = layoutParams.height * outputScale;
        } else {
            wOutWaterMark[0] = 0;
            wOutWaterMark[1] = wSize[1] * outputScale;
            wOutWaterMark[2] = layoutParams.width * outputScale;
            wOutWaterMark[3] = layoutParams.height * outputScale;
        }
        RenderTarget watermarkTexture = renderView(texturePool, watermarkLayout);
        // The logo bitmap is only needed until the view has been rendered to a texture, so it is
        // freed here.
        watermarkLayout.recycleLogo();

        String tag = simpleName + "_renderCanvas";
        // The int casts truncate the scaled canvas size to whole pixels.
        RenderTarget output = texturePool.obtain(1, (int) layoutSize[0], (int) layoutSize[1], tag);

        GlRenderer renderer = new GlRenderer();
        renderer.init();
        renderer.use();

        renderer.viewport(0, 0,
                output.width(),
                output.height());
        renderer.setFlip(true, 0);
        renderer.setSource(
                src.width(), src.height(),
                0, 0,
                src.width(), src.height(),
                0, 0,
                0);
        renderer.setDestination(
                wOutCamera[0],
                wOutCamera[1],
                wOutCamera[2],
                wOutCamera[3],
                0, 0, 0, 0, 0, 0, 0);
        renderer.bindTexture(renderer.getTextureUniform(), src);
        // The picture is drawn first, so the band, drawn second into the same output, ends up on
        // top.
        renderer.draw(output);

        renderer.setFlip(false, 0);
        renderer.setSource(watermarkTexture.width(), watermarkTexture.height(),
                0, 0,
                watermarkTexture.width(), watermarkTexture.height(),
                0, 0, 0
        );
        renderer.setDestination(
                wOutWaterMark[0],
                wOutWaterMark[1],
                wOutWaterMark[2],
                wOutWaterMark[3],
                0, 0, 0, 0, 0, 0, 0);
        renderer.bindTexture(renderer.getTextureUniform(), watermarkTexture.texture());
        renderer.draw(output);
        renderer.unuse();
        renderer.destroy();
        texturePool.recycle(watermarkTexture);
        // Blocks until the GL commands have finished, so the returned target is complete when the
        // caller reads it.
        GLES20.glFinish();
        return output;
    }

}
