/*
 * Static helpers for camera colour-tuning screens, covering presets, custom parameters and
 * imported LUTs. Each helper sends one analytics event with category and action "核心数据". Several
 * labels splice a caller value between fixed parts, so the caller's text becomes part of the event
 * name exactly as given. The class holds no state, and its methods can be called in any order.
 */
package analytics;

import tracking.Analytics;
import java.util.Iterator;
import java.util.List;

/**
 * 调色页面核心数据埋点
 */
public class ColorTuneEvents {

    // 相机调色_自定义参数_*_拍摄，每个参数名打一次
    public static void trackCustomShootBatch(List<String> keys) {
        // An empty list logs nothing, and a list of two keys logs two events in list order. A key
        // that appears twice is logged twice.
        for (String key : keys) {
            Analytics.logEvent("核心数据", "核心数据", "相机调色_自定义参数_" + key + "_拍摄");
        }
    }

    // 相机调色_自定义参数_拍摄
    public static void trackCustomShoot() {
        Analytics.logEvent("核心数据", "核心数据", "相机调色_自定义参数_拍摄");
    }

    // 相机调色_预设_*_保存编辑
    public static void trackPresetSave(String presetName) {
        Analytics.logEvent("核心数据", "核心数据", "相机调色_预设_" + presetName + "_保存编辑");
    }

    // 相机调色_预设_*_拍摄
    public static void trackPresetShoot(String presetName) {
        Analytics.logEvent("核心数据", "核心数据", "相机调色_预设_" + presetName + "_拍摄");
    }

    // 相机调色_预设_*_点击编辑，预设名为空时不打点
    public static void trackPresetEditClick(String presetName) {
        // Only null stops the event; any other value, including an empty string, is concatenated
        // into the label.
        if (presetName == null) return;
        Analytics.logEvent("核心数据", "核心数据", "相机调色_预设_" + presetName + "_点击编辑");
    }

    // 相机调色_预设_教程_点击
    public static void trackTutorialClick() {
        Analytics.logEvent("核心数据", "核心数据", "相机调色_预设_教程_点击");
    }

    // 相机页_调色_滤镜_LUT_导入
    public static void trackLutImportStart() {
        Analytics.logEvent("核心数据", "核心数据", "相机页_调色_滤镜_LUT_导入");
    }

    // 相机页_调色_滤镜_LUT_导入成功
    public static void trackLutImportSuccess() {
        Analytics.logEvent("核心数据", "核心数据", "相机页_调色_滤镜_LUT_导入成功");
    }

    // 相机页_调色_滤镜_LUT_导入成功_*
    public static void trackLutImported(String pribeNo) {
        // The argument is appended as given, so a null becomes the text "null" inside the label.
        Analytics.logEvent("核心数据", "核心数据", "相机页_调色_滤镜_LUT_导入成功_" + pribeNo);
    }

    // 相机页_调色_滤镜_LUT_拍摄
    public static void trackLutShoot() {
         Analytics.logEvent("核心数据", "核心数据", "相机页_调色_滤镜_LUT_拍摄");
    }

    // 相机页_调色_滤镜_LUT_点击
     public static void trackLutClick() {
        Analytics.logEvent("核心数据", "核心数据", "相机页_调色_滤镜_LUT_点击");
    }

    // 相机调色_预设_应用 (event name written here: nothing in the tree names it)
    public static void onPresetApplied() {
        Analytics.logEvent("核心数据", "核心数据", "相机调色_预设_应用");
    }

    // 相机页_调色_滤镜_LUT_使用 (event name written here: nothing in the tree names it)
    public static void onImportedLutUsed() {
        Analytics.logEvent("核心数据", "核心数据", "相机页_调色_滤镜_LUT_使用");
    }

}
