/*
 * Turns camera, album and quick-edit UI actions into named analytics events. Each method builds
 * one or more event-name strings and passes them to reportEventBasic or reportEventDetailed, both
 * inherited from BaseTracker, and most methods also write a Log.d line under the tag GACN4_9. Ids
 * such as purchase, light or flash ids are interpolated into the name, so the id becomes part of
 * the event name itself. Methods for the 409 experiment read VersionConfig.instance.isVersionA()
 * on every call and pick the A or B name from its current answer. Flash methods first forward to
 * EditorEventLog or LiveEventLog, and the object declares no mutable state of its own.
 */
package analytics

import android.util.Log
import app.flags2.VersionConfig

/**
 * 相机功能控制器 - 管理相机相关功能的埋点上报
 */
object CameraFeatureController : BaseTracker() {
    /**
     * Refers to the object itself, so code that reads CameraFeatureController.instance and code
     * that uses the object directly reach the same singleton.
     */
    val instance: CameraFeatureController = this


    // 相机_美颜模式_进入
    fun logTeldeFenEnter() {
        // Sends a fixed name on every call; nothing here de-duplicates repeated calls.
        reportEventBasic("相机_美颜模式_进入")
    }

    // 拍摄模式次数_beauty_xxx (xxx为镜头类型：前置/后置)
    fun logBeautyShootCountByCamera(isFrontCamera: Boolean) {
        // A true argument selects 前置 and a false one selects 后置, and 镜头 is added after the label;
        // for example, logBeautyShootCountByCamera(true) reports 拍摄模式次数_beauty_前置镜头.
        val cameraType = if (isFrontCamera) "前置" else "后置"
        reportEventBasic("拍摄模式次数_beauty_${cameraType}镜头")
        // The debug line prints the Boolean argument rather than the chosen label, so logcat shows
        // true or false.
        Log.d("GACN4_9", "拍摄模式次数_beauty_xx镜头: $isFrontCamera")
    }

    // 拍摄模式次数_beauty_横屏/竖屏
    fun logBeautyShootCountOrientation(isVertical: Boolean) {
        // A true argument selects 竖屏 and a false one selects 横屏; for example, false reports
        // 拍摄模式次数_beauty_横屏.
        val orientation = if (isVertical) "竖屏" else "横屏"
        reportEventBasic("拍摄模式次数_beauty_$orientation")
        Log.d("GACN4_9", "拍摄模式次数_beauty_横屏_竖屏: $isVertical")
    }

    // 拍摄模式次数_beauty
    fun logBeautyShootCount() {
        // Sends only the bare name and does not call the camera or orientation variants above, so
        // those must be invoked on their own.
        reportEventBasic("拍摄模式次数_beauty")
        Log.d("GACN4_9", "拍摄模式次数_beauty: ")
    }

    // 相机_保留参数_通用_开启_拍摄参数
    fun logRetainParamGeneralOpenShoot() {
        // The retain-parameter group has four general switches and three beauty switches, and each
        // method sends one fixed name through reportEventBasic.
        reportEventBasic("相机_保留参数_通用_开启_拍摄参数")
        Log.d("GACN4_9", "相机_保留参数_通用_开启_拍摄参数: ")
    }

    // 相机_保留参数_通用_开启_拍摄风格
    fun logRetainParamGeneralOpenStyle() {
        reportEventBasic("相机_保留参数_通用_开启_拍摄风格")
        Log.d("GACN4_9", "相机_保留参数_通用_开启_拍摄风格: ")
    }

    // 相机_保留参数_通用_开启_相机模式
    fun logRetainParamGeneralOpenCameraMode() {
        reportEventBasic("相机_保留参数_通用_开启_相机模式")
        Log.d("GACN4_9", "相机_保留参数_通用_开启_相机模式: ")
    }

    // 相机_保留参数_通用_开启_美颜选择
    fun logRetainParamGeneralOpenBeautySelect() {
        reportEventBasic("相机_保留参数_通用_开启_美颜选择")
        Log.d("GACN4_9", "相机_保留参数_通用_开启_美颜选择: ")
    }

    // 相机_保留参数_美颜_开启_拍摄参数
    fun logRetainParamBeautyOpenShoot() {
        reportEventBasic("相机_保留参数_美颜_开启_拍摄参数")
        Log.d("GACN4_9", "相机_保留参数_美颜_开启_拍摄参数: ")
    }

    // 相机_保留参数_美颜_开启_拍摄风格
    fun logRetainParamBeautyOpenStyle() {
        reportEventBasic("相机_保留参数_美颜_开启_拍摄风格")
        Log.d("GACN4_9", "相机_保留参数_美颜_开启_拍摄风格: ")
    }

    // 相机_保留参数_美颜_开启_相机模式
    fun logRetainParamBeautyOpenCameraMode() {
        reportEventBasic("相机_保留参数_美颜_开启_相机模式")
        Log.d("GACN4_9", "相机_保留参数_美颜_开启_相机模式: ")
    }

    // 相机_美颜模式_补光灯_点击
    fun logLightClick() {
        // The light methods up to the paid-page ones send fixed names through reportEventBasic.
        // Off and on are separate methods rather than one method with a Boolean, so the caller
        // picks the name.
        reportEventBasic("相机_美颜模式_补光灯_点击")
        Log.d("GACN4_9", "相机_美颜模式_补光灯_点击: ")
    }

