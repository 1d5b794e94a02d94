package lensparam;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.lensParamIntroduce.bean.LensParamIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The lens parameter introductions (one page a custom-lens parameter), in config order, read like
 * the other lens configs.
 */
public class LensParamIntroduceConfig extends ConfigLoader2<LensParamIntroduceBean> {

    private static final LensParamIntroduceConfig INSTANCE = new LensParamIntroduceConfig();

    public static LensParamIntroduceConfig getInstance() {
        return INSTANCE;
    }

    public LensParamIntroduceConfig() {
        super(LensParamIntroduceBean.class, "edit/lens/lens_param_introduce_info_config.json");
    }

    /** Hands over the beans (an empty list when the config has none). */
    public void loadBeans(ResultCallback<List<LensParamIntroduceBean>> callback) {
        fetchDataList(list -> callback.onResult(list == null ? new ArrayList<>() : list));
    }

    /** The position of the parameter's page, or -1 before the beans are loaded or when it has none. */
    public int indexOfParam(String paramKey) {
        List<LensParamIntroduceBean> beans = getDataList();
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                if (paramKey != null && paramKey.equals(beans.get(i).lensParamId)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
