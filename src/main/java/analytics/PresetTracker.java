/*
 * Logs camera preset analytics from static methods that keep no state. Each method logs one event
 * through logPresetEvent, and every event name starts with "相机_". Three methods take a name and
 * append it after an underscore to the matching generic event name.
 */
package analytics;

import tracking.Analytics;

/**
 * 预设
 */
public class PresetTracker {

    /**
     * 配方快捷保存入口_保存成功
     */
    public static void trackPresetQuickSaveSuccess() {
        // Unlike the other events, this name lacks the "预设_" segment.
        Analytics.logPresetEvent("核心数据", "核心数据", "相机_配方快捷保存入口_保存成功");
    }

    /**
     * none_点击
     */
    public static void trackPresetNoneClick(){
        Analytics.logPresetEvent("核心数据", "核心数据", "相机_预设_none_点击");
    }

    /**
     * 商店页_使用预设
     */
    public static void trackPresetStoreEnter(){
        Analytics.logPresetEvent("核心数据", "核心数据", "相机_预设_商店页_使用预设");
    }


    /**
     * 商店页_使用预设_xxx
     */
    public static void trackPresetStoreUse(String preset_name){
        // preset_name is appended as is, so "p" gives "相机_预设_商店页_使用预设_p". A null argument gives
        // the text "null".
        Analytics.logPresetEvent("核心数据", "核心数据", "相机_预设_商店页_使用预设_"+preset_name);
    }


    /**
     * 模版_应用
     */
    public static void trackPresetTemplateApp(){
        Analytics.logPresetEvent("核心数据", "核心数据", "相机_预设_模版_应用");
    }


    /**
     * 模版_应用_xxx
     */
    public static void trackPresetTemplateAppName(String template_name){
        // Builds the name the same way as the store-use event, on the template-apply prefix.
        Analytics.logPresetEvent("核心数据", "核心数据", "相机_预设_模版_应用_"+template_name);
    }


    /**
    * 模版_应用_拍摄
    */
    public static void trackPresetTemplateAppShoot(){
        Analytics.logPresetEvent("核心数据", "核心数据", "相机_预设_模版_应用_拍摄");
    }

    /**
     * 模版_应用_拍摄_xxx
     */
    public static void trackPresetTemplateShoot(String template_name){
        // The argument extends the template shoot event, so for "t" the event is
        // "相机_预设_模版_应用_拍摄_t".
        Analytics.logPresetEvent("核心数据", "核心数据", "相机_预设_模版_应用_拍摄_"+template_name);
    }


    /**
     * 预设_点击
     */
    public static void trackPresetClick(){
        Analytics.logPresetEvent("核心数据", "核心数据", "相机_预设_点击");
    }

    /**
     * 配方_保存成功
     */
    public static void trackPresetRecipeSaveSuccess(){
        Analytics.logPresetEvent("核心数据", "核心数据", "相机_预设_配方_保存成功");
    }

    /**
     * 配方_应用
     */
    public static void trackPresetRecipeApply(){
        Analytics.logPresetEvent("核心数据", "核心数据", "相机_预设_配方_应用");
    }


    /**
     * 配方_应用_拍摄
     */
    public static void trackPresetRecipeApplyShoot(){
        Analytics.logPresetEvent("核心数据", "核心数据", "相机_预设_配方_应用_拍摄");
    }


    /**
     * 配方_点击保存
     */
    public static void trackPresetRecipeSaveClick(){
        Analytics.logPresetEvent("核心数据", "核心数据", "相机_预设_配方_点击保存");
    }

}
