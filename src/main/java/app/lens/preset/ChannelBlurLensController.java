/*
 * Controls the Channel Blur lens parameters stored in the MNChannelBlurModel inside the shared
 * lens model, with defaults from the preset id "Channel Blur" and preset lists from
 * LensChannelBlurConfigs. The three channel keys and the direction key are edited through the key
 * of the inherited selectedModel, with the slider's integer progress used as the float value. The
 * direction key can also be set to +1 or -1 by the two direction methods, which then notify
 * listeners so the panel redraws.
 */
package app.lens.preset;

import android.text.TextUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNChannelBlurModel;

import java.util.List;

import common.ErrorReporter;
import app.beauty.tune.LensChannelBlurConfigs;
import lens.config.LensDefaultParamsConfig;
import app.util3.MathUtils;

public class ChannelBlurLensController extends LensCustomParamController {

    public ChannelBlurLensController(BaseEditPageContext context) {
        super(context);
    }

    @Override
    public void fetchModels() {
        // The list is handed to the callback rather than returned, so models changes only once
        // applyPresetList runs.
        LensChannelBlurConfigs.getInstance().getData(this::applyPresetList);
    }

    private void applyPresetList(List list) {
        updateModels(models, list);
    }

    @Override
    public void applyPresetValues(LensModel lensModel) {
        LensParamsPresetValueBean paramsBean = LensDefaultParamsConfig.getInstance().getParamsById("Channel Blur");
        MNChannelBlurModel model = new MNChannelBlurModel();
        // Only the selected key is copied from the freshly filled scratch model, so resetting one
        // channel leaves the others as edited.
        model.copyValueFromPresetBean(paramsBean);
        lensModel.getMnChannelBlurModel().setVByKey(selectedModel.paramKey, model.getVByKeyAs(Float.class, selectedModel.paramKey));
    }

    @Override
    public int getLensParamValue(String paramKey) {
        // Truncates the float value for the slider, e.g. a direction of -1.0 gives -1 and 12.6
        // gives 12.
        return (int) lensModel.getMnChannelBlurModel().getVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public boolean isPresetMatched() {
        LensParamsPresetValueBean paramsBean = LensDefaultParamsConfig.getInstance().getParamsById("Channel Blur");
        // A missing preset is reported and then counted as a match.
        if (paramsBean == null) {
            ErrorReporter.report();
            return true;
        }
        MNChannelBlurModel model = new MNChannelBlurModel();
        model.copyValueFromPresetBean(paramsBean);
        // Only the selected key is compared, using FloatCompare instead of plain float equality.
        return MathUtils.FloatCompare.isEqual(model.getVByKeyAs(Float.class, selectedModel.paramKey).floatValue(),
                lensModel.getMnChannelBlurModel().getVByKeyAs(Float.class, selectedModel.paramKey).floatValue());
    }

    @Override
    public int getTipResId() {
        // Every key, including unknown ones, yields op_tip_null, so this lens shows the same tip
        // whichever parameter is selected.
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_R")) {
            return R.string.op_tip_null;
        }
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_G")) {
            return R.string.op_tip_null;
        }
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_B")) {
            return R.string.op_tip_null;
        }
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION")) {
            return R.string.op_tip_null;
        }
        return R.string.op_tip_null;
    }

    @Override
    public float getParamRatio(String paramKey) {
        return lensModel.getMnChannelBlurModel().v2progress(paramKey);
    }

    @Override
    public void setLensValue(LensModel lensModel, int progress) {
        // Progress from the slider becomes the float value of whichever key is selected.
        lensModel.getMnChannelBlurModel().setVByKey(selectedModel.paramKey, (float) progress);
    }

    @Override
    public int getParamMin(String paramKey) {
        return (int) MNChannelBlurModel.getMinVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public int getParamMax(String paramKey) {
        return (int) MNChannelBlurModel.getMaxVByKeyAs(Float.class, paramKey).floatValue();
    }

    public void setDirectionPositive() {
        // The value changes only while the direction key is selected, but notifyStateChanged runs
        // in both cases so listeners are told either way.
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION")) {
            lensModel.getMnChannelBlurModel().setVByKey(selectedModel.paramKey, 1.0F);
        }
        notifyStateChanged();
    }

    public void setDirectionNegative() {
        // Same rule as setDirectionPositive, writing -1 instead of +1.
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION")) {
            lensModel.getMnChannelBlurModel().setVByKey(selectedModel.paramKey, -1.0F);
        }
        notifyStateChanged();
    }

    @Override
    public boolean isEditSaved() {
        return true;
    }
}
