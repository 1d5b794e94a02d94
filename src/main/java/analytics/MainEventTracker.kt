/*
 * Turns app actions into analytics events by building Chinese event names and passing them to
 * reportEventBasic or reportEventDetailed, which are inherited from BaseTracker. Each track method
 * sends one of three kinds of name: a fixed name, a name with a caller-supplied suffix, or a name
 * chosen by a when on an integer or page code. Purchase events mostly go through
 * reportEventDetailed. Several purchase methods send a base name and then the same name with an id
 * appended, so totals and per-id counts arrive as separate events. The object also holds two
 * public flags, and resetFlags returns both to false.
 */
package analytics

object MainEventTracker : BaseTracker() {

    /**
     * Exposes the singleton as a static field so Java code can write MainEventTracker.instance. It
     * is the same object as MainEventTracker itself.
     */
    @JvmField
    val instance: MainEventTracker = this

    /**
     * Public mutable state shared by everyone who holds the singleton. It starts false, and
     * resetFlags returns it, together with vipMode, to false.
     */
    var watermarkHidden = false
    var vipMode = false
    
    // region 新用户激活 (New User Activation)
    fun trackNewUserActivatedCount() {
        reportEventBasic("新用户激活_生效人数")
    }

    /**
     * Sends two events per call: the total name, then the same name with the purchase id appended.
     * For example, purchaseId "p1" yields …_相机页_内购页_解锁成功 and then …_相机页_内购页_解锁成功_p1. The
     * edit-page, coupon and generic new-user unlock methods use the same pair pattern.
     */
    fun trackNewUserCameraPurchaseUnlocked(purchaseId: String) {
        reportEventDetailed("新用户激活_相机页_内购页_解锁成功")
        reportEventDetailed("新用户激活_相机页_内购页_解锁成功_$purchaseId")
    }

    fun trackNewUserCameraPageEntered() {
        reportEventBasic("新用户激活_相机页_进入")
    }

    fun trackNewUserEditPagePurchaseUnlocked(purchaseId: String) {
        reportEventDetailed("新用户激活_编辑页_内购页_解锁成功")
        reportEventDetailed("新用户激活_编辑页_内购页_解锁成功_$purchaseId")
    }

    fun trackNewUserEditPageEntered() {
        reportEventBasic("新用户激活_编辑页_进入")
    }
    // endregion

    // region Live 图 (Live Photo)
    fun trackCameraShotLiveTakePhoto(name: String) {
        // The name goes into the middle of the event, so "X" gives 相机_拍照_Live图_X_拍摄. The
        // unparameterised total comes from trackCameraLiveTakePhoto as a separate call.
        reportEventBasic("相机_拍照_Live图_${name}_拍摄")
    }

    fun trackCameraShotLiveClick(name: String) {
        reportEventBasic("相机_拍照_Live图_${name}_点击")
    }

    fun trackCameraLivePaidSavePagePurchaseEntered() {
        reportEventBasic("相机_拍照_Live图_付费保存页_内购页_进入")
    }

    fun trackCameraLivePaidSavePurchaseSucceeded() {
        reportEventBasic("相机_拍照_Live图_付费保存页_购买成功")
    }

    /**
     * Unlike the pair methods, this sends only the id-suffixed event. The total comes from
     * trackCameraLivePaidSavePurchaseSucceeded, which is a separate call.
     */
    fun trackCameraLivePaidSavePurchaseSucceededWithId(name: String) {
        reportEventBasic("相机_拍照_Live图_付费保存页_购买成功_$name")
    }

    fun trackCameraLivePaidSavePageEntered() {
        reportEventBasic("相机_拍照_Live图_付费保存页_进入")
    }

    fun trackCameraLiveTakePhoto() {
        reportEventBasic("相机_拍照_Live图_拍摄")
    }

    fun trackCameraLiveClick() {
        reportEventBasic("相机_拍照_Live图_点击")
    }
    // endregion

    // region 相机激活 (Camera Activation)
    fun trackCameraFreeShotCount() {
        reportEventBasic("相机激活_免费拍摄次数")
    }

    fun trackCameraFreeShotCountSave() {
        reportEventBasic("相机激活_免费拍摄次数_保存")
    }

