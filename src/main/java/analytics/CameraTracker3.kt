/*
 * Turns camera-screen actions into analytics events by passing fixed or spliced Chinese event
 * names to report methods inherited from BaseTracker. Each method is a thin wrapper with no return
 * value: it builds one name, or a summary name plus a keyed variant, and hands it to
 * reportEventBasic, reportEventDetailed or, in one case, reportEventTimed. Three methods also
 * write today's date as yyyy-MM-dd to MmkvPrefs before reporting, and one reads a new-user flag
 * from MmkvPrefs to choose between two events. The object keeps no fields of its own, so its
 * methods may be called in any order.
 */
package analytics

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import util.DateUtil as DateUtils2
import java.util.Date

/**
 * A singleton, so callers reach every method as CameraTracker3.method(); each event name is a
 * literal or template here, and editing a string changes the name that is sent.
 */
object CameraTracker3 : BaseTracker() {
    /**
     * cameraName is inserted between fixed segments as given, so "X100" yields
     * 相机_微单模式_微单相机_X100_拍摄, and an empty name leaves two underscores side by side before 拍摄.
     */
    fun logWechatCameraShoot(cameraName: String) {
        //微单模式_微单相机_xx_拍摄
        reportEventBasic("相机_微单模式_微单相机_${cameraName}_拍摄")
    }

    fun recordDslrFirstEnter() {
        // The date is written before the event is reported, and the write has no condition, so
        // each call replaces any date already stored under SP_KEY_DSLR_FIRST_ENTER_DATE with the
        // current day.
        MmkvPrefs.putValue("SP_KEY_DSLR_FIRST_ENTER_DATE", DateUtils2.formatDate(Date(), "yyyy-MM-dd"))
        //微单模式_首次进入完成拍摄用户
        reportEventBasic("相机_微单模式_首次进入完成拍摄用户")
    }

    /**
     * Purchase, paywall and purchase-page events here go through reportEventDetailed while view,
     * click and shoot events use reportEventBasic, so switching the call changes which inherited
     * path an event takes.
     */
    fun logWechatCameraPurchase(cameraName: String) {
        //微单模式_微单相机_xx_购买成功
        reportEventDetailed("相机_微单模式_微单相机_${cameraName}_购买成功")
    }

    /**
     * Only reports; no date is read or compared here, so the caller must decide that the user has
     * returned on the next day before calling.
     */
    fun logNextDayEnterShootUser() {
        //相机_次日进入完成拍摄用户
        reportEventBasic("相机_次日进入完成拍摄用户")
    }


    fun logWechatCameraSelect(cameraName: String) {
        //微单模式_微单相机_xx_选中
        reportEventBasic("相机_微单模式_微单相机_${cameraName}_选中")
    }

    /**
     * Like the next-day event, this performs no date check of its own; the caller decides when the
     * seventh day has been reached.
     */
    fun logDay7EnterShootUser() {
        //相机_第7日进入完成拍摄用户
        reportEventBasic("相机_第7日进入完成拍摄用户")
    }

    fun logWechatCameraIntroPurchase(cameraName: String) {
        //相机_微单模式_微单相机_介绍弹窗_xx_购买成功
        reportEventDetailed("相机_微单模式_微单相机_介绍弹窗_${cameraName}_购买成功")
    }

    fun recordNormalFirstShootDate() {
        // Same pattern as the first-enter method above: each call overwrites
        // SP_KEY_NORMAL_FIRST_SHOOT_IN_CAMERA_DATE with today's yyyy-MM-dd date, then reports the
        // first-shoot event.
        MmkvPrefs.putValue("SP_KEY_NORMAL_FIRST_SHOOT_IN_CAMERA_DATE", DateUtils2.formatDate(Date(), "yyyy-MM-dd"))

        reportEventBasic("相机_首次进入完成拍摄用户")
    }

    /**
     * Sends the summary event first and then the same name with _key appended, so totals and
     * per-key counts both arrive; an empty key gives a name ending in 购买成功_.
     */
    fun logIntroInnerPagePurchase(key: String) {
        //相机_微单模式_微单相机_介绍弹窗_内购页_购买成功
        reportEventDetailed("相机_微单模式_微单相机_介绍弹窗_内购页_购买成功")
        //相机_微单模式_微单相机_介绍弹窗_内购页_购买成功_xx
        reportEventDetailed("相机_微单模式_微单相机_介绍弹窗_内购页_购买成功_${key}")
    }

