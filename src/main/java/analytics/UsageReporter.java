/*
 * Reports which editing features a project uses as analytics events. reportProject reads the
 * project's RenderModel and passes each part to the static report methods here, or to other
 * trackers. Each method builds an event name from a fixed prefix plus a bucket suffix, an id or a
 * label, and sends it through Analytics. The class holds no state, so any method can also be
 * called on its own and in any order.
 */
package analytics;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import app.beauty.tune.ApertureShapeConfigs;
import app.frame2.FrameListConfig;
import app.util3.MathUtils;
import tracking.Analytics;
import lens.LensListConfig;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import common.ErrorReporter;

public class UsageReporter {

    /**
     * Returns without logging anything when the project is null. Otherwise it goes through the
     * features in a fixed order, and each one logs its own events. Most features log two kinds of
     * event: a flag event when a value differs from its default, and a bucket or id event that is
     * logged every time.
     */
    public static void reportProject(PrjFileModel prjFileModel) {
        if (prjFileModel == null) {
            return;
        }
        RenderModel renderModel = prjFileModel.getRenderModel();
        ApertureModel apertureModel = renderModel.getApertureModel();
        String lensId = renderModel.getLensId();
        LensModel lensModel = renderModel.getLensModel();
        if (prjFileModel.isHasUsedDepthRepairPaint()) {
            reportDrawing();
        }
        // A custom lens gets one event per changed parameter here, and reportLens below still logs
        // its own custom-lens event, so a custom lens produces both.
        if (lensId.equals("Custom")) {
            reportBelvaLin(lensModel.getLensCustomParamModel());
        }
        reportLens(lensId);
        // Size 50 counts as the default. Only a different size logs the plain size event, while
        // the bucketed size on the next call is logged whatever the value.
        if (apertureModel.getSize() != 50) {
            reportSize();
        }
        // The cast drops the fraction before bucketing, so a size of 29.9 becomes 29 and lands in
        // the f2–f4 bucket rather than the f1.4–f2 one.
        reportSizeVirtualization((int) apertureModel.getSize());
        reportApertureShape(apertureModel.getShapeId());
        // Highlight and vivid both treat 20 as their default, and each pairs a changed-flag event
        // with an always-logged bucket event.
        if (apertureModel.getHighLight() != 20) {
            reportHighlight();
        }
        reportFlareHighlight((int) apertureModel.getHighLight());
        if (apertureModel.getVivid() != 20) {
            reportVivid();
        }
        reportFlareVivid((int) apertureModel.getVivid());
        // An empty frame id or the ORIGINAL id means no frame event and no style events.
        if (!TextUtils.isEmpty(renderModel.getFrameModel().getFrameId()) && !TextUtils.equals(renderModel.getFrameModel().getFrameId(), "ORIGINAL")) {
            reportFrame(renderModel.getFrameModel());
        }
        reportLensFlare(renderModel.getTuneFlareModel().getFlareId());
        // Any belva-lin id other than -1 counts as a user lens preset.
        if (renderModel.getLensModel().getLensCustomParamModel().getBelvaLinId() != -1) {
            reportUserLensPreset();
        }
        // This is an else-if, so a recipe is reported only when the preset is the default one, and
        // a non-default preset hides any recipe.
        if (!renderModel.getPresetModel().isDefaultPreset()) {
            PresetEvents.reportExportUsedTemplate();
            PresetEvents.reportExportUsedTemplateNamed(renderModel.getPresetModel().getPresetId());
        } else if (!renderModel.getPresetModel().isDefaultRecipe()) {
            RecipeEvents.reportExportUsedRecipe();
        }
        // Modes 0 and 1 each log their own event. Any other mode logs neither. The tuning event is
        // checked only in mode 1 and fires when the trick value is not 50.
        if (renderModel.getElveRex().getMode() == 0) {
            reportProfessionalMode();
        } else if (renderModel.getElveRex().getMode() == 1) {
            reportExtremeMode();
            if (renderModel.getElveRex().getTrickValue() != 50) {
                reportExtremeModeTuning();
            }
        }
        // Every flash type other than NONE logs the generic flash event first. The switch then
        // adds a labelled event, and the two digital types share one label. A type not listed in
        // the switch gets only the generic event.
        if (renderModel.getFlashModel().getType() != FLASH_TYPE.NONE) {
            EditorEventLog tracker = EditorEventLog.instance;
            tracker.reportExportFlash();
            switch (renderModel.getFlashModel().getType()) {
                case BRIGHT:
                    tracker.reportExportFlashNamed("晴闪");
                    break;
                case NIGHT:
                    tracker.reportExportFlashNamed("暗闪");
                    break;
                case BRIGHT_DIGITAL:
                case DARK_DIGITAL:
                    tracker.reportExportFlashNamed("数码闪");
                    break;
                case STANDARD:
                    tracker.reportExportFlashNamed("通用");
                    break;
            }
        }
        // Any non-empty one-click preset id logs the generic event. Only the two ids checked below
        // add a specific event.
        if (!TextUtils.isEmpty(renderModel.getOneClickPresetId())) {
            MainEventTracker tracker = MainEventTracker.instance;
            tracker.trackExportOneKeyCutOff();
            if ("soft_facial".equals(renderModel.getOneClickPresetId())) {
                tracker.trackExportOneKeyCutOffSoft();
            } else if ("scenery".equals(renderModel.getOneClickPresetId())) {
                tracker.trackExportOneKeyCutOffScenery();
            }
        }
        // Exactly one of on or off is logged on every call. The choice comes from isExtremeMode,
        // not from the mode number checked above.
        if(renderModel.getElveRex().isExtremeMode()){
            MainEventTracker.instance.trackExportSubjectProtectOn();
        }else{
            MainEventTracker.instance.trackExportSubjectProtectOff();
        }
    }