    // 相机_美颜模式_补光灯_氛围灯_关闭
    fun logAmbientLightOff() {
        reportEventBasic("相机_美颜模式_补光灯_氛围灯_关闭")
        Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_关闭: ")
    }

    // 相机_美颜模式_补光灯_氛围灯_开启
    fun logAmbientLightOn() {
        reportEventBasic("相机_美颜模式_补光灯_氛围灯_开启")
        Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_开启: ")
    }

    // 相机_美颜模式_补光灯_氛围灯_关闭_拍摄
    fun logAmbientLightOffShoot() {
        reportEventBasic("相机_美颜模式_补光灯_氛围灯_关闭_拍摄")
        Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_关闭_拍摄: ")
    }

    // 相机_美颜模式_补光灯_氛围灯_开启_拍摄
    fun logAmbientLightOnShoot() {
        reportEventBasic("相机_美颜模式_补光灯_氛围灯_开启_拍摄")
        Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_开启_拍摄: ")
    }

    // 相机_美颜模式_补光灯_付费保存页_进入
    fun logLightPaidPageEnter() {
        // Paid-page entry goes through reportEventDetailed, not the reportEventBasic used by the
        // light taps and shots above.
        reportEventDetailed("相机_美颜模式_补光灯_付费保存页_进入")
        Log.d("GACN4_9", "相机_美颜模式_补光灯_付费保存页_进入: ")
    }

    // 相机_美颜模式_补光灯_付费保存页_内购页_进入
    @JvmStatic
    fun logLightPaidInnerEnter() {
        // Because of @JvmStatic, Java callers can write
        // CameraFeatureController.logLightPaidInnerEnter() without going through INSTANCE.
        reportEventDetailed("相机_美颜模式_补光灯_付费保存页_内购页_进入")
        Log.d("GACN4_9", "相机_美颜模式_补光灯_付费保存页_内购页_进入: ")
    }

    // 相机_美颜模式_补光灯_付费保存页_购买成功_xxx
    fun reportLightPaidPageSuccess(purchaseId: String) {
        // Sends two events in order: first the base success name, then the same name with
        // purchaseId appended. For example, "p1" adds ..._购买成功_p1, and an empty id yields a name
        // that ends in an underscore.
        reportEventDetailed("相机_美颜模式_补光灯_付费保存页_购买成功")
        reportEventDetailed("相机_美颜模式_补光灯_付费保存页_购买成功_$purchaseId")
        Log.d("GACN4_9", "相机_美颜模式_补光灯_付费保存页_购买成功_xxx: ")
    }

    // 相机_美颜模式_补光灯_xxx_拍摄 (xxx为补光灯类型)
    fun logLightShoot(lightId: String) {
        // lightId is placed between 补光灯 and 拍摄, so the id "warm" reports 相机_美颜模式_补光灯_warm_拍摄. The
        // id is inserted unchanged, so any underscores inside it merge with the name's separators.
        reportEventBasic("相机_美颜模式_补光灯_${lightId}_拍摄")
        Log.d("GACN4_9", "相机_美颜模式_补光灯_xxx_拍摄: ")
    }

    // 相机_美颜模式_补光灯_xxx_选中 (xxx为补光灯类型)
    fun logLightSelect(lightId: String) {
        // Follows the same pattern as logLightShoot, but ends in 选中 and prints the id in the debug
        // line.
        reportEventBasic("相机_美颜模式_补光灯_${lightId}_选中")
        Log.d("GACN4_9", "相机_美颜模式_补光灯_xxx_选中: $lightId")
    }

    // 相机_美颜模式_美颜调节盘_付费保存页_进入
    fun logColorAdjustPaidEnter() {
        reportEventDetailed("相机_美颜模式_美颜调节盘_付费保存页_进入")
        Log.d("GACN4_9", "相机_美颜模式_美颜调节盘_付费保存页_进入: ")
    }

    // 相机_美颜模式_美颜调节盘_付费保存页_内购页_进入
    @JvmStatic
    fun logColorAdjustPaidInnerEnter() {
        reportEventDetailed("相机_美颜模式_美颜调节盘_付费保存页_内购页_进入")
        Log.d("GACN4_9", "相机_美颜模式_美颜调节盘_付费保存页_内购页_进入: ")
    }

    // 相机_美颜模式_美颜调节盘_付费保存页_购买成功_xxx
    fun reportColorAdjustPurchaseSuccess(purchaseId: String) {
        // Sends the same base-then-id pair as the light purchase, and the debug line here includes
        // the id.
        reportEventDetailed("相机_美颜模式_美颜调节盘_付费保存页_购买成功")
        reportEventDetailed("相机_美颜模式_美颜调节盘_付费保存页_购买成功_$purchaseId")
        Log.d("GACN4_9", "相机_美颜模式_美颜调节盘_付费保存页_购买成功_xxx: $purchaseId")
    }

    // 相机_美颜模式_美颜调色盘_拍摄
    fun logColorBoardShoot() {
        reportEventBasic("相机_美颜模式_美颜调色盘_拍摄")
        Log.d("GACN4_9", "相机_美颜模式_美颜调色盘_拍摄: ")
    }

