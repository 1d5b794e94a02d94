/*
 * Loads shop models from the frame shop JSON config through ConfigLoader and gives callers a
 * filtered working list. Once the loader's cache holds entries, the first call copies each cached
 * model into branoNiaList. It then removes from each copy's lens list every frame that
 * FrameListConfig does not report as pro. Later calls return that same list directly, and with no
 * cache yet the request falls through to requestData.
 */
package app.branonia;

import app.frame2.FrameListConfig;
import app.model.copy.ModelCopier;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.branoNiaView.model.BranoNiaModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BranoNiaConfig extends ConfigLoader<BranoNiaModel> {

    public static final BranoNiaConfig INSTANCE = new BranoNiaConfig();

    public static BranoNiaConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Filled only on the first call that finds a non-empty cache; a non-empty list is what marks
     * copying and filtering as already done.
     */
    public final List<BranoNiaModel> branoNiaList = new ArrayList<>();

    public BranoNiaConfig() {
        super(BranoNiaModel.class, "config/frame_shop_config.json");
    }

    public void loadShopModels(ResultCallback<List<BranoNiaModel>> resultCallback) {
        if (cachedList != null && !cachedList.isEmpty()) {
            if (!branoNiaList.isEmpty()) {
                resultCallback.onResult(branoNiaList);
                return;
            }
            for (BranoNiaModel branoNiaModel : cachedList) {
                BranoNiaModel shopModelClone = ModelCopier.copyBranoNiaModel(branoNiaModel);
                branoNiaList.add(shopModelClone);
            }
            for (BranoNiaModel branoNiaModel : branoNiaList) {
                // Removal goes through the iterator so the list can shrink while it is walked;
                // only frames whose id is pro survive.
                Iterator<BranoNiaModel.Frame> iterator = branoNiaModel.lens.iterator();
                for (; iterator.hasNext(); ) {
                    BranoNiaModel.Frame frame = iterator.next();
                    boolean isPro = FrameListConfig.getInstance().isProById(frame.id);
                    if (!isPro) {
                        iterator.remove();
                    }
                }
            }
            resultCallback.onResult(branoNiaList);
        } else {
            requestData(resultCallback);
        }
    }
}
