/*
 * Composites a photo into a decorative frame scene with OpenGL and returns the finished
 * RenderTarget. render first resolves the frame config for the current status, then takes one of
 * two paths. The art-frame path sizes the scene from an ArtFrameConfig with symmetric insets; the
 * layout-frame path uses per-side insets from the frame bundle. Both paths fill the shared
 * geometry fields (contentSize, layoutSize, canvasSize, insets) and paint a wall background. They
 * then walk the bundle's "layers" list, where each draw method takes the previous target, returns
 * it to the pool and hands back a new one. setup must run before render, and updateParams supplies
 * the values read from params.extras.
 */
package app.render4;

import app.state2.StateHolder;
import app.transform.Transform2D;
import app.util3.MathUtils;

import app.math.TexturePool;

import gl.filter2.GlRenderer;

import com.weltetec.frame.res.art.ArtFrameConfig;
import com.weltetec.frame.res.art.ArtFrameConfigLoader;
import com.weltetec.frame.res.art.ArtFrameConfigManager;
import com.weltetec.frame.res.art.PhotoFrameConfig;

import graphics.FrameBuffer;
import graphics.RenderTarget;
import graphics.Texture2D;

import common.ErrorReporter;

import geometry.Vector2;

import frame2.ArtFrameFilter;
import frame2.FrameLayerFilter;
import frame2.MaskFrameFilter;

import app.video.DebugLog;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Each render call overwrites the public geometry fields, so their values describe only the most
 * recent call. They are also shared by every layer method of that call.
 */
public class PhotoFrameRenderer {
    /**
     * Used as the log tag and as the prefix of the wall target name requested from the pool.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * Assigned in setup and set to null in release. renderArtFrame and renderFrameLayout pass it
     * to every layer method.
     */
    public TexturePool texturePool;

    /**
     * Returns the composited frame scene. Elapsed milliseconds since entry are logged after the
     * name update, after the wall, after each layer and at the end.
     */
    public final RenderTarget render(Texture2D texture) {
        Log.e(tag, "render: ======================================================");

        long time = System.currentTimeMillis();

        // Must come first: it loads frameConfig and framePath, which every later step reads. It
        // also clears the texture cache when the frame changes.
        updateFrameName(texture);
        Log.e(tag, "render: aaaaa " + (System.currentTimeMillis() - time));

        RenderTarget renderTarget;

        // The same isLayoutFrame test on params.status also decides whether updateFrameName added
        // a "_wide" or "_narrow" suffix. The chosen path therefore always matches the config that
        // was just loaded.
        if (ArtFrameConfigManager.getInstance().isLayoutFrame(this.params.status)) {
            renderTarget = renderFrameLayout(texture, time);
        } else {
            renderTarget = renderArtFrame(texture, time);
        }
        Log.e(tag, "render: eeeee ----------------------------------------------" + (System.currentTimeMillis() - time));

        return renderTarget;
    }