    // 相机_美颜模式_美颜调色盘_点击
    fun logColorBoardClick() {
        reportEventBasic("相机_美颜模式_美颜调色盘_点击")
        Log.d("GACN4_9", "相机_美颜模式_美颜调色盘_点击: ")
    }

    // 相机_美颜模式_美颜参数_付费保存页_进入
    fun logBeautyParamPaidEnter() {
        // The beauty-parameter paid flow (entry, inner page, purchase) uses reportEventDetailed,
        // while the tap and shoot events below use reportEventBasic.
        reportEventDetailed("相机_美颜模式_美颜参数_付费保存页_进入")
        Log.d("GACN4_9", "相机_美颜模式_美颜参数_付费保存页_进入: ")
    }

    // 相机_美颜模式_美颜参数_付费保存页_内购页_进入
    fun logBeautyParamPaidInnerEnter() {
        reportEventDetailed("相机_美颜模式_美颜参数_付费保存页_内购页_进入")
        Log.d("GACN4_9", "相机_美颜模式_美颜参数_付费保存页_内购页_进入: ")
    }

    // 相机_美颜模式_美颜参数_付费保存页_购买成功_xxx
    fun reportBeautyParamPurchaseSuccess(purchaseId: String) {
        reportEventDetailed("相机_美颜模式_美颜参数_付费保存页_购买成功")
        reportEventDetailed("相机_美颜模式_美颜参数_付费保存页_购买成功_$purchaseId")
        Log.d("GACN4_9", "相机_美颜模式_美颜参数_付费保存页_购买成功_xxx: $purchaseId")
    }

    // 相机_美颜模式_美颜参数_点击
    fun logBeautyParamClick() {
        reportEventBasic("相机_美颜模式_美颜参数_点击")
        Log.d("GACN4_9", "相机_美颜模式_美颜参数_点击: ")
    }

    // 相机_美颜模式_美颜参数_点击_xxx (xxx为参数分类)
    fun logBeautyParamCategoryClick(categoryId: String) {
        // categoryId is appended after 点击_, so "face" gives 相机_美颜模式_美颜参数_点击_face. The plain 点击
        // event comes from logBeautyParamClick and is not sent here.
        reportEventBasic("相机_美颜模式_美颜参数_点击_$categoryId")
        Log.d("GACN4_9", "相机_美颜模式_美颜参数_点击_xxx: $categoryId")
    }

    // 相机_美颜模式_美颜参数_拍摄
    fun logBeautyParamShoot() {
        reportEventBasic("相机_美颜模式_美颜参数_拍摄")
        Log.d("GACN4_9", "相机_美颜模式_美颜参数_拍摄: ")
    }

    // 相机_美颜模式_美颜参数_拍摄_五官_xxx (xxx为五官参数)
    fun logBeautyParamShootFive(paramName: String) {
        // Three sibling methods split shooting parameters by group (五官, 面部, 塑形), and each appends
        // paramName after its group label. Only this one writes a debug line.
        reportEventBasic("相机_美颜模式_美颜参数_拍摄_五官_$paramName")
        Log.d("GACN4_9", "相机_美颜模式_美颜参数_拍摄_五官_xxx: $paramName")
    }

    // 相机_美颜模式_美颜参数_拍摄_面部_xxx (xxx为面部参数)
    fun logBeautyParamShootFace(paramName: String) {
        reportEventBasic("相机_美颜模式_美颜参数_拍摄_面部_$paramName")
    }

    // 相机_美颜模式_美颜参数_拍摄_塑形_xxx (xxx为塑形参数)
    fun logBeautyParamShootShape(paramName: String) {
        reportEventBasic("相机_美颜模式_美颜参数_拍摄_塑形_$paramName")
    }

    // 相机_美颜模式_美颜调色盘_美颜盘_xxx_拍摄
    fun logColorBoardShootPosition(position: String) {
        // position is placed between 美颜盘 and 拍摄, so "2" reports 相机_美颜模式_美颜调色盘_美颜盘_2_拍摄.
        reportEventBasic("相机_美颜模式_美颜调色盘_美颜盘_${position}_拍摄")
        Log.d("GACN4_9", "相机_美颜模式_美颜调色盘_美颜盘_xxx_拍摄: $position")
    }

    // 相机_美颜模式_付费保存页_进入
    fun logTeldeFenPaidPageEnter() {
        // logPaidPageEnter further down forwards here, so both names produce this same event.
        reportEventDetailed("相机_美颜模式_付费保存页_进入")
        Log.d("GACN4_9", "相机_美颜模式_付费保存页_进入: ")
    }

    // 相机_美颜模式_付费保存页_内购页_进入
    fun logTeldeFenPaidInnerEnter() {
        reportEventDetailed("相机_美颜模式_付费保存页_内购页_进入")
        Log.d("GACN4_9", "相机_美颜模式_付费保存页_内购页_进入: ")
    }

    // 相机_美颜模式_付费保存页_购买成功_xxx
    fun reportTeldeFenPaidPurchaseSuccess(purchaseId: String) {
        reportEventDetailed("相机_美颜模式_付费保存页_购买成功")
        reportEventDetailed("相机_美颜模式_付费保存页_购买成功_$purchaseId")
        Log.d("GACN4_9", "相机_美颜模式_付费保存页_购买成功_xxx: $purchaseId")
    }