    fun logCameraBottomEnterWechat() {
        //相机底部分类_微单模式_进入
        reportEventBasic("相机底部分类_微单模式_进入")
    }

    fun logIntroInnerPageEnter() {
        //相机_微单模式_微单相机_介绍弹窗_内购页_进入
        reportEventDetailed("相机_微单模式_微单相机_介绍弹窗_内购页_进入")
    }

    fun logHomeShootSuccess() {
        //首页_微单模式_拍摄成功
        reportEventBasic("首页_微单模式_拍摄成功")
    }

    /**
     * The first event carries no camera name and the second appends it, so one popup display
     * counts once in the total and once under its camera.
     */
    fun logIntroPopupPopOut(cameraName: String) {
        //相机_微单模式_微单相机_介绍弹窗_弹出
        reportEventBasic("相机_微单模式_微单相机_介绍弹窗_弹出")
        //相机_微单模式_微单相机_介绍弹窗_弹出_xx
        reportEventBasic("相机_微单模式_微单相机_介绍弹窗_弹出_${cameraName}")
    }

    fun logHomeEnterWechat() {
        //首页_微单模式_进入
        reportEventBasic("首页_微单模式_进入")

    }

    fun logIntroClickUse() {
        //相机_微单模式_微单相机_介绍弹窗_点击_使用
        reportEventBasic("相机_微单模式_微单相机_介绍弹窗_点击_使用")
    }

    fun logHomeBannerShootSuccess() {
        //首页banner_微单模式_拍摄成功
        reportEventBasic("首页banner_微单模式_拍摄成功")
    }

    fun logIntroClickTrial() {
        //相机_微单模式_微单相机_介绍弹窗_点击_试用
        reportEventBasic("相机_微单模式_微单相机_介绍弹窗_点击_试用")
    }

    fun logHomeBannerClick() {
        //首页banner_微单模式_点击
        reportEventBasic("首页banner_微单模式_点击")
    }

    fun logPaidSaveInnerEnter() {
        //相机_微单模式_微单相机_付费保存页_内购页_进入
        reportEventDetailed("相机_微单模式_微单相机_付费保存页_内购页_进入")
    }

    fun logPaidSavePurchase(key: String) {
        //相机_微单模式_微单相机_付费保存页_购买成功
        reportEventDetailed("相机_微单模式_微单相机_付费保存页_购买成功")
        //相机_微单模式_微单相机_付费保存页_购买成功_xx
        reportEventDetailed("相机_微单模式_微单相机_付费保存页_购买成功_${key}")

    }

    fun logPaidSaveEnter() {
        //相机_微单模式_微单相机_付费保存页_进入
        reportEventDetailed("相机_微单模式_微单相机_付费保存页_进入")

    }

    /**
     * Paired with the default-params method below; nothing here tests the parameters, so the
     * caller must pick which of the two to call.
     */
    fun logColorBoardNonDefaultParams() {
        //相机_微单模式_拍摄_调色盘_非默认参数
        reportEventBasic("相机_微单模式_拍摄_调色盘_非默认参数")

    }

    fun logColorBoardDefaultParams() {
        //相机_微单模式_拍摄_调色盘_默认参数
        reportEventBasic("相机_微单模式_拍摄_调色盘_默认参数")
    }

    fun logShootComplete() {
        //相机_微单模式_拍摄完成
        reportEventBasic("相机_微单模式_拍摄完成")
    }

    fun logQuitWithoutShoot() {
        //相机_微单模式_未拍摄退出
        reportEventBasic("相机_微单模式_未拍摄退出")
    }

    fun logNextDayEnterWechatUser() {
        //相机_微单模式_次日进入完成拍摄用户
        reportEventBasic("相机_微单模式_次日进入完成拍摄用户")
    }

    fun logDailyActiveUser() {
        //相机_微单模式_每日活跃用户
        reportEventBasic("相机_微单模式_每日活跃用户")
    }

    fun logCameraCardClick() {
        //相机_微单模式_相机板块_点击
        reportEventBasic("相机_微单模式_相机板块_点击")
    }

