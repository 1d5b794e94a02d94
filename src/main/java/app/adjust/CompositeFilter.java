/*
 * Runs one composite effect on a frame: a chain of adjustment filters, then image overlays blended
 * on top. render calls prepare, which builds adjustItems and overlayItems from config only once
 * (guarded by prepared). While doing so it loads each overlay image into a texture and computes
 * its placement matrix from the current frame size with computeTransform and applyScaleMode. Each
 * render then passes the frame through every adjust filter, with values scaled by intensity. It
 * then draws each overlay into a scratch texture and blends it in with a BlendFilter that is
 * cached per blend-mode name. release frees the filters, overlay textures, frame caches and blend
 * filters.
 */
package app.adjust;

import android.graphics.Bitmap;
import android.util.Log;

import com.prilaren.kolorofilter.entity.CompositeFilterConfig;

import app.filter3.BlendFilter;
import app.filter3.FilterFactory;
import imagefilter.GlFilter;
import app.filter5.ResourcePaths;
import app.math.ContextHolder;
import app.math.Texture;
import app.overlay2.OverlayTransformHelper;
import app.util4.BitmapUtils;
import app.util4.ImageSizeLimits;
import app.util4.StringUtils;

import java.util.Optional;

import app.blend.ColorShaderLookup;

import app.adjustutil.AdjustUtils;

import app.gl.GlUtil;

import util.check.CollectionUtils;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组合滤镜。
 * <p>
 * 负责调节滤镜 + 叠加模式，返回 Texture 引用，但不在此内释放输出；根据 timestamp 选择叠加序列帧。
 */
public class CompositeFilter {

    /**
     * 组合滤镜配置.
     */
    public CompositeFilterConfig config;
    /**
     * 是否已准备好组合滤镜相关参数，避免反复准备。
     */
    public boolean prepared;

    /**
     * 时间戳，用于序列帧动画计算.
     */
    public long timestamp;
    /**
     * 滤镜强度.
     */
    public float intensity;
    /**
     * 是否启用序列帧功能.
     */
    public boolean sequenceEnabled;

    // 当前输入帧的宽高
    public int width;
    public int height;

    // 调节滤镜列表.
    public List<AdjustItem> adjustItems;
    // 叠加滤镜列表.
    public List<OverlayItem> overlayItems;
    // 变换矩阵数据.
    public FloatBuffer buffer;
    // 叠加变换助手，负责计算缩放与平移矩阵.
    public OverlayTransformHelper transformHelper;
    // 混合滤镜列表.
    public Map<String, BlendFilter> blendFilters;


