/*
 * Turns lens choices and edits into analytics events, and holds no state. Each method builds a
 * label under the shared "核心数据" category and sends it through Analytics. Preset selection checks
 * the lens id against LensListConfig. Custom-lens reporting sends one event for every parameter
 * that differs from its neutral value. The dialog and preset-edit methods only put the given name
 * or id inside a fixed label.
 */
package analytics;

import android.text.TextUtils;

import tracking.Analytics;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;
import common.ErrorReporter;
import lens.LensListConfig;
import app.util3.MathUtils;

public class LensEventReporter {

    /**
     * "None" and "Custom" go to the feature channel without a config lookup. Any other id goes to
     * the plain channel only when LensListConfig knows it. An unknown id sends no event and calls
     * ErrorReporter instead.
     */
    public static void applyLensPreset(String lensId) {
        if (TextUtils.equals(lensId, "None")) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "底部栏功能_镜头_None");
        } else if (TextUtils.equals(lensId, "Custom")) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义");
        } else {
            // The label uses the id taken from the config entry, not the raw argument.
            LensListItemInfo info = LensListConfig.getInstance().getInfoById(lensId);
            if (info != null) {
                Analytics.logEvent("核心数据", "核心数据", "底部栏功能_预设_" + info.id);
            } else {
                ErrorReporter.reportError();
            }
        }
    }

    public static void reportLensTap() {
        Analytics.logFeatureEvent("核心数据", "核心数据", "底部栏功能_镜头_点击");
    }

    /**
     * Sends the same label as applyLensPreset("Custom"), so both paths count in one bucket.
     */
    public static void reportLensCustom() {
        Analytics.logFeatureEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义");
    }

    /**
     * Sends one event for each parameter that is off its neutral value, so one call can send from
     * zero up to thirteen events. Some parameters are neutral at 0 and others at 50. For example,
     * curvature 0, squeeze 60 and everything else neutral sends only the Squeeze event. A null
     * model throws NullPointerException on the first getter.
     */
    public static void reportBelvaLinParams(LensCustomParamModel lensModel) {
        if (lensModel.getCurvature() != 0f) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义_CURVATURE");
        }

        if (lensModel.getSqueeze() != 50f) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义_Squeeze");
        }

        if (lensModel.getRotation() != 0f) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义_Rotation");
        }

        if (lensModel.getSoft() != 0) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义_Soft");
        }

        if (lensModel.getReflex() != 0) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义_Reflex");
        }

        if (lensModel.getEclipse() != 50) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义_Eclipse");
        }

        if (lensModel.getxDispersion() != 50f) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义_xDispersion");
        }

        if (lensModel.getyDispersion() != 50f) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义_yDispersion");
        }

        if (lensModel.getSwirly() != 0) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义_Swirly");
        }

        if (lensModel.getRadiation() != 0) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义_Radiation");
        }

        if (lensModel.getDistortion() != 50) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义_DISTORTION");
        }
        // Grain and dust are tested with MathUtils' float comparison rather than exact inequality,
        // so values it treats as equal to 0 send nothing.
        if (!MathUtils.FloatCompare.isEqual(lensModel.getGrain(), 0f)) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义_noise");
        }
        if (!MathUtils.FloatCompare.isEqual(lensModel.getDust(), 0f)) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_自定义_dust");
        }
    }

    /**
     * The name goes straight into the label, so each distinct name becomes its own event; the Try
     * and Use variants below add a suffix to the same prefix.
     */
    public static void reportLensDialog(String name) {
        Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_镜头弹窗_" + name);
    }

    public static void reportLensDialogTry(String name) {
        Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_镜头弹窗_" + name + "_Try");
    }

    public static void reportLensDialogUse(String name) {
        Analytics.logEvent("核心数据", "核心数据", "底部栏功能_镜头_镜头弹窗_" + name + "_Use");
    }

    /**
     * Edit completion and completion from a non-default starting value are separate labels. Java
     * string concatenation turns a null presetId into the text "null".
     */
    public static void reportPresetEditDone(String presetId) {
        Analytics.logEvent("核心数据", "核心数据", "镜头_预设_" + presetId + "_编辑_完成");
    }
    public static void reportPresetEditDoneNonDefault(String presetId) {
        Analytics.logEvent("核心数据", "核心数据", "镜头_预设_" + presetId + "_编辑_完成_非默认初始值");
    }

    public static void reportPresetEditEnter(String presetId) {
        Analytics.logEvent("核心数据", "核心数据", "镜头_预设_" + presetId + "_编辑_进入");
    }


}