    // 相机_美颜模式_内购页_进入
    fun logTeldeFenInnerEnter() {
        // This beauty-mode inner-page entry has no 付费保存页 segment and no debug log.
        // logInnerPageEnter forwards here.
        reportEventDetailed("相机_美颜模式_内购页_进入")
    }

    // 相机_美颜模式_相机主题_付费保存页_内购页_进入
    fun logThemePaidInnerEnter() {
        // reportCameraThemePaidInner forwards here.
        reportEventDetailed("相机_美颜模式_相机主题_付费保存页_内购页_进入")
        Log.d("GACN4_9", "相机_美颜模式_相机主题_付费保存页_内购页_进入: ")
    }

    // 相机_美颜模式_相机主题_付费保存页_购买成功_xxx
    fun reportThemePurchaseSuccess(purchaseId: String) {
        reportEventDetailed("相机_美颜模式_相机主题_付费保存页_购买成功")
        reportEventDetailed("相机_美颜模式_相机主题_付费保存页_购买成功_$purchaseId")
        Log.d("GACN4_9", "相机_美颜模式_相机主题_付费保存页_购买成功_xxx: $purchaseId")
    }

    // 409去水印实验_相机页_进入
    @JvmStatic
    fun logCameraPageEnter() {
        // The flag is read on each call rather than stored, so if isVersionA() changes, the next
        // call reports the other variant. A false result selects the B name.
        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_A版_相机页_进入")
        } else {
            reportEventDetailed("409去水印实验_B版_相机页_进入")
        }
        Log.d("GACN4_9", "_409去水印实验_相机页_进入: ")
    }

    @JvmStatic
    fun logCameraPageInnerEnter() {
        // Uses the same A/B choice as logCameraPageEnter, with 内购页 added before 进入.
        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_A版_相机页_内购页_进入")
        } else {
            reportEventDetailed("409去水印实验_B版_相机页_内购页_进入")
        }
        Log.d("GACN4_9", "_409去水印实验_相机页_内购页_进入: ")
    }

    @JvmStatic
    fun reportCameraPagePurchase(billingItemId: String) {
        // Both names carry the variant after the experiment prefix. For example, version A with
        // the id "m1" sends 409去水印实验_A版_相机页_购买成功 and then 409去水印实验_A版_相机页_购买成功_m1.
        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_A版_相机页_购买成功")
            reportEventDetailed("409去水印实验_A版_相机页_购买成功_$billingItemId")
        } else {
            reportEventDetailed("409去水印实验_B版_相机页_购买成功")
            reportEventDetailed("409去水印实验_B版_相机页_购买成功_$billingItemId")
        }
        Log.d("GACN4_9", "_409去水印实验_相机页_购买成功: $billingItemId")
    }

    @JvmStatic
    fun logInnerEnter() {
        // The unsplit name is sent first on every call. The variant is then added at the end of
        // the name (_A版 or _B版), whereas the camera-page events place it right after the
        // experiment prefix.
        reportEventDetailed("409去水印实验_内购页_进入")
        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_内购页_进入_A版")
        } else {
            reportEventDetailed("409去水印实验_内购页_进入_B版")
        }
        Log.d("GACN4_9", "_409去水印实验_内购页_进入: ")
    }

    fun reportWatermarkPurchaseInner(billingItemId: String) {
        // Only version A reports. When isVersionA() is false, the method returns without sending
        // or logging anything.
        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_A版_去除水印弹窗_内购页_购买成功")
            reportEventDetailed("409去水印实验_A版_去除水印弹窗_内购页_购买成功_$billingItemId")
            Log.d("GACN4_9", "_409去水印实验_A版_去除水印弹窗_内购页_购买成功: $billingItemId")
        }
    }

    @JvmStatic
    fun reportInnerPurchaseSuccess(billingItemId: String) {
        // Sends four events per call: the unsplit pair, then the variant pair. For example,
        // version B with "m1" sends 409去水印实验_内购页_购买成功, then ..._购买成功_m1, then
        // 409去水印实验_内购页_B版_购买成功, then ..._B版_购买成功_m1.
        reportEventDetailed("409去水印实验_内购页_购买成功")
        reportEventDetailed("409去水印实验_内购页_购买成功_$billingItemId")

        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_内购页_A版_购买成功")
            reportEventDetailed("409去水印实验_内购页_A版_购买成功_$billingItemId")
        } else {
            reportEventDetailed("409去水印实验_内购页_B版_购买成功")
            reportEventDetailed("409去水印实验_内购页_B版_购买成功_$billingItemId")
        }
        Log.d("GACN4_9", "_409去水印实验_内购页_购买成功: ")
    }

    /**
     * 409去水印抽中人数
     */
    @JvmStatic
    fun logPickerCount() {
        // The base name goes first. The second name is built by concatenation with an
        // if-expression, so it ends in A版 or B版, for example 409去水印实验_抽中人数_A版.
        reportEventDetailed("409去水印实验_抽中人数")
        reportEventDetailed(
            "409去水印实验_抽中人数_" +
                    if (VersionConfig.instance.isVersionA()) "A版" else "B版"
        )
        Log.d("GACN4_9", "_409去水印实验_抽中人数: ")
    }

    // 409去水印实验 A版---去除水印弹窗弹出
    @JvmStatic
    fun logWatermarkPopupShow() {
        // The four watermark-popup methods from here on report only in version A. In version B
        // each does nothing, including the debug log.
        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_A版_去除水印弹窗_弹出")
            Log.d("GACN4_9", "_409去水印实验_A版_去除水印弹窗_弹出: ")
        }
    }

    @JvmStatic
    // 409去水印实验 A版---点击升级会员
    fun logWatermarkUpgradeClick() {
        // The version check comes before any reporting, so version B sends no upgrade-click event
        // at all.
        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_A版_去除水印弹窗_升级会员_点击")
            Log.d("GACN4_9", "_409去水印实验_A版_去除水印弹窗_升级会员_点击: ")
        }
    }

    // 409去水印实验 A版---去除水印弹窗进入内购页
    @JvmStatic
    fun logWatermarkInnerEnter() {
        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_A版_去除水印弹窗_内购页_进入")
            Log.d("GACN4_9", "_409去水印实验_A版_去除水印弹窗_内购页_进入: ")
        }
    }

    // 409去水印实验 A版---去除水印弹窗购买成功
    @JvmStatic
    fun logWatermarkPurchaseSuccess() {
        if (VersionConfig.instance.isVersionA()) {
            // Sends a single name with no billing id, unlike reportWatermarkPurchaseInner, which
            // also sends a name with the id appended.
            reportEventDetailed("409去水印实验_A版_去除水印弹窗_购买成功")
            Log.d("GACN4_9", "_409去水印实验_A版_去除水印弹窗_购买成功: ")
        }
    }

    // 409去水印实验_去水印半屏弹窗_弹出
    fun logWatermarkHalfScreenPopupShow() {
        // The half-screen popup reports in both variants, unlike the A-only popup methods above.
        // logHalfWatermarkPopupShow forwards here.
        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_A版_去水印半屏弹窗_弹出")
        } else {
            reportEventDetailed("409去水印实验_B版_去水印半屏弹窗_弹出")
        }
        Log.d("GACN4_9", "_409去水印实验_去水印半屏弹窗_弹出: ")
    }

    // 409去水印实验_去水印半屏弹窗_购买成功_xxx
    fun reportWatermarkHalfScreenPurchase(billingItemId: String) {
        // Uses the same A/B pair pattern as reportCameraPagePurchase. reportHalfWatermarkPurchase
        // forwards here.
        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_A版_去水印半屏弹窗_购买成功")
            reportEventDetailed("409去水印实验_A版_去水印半屏弹窗_购买成功_$billingItemId")
        } else {
            reportEventDetailed("409去水印实验_B版_去水印半屏弹窗_购买成功")
            reportEventDetailed("409去水印实验_B版_去水印半屏弹窗_购买成功_$billingItemId")
        }
        Log.d("GACN4_9", "_409去水印实验_去水印半屏弹窗_购买成功: $billingItemId")
    }

    fun logWatermarkPaidEnter() {
        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_A版_付费保存页_进入")
        } else {
            reportEventDetailed("409去水印实验_B版_付费保存页_进入")
        }

        Log.d("GACN4_9", "_409去水印实验_付费保存页_进入: ")
    }

    fun logWatermarkPaidEnterInner() {
        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_A版_付费保存页_内购页_进入")
        } else {
            reportEventDetailed("409去水印实验_B版_付费保存页_内购页_进入")
        }

        Log.d("GACN4_9", "_409去水印实验_付费保存页_内购页_进入: ")
    }

    fun reportWatermarkPurchaseSuccess(billingItemId: String) {
        // With the id "x", version A sends 409去水印实验_A版_付费保存页_购买成功 and then
        // 409去水印实验_A版_付费保存页_购买成功_x.
        if (VersionConfig.instance.isVersionA()) {
            reportEventDetailed("409去水印实验_A版_付费保存页_购买成功")
            reportEventDetailed("409去水印实验_A版_付费保存页_购买成功_$billingItemId")
        } else {
            reportEventDetailed("409去水印实验_B版_付费保存页_购买成功")
            reportEventDetailed("409去水印实验_B版_付费保存页_购买成功_$billingItemId")
        }
        Log.d("GACN4_9", "_409去水印实验_付费保存页_购买成功: $billingItemId")
    }

    fun logTeldeFenHomeEnter() {
        // Home-page names start with 首页 rather than 相机. logHomeBeautyEnter forwards here.
        reportEventBasic("首页_美颜模式_进入")
        Log.d("GACN4_9", "首页_美颜模式_进入: ")
    }

    fun logTeldeFenHomeShoot() {
        reportEventBasic("首页_美颜模式_拍摄成功")
        Log.d("GACN4_9", "首页_美颜模式_拍摄成功:")
    }

    fun logTeldeFenBannerHomeClick() {
        // Banner names start with 首页banner. logHomeBannerClick forwards here.
        reportEventBasic("首页banner_美颜模式_点击")
        Log.d("GACN4_9", "首页banner_美颜模式_点击: ")
    }

    fun logTeldeFenBannerHomeShoot() {
        reportEventBasic("首页banner_美颜模式_拍摄成功")
        Log.d("GACN4_9", "首页banner_美颜模式_拍摄成功: ")
    }

    // 相机_美颜模式_比例_点击
    fun logRatioClick() {
        reportEventBasic("相机_美颜模式_比例_点击")
        Log.d("GACN4_9", "相机_美颜模式_比例_点击: ")
    }

    fun logRatioSelect(ratioId: String) {
        // Selection and shooting are separate events that share the ratioId slot, so "1_1" gives
        // 相机_美颜模式_比例_1_1_选中.
        reportEventBasic("相机_美颜模式_比例_${ratioId}_选中")
        Log.d("GACN4_9", "相机_美颜模式_比例_xxx_选中: $ratioId")
    }

    fun logRatioShoot(ratioId: String) {
        reportEventBasic("相机_美颜模式_比例_${ratioId}_拍摄")
        Log.d("GACN4_9", "相机_美颜模式_比例_xxx_拍摄: $ratioId")
    }

    // 相机_美颜模式_wb_点击
    fun logWbClick() {
        reportEventBasic("相机_美颜模式_wb_点击")
        Log.d("GACN4_9", "相机_美颜模式_wb_点击: ")
    }

    // 相机_美颜模式_wb_xxx_拍摄
    fun logWbShoot(wbId: String) {
        // wbId is placed between wb and 拍摄, so "auto" reports 相机_美颜模式_wb_auto_拍摄.
        reportEventBasic("相机_美颜模式_wb_${wbId}_拍摄")
        Log.d("GACN4_9", "相机_美颜模式_wb_xxx_拍摄: ")
    }

    fun logFlashButtonClick() {
        reportEventBasic("相机_美颜模式_闪光灯_点击")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_点击: ")
    }

    fun logFlashClick(flashId: String) {
        // The flash button tap is logFlashButtonClick. This method reports the tap on one flash
        // option, identified by flashId.
        reportEventBasic("相机_美颜模式_闪光灯_${flashId}_点击")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_点击:$flashId ")
    }

    fun logFlashShoot() {
        // EditorEventLog is called before this object's own event. If that call throws, the event
        // below is not sent.
        EditorEventLog.instance.reportCameraFlashShoot()
        reportEventBasic("相机_美颜模式_闪光灯_拍摄")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_拍摄: ")
    }

    fun logFlashRange1(flashId: String) {
        // The four range methods differ only in which EditorEventLog method they call and in the
        // trailing _范围_N. For example, flashId "f2" with range 3 reports 相机_美颜模式_闪光灯_f2_拍摄_范围_3.
        EditorEventLog.instance.reportCameraFlash2Range1(flashId)
        reportEventBasic("相机_美颜模式_闪光灯_${flashId}_拍摄_范围_1")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_范围_1: $flashId")
    }

    fun logFlashRange2(flashId: String) {
        EditorEventLog.instance.reportCameraFlash2Range2(flashId)
        reportEventBasic("相机_美颜模式_闪光灯_${flashId}_拍摄_范围_2")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_范围_2: $flashId")
    }

    fun logFlashRange3(flashId: String) {
        EditorEventLog.instance.reportCameraFlash2Range3(flashId)
        reportEventBasic("相机_美颜模式_闪光灯_${flashId}_拍摄_范围_3")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_范围_3: $flashId")
    }

    fun logFlashRange4(flashId: String) {
        EditorEventLog.instance.reportCameraFlash2Range4(flashId)
        reportEventBasic("相机_美颜模式_闪光灯_${flashId}_拍摄_范围_4")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_范围_4: $flashId")
    }

    fun logFlashShootFlashId(flashId: String) {
        // Here the debug line is written before reportEventBasic, the reverse of the neighbouring
        // flash methods.
        EditorEventLog.instance.reportCameraShootFlash(flashId)
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄:$flashId ")
        reportEventBasic("相机_美颜模式_闪光灯_${flashId}_拍摄")
    }

    fun logFlashEffect1(flashId: String) {
        // The four effect methods follow the range pattern with _效果_N instead, each after its own
        // EditorEventLog call.
        EditorEventLog.instance.reportCameraShootFlashEffect1(flashId)
        reportEventBasic("相机_美颜模式_闪光灯_${flashId}_拍摄_效果_1")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_效果_1: $flashId")
    }

    fun logFlashEffect2(flashId: String) {
        EditorEventLog.instance.reportCameraShootFlashEffect2(flashId)
        reportEventBasic("相机_美颜模式_闪光灯_${flashId}_拍摄_效果_2")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_效果_2: $flashId")
    }

    fun logFlashEffect3(flashId: String) {
        EditorEventLog.instance.reportCameraShootFlashEffect3(flashId)
        reportEventBasic("相机_美颜模式_闪光灯_${flashId}_拍摄_效果_3")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_效果_3: $flashId")
    }

    fun logFlashEffect4(flashId: String) {
        EditorEventLog.instance.reportCameraShootFlashEffect4(flashId)
        reportEventBasic("相机_美颜模式_闪光灯_${flashId}_拍摄_效果_4")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_xxx_拍摄_效果_4: $flashId")
    }

    fun logFlashPaidPageEnter() {
        // Flash paid-page entry goes to LiveEventLog first and then to reportEventDetailed here.
        // reportFlashPaidPageEnter forwards here.
        LiveEventLog.instance.reportPaidSaveEnterCamera()
        reportEventDetailed("相机_美颜模式_闪光灯_付费保存页_进入")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_付费保存页_进入: ")
    }

    fun logFlashPaidInnerEnter() {
        // Calls a different LiveEventLog method from the page entry above, before the inner-page
        // event. reportFlashPaidInnerEnter forwards here.
        LiveEventLog.instance.reportPaidSaveEnter()
        reportEventDetailed("相机_美颜模式_闪光灯_付费保存页_内购页_进入")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_付费保存页_内购页_进入: ")
    }

    fun reportFlashPurchaseSuccess(flashId: String) {
        // One LiveEventLog instance receives the plain purchase call and then the named call with
        // flashId. After that, the base-then-id pair is reported here.
        val liveEventLog = LiveEventLog.instance
        liveEventLog.reportPaidSavePurchase()
        liveEventLog.reportPaidSavePurchaseNamed(flashId)
        reportEventDetailed("相机_美颜模式_闪光灯_付费保存页_购买成功")
        reportEventDetailed("相机_美颜模式_闪光灯_付费保存页_购买成功_$flashId")
        Log.d("GACN4_9", "相机_美颜模式_闪光灯_付费保存页_购买成功_xxx: $flashId")
    }

    // 编辑页相册_连拍_点击
    fun logEditBurstClick() {
        // The edit-album tab events that follow each send one fixed name with a 编辑页相册 prefix.
        reportEventBasic("编辑页相册_连拍_点击")
        Log.d("GACN4_9", "编辑页相册_连拍_点击: ")
    }

    // 点击视频
    fun logEditVideoClick() {
        reportEventBasic("编辑页相册_视频_点击")
        Log.d("GACN4_9", "编辑页相册_视频_点击: ")
    }

    // 点击全部
    fun logEditAlbumAllClick() {
        reportEventBasic("编辑页相册_全部_点击")
        Log.d("GACN4_9", "编辑页相册_全部_点击: ")
    }

    // 点击美颜
    fun logEditBeautyClick() {
        reportEventBasic("编辑页相册_美颜_点击")
        Log.d("GACN4_9", "编辑页相册_美颜_点击: ")
    }

    // 回放相册_全部_点击
    fun logPlaybackAlbumClick() {
        // onTabAllSelected further down forwards here, as onTabVideoSelected does to
        // logPlaybackVideoClick.
        reportEventBasic("回放相册_全部_点击")
        Log.d("GACN4_9", "回放相册_全部_点击: ")
    }

    // 回放相册_美颜_点击
    fun logPlaybackBeautyClick() {
        reportEventBasic("回放相册_美颜_点击")
        Log.d("GACN4_9", "回放相册_美颜_点击: ")
    }

    // 回放相册_连拍_点击
    fun logPlaybackBurstClick() {
        reportEventBasic("回放相册_连拍_点击")
        Log.d("GACN4_9", "回放相册_连拍_点击: ")
    }

    // 回放相册_视频_点击
    fun logPlaybackVideoClick() {
        reportEventBasic("回放相册_视频_点击")
        Log.d("GACN4_9", "回放相册_视频_点击: ")
    }

    // 快捷编辑_导出_点击
    fun logQuickEditExportClick() {
        // Export tap and export completion are separate events, and neither writes a debug line.
        reportEventBasic("快捷编辑_导出_点击")
    }

    // 快捷编辑_导出完成
    fun logQuickEditExportDone() {
        reportEventBasic("快捷编辑_导出完成")
    }

    // 相机_美颜模式_购买成功_xxx
    fun reportPurchaseSuccessCameraMode(purchaseId: String) {
        // Sends the base-then-id pair, but the debug line does not include purchaseId.
        reportEventDetailed("相机_美颜模式_购买成功")
        reportEventDetailed("相机_美颜模式_购买成功_$purchaseId")
        Log.d("GACN4_9", "相机_美颜模式_购买成功_xxx: ")
    }

    // 相机_保留参数页_进入
    fun logRetainParamPageEnter() {
        reportEventBasic("相机_保留参数页_进入")
        Log.d("GACN4_9", "相机_保留参数页_进入: ")
    }

    // 相机_美颜模式_去灰_开启
    fun logGrayOn() {
        // De-gray on and off each have a plain event and a separate 拍摄 event sent by its own
        // method.
        reportEventBasic("相机_美颜模式_去灰_开启")
        Log.d("GACN4_9", "相机_美颜模式_去灰_开启: ")
    }

    // 相机_美颜模式_去灰_开启_拍摄
    fun logGrayOnShoot() {
        reportEventBasic("相机_美颜模式_去灰_开启_拍摄")
        Log.d("GACN4_9", "相机_美颜模式_去灰_开启_拍摄: ")
    }

    // 相机_美颜模式_去灰_关闭
    fun logGrayOff() {
        reportEventBasic("相机_美颜模式_去灰_关闭")
        Log.d("GACN4_9", "相机_美颜模式_去灰_关闭: ")
    }

    // 相机_美颜模式_去灰_关闭_拍摄
    fun logGrayOffShoot() {
        reportEventBasic("相机_美颜模式_去灰_关闭_拍摄")
        Log.d("GACN4_9", "相机_美颜模式_去灰_关闭_拍摄: ")
    }

    // 相机_美颜模式_Live图_开启
    fun logLiveOn() {
        // The Live-photo methods send fixed names through reportEventBasic, one method per state
        // or action.
        reportEventBasic("相机_美颜模式_Live图_开启")
        Log.d("GACN4_9", "相机_美颜模式_Live图_开启 ")
    }

    //  相机_美颜模式_Live图_关闭
    fun logLiveOff() {
        reportEventBasic("相机_美颜模式_Live图_关闭")
        Log.d("GACN4_9", "相机_美颜模式_Live图_关闭: ")
    }

    // 相机_美颜模式_Live图_拍摄
    fun logLiveShoot() {
        reportEventBasic("相机_美颜模式_Live图_拍摄")
        Log.d("GACN4_9", "相机_美颜模式_Live图_拍摄: ")
    }

    // 相机_美颜模式_倒计时_3s
    fun logCountdown3s() {
        // Countdown has three fixed methods (3s, 5s, off), and there is no method for any other
        // duration.
        reportEventBasic("相机_美颜模式_倒计时_3s")
        Log.d("GACN4_9", "相机_美颜模式_倒计时_3s: ")
    }

    // 相机_美颜模式_倒计时_5s
    fun logCountdown5s() {
        reportEventBasic("相机_美颜模式_倒计时_5s")
        Log.d("GACN4_9", "相机_美颜模式_倒计时_5s: ")
    }

    // 相机_美颜模式_倒计时_关闭
    fun logCountdownOff() {
        reportEventBasic("相机_美颜模式_倒计时_关闭")
        Log.d("GACN4_9", "相机_美颜模式_倒计时_关闭: ")
    }

    // 相机_美颜模式_更多设置_进入
    fun logMoreSettingsEnter() {
        reportEventBasic("相机_美颜模式_更多设置_进入")
        Log.d("GACN4_9", "相机_美颜模式_更多设置_进入: ")
    }

    // 相机_美颜模式_网格线_打开
    fun logGridLineOpen() {
        reportEventBasic("相机_美颜模式_网格线_打开")
        Log.d("GACN4_9", "相机_美颜模式_网格线_打开: ")
    }

    // 拍摄模式按钮_美颜模式_进入
    fun logCameraModeButtonEnter() {
        reportEventBasic("拍摄模式按钮_美颜模式_进入")
        Log.d("GACN4_9", "拍摄模式按钮_美颜模式_进入: ")
    }

    // 相机页启动_默认模式_xxx
    fun logDefaultMode(modeName: String) {
        // modeName is appended unchanged, so an empty name reports 相机页启动_默认模式_.
        reportEventBasic("相机页启动_默认模式_$modeName")
    }

    // The names the camera pages call these events by.

    fun logPaidPageEnter() = logTeldeFenPaidPageEnter()

    fun logPaidPageInnerEnter() = logTeldeFenPaidInnerEnter()

    fun logInnerPageEnter() = logTeldeFenInnerEnter()

    fun reportTeldeFenPurchaseSuccess(purchaseId: String) = reportTeldeFenPaidPurchaseSuccess(purchaseId)

    fun reportFlashPaidPageEnter() = logFlashPaidPageEnter()

    fun reportFlashPaidInnerEnter() = logFlashPaidInnerEnter()

    fun reportCameraThemePaidInner() = logThemePaidInnerEnter()

    fun reportCameraThemePurchaseSuccess(purchaseId: String) = reportThemePurchaseSuccess(purchaseId)

    fun logHalfWatermarkPopupShow() = logWatermarkHalfScreenPopupShow()

    fun reportHalfWatermarkPurchase(billingItemId: String) = reportWatermarkHalfScreenPurchase(billingItemId)

    fun logHomeBeautyEnter() = logTeldeFenHomeEnter()

    fun logHomeBannerClick() = logTeldeFenBannerHomeClick()

    // 相机_xxx模式_进入
    fun onCameraEnterMode(modeName: String) {
        // modeName sits between 相机_ and 模式, so "人像" reports 相机_人像模式_进入, the same name that
        // onPortraitEnter sends.
        reportEventBasic("相机_${modeName}模式_进入")
    }

    // 相机_人像模式_进入
    fun onPortraitEnter() {
        reportEventBasic("相机_人像模式_进入")
    }

    // 回放相册 tabs: 全部 / 人像 / 自拍 / 视频
    fun onTabAllSelected() = logPlaybackAlbumClick()

    fun onTabPortraitSelected() {
        // The portrait and selfie tabs report directly, while the all and video tabs reuse the
        // playback-album methods above.
        reportEventBasic("回放相册_人像_点击")
    }

    fun onTabSelfSelected() {
        reportEventBasic("回放相册_自拍_点击")
    }

    fun onTabVideoSelected() = logPlaybackVideoClick()

    // 快捷编辑_保存_点击
    fun logQuickEditSaveClick() {
        // Reports the save tap, which is separate from the export tap and export completion
        // reported by the quick-edit methods above.
        reportEventBasic("快捷编辑_保存_点击")
    }
}