    fun logColorBoardCardClick() {
        //相机_微单模式_相机板块_调色盘_点击
        reportEventBasic("相机_微单模式_相机板块_调色盘_点击")
    }

    fun logDay7EnterWechatShootUser() {
        //相机_微单模式_第7日进入完成拍摄用户
        reportEventBasic("相机_微单模式_第7日进入完成拍摄用户")
    }

    fun logBeautyPaidSaveInnerEnter() {
        //相机_微单模式_美颜_付费保存页_内购页_进入
        reportEventDetailed("相机_微单模式_美颜_付费保存页_内购页_进入")

    }

    fun logBeautyPaidSavePurchase(key: String) {
        //相机_微单模式_美颜_付费保存页_购买成功
        reportEventDetailed("相机_微单模式_美颜_付费保存页_购买成功")
        //相机_微单模式_美颜_付费保存页_购买成功_xx
        reportEventDetailed("相机_微单模式_美颜_付费保存页_购买成功_${key}")
    }

    fun logBeautyPaidSaveEnter() {
        //相机_微单模式_美颜_付费保存页_进入
        reportEventDetailed("相机_微单模式_美颜_付费保存页_进入")

    }

    fun logBeautyShoot() {
        //相机_微单模式_美颜_拍摄
        reportEventBasic("相机_微单模式_美颜_拍摄")
    }

    fun logBeautyShootFeatures(paramsId: String) {
        //相机_微单模式_美颜_拍摄_五官_xx
        reportEventBasic("相机_微单模式_美颜_拍摄_五官_${paramsId}")
    }

    fun logBeautyShootShape(paramsId: String) {
        //相机_微单模式_美颜_拍摄_塑形_xx
        reportEventBasic("相机_微单模式_美颜_拍摄_塑形_${paramsId}")
    }

    fun logBeautyShootFace(paramsId: String) {
        //相机_微单模式_美颜_拍摄_面部_xx
        reportEventBasic("相机_微单模式_美颜_拍摄_面部_${paramsId}")
    }

    fun logBeautyClick() {
        //相机_微单模式_美颜_点击
        reportEventBasic("相机_微单模式_美颜_点击")
    }

    fun logShootModeButtonEnter() {
        //拍摄模式按钮_微单模式_进入
        reportEventBasic("拍摄模式按钮_微单模式_进入")
    }

    /**
     * Reports the generic preset-shoot event and then the keyed one; the key is appended after the
     * last underscore unchanged.
     */
    fun logBeautyPresetShoot(key: String) {
        //相机_微单模式_美颜_预设_拍摄
        reportEventBasic("相机_微单模式_美颜_预设_拍摄")
        //相机_微单模式_美颜_预设_拍摄_keyName
        reportEventBasic("相机_微单模式_美颜_预设_拍摄_${key}")
    }

    fun logPortraitNextDayEnter() {
        //相机_人像模式_次日进入完成拍摄用户
        reportEventBasic("相机_人像模式_次日进入完成拍摄用户")
    }


    fun logBeautyPresetSelect(key: String) {
        //相机_微单模式_美颜_预设_选中
        reportEventBasic("相机_微单模式_美颜_预设_选中")
        //相机_微单模式_美颜_预设_选中_keyName
        reportEventBasic("相机_微单模式_美颜_预设_选中_${key}")
    }

    fun logPortraitDay7Enter() {
        //相机_人像模式_第7日进入完成拍摄用户
        reportEventBasic("相机_人像模式_第7日进入完成拍摄用户")
    }

    fun logColorBoardClick() {
        //相机_微单模式_调色盘_点击
        reportEventBasic("相机_微单模式_调色盘_点击")
    }

    fun recordPortraitFirstEnterDate() {
        // Third date writer, using its own key SP_KEY_PORTRAIT_FIRST_ENTER_DATE, so portrait and
        // the other two modes keep separate first dates that do not overwrite each other.
        MmkvPrefs.putValue("SP_KEY_PORTRAIT_FIRST_ENTER_DATE", DateUtils2.formatDate(Date(), "yyyy-MM-dd"))
        //相机_人像模式_首次进入完成拍摄用户
        reportEventBasic("相机_人像模式_首次进入完成拍摄用户")
    }

