/*
 * Applies the selected LUT filters to a texture in sort order. For filter ids that pass the
 * composite check, it also runs a CompositeFilter after the LUT. filterState holds the selected
 * UsingFilterItems and a dirty flag. Before each pass, syncItems mirrors that state into items and
 * loads missing LUT textures, then sortItems orders the items. compositeRenderers keeps one
 * CompositeFilter per filter id, created on demand from the FilterManager config.
 */
package app.adjust;

import android.graphics.Bitmap;
import android.util.Log;

import com.prilaren.kolorofilter.entity.CompositeFilterConfig;
import com.prilaren.kolorofilter.entity.Filter;
import com.prilaren.kolorofilter.entity.UsingFilterItem;
import com.prilaren.utils.EncryptShaderUtil;

import app.filter3.LookupFilter;
import app.filter5.VersionChecks;
import app.math.ContextHolder;
import app.math.Texture;
import app.util4.BitmapUtils;

import app.context2.AppContextHolder;

import filters.FilterManager;

import app.gl.GlUtil;

import util.check.CollectionUtils;
import app.state.FilterState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * LUT/组合滤镜渲染器：负责解析 UsingFilterItem，管理 LUT Texture 与 CompositeFilter 生命周期。
 * <p>
 * 输入 Texture，输出经过滤镜处理的 Texture，不负责 BitmapPool。
 *
 * 可理解为查找表渲染器。
 * Lookup Table LUT。
 */
public class LookupRenderer {
    public boolean useCameraLut = false;

    // LUT filter.
    public final LookupFilter lutFilter;
    // Filter state.
    public final FilterState filterState;
    // Lookup list.
    public final List<LookupItem> items;
    // Composite filters by filter id.
    public final Map<Long, CompositeFilter> compositeRenderers;

    public LookupRenderer() {
        lutFilter = new LookupFilter();
        filterState = new FilterState();
        items = new ArrayList<>(5);
        compositeRenderers = new HashMap<>(5);
    }

    /**
     * 渲染查找表滤镜链.
     * @param texture 输入纹理
     * @return 经过查找表滤镜链渲染后的新纹理
     */
    public Texture render(Texture texture) {
        // When filtering is disabled or nothing is selected, the input texture is returned
        // unchanged.
        if (filterState.isDisabled() || CollectionUtils.isEmpty(filterState.getItems())) return texture;
        // The LUT filter is initialised lazily on the first render that has work to do.
        if (!lutFilter.isInitialized()) {
            initLut();
        }

        // 同步滤镜数据到连续容器.
        syncItems();
        // 排序.
        sortItems();

        for (int i = 0; i < items.size(); i++) {
            // loop组合滤镜列表.
            LookupItem item = items.get(i);
            // An item whose LUT failed to load keeps its placeholder texture. It is skipped
            // entirely, including any composite stage.
            if (item.bitmap.getTextureId() > 0) {
                // 渲染滤镜.
                float intensity = item.item.intensity;
                lutFilter.setIntensity(intensity);
                lutFilter.setLut(item.bitmap);
                texture = lutFilter.render(texture);

                // 组合滤镜.
                long filterId = item.item.filterId;
                // Only ids passing isScaledVersionAtLeast2000 get the composite stage. Their
                // config from FilterManager is cast to CompositeFilterConfig.
                if (VersionChecks.isScaledVersionAtLeast2000(filterId)) {
                    CompositeFilter renderer = compositeRenderers.get(filterId);
                    CompositeFilterConfig config = (CompositeFilterConfig) FilterManager.getInstance().getFilters().get(filterId);

                    // 如果获取的组合滤镜renderer为空，则根据filterId创建renderer
                    if (renderer == null && config != null) {
                        // The sequence flag is copied only when the renderer is created. Timestamp
                        // and intensity, by contrast, are refreshed on every frame below.
                        renderer = new CompositeFilter();
                        renderer.setConfig(config);
                        renderer.setSequenceEnabled(filterState.isSequenceEnabled());
                        compositeRenderers.put(filterId, renderer);
                    }

                    if (renderer != null) {// 渲染组合滤镜.
                        renderer.setTimestamp(filterState.getTimestamp());
                        renderer.setIntensity(intensity);
                        texture = renderer.render(texture);
                    }
                }
            }
        }
        return texture;
    }

