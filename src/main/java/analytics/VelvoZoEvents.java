/*
 * Sends analytics events for the tune (调色) bottom bar tools, the filter store, LUT import and
 * export, and beauty face detection. Each method makes at most one call that passes the fixed
 * category and event name "核心数据" plus a label. Labels are either fixed strings or built by joining
 * a prefix with a caller value, a filter config model's GA name, or the GA name of that model's
 * category from VelvoZoCategoryConfig. The index-based filter methods first resolve the model
 * through VelvoZoTabConfig, so that config must answer lookups before they report. No state is
 * kept between calls.
 */
package analytics;

import tracking.Analytics;
import app.beauty.tune.VelvoZoCategoryConfig;
import app.beauty.tune.VelvoZoTabConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

public class VelvoZoEvents {
    /*调色-滤镜*/
    public static void reportFilterClick() {
        // Most Click/Done pairs go through sendEventFiltered, while HDR, smart optimize, overlay
        // and several filter events use sendEvent. When changing a label, keep the same send
        // method so the event stays on the same reporting path.
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_滤镜_点击");
    }
    public static void reportFilterDone() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_滤镜_完成");
    }

    /*核心数据_滤镜商店页_*/
    public static void reportFilterPopupCount(String tuneName) {
        // tuneName is concatenated as is. By Java string rules a null name becomes the text
        // "null", e.g. "调色_滤镜_滤镜商店页_null_弹窗出现次数".
        Analytics.sendEvent("核心数据", "核心数据", "调色_滤镜_滤镜商店页_" + tuneName + "_弹窗出现次数");
    }

    public static void reportStoreTabClick(String tabTitle) {
        // The tab title is appended last. A title "X" gives "滤镜商店页_分类标签_点击_X", so each tab gets
        // its own counter.
        Analytics.sendEventFiltered("核心数据", "核心数据", "滤镜商店页_分类标签_点击_" + tabTitle);
    }
    public static void reportVelvoZoClick(_2ndLMenuVelvoZoParamsConfigModel comfig) {
        // A null config sends nothing, so callers may pass an empty selection without checking it
        // first.
        if(comfig == null) return ;
        Analytics.sendEvent("核心数据", "核心数据", "底部栏功能_调色_滤镜_" + comfig.getGAName() + "_点击");
    }

    public static void reportVelvoZoPopup(_2ndLMenuVelvoZoParamsConfigModel comfig) {
        if(comfig == null) return ;
        // Camera and soft filters are counted per filter under their own GA name. Every other
        // category is counted under its category's GA name, so all filters in such a category add
        // to one counter.
        if(comfig.categoryId == _2ndLMenuVelvoZoCategoryConfigModel.CATEGORY_CAMERA_ID ||
                comfig.categoryId == _2ndLMenuVelvoZoCategoryConfigModel.CATEGORY_SOFT_ID){
            Analytics.sendEvent("核心数据", "核心数据", "底部栏功能_调色_滤镜_" + comfig.getGAName()  + "_弹窗出现次数");
        }else{
            // If the category id has no entry and the lookup returns null, no event is sent.
            _2ndLMenuVelvoZoCategoryConfigModel category = VelvoZoCategoryConfig.getInstance().getCategoryById(comfig.categoryId);
            if(category != null) Analytics.sendEvent("核心数据", "核心数据", "底部栏功能_调色_滤镜_" + category.getGAName()  + "_弹窗出现次数");
        }
    }
    public static void reportVelvoZoApply(_2ndLMenuVelvoZoParamsConfigModel comfig) {
        if(comfig == null) return ;
        // This label is the same one reportVelvoZoApplyByIndex sends for camera and soft filters,
        // so both calls feed one counter.
        Analytics.sendEvent("核心数据", "核心数据", "底部栏功能_调色_滤镜_滤镜商店页_" + comfig.getGAName() + "_应用");
    }
    /**
     * 弹窗中应用滤镜的统计，相机、柔和分类按滤镜名，其它按分类名
     */
    public static void reportVelvoZoByIndex(int tuneIndex){
        // Every lookup and send is inside the try. Any exception is caught and the event is
        // dropped without notice, including the one thrown when getModelById returns null and
        // categoryId is read.
        try{
            _2ndLMenuVelvoZoParamsConfigModel model = VelvoZoTabConfig.getInstance().getModelById(tuneIndex);
            // The category split matches reportVelvoZoPopup, but the label ends in "_弹窗_应用". A
            // camera filter whose GA name is "A" gives "底部栏功能_调色_滤镜_A_弹窗_应用".
            if(model.categoryId == _2ndLMenuVelvoZoCategoryConfigModel.CATEGORY_CAMERA_ID ||
                    model.categoryId == _2ndLMenuVelvoZoCategoryConfigModel.CATEGORY_SOFT_ID){
                Analytics.sendEvent("核心数据", "核心数据", "底部栏功能_调色_滤镜_" + model.getGAName()  + "_弹窗" + "_应用");
            }else{
                // For other categories the category GA name replaces the filter name, and a
                // missing category sends nothing.
                _2ndLMenuVelvoZoCategoryConfigModel category = VelvoZoCategoryConfig.getInstance().getCategoryById(model.categoryId);
                if(category != null) Analytics.sendEvent("核心数据", "核心数据", "底部栏功能_调色_滤镜_" + category.getGAName()  + "_弹窗" + "_应用");
            }

        }catch (Exception e){
        }

    }
    /**
     * Only camera and soft category filters are reported here, and they use the same store page
     * apply name as reportVelvoZoApply. Filters in other categories send nothing, and a missing
     * model returns early.
     */
    public static void reportVelvoZoApplyByIndex(int tuneIndex) {
        // There is no try here, so unlike reportVelvoZoByIndex, an exception from the lookup
        // reaches the caller. Only a null result is handled.
        _2ndLMenuVelvoZoParamsConfigModel comfig = VelvoZoTabConfig.getInstance().getModelById(tuneIndex);
        if(comfig == null) return;
        if(comfig.categoryId == _2ndLMenuVelvoZoCategoryConfigModel.CATEGORY_CAMERA_ID ||
                comfig.categoryId == _2ndLMenuVelvoZoCategoryConfigModel.CATEGORY_SOFT_ID){
            Analytics.sendEvent("核心数据", "核心数据", "底部栏功能_调色_滤镜_滤镜商店页_" + comfig.getGAName() + "_应用");
        }
    }

    public static void reportTuneClick() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_点击");
    }
    public static void reportWhiteBalanceClick() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_白平衡_点击");
    }
    public static void reportWhiteBalanceDone() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_白平衡_完成");
    }
    public static void reportColorClick() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_色散_点击");
    }
    public static void reportColorDone() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_色散_完成");
    }
    public static void reportDenoiseClick() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_降噪_点击");
    }
    public static void reportDenoiseDone() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_降噪_完成");
    }
    public static void reportGrainClick() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_颗粒_点击");
    }
    public static void reportGrainDone() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_颗粒_完成");
    }
    public static void reportColorToneClick() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_颜色_点击");
    }
    public static void reportColorToneDone() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_颜色_完成");
    }
    public static void reportColorGradingClick() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_颜色分级_点击");
    }
    public static void reportColorGradingDone() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_颜色分级_完成");
    }
    public static void reportDetailDone() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_细节_完成");
    }
    public static void reportDetailClick() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_细节_点击");
    }
    /**
     * These one-line Click/Done pairs follow the same label pattern, "底部栏功能_调色_" plus the tool
     * name and "_点击" or "_完成".
     */
    public static void reportHslClick() { Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_HSL_点击");}
    public static void reportHslDone() { Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_HSL_完成");}
    public static void reportSlowGateClick() { Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_慢快门_点击");}
    public static void reportSlowGateDone() { Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_慢快门_完成");}
    public static void reportCurveClick() { Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_曲线_点击");}
    public static void reportCurveDone() { Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_曲线_完成");}
    public static void reportGlowClick() { Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_光晕_点击");}
    public static void reportGlowDone() { Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_光晕_完成");}
    public static void reportExposureClick() { Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_曝光_点击");}
    public static void reportExposureDone() { Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_曝光_完成");}
    public static void reportVignetteClick() { Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_暗角_点击");}
    public static void reportVignetteDone() { Analytics.sendEventFiltered("核心数据", "核心数据", "底部栏功能_调色_暗角_完成");}
    /**
     * HDR uses sendEvent, while the neighbouring tools use sendEventFiltered.
     */
    public static void reportHdrClick() { Analytics.sendEvent("核心数据", "核心数据", "底部栏功能_调色_HDR_点击");}
    public static void reportHdrDone() { Analytics.sendEvent("核心数据", "核心数据", "底部栏功能_调色_HDR_完成");}

    /*调色-智能优化*/
    public static void reportSmartOptimizeOn() {
        // These labels are marked as manual ON and OFF, one event per toggle call.
        Analytics.sendEvent("核心数据", "核心数据", "调色_智能优化_手动ON");
    }

    public static void reportSmartOptimizeOff() {
        Analytics.sendEvent("核心数据", "核心数据", "调色_智能优化_手动OFF");
    }

    /*调色-叠加*/
    public static void reportOverlayClick() {
        Analytics.sendEvent("核心数据", "核心数据", "调色_叠加_点击");
    }

    public static void reportOverlayDone() {
        Analytics.sendEvent("核心数据", "核心数据", "调色_叠加_完成");
    }

    /*调色-前后景涂抹*/
    public static void reportBlendClick() {
        // The blend events are sent only when FeatureFlags.isEnabled() returns false. When it
        // returns true, both the click and done calls send nothing.
        if (!FeatureFlags.isEnabled()) {
            Analytics.sendEventFiltered("核心数据", "核心数据", "调色_前后景涂抹_点击");
        }
    }

    public static void reportBlendDone() {
        if (!FeatureFlags.isEnabled()) {
            Analytics.sendEventFiltered("核心数据", "核心数据", "调色_前后景涂抹_完成");
        }
    }

    /*调色-LUT滤镜*/
    public static void reportLutClick() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "编辑页_调色_滤镜_LUT_点击");
    }

    public static void reportLutExportClick() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "编辑页_调色_滤镜_LUT_导出");
    }

    public static void reportLutImportSuccess(String type) {
        // The type is appended after "导入成功_". reportLutImportDone sends the same prefix with no
        // suffix, so the two methods count under different labels.
        Analytics.sendEventFiltered("核心数据", "核心数据", "编辑页_调色_滤镜_LUT_导入成功_" + type);
    }


    public static void reportLutImportDone() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "编辑页_调色_滤镜_LUT_导入成功");
    }

    public static void reportLutImportClick() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "编辑页_调色_滤镜_LUT_导入");
    }


    /*美颜 单人多人人脸识别*/
    public static void reportBeautyFaceSingle() {
        // Single and multiple face recognition are reported as separate labels. The caller chooses
        // which one to call.
        Analytics.sendEventFiltered("核心数据", "核心数据", "编辑页_美颜_单人脸识别");
    }

    public static void reportBeautyFaceMulti() {
        Analytics.sendEventFiltered("核心数据", "核心数据", "编辑页_美颜_多人脸识别");
    }

    public static void reportBeautyPresetSave(String gaName) {
        // gaName is placed between "预设_" and "_保存". A preset named "B" gives "编辑页_美颜_预设_B_保存".
        Analytics.sendEventFiltered("核心数据", "核心数据", "编辑页_美颜_预设_" + gaName + "_保存");
    }

}
