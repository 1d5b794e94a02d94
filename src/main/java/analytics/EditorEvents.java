/*
 * Fixed-label analytics events for the editor, with no arguments and no state. Each method
 * forwards one constant label, with the same constant as first and second argument, to one of
 * three Analytics calls. Most go to logEvent, the paid-export popup uses logPurchaseEvent, and the
 * two smart-optimize clicks use logFeatureEvent, so moving a label to another method may also
 * change which call receives it.
 */
package analytics;

import tracking.Analytics;

public class EditorEvents {

    public static void reportPaidExportPopupSmartOptimize() {
        // Unlike the rest of this class, this event goes through logPurchaseEvent.
        Analytics.logPurchaseEvent("核心数据", "核心数据", "付费导出拦截弹窗_弹出_开启智能优化");
    }

    public static void reportUserLensPresetSaved() {
        Analytics.logEvent("核心数据", "核心数据", "用户镜头预设_创建保存");
    }

    public static void reportUserLensPresetFavoriteClick() {
        Analytics.logEvent("核心数据", "核心数据", "用户镜头预设_点击收藏");
    }

    public static void reportSmartOptimizeEnableClick() {
        Analytics.logFeatureEvent("核心数据", "核心数据", "编辑_智能优化_点击开启");
    }

    public static void reportSmartOptimizeSkinToneEnableClick() {
        // The label is the one from reportSmartOptimizeEnableClick with one extra final segment,
        // so the two share a prefix.
        Analytics.logFeatureEvent("核心数据", "核心数据", "编辑_智能优化_点击开启_肤色优化");
    }

    public static void reportSavedRecipeUse() {
        Analytics.logEvent("核心数据", "核心数据", "编辑属性_保存配方_使用");
    }

    public static void reportSavedRecipeCreate() {
        Analytics.logEvent("核心数据", "核心数据", "编辑属性_保存配方_创建");
    }

    public static void reportSavedRecipeClick() {
        Analytics.logEvent("核心数据", "核心数据", "编辑属性_保存配方_点击");
    }

    public static void reportEditAttributesClick() {
        Analytics.logEvent("核心数据", "核心数据", "编辑属性_点击");
    }

    public static void reportPaidBannerTriggered() {
        // Every method below whose name ends in BannerTriggered shares the "编辑页_" prefix and the
        // "付费悬浮banner_触发" ending, differing only in the segments between them.
        Analytics.logEvent("核心数据", "核心数据", "编辑页_付费悬浮banner_触发");
    }

    public static void reportApertureHighlightVividBannerTriggered() {
        Analytics.logEvent("核心数据", "核心数据", "编辑页_光圈_高亮_鲜艳_付费悬浮banner_触发");
    }

    public static void reportFrameBannerTriggered() {
        Analytics.logEvent("核心数据", "核心数据", "编辑页_相框_付费悬浮banner_触发");
    }

    public static void reportAdjustSavePaidBadgeTriggered() {
        Analytics.logEvent("核心数据", "核心数据", "编辑页_调整保存_付费标识_触发");
    }

    public static void reportColorWheelsBannerTriggered() {
        Analytics.logEvent("核心数据", "核心数据", "编辑页_调色_三色环_付费悬浮banner_触发");
    }

    public static void reportHaloBannerTriggered() {
        Analytics.logEvent("核心数据", "核心数据", "编辑页_调色_光晕_付费悬浮banner_触发");
    }

    public static void reportSlowShutterBannerTriggered() {
        Analytics.logEvent("核心数据", "核心数据", "编辑页_调色_慢快门_付费悬浮banner_触发");
    }

    public static void reportLensCustomParamsBannerTriggered() {
        Analytics.logEvent("核心数据", "核心数据", "编辑页_镜头_自定义参数_付费悬浮banner_触发");
    }
}