    /**
     * A shape id with no config logs nothing. Otherwise the shape's gaName is appended to the
     * event name.
     */
    public static void reportApertureShape(int shapeId) {
        _1stLMenuApertureRvItemShapeConfig apertureShapeConfig = ApertureShapeConfigs.getInstance().getShape(shapeId);
        if (apertureShapeConfig == null) {
            return;
        }
        Analytics.logEvent("核心数据", "核心数据", "导出资源使用_光圈_Shape_" + apertureShapeConfig.gaName);
    }

    /**
     * The value is placed in one of three ranges through MathUtils.FloatCompare.inRange. A value
     * outside all three, such as a negative one, keeps the empty suffix and logs the bare event
     * name.
     */
    public static void reportFlareHighlight(int value) {
        String suffix = "";
        if (MathUtils.FloatCompare.inRange(value, 0, 44)) {
            suffix = "_0_43";
        } else if (MathUtils.FloatCompare.inRange(value, 45, 70)) {
            suffix = "_45_70";
        } else if (MathUtils.FloatCompare.inRange(value, 71, 100)) {
            suffix = "_71_100";
        }
        Analytics.logEvent("核心数据", "核心数据", "导出资源使用_光圈_flare_highlight" + suffix);
    }

    /**
     * Uses the same three-range scheme as the highlight buckets, with breaks at 33/34 and 60/61. A
     * value outside every range logs the name with no bucket.
     */
    public static void reportFlareVivid(int value) {
        String suffix = "";
        if (MathUtils.FloatCompare.inRange(value, 0, 33)) {
            suffix = "_0_33";
        } else if (MathUtils.FloatCompare.inRange(value, 34, 60)) {
            suffix = "_34_60";
        } else if (MathUtils.FloatCompare.inRange(value, 61, 100)) {
            suffix = "_61_100";
        }
        Analytics.logEvent("核心数据", "核心数据", "导出资源使用_光圈_flare_vivid_" + suffix);
    }