    fun logColorBoardEnter() {
        //相机_微单模式_调色盘_进入
        reportEventBasic("相机_微单模式_调色盘_进入")
    }

    fun logKeepParamWechatOpenShootParams() {
        //相机_保留参数_微单模式_开启_拍摄参数
        reportEventBasic("相机_保留参数_微单模式_开启_拍摄参数")
    }

    /**
     * The order is reversed from the other paired purchase methods: the keyed event goes first and
     * the summary second, which matters only if the receiver depends on arrival order.
     */
    fun logPurchaseSuccessWithId(purchaseId: String) {
        //相机_微单模式_购买成功_xx
        reportEventDetailed("相机_微单模式_购买成功_${purchaseId}")
        //相机_微单模式_购买成功
        reportEventDetailed("相机_微单模式_购买成功")
    }

    fun logKeepParamWechatOpenCameraMode() {
        //相机_保留参数_微单模式_开启_相机模式
        reportEventBasic("相机_保留参数_微单模式_开启_相机模式")
    }

    fun logWechatEnter() {
        //相机_微单模式_进入
        reportEventBasic("相机_微单模式_进入")
    }

    fun logKeepParamOpenLensOptions() {
        //相机_保留参数_微单模式_开启_相机镜头选项
        reportEventBasic("相机_保留参数_微单模式_开启_相机镜头选项")
    }

    /**
     * lensName sits inside the name, so "L1" gives 相机_微单模式_镜片_L1_拍摄; the select method below
     * builds the same shape with 选中 at the end.
     */
    fun logLensShoot(lensName: String) {
        //相机_微单模式_镜片_xx_拍摄
        reportEventBasic("相机_微单模式_镜片_${lensName}_拍摄")
    }

    fun logKeepParamOpenBeautyParams() {
        //相机_保留参数_微单模式_开启_美颜参数
        reportEventBasic("相机_保留参数_微单模式_开启_美颜参数")
    }

    fun logLensSelect(lensName: String) {
        //相机_微单模式_镜片_xx_选中
        reportEventBasic("相机_微单模式_镜片_${lensName}_选中")
    }

    fun logLiveOpen() {
        //相机_微单模式_Live_开启
        reportEventBasic("相机_微单模式_Live_开启")
    }

    fun logFlashShoot(flashName: String) {
        //相机_微单模式_闪光灯_xx_拍摄
        reportEventBasic("相机_微单模式_闪光灯_${flashName}_拍摄")
    }

    fun logLiveOpenShoot() {
        //相机_微单模式_Live_开启_拍摄
        reportEventBasic("相机_微单模式_Live_开启_拍摄")
    }

    /**
     * The four effect methods differ only in the trailing number they append; flashName "F" gives
     * 相机_微单模式_闪光灯_F_拍摄_效果_1, and the same holds with 效果_2 to 效果_4.
     */
    fun logFlashShootEffect1(flashName: String) {
        //相机_微单模式_闪光灯_xx_拍摄_效果_1
        reportEventBasic("相机_微单模式_闪光灯_${flashName}_拍摄_效果_1")
    }

    fun logIntroPopupDismiss() {
        //相机_微单模式_介绍弹窗_弹出
        reportEventBasic("相机_微单模式_介绍弹窗_弹出")
    }

    fun logFlashShootEffect2(flashName: String) {
        //相机_微单模式_闪光灯_xx_拍摄_效果_2
        reportEventBasic("相机_微单模式_闪光灯_${flashName}_拍摄_效果_2")
    }

    fun logIntroEnterWechatMode() {
        //相机_微单模式_介绍弹窗_进入微单模式
        reportEventBasic("相机_微单模式_介绍弹窗_进入微单模式")
    }

    fun logFlashShootEffect3(flashName: String) {
        //相机_微单模式_闪光灯_xx_拍摄_效果_3
        reportEventBasic("相机_微单模式_闪光灯_${flashName}_拍摄_效果_3")
    }

    fun logPaidSaveInnerEnterGeneric() {
        //相机_微单模式_付费保存页_内购页_进入
        reportEventDetailed("相机_微单模式_付费保存页_内购页_进入")
    }

    fun logFlashShootEffect4(flashName: String) {
        //相机_微单模式_闪光灯_xx_拍摄_效果_4
        reportEventBasic("相机_微单模式_闪光灯_${flashName}_拍摄_效果_4")
    }

