/*
 * Singleton that maps frame texture file names to their entries, which ConfigLoader reads from the
 * frame texture JSON. Lookups build the name map from the inherited cachedList when the map is
 * null or empty. If the list has not loaded yet, they call refreshData instead and may return
 * null.
 */
package app.frame.texture;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.HashMap;
import java.util.Map;

import util.check.CollectionUtils;

public class FrameTextureRepository extends ConfigLoader<TextureListItemUIModel> {

    public static FrameTextureRepository getInstance() {
        return FrameTextureRepository.InstanceHolder.get();
    }

    /**
     * INSTANCE is created on first initialisation of this holder, that is, on the first get call.
     */
    public static class InstanceHolder {
        public static final FrameTextureRepository INSTANCE = new FrameTextureRepository();

        public static FrameTextureRepository get() {
            return INSTANCE;
        }

    }


    public Map<String, TextureListItemUIModel> cache;

    public FrameTextureRepository() {
        super(TextureListItemUIModel.class, "config/frame/frame_frame_texture_list.json", null);
    }

    /**
     * Requires the map to exist; entries sharing a file name overwrite each other in list order.
     */
    private void cacheModel(TextureListItemUIModel model) {
        cache.put(model.getFileName(), model);
    }


    public TextureListItemUIModel getFrameTexture(String name) {
        if (cache == null || cache.isEmpty()) {
            if (cachedList == null) {
                refreshData();
            } else {
                // An existing empty map is kept and refilled.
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
     * Empty or null names count as free; an unloaded list triggers refreshData and counts every
     * name as pro; after loading, a name missing from the map counts as free.
     */
    public boolean isProFrame(String filename) {
        if (filename == null || filename.isEmpty()) {
            return false;
        }
        if (cachedList == null) {
            refreshData();
            return true;
        } else {
            TextureListItemUIModel model = getFrameTexture(filename);
            return model != null && model.isPro;
        }
    }


}