    public static void reportHighlight() {
        Analytics.logEvent("核心数据", "核心数据", "导出资源使用_光圈_highlight");
    }

    public static void reportSize() {
        Analytics.logEvent("核心数据", "核心数据", "导出资源使用_光圈_size");
    }

    /**
     * The first check is an open-ended >= 30, so any large value counts as f1.4–f2. Anything below
     * the last range falls to the else, so 5 or a negative value gets "_f8_f20". The zero check is
     * separate, so a value of 0 logs both the f8–f20 bucket and the zero-size event.
     */
    public static void reportSizeVirtualization(int value) {
        String suffix = "";
        if (value >= 30) {
            suffix = "_f1.4_f2";
        } else if (MathUtils.FloatCompare.inRange(value, 20, 30)) {
            suffix = "_f2_f4";
        } else if (MathUtils.FloatCompare.inRange(value, 10, 20)) {
            suffix = "_f4_f8";
        } else {
            suffix = "_f8_f20";
        }
        Analytics.logKeyEvent("核心数据", "核心数据", "导出资源使用_光圈_size" + suffix);
        if (value == 0) {
            Analytics.logKeyEvent("核心数据", "核心数据", "导出资源使用_光圈_无虚化");
        } else {
            Analytics.logKeyEvent("核心数据", "核心数据", "导出资源使用_光圈_有虚化");
        }
    }

    public static void reportVivid() {
        Analytics.logEvent("核心数据", "核心数据", "导出资源使用_光圈_vivid");
    }

    public static void reportWatermarkOff() {
        Analytics.logEvent("核心数据", "核心数据", "导出资源使用_参数水印_否");
    }

    public static void reportWatermarkOn() {
        Analytics.logEvent("核心数据", "核心数据", "导出资源使用_参数水印_是");
    }

    public static void reportProfessionalMode() {
        Analytics.logKeyEvent("核心数据", "核心数据", "导出资源使用_景深_专业模式");
    }

    public static void reportExtremeMode() {
        Analytics.logKeyEvent("核心数据", "核心数据", "导出资源使用_景深_极致模式");
    }

    public static void reportExtremeModeTuning() {
        Analytics.logKeyEvent("核心数据", "核心数据", "导出资源使用_景深_极致模式_景深调参");
    }

    public static void reportDrawing() {
        Analytics.logEvent("核心数据", "核心数据", "导出资源使用_景深_画笔");
    }

    public static void reportUserLensPreset() {
        Analytics.logEvent("核心数据", "核心数据", "导出资源使用_用户镜头预设");
    }

    /**
     * The frame's display name comes from FrameListConfig. An unknown id still logs the event,
     * with an empty name appended.
     */
    public static void reportFrame(FrameModel frameModel) {
        String frameId = frameModel.getFrameId();
        FrameListItemBean info = FrameListConfig.getInstance().findById(frameId);
        Analytics.logEvent("核心数据", "核心数据", "导出资源使用_相框_" + (info != null ? info.getName() : ""));
        // style details are only reported while this flag is off
        if (!FeatureFlags.isEnabled()) {
            // Only frames w10 and w12 have style events. Both read an Integer from the frame
            // model's value map and log nothing for numbers outside the ones listed.
            if ("w10".equals(frameId)) {
                // For w10 the style index is stored under the "shape" key: 0 to 3 select square,
                // rounded, and either of these with a shadow.
                Integer shape = (Integer) frameModel.getValue("shape");
                if (shape == 0) {
                    Analytics.logEvent("核心数据", "核心数据", "导出资源使用_相框_w10_样式_方形");
                } else if (shape == 1) {
                    Analytics.logEvent("核心数据", "核心数据", "导出资源使用_相框_w10_样式_圆角");
                } else if (shape == 2) {
                    Analytics.logEvent("核心数据", "核心数据", "导出资源使用_相框_w10_样式_方形带阴影");
                } else if (shape == 3) {
                    Analytics.logEvent("核心数据", "核心数据", "导出资源使用_相框_w10_样式_圆角带阴影");
                }
            } else if ("w12".equals(frameId)) {
                // For w12 the index is read from the "position" key, though the local is still
                // named shape: 0 is centre, 1 left, 2 right.
                Integer shape = (Integer) frameModel.getValue("position");
                if (shape == 0) {
                    Analytics.logEvent("核心数据", "核心数据", "导出资源使用_相框_w12_样式_中");
                } else if (shape == 1) {
                    Analytics.logEvent("核心数据", "核心数据", "导出资源使用_相框_w12_样式_左");
                } else if (shape == 2) {
                    Analytics.logEvent("核心数据", "核心数据", "导出资源使用_相框_w12_样式_右");
                }
                // A logo type of -1 counts as no logo, and any other type counts as having one.
                if (frameModel.getFrameLogoModel().getType() != -1) {
                    Analytics.logEvent("核心数据", "核心数据", "导出资源使用_相框_w12_logo_有");
                } else {
                    Analytics.logEvent("核心数据", "核心数据", "导出资源使用_相框_w12_logo_无");
                }
            }
        }
    }