    fun logPaidSavePurchaseWithId(purchaseId: String) {
        //相机_微单模式_付费保存页_购买成功
        reportEventDetailed("相机_微单模式_付费保存页_购买成功")
        //相机_微单模式_付费保存页_购买成功_xx
        reportEventDetailed("相机_微单模式_付费保存页_购买成功_${purchaseId}")
    }

    /**
     * The range methods follow the same scheme as the effect methods, with 范围_1 to 范围_4 as the
     * suffix after the flash name.
     */
    fun logFlashShootRange1(flashName: String) {
        //相机_微单模式_闪光灯_xx_拍摄_范围_1
        reportEventBasic("相机_微单模式_闪光灯_${flashName}_拍摄_范围_1")
    }

    fun logPaidSaveEnterGeneric() {
        //相机_微单模式_付费保存页_进入
        reportEventDetailed("相机_微单模式_付费保存页_进入")
    }

    fun logFlashShootRange2(flashName: String) {
        //相机_微单模式_闪光灯_xx_拍摄_范围_2
        reportEventBasic("相机_微单模式_闪光灯_${flashName}_拍摄_范围_2")
    }

    fun logFreeRightsConsumed() {
        //相机_微单模式_免费权益_消耗完毕
        reportEventBasic("相机_微单模式_免费权益_消耗完毕")
    }

    fun logFlashShootRange3(flashName: String) {
        //相机_微单模式_闪光灯_xx_拍摄_范围_3
        reportEventBasic("相机_微单模式_闪光灯_${flashName}_拍摄_范围_3")
    }

    fun logFreeRightsClaimCount() {
        //相机_微单模式_免费权益_领取人数
        reportEventBasic("相机_微单模式_免费权益_领取人数")
    }

    fun logFlashShootRange4(flashName: String) {
        //相机_微单模式_闪光灯_xx_拍摄_范围_4
        reportEventBasic("相机_微单模式_闪光灯_${flashName}_拍摄_范围_4")
    }

    fun logInnerPageEnter() {
        //相机_微单模式_内购页_进入
        reportEventDetailed("相机_微单模式_内购页_进入")
    }

    fun logFlashNameClick(flashName: String) {
        //相机_微单模式_闪光灯_xx_点击
        reportEventBasic("相机_微单模式_闪光灯_${flashName}_点击")
    }

    /**
     * The half-paid camera methods splice cameraName after 半付费相机, giving one event name per camera
     * for each paywall step and rights state.
     */
    fun logHalfPaidCameraInnerEnter(cameraName: String) {
        //相机_微单模式_半付费相机_xx_付费保存页_内购页_进入
        reportEventDetailed("相机_微单模式_半付费相机_${cameraName}_付费保存页_内购页_进入")
    }

    fun logFlashPaidSaveInnerEnter() {
        //相机_微单模式_闪光灯_付费保存页_内购页_进入
        reportEventDetailed("相机_微单模式_闪光灯_付费保存页_内购页_进入")
    }

    fun logHalfPaidCameraPurchase(cameraName: String) {
        //相机_微单模式_半付费相机_xx_付费保存页_购买成功
        reportEventDetailed("相机_微单模式_半付费相机_${cameraName}_付费保存页_购买成功")
    }

    fun logFlashPaidPurchase(purchaseId: String) {
        //相机_微单模式_闪光灯_付费保存页_购买成功
        reportEventDetailed("相机_微单模式_闪光灯_付费保存页_购买成功")
        //相机_微单模式_闪光灯_付费保存页_购买成功_xx
        reportEventDetailed("相机_微单模式_闪光灯_付费保存页_购买成功_${purchaseId}")
    }

    fun logHalfPaidCameraSaveEnter(cameraName: String) {
        //相机_微单模式_半付费相机_xx_付费保存页_进入
        reportEventDetailed("相机_微单模式_半付费相机_${cameraName}_付费保存页_进入")
    }

    fun logFlashPaidSaveEnter() {
        //相机_微单模式_闪光灯_付费保存页_进入
        reportEventDetailed("相机_微单模式_闪光灯_付费保存页_进入")
    }

