/*
 * Static hooks that each report one fixed camera, album, paywall or home-entry event, with 核心数据 as
 * the first two arguments. Paywall and in-app purchase page events go through
 * Analytics.logPurchaseEvent, and the rest go through logStatEvent. Only
 * trackBeautyPurchaseSuccess reads stored state: it logs a second event whose suffix depends on a
 * new-user flag in MmkvPrefs. No method needs setup or a particular call order.
 */
package analytics;

import tracking.Analytics;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;

/**
 * 相机相关打点类
 */
public class CameraTracker {

    // 照片拍摄总次数
    public static void trackPhotoCount() {
        Analytics.logStatEvent("核心数据", "核心数据", "照片拍摄总次数");
    }

    // 相册_拍摄_进入
    public static void trackAlbumEnter() {
        Analytics.logStatEvent("核心数据", "核心数据", "相册_拍摄_进入");
    }

    // 相机_智能优化_付费保存页_购买成功
    public static void trackSmartBeautyPurchaseSuccess() {
        Analytics.logPurchaseEvent("核心数据", "核心数据","相机_智能优化_付费保存页_购买成功");
    }

    // 相机_智能优化_付费保存页_进入
    public static void trackSmartBeautyPaywallEnter() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_智能优化_付费保存页_进入");
    }

    // 相机_智能优化_关闭
    public static void trackSmartOptimizeOff() {
        // Off and on are separate event names rather than one event carrying a value, so each
        // toggle direction is counted on its own.
        Analytics.logStatEvent("核心数据", "核心数据", "相机_智能优化_关闭");
    }

    // 相机_智能优化_开启
    public static void trackSmartOptimizeOn() {
        Analytics.logStatEvent("核心数据", "核心数据", "相机_智能优化_开启");
    }

    // 相机_智能优化_拍摄
    public static void trackSmartOptimizeShoot() {
        // Nothing here links this shoot event to the beauty and skin-tone events below, so a
        // caller reporting both must call each method.
        Analytics.logStatEvent("核心数据", "核心数据", "相机_智能优化_拍摄");
    }

    // 相机_智能优化_拍摄_使用美颜
    public static void trackBeautySkinUse() {
        Analytics.logStatEvent("核心数据", "核心数据", "相机_智能优化_拍摄_使用美颜");
    }

    // 相机_智能优化_拍摄_肤色优化
    public static void trackSkinOptimizeShoot() {
        Analytics.logStatEvent("核心数据", "核心数据", "相机_智能优化_拍摄_肤色优化");
    }

    // 相机_滤镜_付费保存页_购买成功
    public static void trackFilterPurchaseSuccess() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_滤镜_付费保存页_购买成功");
    }

    // 相机_滤镜_付费保存页_进入
    public static void trackFilterPaywallEnter() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_滤镜_付费保存页_进入");
    }

    // 相机_相册_进入
    public static void trackCameraAlbumEnter() {
        Analytics.logStatEvent("核心数据", "核心数据", "相机_相册_进入");
    }

    // 相机_美颜_付费保存页_购买成功
    public static void trackBeautyPurchaseSuccess() {
        // Each purchase logs two events: first the general name, then exactly one of the 新用户 or
        // 老用户 variants.
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_美颜_付费保存页_购买成功");

        // The default is false, so a user with no stored SP_KEY_COMMON_IS_NEW_USER value is
        // counted under 老用户.
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_美颜_付费保存页_购买成功_新用户");
        } else {
            Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_美颜_付费保存页_购买成功_老用户");
        }
    }

    // 相机_预设_付费保存页_购买成功
    public static void trackPresetPurchaseSuccess() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_预设_付费保存页_购买成功");
    }

    // 相机_预设_付费保存页_进入
    public static void trackPresetPaywallEnter() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_预设_付费保存页_进入");
    }

    // 相机_预设_模版_付费保存页_进入
    public static void trackPresetTemplatePaywallEnter() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_预设_模版_付费保存页_进入");
    }

    // 相机_预设_配方_付费保存页_进入
    public static void trackPresetRecipePaywallEnter() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_预设_配方_付费保存页_进入");
    }

    // 相机设置内购卡片_买断内购页_年会员_购买成功
    public static void trackInnerBuyYearMemberSuccess() {
        // Enter and success are separate events for each plan, so a plan's conversion comes from
        // comparing its own pair of counts.
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机设置内购卡片_买断内购页_年会员_购买成功");
    }

    // 相机设置内购卡片_买断内购页_年会员_进入
    public static void trackInnerBuyYearMemberEnter() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机设置内购卡片_买断内购页_年会员_进入");
    }

    // 相机设置内购卡片_买断内购页_月会员_购买成功
    public static void trackInnerBuyMonthMemberSuccess() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机设置内购卡片_买断内购页_月会员_购买成功");
    }

    // 相机设置内购卡片_买断内购页_月会员_进入
    public static void trackInnerBuyMonthMemberEnter() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机设置内购卡片_买断内购页_月会员_进入");
    }

    // 视频拍摄总次数
    public static void trackVideoShootCount() {
        Analytics.logStatEvent("核心数据", "核心数据", "视频拍摄总次数");
    }

    // 首页_拍摄_进入
    public static void trackHomeShootEnter() {
        // Home entries here use logStatEvent, like the album and shoot events above.
        Analytics.logStatEvent("核心数据", "核心数据", "首页_拍摄_进入");
    }

    // 首页_编辑_进入
    public static void trackHomeEditEnter() {
        Analytics.logStatEvent("核心数据", "核心数据", "首页_编辑_进入");
    }

}