    /**
     * 渲染组合滤镜.
     * @param frame 输入帧
     * @return 叠加滤镜处理后的Texture。
     */
    public Texture render (Texture frame) {
        // The size is stored before prepare because computeTransform, which runs inside prepare,
        // sizes each overlay matrix to this frame. The matrices are built only on the first
        // successful prepare, so later frame sizes affect only the scratch textures.
        width = frame.getWidth();
        height = frame.getHeight();

        // 1. 准备滤镜参数与资源。
        boolean ok = prepare();
        // prepare returns false only when config is null. The input frame is then returned
        // untouched and prepared stays false, so the next call tries again.
        if (!ok) {
            return frame; // 准备失败，原帧透传。
        }

        // 2. 调整滤镜-并逐个处理组合滤镜中的调整滤镜模块。
        if (CollectionUtils.isNotEmpty(adjustItems)) {
            for (AdjustItem item : adjustItems) {
                // With sequence playback on, each adjust filter has its state reset on every frame
                // before its new values are set.
                if (sequenceEnabled) {
                    item.filter.resetState();
                }
                // Values are recomputed on every frame because intensity can change between frames
                // through setIntensity.
                item.filter.setShiftValues(computeAdjustValues(item.adjust, intensity));
                // Each filter's output becomes the next filter's input, so the filters apply in
                // the order the config lists them.
                frame = item.filter.render(frame);
            }
        }

        // 3. Overlay合成.
        if (CollectionUtils.isNotEmpty(overlayItems)) {
            // The map is keyed by blend-mode name, so overlays that use the same mode share one
            // BlendFilter instance.
            if (blendFilters == null) {
                blendFilters = new HashMap<>(overlayItems.size());
            }
            if (buffer == null) {
                // Thirty-two bytes give room for eight floats in a direct, native-order buffer.
                // Each item.transform is copied into it before that overlay is drawn.
                buffer = ByteBuffer.allocateDirect(4 * 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
            }
            for (OverlayItem item : overlayItems) {
                // prepare still adds an item whose image failed to load, but leaves its renderer
                // null, so such items are skipped here.
                if (item.renderer == null) continue;

                if (sequenceEnabled && item.sequence != null) {
                    // When the cache has a usable frame for the current timestamp, it replaces the
                    // item's texture. Otherwise the previous texture is kept.
                    item.bitmap = applySequenceFrame(item.bitmap, item.sequence);
                }

                // The renderer is initialised on every overlay pass, before its matrix uniform is
                // set.
                GlFilter stickerFilter = item.renderer;
                // 定制化变换矩阵.
                stickerFilter.init();
                // put moves the position forward, so the buffer is cleared before each put and
                // flipped after it, and the matrix is read from the start.
                buffer.clear();
                buffer.put(item.transform);
                buffer.flip();
                stickerFilter.getUniformSetter().setMatrix(buffer);

                // This scratch texture matches the frame size. The overlay is drawn into it,
                // blended, and then given back to the context at the end of the loop.
                Texture texture = ContextHolder.getCurrentContext().obtainTexture(width, height);
                stickerFilter.render(item.bitmap, texture);

                String blend = item.overlay.blendMode;
                BlendFilter blendFilter = blendFilters.get(blend);
                // The blend mode is resolved with ColorShaderLookup only the first time a given
                // name appears.
                if (blendFilter == null) {
                    blendFilter = new BlendFilter(ColorShaderLookup.findBlendMode(blend));
                    blendFilters.put(blend, blendFilter);
                }

                // The ghost settings are cleared for each overlay because the BlendFilter is
                // shared. Without this, a ghost flag set by an earlier overlay with the same mode
                // would carry over. Ghost opacity is intensity × 100, so intensity 0.6 gives 60.
                blendFilter.setGhost(false);
                blendFilter.setGhostOpacity(0);
                if (item.overlay.withGhost) {
                    blendFilter.setGhost(true);
                    blendFilter.setGhostOpacity(intensity * 100);
                }
                // Overlay opacity is scaled by intensity: for example, opacity 0.8 at intensity
                // 0.5 blends at 0.4.
                blendFilter.setOpacity(item.overlay.opacity * intensity);
                frame = blendFilter.blend(frame, texture);

                ContextHolder.getCurrentContext().releaseTexture(texture);
            }
        }
        // The result may be the input frame itself when there are no items. This method does not
        // release it either way.
        return frame;
    }

    /**
     * Moves each configured value toward a neutral base in proportion to intensity. The base is 0
     * for names AdjustUtils reports as zero-based and 0.5 for all others. Example: value 0.9, base
     * 0.5, intensity 0.5 gives 0.5 + 0.4 × 0.5 = 0.7. A zero-based value of 0.6 at the same
     * intensity gives 0.3. Intensity 0 yields the base and intensity 1 yields the configured
     * values; the result has the same length as the configured values.
     */
    public final float[] computeAdjustValues(CompositeFilterConfig.Adjust adjustConfig, float intensity) {
        boolean zeroBias = AdjustUtils.isZeroBased(adjustConfig.adjustName);
        float[] src = adjustConfig.values;
        float[] result = new float[src.length];
        for (int i = 0; i < src.length; i++) {
            float base = zeroBias ? 0 : 0.5f;
            result[i] = base + (src[i] - base) * intensity;
        }
        return result;
    }

    /**
     * Picks the bitmap for the current timestamp from the cache. If it is usable, the old texture
     * is released and a new one sized to that bitmap is created and filled. Otherwise the passed
     * texture is returned unchanged.
     */
    public final Texture applySequenceFrame(Texture texture, FrameCache cache) {
        Bitmap maskBitmap = cache.getFrame(timestamp);
        if (BitmapUtils.isUsable(maskBitmap)) {
            synchronized (maskBitmap) {
                ContextHolder.getCurrentContext().releaseTexture(texture); // 归还旧纹理。
                texture = ContextHolder.getCurrentContext().obtainTexture(maskBitmap.getWidth(), maskBitmap.getHeight()); // 构造新纹理保存序列帧
                GlUtil.uploadBitmap(texture.getTextureId(), maskBitmap); // 将 Bitmap 数据上传到纹理
                maskBitmap.recycle(); // 上传后回收位图。
            }
        }
        return texture;
    }

    /**
     * 准备组合滤镜相关参数与资源.
     * @return 准备成功
     */
    public final boolean prepare() {
        // Once prepared, later calls return at once, so changes to config after the first
        // successful prepare are not picked up.
        if (prepared) return true;

        if (config == null) return false;

        // 处理调节滤镜。
        if (CollectionUtils.isNotEmpty(config.getAdjusts())) {
            List<CompositeFilterConfig.Adjust> adjustList = config.getAdjusts();
            adjustItems = new ArrayList<>(adjustList.size());
            // 遍历组合滤镜参数中的调节滤镜列表。
            for (CompositeFilterConfig.Adjust adjustConfig : adjustList) {
                // An entry with a blank name or null values is logged and skipped. An entry whose
                // name the factory cannot build (null result) is dropped without a log.
                if (StringUtils.isBlank(adjustConfig.adjustName) || adjustConfig.values == null) {
                    Log.w("CompositeFilter", "组合滤镜参数错误. adjustName: " + adjustConfig.adjustName + ", values: " + Arrays.toString(adjustConfig.values));
                    continue;
                }
                GlFilter filter = FilterFactory.getInstance().createFilter(adjustConfig.adjustName); // 工厂创建指定滤镜
                if (filter != null) {
                    AdjustItem item = new AdjustItem();
                    item.filter = filter;
                    item.adjust = adjustConfig;
                    adjustItems.add(item);
                }
            }
        }

        // 叠加渲染.
        if (CollectionUtils.isNotEmpty(config.getOverlays())) {
            List<CompositeFilterConfig.Overlay> overlays = config.getOverlays();
            overlayItems = new ArrayList<>(overlays.size());

            for (CompositeFilterConfig.Overlay overlay : overlays) {
                // An item is added for every overlay entry. When its image fails to load, all its
                // fields stay null and render skips it.
                OverlayItem item = new OverlayItem();
                Texture texture = loadOverlayBitmap(overlay.filename);
                if (texture != null) {
                    item.overlay = overlay;
                    item.renderer = new GlFilter();
                    item.bitmap = texture;
                    // The matrix depends on the overlay texture size, the frame width and height
                    // stored by render, and the scaleType string.
                    item.transform = computeTransform(texture.getWidth(), texture.getHeight(), overlay.scaleType);
                    // 处理序列帧动画.
                    if (this.sequenceEnabled && overlay.sequenceInfo != null) {
                        // Sequence frames are read from the composite's "seq" folder. The cache is
                        // created only if sequence playback was enabled at prepare time.
                        String prefix = ResourcePaths.getInstance().getFilterDir() + "/" + config.getCompositeId() + "/seq/";
                        item.sequence = new FrameCache(overlay.sequenceInfo.seqCount, prefix, overlay.sequenceInfo.filenamePrefix);
                    }
                }
                overlayItems.add(item);
            }
        }

        // This is set even when every item failed, so prepare does not retry on later frames.
        prepared = true;
        return true;
    }

    /**
     * 释放组合滤镜相关资源.
     */
    public void release() {
        if (adjustItems != null) {
            CollectionUtils.forEachSafe(adjustItems, item -> {
                GlFilter filter = item.filter;
                if (filter != null) {
                    filter.release();
                }
            });
            adjustItems.clear();
        }

        if (overlayItems != null) {
            CollectionUtils.forEachSafe(overlayItems, item -> {
                // Each overlay's renderer, texture and frame cache is released if present, and its
                // matrix is dropped.
                Optional.ofNullable(item.renderer).ifPresent(GlFilter::release);
                Optional.ofNullable(item.bitmap).ifPresent(Texture::release);
                Optional.ofNullable(item.sequence).ifPresent(FrameCache::release);
                item.transform = null;
            });
            overlayItems.clear();
        }

        // Every cached blend filter is released and the map emptied; render recreates them lazily.
        if (blendFilters != null && blendFilters.size() > 0) {
            for (Map.Entry<String, BlendFilter> blendEntry : blendFilters.entrySet()) {
                if (blendEntry.getValue() != null) {
                    blendEntry.getValue().release();
                }
            }
            blendFilters.clear();
        }

        // The buffer itself is kept, and render refills it before each use.
        if (buffer != null) {
            buffer.clear();
        }
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setTimestamp(long timestampUs) {
        this.timestamp = timestampUs;
    }

    public void setConfig(CompositeFilterConfig config) {
        this.config = config;
    }

    /**
     * 设置是否启用序列帧功能.
     * @param enabled true-开启序列帧功能
     */
    public void setSequenceEnabled(boolean enabled) {
        this.sequenceEnabled = enabled;
    }

    /**
     * The path is the filter directory, then the composite id, then filename. The image is decoded
     * within ImageSizeLimits.maxImageSize and uploaded to a new context texture. Returns null when
     * config is null, the file is missing, or decoding yields a null or recycled bitmap.
     */
    public final Texture loadOverlayBitmap(String filename) {
        if (config != null) {
            String filepath = ResourcePaths.getInstance().getFilterDir() + "/" + config.getCompositeId() + "/" + filename;
            File file = new File(filepath);
            if (!file.exists()) {
                // 资源文件不存在.
                Log.w("CompositeFilter", "组合滤镜，叠加渲染找不到资源文件. filepath: " + filepath);
            } else {
                Bitmap bitmap = BitmapUtils.decodeFile(filepath, ImageSizeLimits.maxImageSize());
                if (!BitmapUtils.isNullOrRecycled(bitmap)) {
                    // 有效bitmap.
                    Texture tex = ContextHolder.getCurrentContext().obtainTexture(bitmap.getWidth(), bitmap.getHeight());
                    GlUtil.uploadBitmap(tex.getTextureId(), bitmap);
                    return tex;
                }
            }
        }
        return null;
    }

    /**
     * 根据输入尺寸与 scaleType 计算滤镜变换矩阵.
     * @return float[] return-平移、缩放变换矩阵
     */
    public final float[] computeTransform(int resourceWidth, int resourceHeight, String scaleType) {
        // The helper is created once and fully reset on each call, so one overlay's result does
        // not leak into the next. It is then initialised with the frame size and the overlay size
        // before the scale mode is applied.
        if (transformHelper == null) {
            transformHelper = new OverlayTransformHelper();
        }
        transformHelper.reset();
        transformHelper.initialize(width, height);
        transformHelper.resetOriginal();
        transformHelper.restoreInitial();
        transformHelper.setImageSize(resourceWidth, resourceHeight);

        // 根据各组合滤镜的“ScaleType”配置，展示实际滤镜.
        applyScaleMode(transformHelper, scaleType);
        return transformHelper.getDisplayPoints();
    }

    /**
     * 按 scaleType 调整叠加资源的平移、拉伸
     * @param helper 基于源数据中的ScaleType, width, height数据，对图片进行平移、拉伸处理
     * @param scaleType ScaleType
     */
    public final void applyScaleMode(OverlayTransformHelper helper, String scaleType) {
        // "fill_scale" and any unlisted name leave the helper at its initial placement. Because
        // this is a switch on a string, a null scaleType throws NullPointerException.
        switch (scaleType) {
            case "fill_scale":
                break;
            case "fit_center":
                helper.centerImage();
                break;
            case "fill_center":
                helper.fitCenter();
                break;
            case "fill_lt":
                helper.fitToScreen();
                break;
            case "fill_rt":
                helper.fitToWidth();
                break;
            case "fit_lt":
                helper.alignBottom();
                break;
            case "fit_rt":
                helper.alignBottomRight();
                break;
        }
    }


    /**
     * 调节滤镜可理解为组合滤镜中的一个模块，Adjust定义了调节滤镜的具体参数。
     */
    public static class AdjustItem {
        /**
         * Pairs a factory-built filter with the config entry whose values are rescaled on every
         * frame.
         */
        public GlFilter filter;
        public CompositeFilterConfig.Adjust adjust;
    }

    /**
     * 叠加到视频中的资源信息，里面包含了资源的填充形式、透明度、序列索引等数据；
     */
    public static class OverlayItem {
        /**
         * renderer, bitmap and transform are all set together or all left null. sequence is set
         * only when playback was enabled at prepare time.
         */
        public GlFilter renderer;
        public Texture bitmap;
        public float[] transform;
        public CompositeFilterConfig.Overlay overlay;
        public FrameCache sequence;
    }

}