    fun logHalfPaidRightsConsumed(cameraName: String) {
        //相机_微单模式_半付费相机_xx_权益消耗完毕
        reportEventBasic("相机_微单模式_半付费相机_${cameraName}_权益消耗完毕")
    }

    fun logFlashModeShoot() {
        //相机_微单模式_闪光灯_拍摄
        reportEventBasic("相机_微单模式_闪光灯_拍摄")
    }

    fun logHalfPaidRightsTakeEffect(cameraName: String) {
        //相机_微单模式_半付费相机_xx_权益生效
        reportEventBasic("相机_微单模式_半付费相机_${cameraName}_权益生效")
    }

    fun logFlashClick() {
        //相机_微单模式_闪光灯_点击
        reportEventBasic("相机_微单模式_闪光灯_点击")
    }

    // The names the camera activity calls these events by.

    fun onDslrEnter() = recordDslrFirstEnter()

    /**
     * These aliases delegate with no extra work, so onFirstDayShoot also overwrites the normal
     * first-shoot date, and onDslrEnter, just above, overwrites the DSLR date.
     */
    fun onFirstDayShoot() = recordNormalFirstShootDate()

    fun onSecondDayShoot() = logNextDayEnterShootUser()

    fun onSevenDayShoot() = logDay7EnterShootUser()

    /**
     * This and the next few report methods use 相机_ prefixes without the 微单模式 segment, so their
     * events are kept apart from the mode-specific paywall events above.
     */
    fun reportCameraSmartPaySaveInnerEnter() {
        reportEventDetailed("相机_智能优化_付费保存页_内购页_进入")
    }

    fun reportCameraFilterPaySaveEnter() {
        reportEventDetailed("相机_滤镜_付费保存页_内购页_进入")
    }

    fun reportCameraBeautyPaySaveEnter() {
        reportEventDetailed("相机_美颜_付费保存页_内购页_进入")
        // A missing flag reads as false, so users without SP_KEY_COMMON_IS_NEW_USER stored are
        // counted under the 老用户 event; exactly one of the two suffixed events follows the generic
        // one.
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            reportEventDetailed("相机_美颜_付费保存页_内购页_进入_新用户")
        } else {
            reportEventDetailed("相机_美颜_付费保存页_内购页_进入_老用户")
        }
    }

    fun reportBraviNorPaySaveEnter() {
        reportEventDetailed("相机_预设_付费保存页_内购页_进入")
    }

    fun reportBraviNorPanelShoot() {
        // The only method in this object that uses reportEventTimed rather than the basic or
        // detailed call.
        reportEventTimed("相机_预设_面板底部_拍摄")
    }

    /**
     * @desc 相机白平衡
     */
    fun reportCameraBalanceNewDraw() {
        reportEventBasic("相机白平衡_新_抽中用户")
    }

    fun reportCameraBalanceNewWhite1w() {
        // Each white-balance method sends one fixed name; the new and old groups each pair a draw
        // event and a total-count event with three band events whose numbers are part of the
        // literal names.
        reportEventBasic("相机白平衡_新_白平衡1w_4800")
    }

    fun reportCameraBalanceNew3800() {
        reportEventBasic("相机白平衡_新_白平衡3800_2000")
    }

    fun reportCameraBalanceNew4800() {
        reportEventBasic("相机白平衡_新_白平衡4800_3800")
    }

    fun reportCameraBalanceNewCount() {
        reportEventBasic("相机白平衡_新_白平衡拍摄总次数")
    }

    /**
     * The old group mirrors the new group above, except that two band names carry different
     * numbers, so the strings must be matched exactly, not derived from the new ones.
     */
    fun reportCameraBalanceOldDraw() {
        reportEventBasic("相机白平衡_旧_抽中用户")
    }

    fun reportCameraBalanceOldWhite1w() {
        reportEventBasic("相机白平衡_旧_白平衡1w_4801")
    }

    fun reportCameraBalanceOld3799() {
        reportEventBasic("相机白平衡_旧_白平衡3799_2000")
    }

    fun reportCameraBalanceOld4800() {
        reportEventBasic("相机白平衡_旧_白平衡4800_3800")
    }

    fun reportCameraBalanceOldCount() {
        reportEventBasic("相机白平衡_旧_白平衡拍摄总次数")
    }
}