    /**
     * The None and Custom ids are matched before the lookup, so they never reach LensListConfig.
     * TextUtils.equals also copes with a null id.
     */
    public static void reportLens(String lensId) {
        if (TextUtils.equals(lensId, "None")) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_None");
        } else if (TextUtils.equals(lensId, "Custom")) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义");
        } else {
            LensListItemInfo info = LensListConfig.getInstance().getInfoById(lensId);
            if (info != null) {
                Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_预设_" + info.id);
            } else {
                // A preset id with no entry in LensListConfig logs no lens event and goes to
                // ErrorReporter instead.
                ErrorReporter.report();
            }
        }
    }

    /**
     * Each parameter is compared with its neutral value, and every one that differs logs its own
     * event, so one call can log anywhere from zero to thirteen events. Squeeze, eclipse, both
     * dispersions and distortion are neutral at 50, while rotation, soft, swirly, radiation,
     * reflex and curvature are neutral at 0.
     */
    public static void reportBelvaLin(LensCustomParamModel lensCustomParamModel) {
        if (lensCustomParamModel.getSqueeze() != 50) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义_Squeeze");
        }
        if (lensCustomParamModel.getRotation() != 0) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义_Rotation");
        }
        if (lensCustomParamModel.getSoft() != 0) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义_Soft");
        }
        if (lensCustomParamModel.getEclipse() != 50) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义_Eclipse");
        }
        if (lensCustomParamModel.getxDispersion() != 50) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义_X-Dispersion");
        }
        if (lensCustomParamModel.getyDispersion() != 50) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义_Y-Dispersion");
        }
        if (lensCustomParamModel.getSwirly() != 0) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义_Swirly");
        }
        if (lensCustomParamModel.getRadiation() != 0) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义_Radiation");
        }
        if (lensCustomParamModel.getReflex() != 0) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义_Reflex");
        }
        if (lensCustomParamModel.getCurvature() != 0) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义_Curvature");
        }
        if (lensCustomParamModel.getDistortion() != 50) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义_Distortion");
        }
        // Grain and dust are floats, so they are compared with zero through FloatCompare.isEqual
        // rather than with !=. Grain is logged under the noise name.
        if (!MathUtils.FloatCompare.isEqual(lensCustomParamModel.getGrain(), 0f)) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义_noise");
        }
        if (!MathUtils.FloatCompare.isEqual(lensCustomParamModel.getDust(), 0f)) {
            Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头_自定义_dust");
        }
    }

    /**
     * Logged on every call: the flare id is appended as given, with no lookup or default check.
     */
    public static void reportLensFlare(String flareId) {
        Analytics.logEvent("核心数据", "核心数据", "导出资源使用_镜头光晕_" + flareId);
    }
    
}
