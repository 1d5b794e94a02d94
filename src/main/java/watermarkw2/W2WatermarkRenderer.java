package watermarkw2;

import android.graphics.Color;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.context2.AppContextHolder;
import app.math.TexturePool;
import app.model2.VideoSettings;
import app.util3.MathUtils;
import geometry.Vector2;
import gl.filter2.GlRenderer;
import graphics.RenderTarget;
import graphics.Texture2D;

/**
 * Watermark style "w2": the source with a name / date strip along its bottom. The strip is as
 * wide as the content and as high as the 150x48 design ratio gives, at most an eighth of the
 * content height (as W2DesignInfo sizes it); cover type 0 lays it over the content, any other
 * type adds it below.
 */
public class W2WatermarkRenderer extends app.render.watermark.WatermarkRenderer {

    /** Design width over design height of the strip. */
    protected float designAspectRatio() {
        return 150f / 48f;
    }

    @Override
    public RenderTarget renderContent(TexturePool pool, Texture2D src) {
        VideoSettings bean = params.getSizeStrInfoBean();
        Vector2 size = MathUtils.sizeFromArea(bean.getFps() * bean.getBitrate() * 1f, src.getAspectRatio());
        float contentW = size.getX();
        float contentH = size.getY();
        float stripH = Math.min(contentW / designAspectRatio(), contentH / 8f);
        boolean cover = params.getCoverBean().getValue() == 0;
        float[] canvasSize = fitSize(new float[]{contentW, contentH},
                new float[]{contentW, cover ? contentH : contentH + stripH});
        float scale = canvasSize[0] / contentW;

        TextView strip = new TextView(AppContextHolder.getContext());
        boolean white = params.getBgColorBean().getValue() == 1;
        strip.setBackgroundColor(white ? Color.WHITE : Color.BLACK);
        strip.setTextColor(white ? Color.BLACK : Color.WHITE);
        strip.setGravity(Gravity.CENTER);
        strip.setSingleLine(true);
        strip.setTextSize(TypedValue.COMPLEX_UNIT_PX, stripH * scale * 0.3f);
        String name = params.getNameBean().getFirstText();
        String date = params.getDateBean().toString();
        strip.setText(TextUtils.isEmpty(name) ? date : name + "  " + date);
        strip.setLayoutParams(new ViewGroup.LayoutParams(Math.max(1, Math.round(contentW * scale)), Math.max(1, Math.round(stripH * scale))));
        RenderTarget stripRT = renderView(pool, strip);

        RenderTarget canvasRt = pool.acquire(1, Math.round(canvasSize[0]), Math.round(canvasSize[1]), simpleName + "_renderCanvas");
        GlRenderer filter = new GlRenderer();
        filter.init();
        filter.use();
        filter.setViewport(0, 0, canvasRt.getWidth(), canvasRt.getHeight());

        filter.setClear(true, 0);
        filter.setSrcRect(src.getWidth(), src.getHeight(), 0, 0, src.getWidth(), src.getHeight(), 0, 0, 0);
        filter.setDstRect(0, 0, contentW * scale, contentH * scale, 0, 0, 0, 0, 0, 0, 0);
        filter.bindInput(filter.getInputSlot(), src);
        filter.drawTo(canvasRt);

        filter.setClear(false, 0);
        float stripTop = (cover ? contentH - stripH : contentH) * scale;
        filter.setSrcRect(stripRT.getWidth(), stripRT.getHeight(), 0, 0, stripRT.getWidth(), stripRT.getHeight(), 0, 0, 0);
        filter.setDstRect(0, stripTop, stripRT.getWidth(), stripRT.getHeight(), 0, 0, 0, 0, 0, 0, 0);
        filter.bindInput(filter.getInputSlot(), stripRT.getColorAttachment());
        filter.drawTo(canvasRt);

        filter.unuse();
        filter.destroy();
        pool.recycle(stripRT);
        GLES20.glFinish();
        return canvasRt;
    }
}