    fun trackCameraShotSucceeded() {
        reportEventBasic("相机激活_拍摄成功")
    }

    fun trackCameraRightsConsumed() {
        reportEventBasic("相机激活_权益消耗完毕")
    }

    fun trackCameraRightsTakeEffect() {
        reportEventBasic("相机激活_权益生效")
    }
    // endregion
    
    // region 编辑页 (Edit Page)
    fun trackEditOneKeyCutOff() {
        reportEventBasic("编辑页_一键出片_关闭")
    }

    fun trackEditOneKeyCutOffSoft() {
        reportEventBasic("编辑页_一键出片_关闭_柔和")
    }

    fun trackEditOneKeyCutOffScenery() {
        reportEventBasic("编辑页_一键出片_关闭_风景")
    }

    fun trackEditOneKeyOn() {
        reportEventBasic("编辑页_一键出片_开启")
    }

    /** 编辑页_一键出片_开启_${类别}: the one-click preset's category (人像 or 风景) when it is turned on. */
    fun trackOneKeyCategory(category: String) {
        // The category is not checked, so every distinct string passed in becomes its own event
        // name.
        reportEventBasic("编辑页_一键出片_开启_${category}")
    }

    fun trackEditHaloSubjectProtectPurchaseEntered() {
        reportEventDetailed("编辑页_光圈_主体保护_内购页_进入")
    }

    fun trackEditHaloSubjectProtectPurchaseSucceeded() {
        reportEventDetailed("编辑页_光圈_主体保护_购买成功")
    }

    fun trackEditHaloSubjectProtectPurchaseSucceededWithId(name: String) {
        // Sends only the suffixed name through reportEventDetailed. The total is reported by
        // trackEditHaloSubjectProtectPurchaseSucceeded, not here.
        reportEventDetailed("编辑页_光圈_主体保护_购买成功_$name")
    }
    // endregion

    // region 闪屏分流 (Flash Split)
    fun trackFlashDemoEditFinished() {
        reportEventBasic("闪屏_demo编辑页_完成页")
    }

    fun trackFlashDemoEditExit() {
        reportEventBasic("闪屏_demo编辑页_退出")
    }

    fun trackFlashSplitCameraShoot() {
        reportEventBasic("闪屏分流_相机页拍摄")
    }

    fun trackFlashSplitCameraEntered() {
        reportEventBasic("闪屏分流_相机页进入")
    }

    fun trackFlashSplitEditSave() {
        reportEventBasic("闪屏分流_编辑页保存")
    }

    fun trackFlashSplitEditEntered() {
        reportEventBasic("闪屏分流_编辑页进入")
    }
    // endregion


    fun resetFlags() {
        // Clears both flags back to their initial false values and sends no event.
        watermarkHidden = false
        vipMode = false
    }

    // region 首页 (Home Page)
    fun trackHomeDemoAlbumEditFinished() {
        reportEventBasic("首页_demo相册_demo编辑页_完成页")
    }

    fun trackHomeDemoAlbumEditEntered() {
        reportEventBasic("首页_demo相册_demo编辑页_进入")
    }

    fun trackHomeDemoAlbumEditExit() {
        reportEventBasic("首页_demo相册_demo编辑页_退出")
    }

    fun trackHomeDemoAlbumEntered() {
        reportEventBasic("首页_demo相册_进入")
    }

    fun trackHomeOverlayFinished() {
        reportEventBasic("首页_叠加_完成")
    }

    fun trackHomeOverlayEntered() {
        reportEventBasic("首页_叠加_进入")
    }
    // endregion

    // region 介绍页 (Intro Page)
    // jumpIntent: 0 = 光圈, 2 = 智能优化, 3 = 人像编辑, 4 = 编辑滤镜; other values are ignored
    fun trackIntroJumpFinished(jumpIntent: Int) {
        // Shares its code-to-name mapping with trackIntroJumpEntered. If a code changes here but
        // not there, the finished and entered counts for that feature land under different names.
        // For example, 3 sends 介绍页_人像编辑_完成 here and 介绍页_人像编辑_进入 there.
        when (jumpIntent) {
            0 -> reportEventBasic("介绍页_光圈_完成")
            2 -> reportEventBasic("介绍页_智能优化_完成")
            3 -> reportEventBasic("介绍页_人像编辑_完成")
            4 -> reportEventBasic("介绍页_编辑滤镜_完成")
        }
    }