    /**
     * 释放所有滤镜资源.
     */
    public final void releaseAll() {
        // This frees the LUT filter, every composite renderer and every item texture, and empties
        // both collections.
        lutFilter.release();
        if (!compositeRenderers.isEmpty()) {
            for (Map.Entry<Long, CompositeFilter> entry : compositeRenderers.entrySet()) {
                entry.getValue().release();
            }
            compositeRenderers.clear();
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).bitmap.release();
        }
        items.clear();
    }

    public void release() {
        releaseAll();

        Log.i("GLContextOP", Thread.currentThread().getName() + ": lookup renderer release.");
    }

    /**
     * 查找指定itemId元素列表中元素位置.
     * @param itemId itemId
     * @return 元素位置
     */
    public final int indexOfItem(long itemId) {
        // Matches on itemId, not filterId, with a linear scan; returns -1 when there is no match.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).item.itemId == itemId) {
                return i;
            }
        }
        return -1;
    }

    public FilterState getFilterState() {
        return filterState;
    }


    public void initLut() {
        lutFilter.init();
    }



    /**
     * 加载LUT滤镜效果图.
     * @param item LUT滤镜参数配置
     */
    public final void loadLutBitmap(LookupItem item) {
        long filterId = item.item.filterId;
        String path;
        // Ids at or above 10000000 load a converted PNG from the app files directory, from the
        // camera folder when useCameraLut is set. Lower ids must exist in FilterManager, otherwise
        // the item keeps its placeholder.
        if (filterId >= 10000000L) {
            if (useCameraLut) {
                path = AppContextHolder.context.getFilesDir().getAbsoluteFile() + "/camera_imported_lut/converted_lut/" + filterId + ".png";
            } else {
                path = AppContextHolder.context.getFilesDir().getAbsoluteFile() + "/imported_lut/converted_lut/" + filterId + ".png";
            }
        } else {
            Filter filter = FilterManager.getInstance().getFilters().get(filterId);
            if (filter == null) {
                return;
            } else {
                path = AppContextHolder.context.getFilesDir().getAbsoluteFile() + "/tune/filter/lut/" + filterId;
            }
        }

        // If the first decoder returns null, the alternate decoder is tried on the same path.
        Bitmap bitmap = EncryptShaderUtil.instance.getImageFromFullPath(path);
        if (bitmap == null) {
            bitmap = EncryptShaderUtil.instance.getImageFromFullPathBi(path);
        }
        // On success the uploaded texture replaces the placeholder and the bitmap is recycled. On
        // failure the placeholder stays, and the next dirty sync tries the load again.
        if (!BitmapUtils.isNullOrRecycled(bitmap)) {
            Texture texture = ContextHolder.getCurrentContext().obtainTexture(bitmap.getWidth(), bitmap.getHeight());
            GlUtil.uploadBitmap(texture.getTextureId(), bitmap);
            item.bitmap = texture;
            bitmap.recycle();
        }
    }

    // 按滤镜的 sort 字段排序
    public final void sortItems() {
        List<UsingFilterItem> fromItems = filterState.getItems();
        if (fromItems == null || fromItems.isEmpty()) return;
        if (CollectionUtils.isEmpty(items)) return;
        // Sorts ascending by sort. Equal values compare as 0, and Collections.sort is stable, so
        // such items keep their list order.
        Collections.sort(items, (o1, o2) -> {
            int result = 0;
            if (o1.item.sort > o2.item.sort) {
                result = 1;
            } else if (o1.item.sort < o2.item.sort) {
                result = -1;
            }
            return result;
        });
    }

    /**
     * 仅渲染 LUT 滤镜，跳过组合滤镜.
     * @param texture 输入纹理
     * @return 经过 LUT 滤镜渲染后的新纹理，parameter-所引用的纹理没有被释放。
     */
    public Texture renderLutOnly(Texture texture) {
        // Runs the same sync and LUT loop as render but never creates, renders or touches the
        // composite renderers.
        if (filterState.isDisabled() || CollectionUtils.isEmpty(filterState.getItems())) return texture;

        if (!lutFilter.isInitialized()) {
            initLut();
        }

        // 同步滤镜数据到连续容器.
        syncItems();
        // 排序.
        sortItems();

        for (int i = 0; i < items.size(); i++) {
            // loop组合滤镜列表.
            LookupItem item = items.get(i);
            if (item.bitmap.getTextureId() > 0) {
                // 渲染滤镜.
                float intensity = item.item.intensity;
                lutFilter.setIntensity(intensity);
                lutFilter.setLut(item.bitmap);
                texture = lutFilter.render(texture);

                // 不处理组合滤镜.
            }
        }
        return texture;
    }

    public void setCameraLut(boolean cameraLut) {
        this.useCameraLut = cameraLut;
    }



    /**
     * 同步滤镜数据到列表中，并为尚未加载纹理的滤镜加载 LUT 资源.
     */
    public final void syncItems() {
        // Work happens only when the state is dirty. The flag is cleared first, so a sync is
        // attempted at most once per change.
        if (!filterState.isDirty()) {
            return;
        }
        filterState.setDirty(false);
        List<UsingFilterItem> items = filterState.getItems();
        // An empty selection frees all renderer resources.
        if (CollectionUtils.isEmpty(items)) {
            releaseAll();
            return;
        }

        // 创建filterState的数据副本.
        List<UsingFilterItem> findItems = new ArrayList<>(items.size());
        findItems.addAll(items);

        // 在LookupRenderer中移除不使用的滤镜.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            LookupItem item = this.items.get(i);
            long filterId = item.item.filterId;
            if (compositeRenderers.containsKey(filterId)) {
                compositeRenderers.get(filterId).release();
                compositeRenderers.remove(filterId);
            }
            if (filterState.findItem(item.item.itemId) == null && item.bitmap.getTextureId() > 0) {
                // 资源没有被使用,删除.
                item.bitmap.release();
                this.items.remove(i);
            }
        }

        // 将所有调节滤镜放入renderer中.
        for (int i = 0; i < findItems.size(); i++) {
            UsingFilterItem filterItem = findItems.get(i);
            // New itemIds are appended with a placeholder texture. Existing ones take the new
            // UsingFilterItem, so intensity and sort changes show on the next pass.
            int index = indexOfItem(filterItem.itemId);
            if (index < 0) {
                // 调节滤镜不存在，则创建并放入renderer中.
                LookupItem tmpItem = new LookupItem(filterItem);
                this.items.add(tmpItem);
            } else {
                // 调节滤镜存在，则刷新参数.
                LookupItem tmpItem = this.items.get(index);
                tmpItem.item = filterItem;
            }
        }

        // 为尚未加载纹理的滤镜加载 LUT.
        for (int i = 0; i < this.items.size(); i++) {
            LookupItem item = this.items.get(i);
            // An id of zero or below means no LUT is loaded yet.
            if (item.bitmap.getTextureId() <= 0) {
                loadLutBitmap(item);
            }
        }
    }

    /**
     * bitmap starts as Texture.createEmpty(). The code treats its id being zero or below as not
     * loaded, until loadLutBitmap replaces it.
     */
    public static class LookupItem {
        public UsingFilterItem item;
        public Texture bitmap;

        public LookupItem(UsingFilterItem item) {
            this.item = item;
            bitmap = Texture.createEmpty();
        }
    }
}