    // 作为艺术画
    public final RenderTarget renderArtFrame(Texture2D inputTexture, long time) {
        // Loads the art config named by the frame bundle's "frame" entry and keeps it in
        // artFrameConfig, because drawColorLayer later reads its size.
        ArtFrameConfig artConfig = ArtFrameConfigLoader.getInstance().getConfig(this.frameConfig.bundle.getString("frame"));
        this.artFrameConfig = artConfig;

        // 背景几何 inset， 最终画面 inset
        this.insetSize = parseSize(artConfig.inset);
        // textureInset is not used for geometry here. blendFrameLayer scales it into color-texture
        // pixels.
        this.textureInset = parseSize(artConfig.textureInset);

        this.layoutSize = parseSize(this.artFrameConfig.size);
        // The inner area is the layout minus the inset on both sides. Example: layout 600x800 with
        // inset 50x50 gives content 500x700.
        this.contentSize = new Vector2(this.layoutSize.x() - insetSize.x() * 2, this.layoutSize.y() - insetSize.y() * 2);
        RectF inputRect = MathUtils.RectFFactory.fitCenter(new RectF(), contentSize.x(), contentSize.y(), inputTexture.aspectRatio()); // 输入图像
        // The content box is shrunk to the input's aspect. The layout is then rebuilt around it,
        // so the insets stay fixed while the frame follows the photo. Example: a square input in
        // 500x700 gives 500x500, and the layout becomes 600x600.
        this.contentSize.set(inputRect.width(), inputRect.height());

        // 调整好 contentSize 之后再重新算这些
        this.layoutSize.set(contentSize.x() + insetSize.x() * 2, contentSize.y() + insetSize.y() * 2);

        // 默认导出画布大小
        this.canvasSize = parseSize(this.frameConfig.bundle.getString("size"));
        // canvas size 受画幅比例约束
        Vector2 sizeBundle = parseSize((String) this.params.extras.get("size"));
        // fitScale keeps the area of the default canvas but takes the aspect of the requested
        // "size" extra. Example: default 1000x1000 and requested 4x1 give 2000x500.
        float[] dstScale = fitScale(new float[]{this.canvasSize.x(), this.canvasSize.y()}, new float[]{sizeBundle.x(), sizeBundle.y()});
        this.canvasSize.set(dstScale[0], dstScale[1]);

        {
            // fill fit
            //1. contentSize, before scale. 作为内容时的大小
            //2. sizeBundle, 受导出尺寸（比例）约束后的大小，作为 fillFit 的填充范围
            float frameTypeSize = 0.3f; // 越小越缩得多
            // Throws a ClassCastException or NullPointerException if "frame_size" is missing or
            // not a Float, because the value is unboxed directly.
            float size = (float) this.params.extras.get("frame_size");
            // Remaps frame_size so that 0 gives 0.3 and 1 gives 1.0. The frame is then never
            // pulled all the way to the small end.
            float frameSize = frameTypeSize + size * (1.0f - frameTypeSize);

            // Fits the layout's aspect into the canvas minus a 100-pixel margin, giving the
            // largest size the frame may take.
            RectF rectFillFit = MathUtils.RectFFactory.fitCenter(new RectF(), this.canvasSize.x() - 100, this.canvasSize.y() - 100, this.layoutSize.x() * 1.0f / this.layoutSize.y());
            // 缩放到刚好充满此空间
            Vector2 vecFillFit = new Vector2(rectFillFit.width(), rectFillFit.height());
            // Converts the fill-fit box into fractions of the canvas, so it can be mixed with the
            // small box below.
            vecFillFit.set(rectFillFit.width() * 1.0f / this.canvasSize.x(), rectFillFit.height() * 1.0f / this.canvasSize.y());

            // The small end of the range: the layout's aspect fitted into a fixed 500x500 box,
            // also expressed as a fraction of the canvas.
            RectF maxInputRect = MathUtils.RectFFactory.fitCenter(new RectF(), 500, 500, this.layoutSize.x() * 1.0f / this.layoutSize.y());
            Vector2 vecInputMax = new Vector2(maxInputRect.width(), maxInputRect.height());
            vecInputMax.set(vecInputMax.x() * 1.0f / this.canvasSize.x(), vecInputMax.y() * 1.0f / this.canvasSize.y());

            // Linear mix between the small and large fractions by frameSize. Example: small 0.45,
            // large 0.9, frameSize 0.3 give 0.45 + 0.45 × 0.3 = 0.585.
            Vector2 size2 = new Vector2(vecInputMax.x() + ((vecFillFit.x() - vecInputMax.x()) * frameSize), vecInputMax.y() + ((vecFillFit.y() - vecInputMax.y()) * frameSize));
            // The canvas is rebuilt so the layout, kept in its own pixel units, fills fraction
            // size2 of it. Example: a 400-wide layout at 0.585 gives a canvas about 684 wide. All
            // later layer positions use this canvas.
            this.canvasSize.set(this.layoutSize.x() * 1.0f / size2.x(), this.layoutSize.y() * 1.0f / size2.y());
        }

        // 背景尺寸
        float[] wallSize = fitScale(new float[]{inputTexture.width(), inputTexture.height()}, new float[]{this.canvasSize.x(), this.canvasSize.y()});

        Log.e(tag, "render: bbbbbb " + (System.currentTimeMillis() - time));
        // The wall is allocated at the input's pixel area with the canvas's aspect, via fitScale.
        // Layers are then placed in canvas units, while the target keeps the input's resolution
        // budget.
        RenderTarget previousRenderTarget = renderWall(texturePool, wallSize);
        Log.e(tag, "render: ccccc " + (System.currentTimeMillis() - time));

        // Layers are composited in list order, first entry at the bottom. Each case replaces
        // previousRenderTarget with a new target after its draw method has returned the old one to
        // the pool.
        List<android.os.Bundle> layers = (ArrayList) this.frameConfig.bundle.getSerializable("layers");
        for (android.os.Bundle layer : layers) {
            int layerType = layer.getInt("type");
            // Art frames accept types 0 to 7 and the rope types 10000 to 10002. The layout path
            // uses a different set of handlers for the same small numbers.
            switch (layerType) {
                case 0: {
                    previousRenderTarget = drawColorLayer(layer, texturePool, previousRenderTarget);
                    break;
                }
                case 1: {
                    previousRenderTarget = drawMaskedInputLayer(layer, texturePool, previousRenderTarget, inputTexture);
                    break;
                }
                case 2: {
                    previousRenderTarget = drawInputShadowLayer(layer, texturePool, previousRenderTarget);
                    break;
                }
                case 3: {
                    previousRenderTarget = drawScaledOuterShadowLayer(layer, texturePool, previousRenderTarget);
                    break;
                }
                case 4: {
                    previousRenderTarget = drawInnerShadowLayer(layer, texturePool, previousRenderTarget);
                    break;
                }
                case 5: {
                    previousRenderTarget = drawLinerHighlightLayer(layer, texturePool, previousRenderTarget);
                    break;
                }
                case 6: {
                    previousRenderTarget = drawInnerLayer(layer, texturePool, previousRenderTarget);
                    break;
                }
                case 7: {
                    previousRenderTarget = drawScaledInnerLayer(layer, texturePool, previousRenderTarget);
                    break;
                }

                // The rope handlers read per-layer geometry from the bundle ("ratio",
                // "narrow"/"wide", "offset", "height") instead of from the content box.
                case 10000: // 整绳
                    previousRenderTarget = drawFullRopeNarrowLayer(layer, texturePool, previousRenderTarget);
                    break;
                case 10001: // 绳子阴影
                    previousRenderTarget = drawFullRopeShadowLayer(layer, texturePool, previousRenderTarget);
                    break;
                case 10002: // 绳
                    previousRenderTarget = drawFrameRopeLayer(layer, texturePool, previousRenderTarget);
                    break;
                default:
                    // An unknown type goes to SimpleErrors.throwMessage. If control comes back,
                    // null is returned and the partly composed target is left as it is.
                    SimpleErrors.throwMessage("should not reach here.");
                    return null;
            }
            Log.e(tag, "render: ddddd [" + layerType + "]" + (System.currentTimeMillis() - time));
        }

        // The caller receives the target from the last layer, or the wall alone if the list is
        // empty.
        return previousRenderTarget;
    }