    fun trackIntroSuperClearFixFinished() {
        reportEventBasic("介绍页_超清修复_完成")
    }

    fun trackIntroJumpEntered(jumpIntent: Int) {
        when (jumpIntent) {
            0 -> reportEventBasic("介绍页_光圈_进入")
            2 -> reportEventBasic("介绍页_智能优化_进入")
            3 -> reportEventBasic("介绍页_人像编辑_进入")
            4 -> reportEventBasic("介绍页_编辑滤镜_进入")
        }
    }

    fun trackIntroSelectPhotoFinished() {
        reportEventBasic("介绍页_选择图片_完成")
    }

    fun trackIntroSelectPhotoEntered() {
        reportEventBasic("介绍页_选择图片_进入")
    }
    // endregion

    // region 优惠券 (Coupon)
    fun trackCouponSpringPurchaseSucceeded(purchaseId: String) {
        reportEventDetailed("优惠券_春节活动_内购页_购买成功")
        reportEventDetailed("优惠券_春节活动_内购页_购买成功_$purchaseId")
    }

    fun trackCouponSpringPopupPurchaseSucceeded() {
        reportEventDetailed("优惠券_春节活动_内购页弹窗_购买成功")
    }

    fun trackCouponSpringPopupShown(pageFrom: Int) {
        // Compares pageFrom with the page constants held on PromoEventTracker. The when takes the
        // first matching branch, and a value that matches none of homePage, editPage or cameraPage
        // sends nothing.
        val tracker = PromoEventTracker
        when (pageFrom) {
            tracker.homePage -> reportEventDetailed("优惠券_春节活动_首页弹窗_弹出次数")
            tracker.editPage -> reportEventDetailed("优惠券_春节活动_编辑页弹窗_弹出次数")
            tracker.cameraPage -> reportEventDetailed("优惠券_春节活动_相机页弹窗_弹出次数")
        }
    }

    fun trackCouponSpringPopupPurchased(pageFrom: Int) {
        val tracker = PromoEventTracker
        // Uses the same three page constants as trackCouponSpringPopupShown. Per-page popup and
        // purchase counts stay comparable only while both methods keep matching branches.
        when (pageFrom) {
            tracker.homePage -> reportEventDetailed("优惠券_春节活动_首页弹窗_购买成功")
            tracker.editPage -> reportEventDetailed("优惠券_春节活动_编辑页弹窗_购买成功")
            tracker.cameraPage -> reportEventDetailed("优惠券_春节活动_相机页弹窗_购买成功")
        }
    }
    // endregion

    // region 光圈_主体保护 (Halo Subject Protect)
    fun trackHaloSubjectProtectOff() {
        reportEventBasic("光圈_主体保护_关闭")
    }

    fun trackHaloSubjectProtectOn() {
        reportEventBasic("光圈_主体保护_开启")
    }
    // endregion

    // region 导出资源使用 (Export Resources)
    fun trackExportOverlayUsed(overlayName: String) {
        // Each distinct overlayName produces its own event, e.g. "film" gives 导出资源使用_叠加_film.
        reportEventBasic("导出资源使用_叠加_$overlayName")
    }

    fun trackExportOneKeyCutOff() {
        reportEventBasic("导出资源使用_一键出片")
    }

    fun trackExportOneKeyCutOffSoft() {
        reportEventBasic("导出资源使用_一键出片_柔和")
    }

    fun trackExportOneKeyCutOffScenery() {
        reportEventBasic("导出资源使用_一键出片_风景")
    }

    fun trackExportSubjectProtectOff() {
        reportEventBasic("导出资源使用_主体保护_关闭")
    }

    fun trackExportSubjectProtectOn() {
        reportEventBasic("导出资源使用_主体保护_开启")
    }
    // endregion

    // region 新用户激活 (New User Activation)
    fun trackNewUserInPurchasePageUnlocked(purchaseId: String) {
        // The generic unlock pair, with no page segment, sent alongside the camera-page and
        // edit-page variants above.
        reportEventDetailed("新用户激活_内购页_解锁成功")
        reportEventDetailed("新用户激活_内购页_解锁成功_$purchaseId")
    }
    // endregion

}
