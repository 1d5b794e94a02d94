/*
 * Singleton that maps background texture file names to their entries, which ConfigLoader reads
 * from the frame background JSON. The name map is built lazily from the inherited cachedList on
 * the first lookup that finds it null or empty. While that list is not loaded, a lookup only calls
 * refreshData and can return null.
 */
package app.frame.texture;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.HashMap;
import java.util.Map;

import util.check.CollectionUtils;

public class BackgroundTextureRepository extends ConfigLoader<TextureListItemUIModel> {

    public Map<String, TextureListItemUIModel> cache;

    public static BackgroundTextureRepository getInstance() {
        return BackgroundTextureRepository.InstanceHolder.get();
    }

    /**
     * INSTANCE is created when InstanceHolder is first initialised, which happens on the first get
     * call.
     */
    public static class InstanceHolder {
        public static final BackgroundTextureRepository INSTANCE = new BackgroundTextureRepository();

        public static BackgroundTextureRepository get() {
            return INSTANCE;
        }

    }

    public BackgroundTextureRepository() {
        super(TextureListItemUIModel.class, "config/frame/frame_bg_texture_list.json", null);
    }

    public TextureListItemUIModel getBackgroundTexture(String name) {
        if (cache == null || cache.isEmpty()) {
            if (cachedList == null) {
                refreshData();
            } else {
                // A map that exists but is empty is refilled rather than replaced.
                if (cache == null) {
                    cache = new HashMap<>();
                }
                CollectionUtils.forEachItem(cachedList, item -> cacheModel(item));
            }
        }
        if (cache == null) {
            return null;
        }
        return cache.get(name);
    }


    /**
     * Null or empty names are never pro; while the list is unloaded, a load is requested and any
     * name counts as pro, and once it is loaded, unknown names count as not pro.
     */
    public boolean isProBackground(String filename) {
        if (filename == null || filename.isEmpty()) {
            return false;
        }
        if (cachedList == null) {
            refreshData();
            return true;
        } else {
            TextureListItemUIModel model = getBackgroundTexture(filename);
            return model != null && model.isPro;
        }
    }

    /**
     * The map must already exist; a later entry with the same file name replaces the earlier one.
     */
    public final void cacheModel(TextureListItemUIModel model) {
        cache.put(model.getFileName(), model);
    }


}
