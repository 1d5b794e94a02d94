/*
 * A process-wide store of copies of flare tune values, keyed by flare id, so that values edited
 * for one flare can be restored when it is selected again. Values are saved by copying them in and
 * restored by copying them into a model the caller supplies.
 */
package app.tune3;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a copy of the tune values of each flare, keyed by flare id.
 */
public class FlareModelCache {
    /**
     * The holder class creates the instance on first use and relies on class initialization for
     * thread-safe publication.
     */
    public static class Holder {
        public static final FlareModelCache INSTANCE = new FlareModelCache();

        public static FlareModelCache getInstance() {
            return INSTANCE;
        }
    }

    public static FlareModelCache getInstance() {
        return Holder.getInstance();
    }

    public final Map<String, TuneFlareModel> models = new HashMap<>();

    public boolean containsFlareId(String flareId) {
        return models.containsKey(flareId);
    }

    public void updateFromRenderModel(RenderModel model) {
        putFlareModel(model.getTuneFlareModel().getFlareId(), model.getTuneFlareModel());
    }

    public void putFlareModel(String flareId, TuneFlareModel model) {
        TuneFlareModel tuneFlareModel = models.get(flareId);
        if (tuneFlareModel == null) {
            // Stores a copy, so that later edits to the caller's model do not alter the cached
            // values.
            models.put(flareId, new TuneFlareModel(model));
        } else {
            tuneFlareModel.copyValueFrom(model);
        }
    }

    public void loadInto(String flareId, TuneFlareModel model) {
        TuneFlareModel tuneFlareModel = models.get(flareId);
        // For an unknown flare id, the caller's model is left unchanged.
        if (tuneFlareModel != null) {
            model.copyValueFrom(tuneFlareModel);
        }
    }
}