    /**
     * Draws the frame texture named by the bundle's "frame" entry over the whole layout, centered
     * on the canvas. If a "color" extra is set, the frame is first blended with that color or
     * image. The previous target is always recycled.
     */
    public final RenderTarget drawColorLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget) {
        String textureName = this.framePath + "/" + this.frameConfig.bundle.getString("frame");
        int pixelCount = previousRenderTarget.pixelCount();
        // The previous target's pixel count is passed as the size budget for loading the frame
        // image, which ties texture resolution to the output resolution.
        Texture2D texture2D = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "renderArtLayerTypeFrameTex");
        // The frame image's own pixel size, needed by blendFrameLayer to convert textureInset from
        // image pixels into color-texture pixels.
        int[] imageSize = this.frameHelper.getImageSize(textureName);
        String bgImagePath = (String) this.params.extras.get("color");

        Transform2D drawTransform = new Transform2D();
        drawTransform.canvasSize.set(this.canvasSize);
        drawTransform.position.set(this.canvasSize.x() / 2.0f, this.canvasSize.y() / 2.0f);
        drawTransform.size.set(this.layoutSize);

        if (bgImagePath != null) {
            Texture2D input = obtainTexture(texturePool, "color", texture2D.width(), texture2D.height(), bgImagePath, "renderColor_colorFb");
            // The blend runs in the art config's size space, not the canvas. The blend mode comes
            // from the layer with a default of 2, and blendTarget is recycled once it has been
            // drawn.
            RenderTarget blendTarget = blendFrameLayer(texturePool, texture2D, input, layer.getInt("blendMode", 2), imageSize, parseSize(this.artFrameConfig.size));

            ArtFrameFilter drawer = new ArtFrameFilter();
            // The inset y goes into the left and right slots and x into the top and bottom slots.
            // This is the same slot order blendFrameLayer uses for its scaled texture inset.
            RectF insetRect = new RectF(insetSize.y(), insetSize.x(), insetSize.y(), insetSize.x());
            RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget.texture(), blendTarget.texture(), 1, 1.0f, drawTransform, insetRect, false);

            texturePool.recycle(blendTarget);
            texturePool.recycle(previousRenderTarget);

            // glFinish blocks until the GPU has finished this layer, so the per-layer timings
            // logged by the caller include GPU work.
            GLES20.glFinish();

            return renderTarget;
        }

        // With no color the raw frame texture is drawn directly with the same transform and inset
        // rectangle as the blended case.
        ArtFrameFilter drawer = new ArtFrameFilter();
        RectF insetRect = new RectF(insetSize.y(), insetSize.x(), insetSize.y(), insetSize.x());
        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget.texture(), texture2D, 1, 1.0f, drawTransform, insetRect, false);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;
    }

    /**
     * Draws a highlight image scaled to fit inside the content rectangle. It is pinned to the
     * rectangle's top-left corner rather than centered, and its alpha comes from the
     * "frame_reflection" extra.
     */
    public final RenderTarget drawHighlightLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget, RectF contentRect) {

        FrameLayerFilter drawer = new FrameLayerFilter();
        String textureName = this.framePath + "/" + layer.getString("name");
        int pixelCount = previousRenderTarget.pixelCount();
        Texture2D texture = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "layerTypeHighlightNameTex");

        RectF dstRect = MathUtils.RectFFactory.fitCenter(new RectF(), contentRect.width(), contentRect.height(), texture.aspectRatio());

        // fitCenter centers the fitted rectangle. This offset moves its left and top edges onto
        // the content rectangle's, so any leftover space ends up on the right or bottom.
        dstRect.offset(contentRect.left - dstRect.left, contentRect.top - dstRect.top);

        float a = (float) this.params.extras.get("frame_reflection");
        Transform2D transform = new Transform2D();
        transform.canvasSize.set(this.canvasSize);
        transform.size.set(dstRect.width(), dstRect.height());
        transform.position.set(dstRect.centerX(), dstRect.centerY());

        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget, texture, 1, a, transform, null);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;
    }

    /**
     * Draws a shadow image over the content rectangle grown outward by four per-side insets from
     * the layer bundle. Strength is remapped from "frame_shadow" and the blend mode defaults to 0.
     */
    public final RenderTarget drawInnerShadowInsetLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget, RectF contentRect) {
        // insets
        ArrayList<Integer> insets = layer.getIntegerArrayList("inset");
        if (insets == null || insets.size() < 4) {
            ErrorReporter.report("innerShadowInset length < 4, ");
        }
        // The inset list is ordered top, left, bottom, right, which is why the right inset is read
        // from index 3 and the bottom from index 2.
        float topInset = insets.get(0);
        float leftInset = insets.get(1);
        float rightInset = insets.get(3);
        float bottomInset = insets.get(2);
        RectF dstRect = new RectF(contentRect.left - leftInset, contentRect.top - topInset, contentRect.right + rightInset, contentRect.bottom + bottomInset);

        FrameLayerFilter drawer = new FrameLayerFilter();
        Transform2D transform = new Transform2D();
        transform.canvasSize.set(this.canvasSize);
        transform.size.set(dstRect.width(), dstRect.height());
        transform.position.set(dstRect.centerX(), dstRect.centerY());

        // Maps -1..1 to 0..1. Example: 0 gives 0.5 and 1 gives 1.0.
        float a = ((float) this.params.extras.get("frame_shadow") + 1.0f) / 2.0f; // 重映射阴影强度
        String textureName = this.framePath + "/" + layer.getString("name");
        int blendMode = layer.getInt("blendMode", 0);
        int pixelCount = previousRenderTarget.pixelCount();
        Texture2D texture = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "layerInnerShadowNameFb");

        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget, texture, blendMode, a, transform, null);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;
    }

    /**
     * Places the photo into the layout frame's content rectangle, after optionally cutting it
     * through a mask image named by the layer's "mask" entry.
     */
    public final RenderTarget drawMaskedFrameLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget, Texture2D inputTexture, RectF contentRect) {
        /**
         * 居中画
         */

        FrameLayerFilter drawer = new FrameLayerFilter();
        Texture2D input = inputTexture;
        RenderTarget mayMaskTarget = null;
        if (!TextUtils.isEmpty(layer.getString("mask"))) {
            MaskFrameFilter mask = new MaskFrameFilter();
            String textureName = this.framePath + "/" + layer.getString("mask");
            int pixelCount = previousRenderTarget.pixelCount();
            Texture2D texture2D = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "typeInputMaskNameFb");

            Transform2D transform = new Transform2D();
            // The mask pass runs entirely in the input's own pixel space, so its output has the
            // input's resolution before any canvas scaling.
            transform.canvasSize.set(input.width(), input.height());
            transform.size.set(input.width(), input.height());
            transform.position.set(input.width() / 2.0f, input.height() / 2.0f);
            // The mask is fitted centered inside the input at its own aspect. Parts of the input
            // outside the fitted mask depend on MaskFrameFilter.
            RectF rectMask = MathUtils.RectFFactory.fitCenter(new RectF(), input.width(), input.height(), texture2D.aspectRatio());

            Transform2D drawTransform = new Transform2D();
            drawTransform.canvasSize.set(input.width(), input.height());
            drawTransform.size.set(rectMask.width(), rectMask.height());
            drawTransform.position.set(input.width() / 2.0f, input.height() / 2.0f);

            mayMaskTarget = mask.applyMask(texturePool, input, texture2D, 1, transform, drawTransform);

            // From here on the masked texture replaces the raw input. Its target is kept so it can
            // be returned to the pool after the final draw.
            input = mayMaskTarget.texture();
        }

        // centerCrop scales the input to cover the whole content rectangle at its own aspect. Any
        // overflow on the longer side is left to the clip transform below.
        RectF dstRect = MathUtils.RectFFactory.centerCrop(new RectF(), contentRect.width(), contentRect.height(), input.aspectRatio());
        Transform2D transform = new Transform2D();
        transform.canvasSize.set(this.canvasSize);
        transform.size.set(dstRect.width(), dstRect.height());
        transform.position.set(contentRect.centerX(), contentRect.centerY());

        // 裁剪设置矩形区域稍微大一点点
        Transform2D drawTransform = new Transform2D();
        drawTransform.canvasSize.set(this.canvasSize);
        // The clip box sits halfway between content and layout size. Example: layout 600 and
        // content 500 give a clip 550 wide, centered on the content.
        drawTransform.size.set((layoutSize.x() + contentRect.width()) / 2, (layoutSize.y() + contentRect.height()) / 2);
        drawTransform.position.set(contentRect.centerX(), contentRect.centerY());

        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget, input, 1, 1, transform, drawTransform);

        // Both the consumed previous target and the intermediate mask target are recycled only
        // after the draw that reads them.
        texturePool.recycle(previousRenderTarget);
        if (mayMaskTarget != null) {
            texturePool.recycle(mayMaskTarget);
        }

        GLES20.glFinish();

        return renderTarget;
    }

    /**
     * Draws the photo for an art frame, optionally masked, centered on the canvas at contentSize
     * scaled by the "frame_liner" extra. Example: content 500x500 with a liner of 0.9 draws at
     * 450x450.
     */
    public final RenderTarget drawMaskedInputLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget, Texture2D inputTexture) {
        float scaleType = (float) this.params.extras.get("frame_liner");

        FrameLayerFilter drawer = new FrameLayerFilter();
        Texture2D input = inputTexture;

        RenderTarget mayMaskTarget = null;
        if (!TextUtils.isEmpty(layer.getString("mask"))) {
            MaskFrameFilter mask = new MaskFrameFilter();
            String textureName = this.framePath + "/" + layer.getString("mask");
            int pixelCount = previousRenderTarget.pixelCount();
            Texture2D texture2D = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "typeInputMaskNameFb");

            Transform2D transform = new Transform2D();
            transform.canvasSize.set(input.width(), input.height());
            transform.size.set(input.width(), input.height());
            transform.position.set(input.width() / 2.0f, input.height() / 2.0f);
            MathUtils.RectFFactory.fitCenter(new RectF(), input.width(), input.height(), texture2D.aspectRatio());
            Transform2D drawTransform = new Transform2D();
            drawTransform.canvasSize.set(input.width(), input.height());
            // Unlike the layout path, the mask is stretched over the whole input rather than
            // fitted to the mask's own aspect.
            drawTransform.size.set(input.width(), input.height());
            drawTransform.position.set(input.width() / 2.0f, input.height() / 2.0f);

            mayMaskTarget = mask.applyMask(texturePool, input, texture2D, 1, transform, drawTransform);

            input = mayMaskTarget.texture();
        }

        Transform2D transform = new Transform2D();
        transform.canvasSize.set(this.canvasSize);
        // The same scaled size is used by drawInputShadowLayer and drawLinerHighlightLayer, so the
        // photo, its shadow and its highlight share one box.
        transform.size.set(contentSize.x() * scaleType, contentSize.y() * scaleType);
        transform.position.set(this.canvasSize.x() / 2.0f, this.canvasSize.y() / 2.0f);

        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget, input, 1, 1, transform, null);

        texturePool.recycle(previousRenderTarget);
        if (mayMaskTarget != null) {
            texturePool.recycle(mayMaskTarget);
        }

        GLES20.glFinish();

        return renderTarget;
    }

    /**
     * Draws an outer shadow 10% larger than the layout and pushed right and down. Its alpha is the
     * raw "frame_shadow" value.
     */
    public final RenderTarget drawScaledOuterShadowLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget) {
        FrameLayerFilter drawer2 = new FrameLayerFilter();
        Transform2D transform2D = new Transform2D();
        transform2D.canvasSize.set(this.canvasSize);
        float scale = 1.1f;
        transform2D.size.set(layoutSize.x() * scale, layoutSize.y() * scale);
        // The 5% shift equals half of the 10% growth, so the shadow's left and top edges line up
        // with the layout's. Only the right and bottom extend, by 10% of the layout. Example:
        // layout 400 wide gives a shadow 440 wide reaching 40 past the right edge.
        transform2D.position.set(canvasSize.x() / 2.0f + layoutSize.x() * 0.05f, canvasSize.y() / 2.0f + layoutSize.y() * 0.05f);

        float a = (float) this.params.extras.get("frame_shadow");
        String textureName = this.framePath + "/" + layer.getString("name");
        int pixelCount = previousRenderTarget.pixelCount();
        Texture2D texture = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "typeOuterShadowNameFb");

        RenderTarget renderTarget = drawer2.draw(texturePool, previousRenderTarget, texture, 1, a, transform2D, null);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;
    }

    /**
     * Draws an image across the full canvas width, anchored to the canvas top, with blend mode 2.
     * Its alpha is "frame_shadow".
     */
    public final RenderTarget drawScaledInnerLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget) {
        FrameLayerFilter drawer = new FrameLayerFilter();
        String textureName = this.framePath + "/" + layer.getString("name");
        int pixelCount = previousRenderTarget.pixelCount();

        Texture2D texture = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "layerTypeInnerLayerNameFb");

        layer.getFloat("ratio");

        float a = (float) this.params.extras.get("frame_shadow");

        Transform2D transform2D = new Transform2D();
        // The height comes from the canvas width times the previous texture's width/height ratio.
        // Example: canvas width 700 and a 1400x700 target give 1400.
        float height = canvasSize.x() * previousRenderTarget.texture().width() / previousRenderTarget.texture().height();
        transform2D.canvasSize.set(this.canvasSize);
        transform2D.size.set(new Vector2(canvasSize.x(), height));
        // Centering at half the height puts the image's top edge at canvas y 0.
        transform2D.position.set(this.canvasSize.x() / 2.0f, height / 2.0f);

        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget, texture, 2, a, transform2D, null);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;
    }

    /**
     * Draws a named image over the unscaled content box centered on the canvas at full alpha. The
     * blend mode is the layer's "blendMode" passed through IndexMapper.toOneBasedIndex.
     */
    public final RenderTarget drawInnerLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget) {

        FrameLayerFilter drawer = new FrameLayerFilter();
        String textureName = this.framePath + "/" + layer.getString("name");
        int pixelCount = previousRenderTarget.pixelCount();
        Texture2D texture = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "layerTypeInnerLayerNameFb");

        int blendMode = IndexMapper.toOneBasedIndex(layer.getInt("blendMode"));

        Transform2D transform = new Transform2D();
        transform.canvasSize.set(this.canvasSize);
        transform.size.set(contentSize);
        transform.position.set(this.canvasSize.x() / 2.0f, this.canvasSize.y() / 2.0f);

        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget, texture, blendMode, 1, transform, null);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;
    }

    /**
     * Draws a named shadow image over the unscaled content box centered on the canvas. Its alpha
     * is the raw "frame_shadow" and the blend mode defaults to 0.
     */
    public final RenderTarget drawInnerShadowLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget) {

        FrameLayerFilter drawer = new FrameLayerFilter();

        Transform2D transform = new Transform2D();
        transform.canvasSize.set(this.canvasSize);
        transform.size.set(contentSize);
        transform.position.set(this.canvasSize.x() / 2.0f, this.canvasSize.y() / 2.0f);

        float shadowWeight = (float) this.params.extras.get("frame_shadow");
        float a = shadowWeight;
        String textureName = this.framePath + "/" + layer.getString("name");

        int blendMode = layer.getInt("blendMode", 0);

        int pixelCount = previousRenderTarget.pixelCount();
        Texture2D texture = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "layerInnerShadowNameFb");

        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget, texture, blendMode, a, transform, null);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;
    }

    /**
     * Draws a shadow image over exactly the box used for the photo in drawMaskedInputLayer
     * (contentSize × frame_liner), so the shadow follows the liner setting.
     */
    public final RenderTarget drawInputShadowLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget) {
        String textureName = this.framePath + "/" + layer.getString("name");
        int pixelCount = previousRenderTarget.pixelCount();
        Texture2D texture = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "layerInputShadowNameTex");

        float scaleType = (float) this.params.extras.get("frame_liner");
        FrameLayerFilter drawer = new FrameLayerFilter();

        float shadowWeight = (float) this.params.extras.get("frame_shadow");
        float a = shadowWeight;

        Transform2D transform = new Transform2D();
        transform.canvasSize.set(this.canvasSize);
        transform.size.set(contentSize.x() * scaleType, contentSize.y() * scaleType);
        transform.position.set(this.canvasSize.x() / 2.0f, this.canvasSize.y() / 2.0f);

        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget, texture, 1, a, transform, null);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;
    }

    /**
     * Draws a narrow highlight strip one third of the liner-scaled content width, placed at its
     * top-left corner. It is clipped to the unscaled content box and its alpha is
     * "frame_reflection".
     */
    public final RenderTarget drawLinerHighlightLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget) {
        float scaleType = (float) this.params.extras.get("frame_liner");

        FrameLayerFilter drawer = new FrameLayerFilter();

        String textureName = this.framePath + "/" + layer.getString("name");
        int pixelCount = previousRenderTarget.pixelCount();

        Texture2D texture = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "layerTypeHighlightNameTex");

        float a = (float) this.params.extras.get("frame_reflection");

        Transform2D drawTransform = new Transform2D();
        drawTransform.canvasSize.set(this.canvasSize);
        float width = contentSize.x() * scaleType / 3.0f;
        // Landscape content gets a strip 1.5 times the scaled height, which overhangs the bottom
        // and is cut by the clip box. Portrait or square content gets 0.75 times. Example: content
        // 600x400 with liner 1 gives a 200x600 strip.
        if (contentSize.x() > contentSize.y()) {
            float height = contentSize.y() * scaleType * 1.5f;
            drawTransform.size.set(width, height);
        } else {
            float height = contentSize.y() * scaleType * 0.75f;
            drawTransform.size.set(width, height);
        }
        // 左右未填充部分除以2
        drawTransform.position.set(this.canvasSize.x() / 2.0f - contentSize.x() * scaleType / 2.0f + drawTransform.size.x() / 2.0f, this.canvasSize.y() / 2.0f - contentSize.y() * scaleType / 2.0f + drawTransform.size.y() / 2.0f);

        Transform2D drawClipTransform = new Transform2D();
        drawClipTransform.canvasSize.set(this.canvasSize);
        drawClipTransform.size.set(contentSize);
        drawClipTransform.position.set(this.canvasSize.x() / 2.0f, this.canvasSize.y() / 2.0f);

        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget, texture, 1, a, drawTransform, drawClipTransform);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;
    }

    // 整绳，按比例选 narrow 或 wide
    public final RenderTarget drawFullRopeNarrowLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget) {
        // The layer chooses between two variants by comparing the layout's share of the canvas
        // width with the threshold "ratio". A share below it takes "narrow", and an equal or
        // larger share takes "wide".
        double ratio = layer.getDouble("ratio");
        android.os.Bundle bundle;
        float ratio0 = layoutSize.x() * 1.0f / canvasSize.x();
        if (ratio0 < ratio) {
            bundle = layer.getBundle("narrow");
        } else {
            // wide
            bundle = layer.getBundle("wide");
        }

        FrameLayerFilter drawer = new FrameLayerFilter();
        String textureName = this.framePath + "/" + bundle.getString("name");
        int pixelCount = previousRenderTarget.pixelCount();
        Texture2D texture = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "layerTypeFullRopeNameFb");

        Transform2D transform = new Transform2D();
        transform.canvasSize.set(this.canvasSize);
        // The rope image spans the full canvas width, and its height is that width times the
        // variant's "ratio".
        transform.size.set(canvasSize.x(), (float) (canvasSize.x() * bundle.getDouble("ratio")));
        // Start from the layout's top edge and subtract half the rope height, so the rope's bottom
        // sits on that edge. Then move it down by offsetRatio × height so it overlaps the frame.
        // Example: canvas 1000, layout 600 and rope 1000x500 with offsetRatio 0.2 give center y 50
        // and bottom 300, 100 below the frame top at 200.
        transform.position.set(this.canvasSize.x() / 2.0f, (float) (this.canvasSize.y() / 2.0f - layoutSize.y() / 2 - transform.size.y() / 2 + transform.size.y() * bundle.getDouble("offsetRatio")));

        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget, texture, 1, 1, transform, null);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;
    }

    // 绳子阴影
    public final RenderTarget drawFullRopeShadowLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget) {

        // Picks the narrow or wide variant with the same threshold rule as
        // drawFullRopeNarrowLayer, so shadow and rope stay paired.
        double ratio3 = layer.getDouble("ratio");
        android.os.Bundle bundle2;
        float ratio2 = layoutSize.x() * 1.0f / canvasSize.x();
        if (ratio2 < ratio3) {
            bundle2 = layer.getBundle("narrow");
        } else {
            bundle2 = layer.getBundle("wide");
        }

        FrameLayerFilter drawer = new FrameLayerFilter();

        String textureName = this.framePath + "/" + bundle2.getString("name");
        int pixelCount = previousRenderTarget.pixelCount();
        Texture2D texture = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "layerTypeFullRopeShadowNameFb");

        float a = (float) this.params.extras.get("frame_shadow");
        Transform2D transform = new Transform2D();
        transform.canvasSize.set(this.canvasSize);
        transform.size.set(canvasSize.x(), (float) (canvasSize.x() * bundle2.getDouble("ratio")));
        // Placed like the rope, then shifted left by 2% of its width and down by a further 20% of
        // its height, with alpha from "frame_shadow".
        transform.position.set(this.canvasSize.x() / 2.0f - transform.size.x() * 0.02f, (float) (this.canvasSize.y() / 2.0f - layoutSize.y() / 2 - transform.size.y() / 2 + transform.size.y() * bundle2.getDouble("offsetRatio") + transform.size.y() * 0.2f));

        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget, texture, 1, a, transform, null);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;
    }

    // 绳
    public final RenderTarget drawFrameRopeLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget) {

        // Draws a rope image whose width is the layer's "ratio" times the layout width and whose
        // "height" is in canvas units. Its bottom sits on the layout top, moved down by the
        // layer's "offset".
        FrameLayerFilter drawer = new FrameLayerFilter();
        String textureName = this.framePath + "/" + layer.getString("name");
        int pixelCount = previousRenderTarget.pixelCount();
        Texture2D texture = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "layerTypeFrameRopeNameFb");

        Transform2D transform = new Transform2D();
        transform.canvasSize.set(this.canvasSize);
        transform.size.set((float) (layer.getDouble("ratio") * layoutSize.x()), (float) layer.getDouble("height"));
        transform.position.set(this.canvasSize.x() / 2.0f, (float) (this.canvasSize.y() / 2.0f - layoutSize.y() / 2 - layer.getDouble("height") / 2 + layer.getDouble("offset")));

        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget, texture, 1, 1, transform, null);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;

    }

    /**
     * Sets up geometry for layout frames from per-side insets in the frame bundle, then composites
     * that path's layer types. Types 2 and 6 are not handled here and reach the default branch.
     */
    public final RenderTarget renderFrameLayout(Texture2D inputTexture, long time) {
        // Here the content size comes straight from the config instead of being fitted to the
        // photo. The photo is later cropped into it by drawMaskedFrameLayer.
        this.contentSize = parseSize(this.frameConfig.bundle.getString("inputSize"));
        // 背景几何 inset， 最终画面 inset
        android.os.Bundle bundle = this.frameConfig.bundle;
        ArrayList<Integer> frameInset = bundle.getIntegerArrayList("frameInset");

        // 背景几何
        this.layoutSize = new Vector2(this.contentSize.x() + frameInset.get(1) + frameInset.get(3), this.contentSize.y() + frameInset.get(0) + frameInset.get(2));

        // The null check reads frameTextureInset as a string, the same "[x,y]" form that is
        // parsed below.
        if (this.frameConfig.bundle.getString("frameTextureInset") == null) {
            // A frame with no texture inset gets zero, so blendFrameLayer adds no inset for it.
            this.textureInset = new Vector2(0, 0);
        } else {
            this.textureInset = parseSize(this.frameConfig.bundle.getString("frameTextureInset"));
        }

        // 默认导出画布大小
        this.canvasSize = parseSize(this.frameConfig.bundle.getString("size"));
        // canvas size 受画幅比例约束
        Vector2 sizeBundle = parseSize((String) this.params.extras.get("size"));
        // Same area-preserving reshape to the requested aspect as in renderArtFrame.
        float[] dstScale = fitScale(new float[]{this.canvasSize.x(), this.canvasSize.y()}, new float[]{sizeBundle.x(), sizeBundle.y()});
        this.canvasSize.set(dstScale[0], dstScale[1]);

        {
            // fill fit
            //1. contentSize, before scale. 作为内容时的大小
            //2. sizeBundle, 受导出尺寸（比例）约束后的大小，作为 fillFit 的填充范围
            float frameTypeSize = 0.3f; // 越小越缩得多
            // This block repeats the art-frame fill-fit arithmetic. The canvas is rebuilt around
            // the layout so the layout occupies the mixed fraction of it.
            float size = (float) this.params.extras.get("frame_size");
            float frameSize = frameTypeSize + size * (1.0f - frameTypeSize);

            RectF rectFillFit = MathUtils.RectFFactory.fitCenter(new RectF(), this.canvasSize.x() - 100, this.canvasSize.y() - 100, this.layoutSize.x() * 1.0f / this.layoutSize.y());
            // 缩放到刚好充满此空间
            Vector2 vecFillFit = new Vector2(rectFillFit.width(), rectFillFit.height());
            vecFillFit.set(rectFillFit.width() * 1.0f / this.canvasSize.x(), rectFillFit.height() * 1.0f / this.canvasSize.y());

            RectF maxInputRect = MathUtils.RectFFactory.fitCenter(new RectF(), 500, 500, this.layoutSize.x() * 1.0f / this.layoutSize.y());
            Vector2 vecInputMax = new Vector2(maxInputRect.width(), maxInputRect.height());
            vecInputMax.set(vecInputMax.x() * 1.0f / this.canvasSize.x(), vecInputMax.y() * 1.0f / this.canvasSize.y());

            Vector2 size2 = new Vector2(vecInputMax.x() + ((vecFillFit.x() - vecInputMax.x()) * frameSize), vecInputMax.y() + ((vecFillFit.y() - vecInputMax.y()) * frameSize));
            this.canvasSize.set(this.layoutSize.x() * 1.0f / size2.x(), this.layoutSize.y() * 1.0f / size2.y());
        }

        // The frame rectangle is the layout centered on the canvas.
        RectF drawFrameRect = new RectF(this.canvasSize.x() / 2.0f - this.layoutSize.x() / 2.0f, this.canvasSize.y() / 2.0f - this.layoutSize.y() / 2.0f, this.canvasSize.x() / 2.0f + this.layoutSize.x() / 2.0f, this.canvasSize.y() / 2.0f + this.layoutSize.y() / 2.0f);
        // The content rectangle starts at the frame's left and top insets and keeps contentSize,
        // so the right and bottom insets fill the rest.
        RectF drawContentRect = new RectF(drawFrameRect.left + frameInset.get(1), drawFrameRect.top + frameInset.get(0), drawFrameRect.left + frameInset.get(1) + this.contentSize.x(), drawFrameRect.top + frameInset.get(0) + this.contentSize.y());

        // outer shadow
        ArrayList<Integer> outerShadowInsetArr = this.frameConfig.bundle.getIntegerArrayList("outerShadowInset");
        // outerShadowInset uses the same top, left, bottom, right order as frameInset.
        float topInset = outerShadowInsetArr.get(0);
        float leftInset = outerShadowInsetArr.get(1);
        float rightInset = outerShadowInsetArr.get(3);
        float bottomInset = outerShadowInsetArr.get(2);
        RectF shadowRect = new RectF(drawFrameRect.left - leftInset, drawFrameRect.top - topInset, drawFrameRect.right + rightInset, drawFrameRect.bottom + bottomInset);
        // A height within the shadow rectangle, as a fraction of it, used by
        // drawRatioHighlightLayer. Example: shadow top 100, height 800 and ratio 0.75 give 700.
        double whiteBgTopPos = shadowRect.top + shadowRect.height() * this.frameConfig.bundle.getDouble("outerShadowWallRatio");

        // 背景尺寸
        float[] wallSize = fitScale(new float[]{inputTexture.width(), inputTexture.height()}, new float[]{this.canvasSize.x(), this.canvasSize.y()});

        Log.e(tag, "render: bbbbbb " + (System.currentTimeMillis() - time));
        RenderTarget previousRenderTarget = renderWall(texturePool, wallSize);
        Log.e(tag, "render: ccccc " + (System.currentTimeMillis() - time));

        List<android.os.Bundle> layers = (ArrayList) this.frameConfig.bundle.getSerializable("layers");
        // Each handler gets the rectangle it needs: the frame rectangle, the content rectangle,
        // the shadow rectangle or the wall line. The list order is the stacking order.
        for (android.os.Bundle layer : layers) {
            int layerType = layer.getInt("type");
            switch (layerType) {
                case 0: {
                    previousRenderTarget = drawFrameLayer(layer, texturePool, previousRenderTarget, drawFrameRect);
                    break;
                }
                case 1: {
                    previousRenderTarget = drawMaskedFrameLayer(layer, texturePool, previousRenderTarget, inputTexture, drawContentRect);
                    break;
                }
                case 3: {
                    previousRenderTarget = drawOuterShadowLayer(layer, texturePool, previousRenderTarget, shadowRect);
                    break;
                }
                case 4: {
                    previousRenderTarget = drawInnerShadowInsetLayer(layer, texturePool, previousRenderTarget, drawContentRect);
                    break;
                }
                case 5: {
                    previousRenderTarget = drawHighlightLayer(layer, texturePool, previousRenderTarget, drawContentRect);
                    break;
                }
                case 7: {
                    previousRenderTarget = drawRatioHighlightLayer(layer, texturePool, previousRenderTarget, whiteBgTopPos);
                    break;
                }
                default:
                    // Unknown or unsupported types go to SimpleErrors.throwMessage, and null is
                    // returned if control comes back.
                    SimpleErrors.throwMessage("should not reach here.");
                    return null;
            }
            Log.e(tag, "render: ddddd [" + layerType + "]" + (System.currentTimeMillis() - time));
        }

        return previousRenderTarget;
    }

    /**
     * Draws a full-canvas-width image so that a point partway down it lands on the given wall
     * line. It uses blend mode 2 and remapped shadow strength.
     */
    public final RenderTarget drawRatioHighlightLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget, double whiteBgTopPos) {
        FrameLayerFilter drawer = new FrameLayerFilter();
        String textureName = this.framePath + "/" + layer.getString("name");
        int pixelCount = previousRenderTarget.pixelCount();

        Texture2D texture = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "layerTypeHighlightNameTex");

        // Height follows the texture's aspect at canvas width. Example: canvas width 1000 and
        // aspect 2.5 give height 400.
        RectF dstRect = new RectF(0, 0, canvasSize.x(), canvasSize.x() / texture.aspectRatio());
        double ratio = layer.getDouble("ratio");
        float bottomPos = (float) (whiteBgTopPos - dstRect.height() * ratio);
        dstRect.offset(0, bottomPos);

        float a = ((float) this.params.extras.get("frame_shadow") + 1.0f) / 2.0f; // 重映射阴影强度
        Transform2D transform = new Transform2D();
        transform.canvasSize.set(this.canvasSize);
        transform.size.set(dstRect.width(), dstRect.height());
        transform.position.set(dstRect.centerX(), dstRect.centerY());

        RenderTarget renderTarget = drawer.draw(texturePool, previousRenderTarget, texture, 2, a, transform, null);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;
    }

    /**
     * Draws the outer shadow image stretched to the precomputed shadow rectangle. Its alpha is the
     * -1..1 to 0..1 remap of "frame_shadow".
     */
    public final RenderTarget drawOuterShadowLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget, RectF shadowRect) {
        FrameLayerFilter drawer2 = new FrameLayerFilter();

        Transform2D transform2D = new Transform2D();
        transform2D.canvasSize.set(this.canvasSize);
        transform2D.size.set(shadowRect.width(), shadowRect.height());
        transform2D.position.set(shadowRect.centerX(), shadowRect.centerY());

        float a = ((float) this.params.extras.get("frame_shadow") + 1.0f) / 2.0f; // 重映射阴影强度
        String textureName = this.framePath + "/" + layer.getString("name");
        int pixelCount = previousRenderTarget.pixelCount();
        Texture2D texture = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "typeOuterShadowNameFb");

        RenderTarget renderTarget = drawer2.draw(texturePool, previousRenderTarget, texture, 1, a, transform2D, null);

        texturePool.recycle(previousRenderTarget);

        GLES20.glFinish();

        return renderTarget;
    }

    /**
     * Draws the frame texture at layoutSize, centered on the given frame rectangle. When a "color"
     * extra is set it first blends that color or image into the frame texture's framebuffer, then
     * composites the result.
     */
    public final RenderTarget drawFrameLayer(android.os.Bundle layer, TexturePool texturePool, RenderTarget previousRenderTarget, RectF dstRect) {
        String textureName = this.framePath + "/" + this.frameConfig.bundle.getString("frame");
        int pixelCount = previousRenderTarget.pixelCount();
        Texture2D texture2D = this.frameHelper.getTexture(texturePool, pixelCount, textureName, "renderArtLayerTypeFrameTex");
        this.frameHelper.getImageSize(textureName);
        String bgImagePath = (String) this.params.extras.get("color");
        RenderTarget renderTarget;

        Transform2D drawTransform = new Transform2D();
        drawTransform.canvasSize.set(this.canvasSize);
        drawTransform.position.set(dstRect.centerX(), dstRect.centerY());
        drawTransform.size.set(this.layoutSize);

        if (bgImagePath != null) {
            int width = texture2D.width();
            int height = texture2D.height();

            Texture2D input = obtainTexture(texturePool, "color", width, height, bgImagePath, "renderColor_colorFb");

            // A temporary framebuffer is attached to the frame texture so that
            // getAttachingFrameBuf can return it as the draw destination. It is detached and
            // destroyed before the result is used.
            FrameBuffer frameBuffer = new FrameBuffer();
            frameBuffer.initialize();
            frameBuffer.attachColor(texture2D);
            {
                FrameLayerFilter drawer1 = new FrameLayerFilter();

                Transform2D drawTransform2 = new Transform2D();
                drawTransform2.canvasSize.set(parseSize(this.frameConfig.bundle.getString("size")));

                drawTransform2.position.set(drawTransform2.canvasSize.x() / 2.0f, drawTransform2.canvasSize.y() / 2.0f);
                drawTransform2.size.set(drawTransform2.canvasSize);

                // Draws the color texture across the whole frame texture in the config's "size"
                // space with blend mode 31. The returned target is composited next and then
                // recycled.
                RenderTarget renderTarget1 = drawer1.draw(texturePool, texture2D.getAttachingFrameBuf(), input, 31, 1.0f, drawTransform2, null);
                frameBuffer.detachColor();
                frameBuffer.destroy();

                FrameLayerFilter drawer0 = new FrameLayerFilter();
                renderTarget = drawer0.draw(texturePool, previousRenderTarget, renderTarget1.texture(), 1, 1, drawTransform, null);

                texturePool.recycle(renderTarget1);
                texturePool.recycle(previousRenderTarget);

                GLES20.glFinish();

                return renderTarget;
            }
        } else {
            FrameLayerFilter drawer = new FrameLayerFilter();
            renderTarget = drawer.draw(texturePool, previousRenderTarget, texture2D, 1, 1, drawTransform, null);

            texturePool.recycle(previousRenderTarget);

            GLES20.glFinish();

            return renderTarget;
        }
    }

    /**
     * Must be called before render: every layer draw and updateFrameName use the TextureCache
     * built here over the given pool.
     */
    public final void setup(TexturePool texturePool2) {
        this.texturePool = texturePool2;
        this.frameHelper = new TextureCache(this.texturePool);
        this.ready = true;
    }

    /**
     * Clears and drops the texture cache and forgets the pool, so setup is needed again before the
     * next render. Calling it twice is harmless because of the null check.
     */
    public final void release() {
        TextureCache textureCache = this.frameHelper;
        if (textureCache != null) {
            textureCache.clear();
            this.frameHelper = null;
        }

        this.ready = false;
        this.texturePool = null;
    }

    /**
     * Loaded by updateFrameName. Its bundle holds "frame", "size", "layers" and the inset entries
     * read by both paths.
     */
    public PhotoFrameConfig frameConfig;
    /**
     * Output canvas in the units used by every Transform2D. It is recomputed on each render by the
     * fill-fit block.
     */
    public Vector2 canvasSize;
    public boolean ready;
    public ArtFrameConfig artFrameConfig;
    public Vector2 insetSize;
    public Vector2 textureInset;
    /**
     * Frame plus insets, in canvas units. The rope, clip and shadow sizes are derived from it.
     */
    public Vector2 layoutSize;
    /**
     * Inner picture area. In the art path it is fitted to the photo, in the layout path it is
     * taken from the config.
     */
    public Vector2 contentSize;
    public TextureCache frameHelper;

    // 在需要刷新的参数 并且改变时
    public final void updateFrameName(Texture2D texture2D) {
        String frameName = this.params.status;
        if (ArtFrameConfigManager.getInstance().isLayoutFrame(this.params.status)) {
            if (texture2D.width() > texture2D.height()) {
                frameName += "_" + "wide";
            } else if (texture2D.height() > texture2D.width()) {
                frameName += "_" + "narrow";
            }
        }

        if (TextUtils.equals(frameName, this.framePath)) {
            return;
        }

        this.frameConfig = ArtFrameConfigManager.getInstance().getConfig(frameName);
        // framePath holds the resolved name and is also the folder prefix joined with "/" to every
        // layer texture name.
        this.framePath = frameName;

        this.frameHelper.clear();
    }

    public String framePath;

    // "[53.1298828125,50.77734375]"
    public final Vector2 parseSize(String sizeStr) {
        // Drops the first and last characters and splits on commas, so at least two numbers are
        // required. Null input, a missing comma or non-numeric text throws.
        String[] str = sizeStr.substring(1, sizeStr.length() - 1).split(",");
        float width = Float.parseFloat(str[0].trim());
        float height = Float.parseFloat(str[1].trim());
        return new Vector2(width, height);
    }

    /**
     * Final, so updateParams never replaces the object; all reads go through params.status and
     * params.extras.
     */
    public final StateHolder params = new StateHolder();

    public final void updateParams(StateHolder paramSet) {
        this.params.copyFrom(paramSet);
    }

    /**
     * If the string parses as a color, a solid texture of width by height is made. Otherwise the
     * string is treated as an image path and loaded with width × height as its pixel budget.
     */
    public final Texture2D obtainTexture(TexturePool texturePool2, String suffix, int width, int height, String bgImagePath, String fboName) {
        return isColorString(bgImagePath) ? this.frameHelper.getColorTexture(texturePool2, suffix, width, height, bgImagePath, fboName) : this.frameHelper.getImageTexture(texturePool2, suffix, width * height, bgImagePath, fboName);
    }

    /**
     * Blends the color texture into the frame texture over the full outSize area. The texture
     * inset is scaled from frame-image pixels into color-texture pixels, e.g. an inset of 20 with
     * a 512-wide color texture and a 1024-wide image becomes 10.
     */
    public final RenderTarget blendFrameLayer(TexturePool texturePool, Texture2D frameTexture, Texture2D colorTexture, int blendMode, int[] imageSize, Vector2 outSize) {
        ArtFrameFilter drawer = new ArtFrameFilter();
        Transform2D transform = new Transform2D();
        transform.canvasSize.set(outSize);
        transform.position.set(transform.canvasSize.x() / 2.0f, transform.canvasSize.y() / 2.0f);
        transform.size.set(transform.canvasSize);
        // 纹理边距按颜色纹理与原图尺寸的比例换算
        return drawer.draw(texturePool, frameTexture, colorTexture, blendMode, 1.0f, transform,
                new RectF(textureInset.y() * colorTexture.height() * 1.0f / imageSize[1], textureInset.x() * colorTexture.width() * 1.0f / imageSize[0],
                        textureInset.y() * colorTexture.height() * 1.0f / imageSize[1], textureInset.x() * colorTexture.width() * 1.0f / imageSize[0]), true);
    }

    public final RenderTarget renderWall(TexturePool texturePool2, float[] wallSize) {
        // Sizes are rounded to whole pixels. The pool may hand back a reused target, so it is
        // always overwritten in full below.
        RenderTarget renderTarget = texturePool2.obtain(1, Math.round(wallSize[0]), Math.round(wallSize[1]), this.tag + "_renderWall");
        String bgImagePath = (String) this.params.extras.get("wall");

        // A "wall" extra that parses as a color clears the target to that color. Anything else is
        // loaded as an image within the target's pixel budget.
        if (isColorString(bgImagePath)) {
            renderTarget.bind();

            DebugLog.clearColor(android.graphics.Color.parseColor(bgImagePath));
            renderTarget.unbind();
        } else {
            Texture2D wallTexture = this.frameHelper.getImageTexture(texturePool2, "wall", renderTarget.pixelCount(), bgImagePath, this.tag + "_bgBm");

            GlRenderer layerRenderer = new GlRenderer();
            layerRenderer.init();
            layerRenderer.use();
            layerRenderer.setViewport(0, 0, renderTarget.width(), renderTarget.height());
            // The wall image is drawn flipped and center-cropped so it covers the target at its
            // own aspect, with the overflow cut off.
            layerRenderer.setFlip(true, 0);
            layerRenderer.setInputTexture(wallTexture);
            layerRenderer.setCenterCrop(renderTarget.width(), renderTarget.height(), wallTexture.aspectRatio());
            layerRenderer.bindTexture(layerRenderer.getInputSampler(), wallTexture);
            layerRenderer.draw(renderTarget);
            layerRenderer.unbind();
            layerRenderer.destroy();
        }
        return renderTarget;
    }

    /**
     * Any exception from Color.parseColor is caught and gives false, so unparseable strings are
     * treated as image paths.
     */
    public static boolean isColorString(String colorCodeString) {
        try {
            android.graphics.Color.parseColor(colorCodeString);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns dst's aspect at src's area: scale is the square root of the area ratio. Example: src
     * 1000x1000 and dst 4x1 give 2000x500. A zero-area dst divides by zero.
     */
    public final float[] fitScale(float[] src, float[] dst) {
        float scale = (float) Math.sqrt((src[0] * src[1]) / (dst[0] * dst[1]));
        return new float[]{dst[0] * scale, dst[1] * scale};
    }
}
