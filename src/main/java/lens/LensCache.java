/*
 * Caches one LensModel per lens id in a shared map, so lens settings can be saved from a
 * RenderModel and later applied to another LensModel. Each id keeps one stored instance: the first
 * save stores a new model, and later saves call copyValueFrom on it.
 */
package lens;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;

import java.util.HashMap;
import java.util.Map;

public class LensCache {
    public final Map<String, LensModel> lenses = new HashMap<>();

    /**
     * The nested holder class creates the shared instance the first time getInstance is used.
     */
    public static class LensCacheHolder {
        public static final LensCache INSTANCE = new LensCache();

        public static LensCache getInstance() {
            return INSTANCE;
        }
    }

    public LensCache() {
    }

    public static LensCache getInstance() {
        return LensCacheHolder.getInstance();
    }

    public boolean containsLens(String lensId) {
        return lenses.containsKey(lensId);
    }

    public void saveLens(RenderModel model) {
        String lensId = model.getLensId();
        LensModel lensModel = model.getLensModel();

        putLens(lensId, lensModel);
    }

    public void putLens(String lensId, LensModel lensModel) {
        LensModel cache = lenses.get(lensId);
        if (cache == null) {
            cache = new LensModel(lensModel);
            lenses.put(lensId, cache);
        } else {
            cache.copyValueFrom(lensModel);
        }
    }

    public void clearLenses() {
        lenses.clear();
    }

    /**
     * An id that was never saved leaves the given model untouched.
     */
    public void loadLens(String lensId, LensModel lensModel) {
        LensModel cache = lenses.get(lensId);
        if (cache != null) {
            lensModel.copyValueFrom(cache);
        }
    }
}
