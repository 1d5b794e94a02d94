/*
 * Builds analytics event-name strings and hands each one to BaseTracker's reportEventBasic or
 * reportEventDetailed. Experiment events get a variant suffix read from AbTestSwitch at call time.
 * Depending on the event family, that suffix is the combined two-flag tag, the primary-flag tag or
 * the secondary-flag tag. Many methods send two or four events per call: an aggregate name plus
 * variant-tagged and purchase-id-tagged forms. The two first-enter camera methods also store
 * today's date in MmkvPrefs before reporting, and the trailing one-line methods only forward to
 * earlier ones.
 */
package analytics

import abtest.AbTestSwitch
import android.util.Log
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import java.util.Date
import util.DateUtil as DateUtils2
object AppConfigManager : BaseTracker() {

    @JvmField
    val instance: AppConfigManager = this
    // Combines both A/B test groups into one tag, e.g. "1B2A"
    fun getCombinedVersionTag(): String {
        // Each flag is read directly from AbTestSwitch on every call, so the tag reflects the
        // switch state at the moment of reporting.
        val abTestSwitch = AbTestSwitch
        if (abTestSwitch.isPrimaryB && abTestSwitch.isSecondaryB) {
            return "1B2B"
        }
        if (!abTestSwitch.isPrimaryB && abTestSwitch.isSecondaryB) {
            return "1A2B"
        }
        // Worked case: isPrimaryB=true and isSecondaryB=false fail both earlier checks and return
        // "1B2A". Any remaining case (both false) falls through to "1A2A".
        return if (abTestSwitch.isPrimaryB && !abTestSwitch.isSecondaryB) "1B2A" else "1A2A"
    }

    /**
     * Reflects only the primary flag, e.g. reportAbManualEnter with isPrimaryB=true sends
     * "2507默认镜头实验_B版_手动_进入".
     */
    fun getPrimaryVersionTag(): String {
        return if (AbTestSwitch.isPrimaryB) "B版" else "A版"
    }

    /**
     * Same as the primary tag but driven by isSecondaryB; the 2507前置默认模式 family below uses this
     * one.
     */
    fun getSecondaryVersionTag(): String {
        return if (AbTestSwitch.isSecondaryB) "B版" else "A版"
    }

    /**
     * The variant is written into these names rather than read from AbTestSwitch, so the caller
     * must pick the method matching the user's group.
     */
    fun reportAbBManualDefaultFrontEnter() {
        reportEventBasic("2507默认镜头实验_B版_手动_默认前置_进入")
    }

    fun reportAbBManualDefaultFrontShoot() {
        reportEventBasic("2507默认镜头实验_B版_手动_默认前置_拍摄")
    }

    fun reportAbBManualSwitchRearShoot() {
        reportEventBasic("2507默认镜头实验_B版_手动_切换后置_拍摄")
    }

    fun reportAbBManualSwitchRear() {
        reportEventBasic("2507默认镜头实验_B版_手动_切换后置")
    }

    fun reportAbAManualDefaultRearEnter() {
        reportEventBasic("2507默认镜头实验_A版_手动_默认后置_进入")
    }

    fun reportAbAManualDefaultRearShoot() {
        reportEventBasic("2507默认镜头实验_A版_手动_默认后置_拍摄")
    }

    fun reportAbAManualSwitchFrontShoot() {
        reportEventBasic("2507默认镜头实验_A版_手动_切换前置_拍摄")
    }

    fun reportAbAManualSwitchFront() {
        reportEventBasic("2507默认镜头实验_A版_手动_切换前置")
    }

    fun reportDefaultLensCameraShoot() {
        // The combined tag is evaluated at each call, so the same action yields e.g. ..._拍摄_1A2B
        // or ..._拍摄_1B2B depending on both flags.
        reportEventBasic("2507默认镜头_默认模式_相机_拍摄_" + getCombinedVersionTag())
    }

    fun reportDefaultLensManualShoot() {
        reportEventBasic("2507默认镜头_默认模式_手动_拍摄_" + getCombinedVersionTag())
    }

    fun reportDefaultLensManualEnter() {
        reportEventBasic("2507默认镜头_默认模式_手动_进入_" + getCombinedVersionTag())
    }

    /**
     * Two events per call: an overall count and a per-combined-group count, so totals can be
     * compared with each group.
     */
    fun reportDefaultLensPeopleCount() {
        reportEventBasic("2507默认镜头_默认模式_抽中人数")
        reportEventBasic("2507默认镜头_默认模式_抽中人数_" + getCombinedVersionTag())
    }

    fun reportDefaultLensCameraEnter() {
        reportEventBasic("2507默认镜头_默认模式_相机_进入_" + getCombinedVersionTag())
    }

    fun reportDefaultLensPortraitShoot() {
        reportEventBasic("2507默认镜头_默认模式_人像_拍摄_" + getCombinedVersionTag())
    }

    fun reportDefaultLensPortraitEnter() {
        reportEventBasic("2507默认镜头_默认模式_人像_进入_" + getCombinedVersionTag())
    }

    fun reportDefaultLensPortraitPurchaseSuccess(purchaseId: String) {
        // Purchase events go through reportEventDetailed, first without and then with the purchase
        // id; id "p1" in group 1A2A gives ..._购买成功_1A2A_p1.
        reportEventDetailed("2507默认镜头_默认模式_人像模式内购页_购买成功_" + getCombinedVersionTag())
        reportEventDetailed("2507默认镜头_默认模式_人像模式内购页_购买成功_" + getCombinedVersionTag() + "_" + purchaseId)
    }

    fun reportDefaultLensPortraitPurchasePageEnter() {
        reportEventDetailed("2507默认镜头_默认模式_人像模式内购页_进入_" + getCombinedVersionTag())
    }

    fun reportDefaultLensPurchaseSuccess(purchaseId: String) {
        reportEventDetailed("2507默认镜头_默认模式_内购页_购买成功_" + getCombinedVersionTag())
        reportEventDetailed("2507默认镜头_默认模式_内购页_购买成功_" + getCombinedVersionTag() + "_" + purchaseId)
    }

    fun reportDefaultLensPurchasePageEnter() {
        reportEventDetailed("2507默认镜头_默认模式_内购页_进入_" + getCombinedVersionTag())
    }

    fun reportBottomBarPurchaseSuccess(purchaseId: String) {
        // Same two-event pattern with no variant tag; the id is appended as given, so an empty id
        // leaves a trailing underscore.
        reportEventDetailed("编辑页_底部栏_内购页_购买成功")
        reportEventDetailed("编辑页_底部栏_内购页_购买成功_${purchaseId}")
    }

    fun reportBottomBarPurchasePageEnter() {
        reportEventDetailed("编辑页_底部栏_内购页_进入")
    }

    fun reportBeautySinglePersonRecognition() {
        reportEventBasic("编辑页_美颜_单人体识别")
    }

    fun reportBeautyMultiPersonRecognition() {
        reportEventBasic("编辑页_美颜_多人体识别")
    }

    fun reportBeautyEnter() {
        reportEventBasic("编辑页_人像_美体_进入")
    }

    /**
     * The name is appended verbatim; callers must pass the same string each time or the event
     * splits into several names.
     */
    fun reportBeautyClickAuto(name: String) {
        reportEventBasic("编辑页_人像_美体_点击_自动_${name}")
    }

    fun reportBeautyClickManual(name: String) {
        reportEventBasic("编辑页_人像_美体_点击_手动_${name}")
    }

    fun reportBeautySave() {
        reportEventBasic("编辑页_人像_美体_保存")
    }

    fun reportBeautyClick() {
        reportEventBasic("编辑页_人像_美体_点击")
    }

    fun reportBeautySaveManual(name: String) {
        reportEventBasic("编辑页_人像_美体_保存_手动_${name}")
    }

    fun reportBeautySaveAuto(name: String) {
        reportEventBasic("编辑页_人像_美体_保存_自动_${name}")
    }

    fun reportBeautyPurchasePageEnter() {
        // Besides the detailed event, this writes a fixed line to Logcat at error level under tag
        // "aaaaa".
        reportEventDetailed("编辑页_人像_美体_内购页_进入")
        Log.e("aaaaa", "编辑页_人像_美体_内购页_进入: ")
    }

    fun reportBeautyPurchaseSuccessWithName(name: String) {
        reportEventDetailed("编辑页_人像_美体_内购页_购买成功_$name")
        // The logged text is a constant and does not include the name, so Logcat cannot tell
        // purchases apart.
        Log.e("aaaaa", "编辑页_人像_美体_内购页_购买成功_xxx: ")
    }

    fun reportBeautyPurchaseSuccessLog() {
        reportEventDetailed("编辑页_人像_美体_内购页_购买成功")
        Log.e("aaaaa", "编辑页_人像_美体_内购页_购买成功: ")
    }

    fun reportCameraVipTempCount() {
        reportEventBasic("相机页_VIP暂存_暂存图数量")
    }

    fun reportCameraVipTempEffectCount() {
        reportEventBasic("相机页_VIP暂存_生效次数")
    }

    fun reportBeautyCategoryClick(name: String) {
        reportEventBasic("编辑页_人像_美体_分类_点击_$name")
    }

    fun reportExportResourceBeauty() {
        reportEventBasic("导出资源使用_美体")
    }

    fun reportExportResourceMakeup() {
        reportEventBasic("导出资源使用_美妆")
    }

    /**
     * Category and makeup names form one underscore-joined name, so an underscore inside a name
     * makes the boundary ambiguous.
     */
    fun reportExportMakeupCategory(categoryName: String) {
        reportEventBasic("导出资源使用_美妆_分类_${categoryName}")
    }

    fun reportExportMakeupDetail(categoryName: String, makeupName: String) {
        reportEventBasic("导出资源使用_美妆_${categoryName}_${makeupName}")
    }

    /**
     * Like the other single-event methods, this tags no experiment variant.
     */
    fun reportWeChatColorPlateSelected(styleName: String) {
        reportEventBasic("相机_微单模式_微单相机_i16_调色盘_${styleName}_选中")
    }

    fun reportWeChatShoot(styleName: String) {
        reportEventBasic("相机_微单模式_微单相机_i16_拍摄_$styleName")
    }

    fun reportMakeupClick() {
        reportEventBasic("编辑页_人像_美妆_点击")
    }

    fun reportMakeupEnter() {
        reportEventBasic("编辑页_人像_美妆_进入")
    }

    fun reportMakeupClickDetail(categoryName: String, makeupName: String) {
        reportEventBasic("编辑页_人像_美妆_点击_${categoryName}_${makeupName}")
    }

    fun reportMakeupPurchasePageEnter() {
        reportEventDetailed("编辑页_人像_美妆_内购页_进入")
    }

    fun reportMakeupPurchaseSuccess(purchaseId: String) {
        reportEventDetailed("编辑页_人像_美妆_内购页_购买成功")
        reportEventDetailed("编辑页_人像_美妆_内购页_购买成功_${purchaseId}")
    }

    fun reportMakeupPurchaseSuccessDetail(categoryName: String, makeupName: String) {
        reportEventDetailed("编辑页_人像_美妆_内购页_购买成功_${categoryName}_${makeupName}")
    }

    fun reportMakeupCategoryClick(categoryName: String) {
        reportEventBasic("编辑页_人像_美妆_分类_点击_${categoryName}")
    }

    fun reportMakeupCategorySave(categoryName: String) {
        reportEventBasic("编辑页_人像_美妆_分类_保存_${categoryName}")
    }

    fun reportMakeupSave() {
        reportEventBasic("编辑页_人像_美妆_保存")
    }

    fun reportMakeupSaveWithCategory(categoryName: String, makeupName: String) {
        reportEventBasic("编辑页_人像_美妆_保存_${categoryName}_${makeupName}")
    }

    fun reportFrontDefaultAManualSwitchFront() {
        reportEventBasic("2507前置默认模式_A版_手动_切换前置")
    }

    fun reportFrontDefaultAManualFrontShoot() {
        reportEventBasic("2507前置默认模式_A版_手动_前置_拍摄")
    }

    fun reportFrontDefaultBManualPortraitShoot() {
        reportEventBasic("2507前置默认模式_B版_手动_人像模式_拍摄")
    }

    fun reportFrontDefaultBManualPortraitEnter() {
        reportEventBasic("2507前置默认模式_B版_手动_人像模式_进入")
    }

    fun reportFrontDefaultBManualSwitchFront() {
        reportEventBasic("2507前置默认模式_B版_手动_切换前置")
    }

    fun reportCameraEnter() {
        // Secondary-tag family: the untagged event gives the total and the second event splits it
        // into A版 and B版 by isSecondaryB.
        reportEventBasic("2507前置默认模式_相机_进入")
        reportEventBasic("2507前置默认模式_" + getSecondaryVersionTag() + "_相机_进入")
    }

    fun reportCameraShoot() {
        reportEventBasic("2507前置默认模式_相机_拍摄")
        reportEventBasic("2507前置默认模式_" + getSecondaryVersionTag() + "_相机_拍摄")
    }

    fun reportFrontPortraitShoot() {
        reportEventBasic("2507前置默认模式_人像_拍摄")
        reportEventBasic("2507前置默认模式_" + getSecondaryVersionTag() + "_人像_拍摄")
    }

    fun reportFrontPortraitEnter() {
        reportEventBasic("2507前置默认模式_人像_进入")
        reportEventBasic("2507前置默认模式_" + getSecondaryVersionTag() + "_人像_进入")
    }

    fun reportManualEnter() {
        reportEventBasic("2507前置默认模式_手动_进入")
        reportEventBasic("2507前置默认模式_" + getSecondaryVersionTag() + "_手动_进入")
    }

    fun reportManualShoot() {
        reportEventBasic("2507前置默认模式_手动_拍摄")
        reportEventBasic("2507前置默认模式_" + getSecondaryVersionTag() + "_手动_拍摄")
    }

    fun reportShootPeopleCount() {
        reportEventBasic("2507前置默认模式_抽中人数")
        reportEventBasic("2507前置默认模式_抽中人数_" + getSecondaryVersionTag())
    }

    fun reportFrontPurchasePageEnter() {
        reportEventDetailed("2507前置默认模式_内购页_进入")
        reportEventDetailed("2507前置默认模式_" + getSecondaryVersionTag() + "_内购页_进入")
    }

    fun reportFrontPurchaseSuccess(purchaseId: String) {
        // Four events: plain, plain with id, variant, variant with id. Secondary B and id "p1"
        // gives "2507前置默认模式_B版_内购页_购买成功_p1" as the last.
        reportEventDetailed("2507前置默认模式_内购页_购买成功")
        reportEventDetailed("2507前置默认模式_内购页_购买成功_${purchaseId}")
        reportEventDetailed("2507前置默认模式_" + getSecondaryVersionTag() + "_内购页_购买成功")
        reportEventDetailed("2507前置默认模式_" + getSecondaryVersionTag() + "_内购页_购买成功_${purchaseId}")
    }

    fun reportPortraitPurchasePageEnter() {
        reportEventDetailed("2507前置默认模式_人像模式内购页_进入")
        reportEventDetailed("2507前置默认模式_" + getSecondaryVersionTag() + "_人像模式内购页_进入")
    }

    fun reportPortraitPurchaseSuccess(purchaseId: String) {
        reportEventDetailed("2507前置默认模式_人像模式内购页_购买成功")
        reportEventDetailed("2507前置默认模式_人像模式内购页_购买成功_${purchaseId}")
        reportEventDetailed("2507前置默认模式_" + getSecondaryVersionTag() + "_人像模式内购页_购买成功")
        reportEventDetailed("2507前置默认模式_" + getSecondaryVersionTag() + "_人像模式内购页_购买成功_${purchaseId}")
    }

    fun reportAbCameraFirstEnterComplete() {
        // The date is stored before the event is sent, as yyyy-MM-dd from the current Date, and
        // each call overwrites the previous value under this key.
        MmkvPrefs.putValue("SP_KEY_NORMAL_FIRST_SHOOT_IN_CAMERA_DATE_IN_CAMERA_AB_TEST", DateUtils2.format(Date(), "yyyy-MM-dd"))
        reportEventBasic("2507AB实验_相机_首次进入完成拍摄用户_${getCombinedVersionTag()}")
    }

    /**
     * Only reports; whether today is the seventh day is decided by the caller, since this method
     * reads no stored date.
     */
    fun reportAbCamera7thDayComplete() {
        reportEventBasic("2507AB实验_相机_第7日进入完成拍摄用户_${getCombinedVersionTag()}")
    }

    fun reportAbCameraPortrait7thDayComplete() {
        reportEventBasic("2507AB实验_相机_人像模式_第7日进入完成拍摄用户_${getCombinedVersionTag()}")
    }

    /**
     * As with the seventh-day report, the next-day condition is left to the caller.
     */
    fun reportAbCameraNextDayComplete() {
        reportEventBasic("2507AB实验_相机_次日进入完成拍摄用户_${getCombinedVersionTag()}")
    }

    fun reportAbCameraPortraitNextDayCompleteUser() {
        reportEventBasic("2507AB实验_相机_人像模式_次日进入完成拍摄用户_${getCombinedVersionTag()}")
    }

    fun reportAbCameraPortraitFirstEnterComplete() {
        // Same store-then-report order as the camera first-enter method, under a separate key, so
        // the two dates are kept apart.
        MmkvPrefs.putValue("SP_KEY_PORTRAIT_FIRST_ENTER_DATE_IN_CAMERA_AB_TEST", DateUtils2.format(Date(), "yyyy-MM-dd"))
        reportEventBasic("2507AB实验_相机_人像模式_首次进入完成拍摄用户_${getCombinedVersionTag()}")
    }

    fun reportAbManualEnter() {
        // Primary-tag family, with the same untagged-total-then-tagged pattern as the secondary
        // family above.
        reportEventBasic("2507默认镜头实验_手动_进入")
        reportEventBasic("2507默认镜头实验_" + getPrimaryVersionTag() + "_手动_进入")
    }

    fun reportAbManualShoot() {
        reportEventBasic("2507默认镜头实验_手动_拍摄")
        reportEventBasic("2507默认镜头实验_" + getPrimaryVersionTag() + "_手动_拍摄")
    }

    fun reportAbPeopleCount() {
        reportEventBasic("2507默认镜头实验_抽中人数")
        reportEventBasic("2507默认镜头实验_抽中人数_" + getPrimaryVersionTag())
    }

    fun reportAbInnerPurchasePageEnter() {
        reportEventDetailed("2507默认镜头实验_内购页_进入")
        reportEventDetailed("2507默认镜头实验_" + getPrimaryVersionTag() + "_内购页_进入")
    }

    fun reportAbInnerPurchaseSuccess(purchaseId: String) {
        // Mirrors the front-default purchase success, but the tagged copies use the primary flag.
        reportEventDetailed("2507默认镜头实验_内购页_购买成功")
        reportEventDetailed("2507默认镜头实验_内购页_购买成功_${purchaseId}")
        reportEventDetailed("2507默认镜头实验_" + getPrimaryVersionTag() + "_内购页_购买成功")
        reportEventDetailed("2507默认镜头实验_" + getPrimaryVersionTag() + "_内购页_购买成功_${purchaseId}")
    }

    fun reportAbCameraEnter() {
        reportEventBasic("2507默认镜头实验_相机_进入")
        reportEventBasic("2507默认镜头实验_" + getPrimaryVersionTag() + "_相机_进入")
    }

    fun reportAbCameraShoot() {
        reportEventBasic("2507默认镜头实验_相机_拍摄")
        reportEventBasic("2507默认镜头实验_" + getPrimaryVersionTag() + "_相机_拍摄")
    }

    fun reportVipAlbumEnter() {
        // Entering the album is a basic event, while selecting the VIP category below goes through
        // reportEventDetailed, like the purchase events.
        reportEventBasic("VIP暂存生效_回放相册_进入")
    }

    fun reportVipAlbumVipCategorySelected() {
        reportEventDetailed("VIP暂存生效_回放相册_VIP分类_选中")
    }

    fun reportVipAlbumVipCategoryPurchase() {
        reportEventDetailed("VIP暂存生效_回放相册_VIP分类_购买成功")
    }

    fun reportVipAlbumVipCategoryPurchaseWithName(name: String) {
        reportEventDetailed("VIP暂存生效_回放相册_VIP分类_购买成功_${name}")
    }

    fun reportVipCameraAlbumClick() {
        reportEventBasic("VIP暂存生效_相机相册_点击")
    }

    fun reportVipInnerPageEnter() {
        reportEventDetailed("VIP暂存生效_内购页_进入")
    }

    fun reportVipPurchaseSuccess() {
        reportEventDetailed("VIP暂存生效_内购页_购买成功")
    }

    fun reportVipPurchaseSuccessWithName(name: String) {
        reportEventDetailed("VIP暂存生效_内购页_购买成功_${name}")
    }

    fun reportVipSaveSuccess() {
        reportEventBasic("VIP暂存生效_保存成功")
    }

    fun reportVipSaveSuccessVipCategory() {
        reportEventBasic("VIP暂存生效_保存成功_VIP分类页")
    }

    fun reportVipSaveSuccessOther() {
        reportEventBasic("VIP暂存生效_保存成功_其他")
    }

    // The names the camera and album pages call these events by.

    fun reportDefaultLensPortraitPurchase(purchaseId: String) = reportDefaultLensPortraitPurchaseSuccess(purchaseId)

    /**
     * Each alias sends exactly what its target sends, so renaming or changing a target's event
     * string also changes these callers' data.
     */
    fun onVipTabShown() = reportVipAlbumEnter()

    fun onVipTabSelected() = reportVipAlbumVipCategorySelected()

    fun onVipMediaSaved() = reportVipSaveSuccess()

    fun onVipMediaSavedFromVipTab() = reportVipSaveSuccessVipCategory()

    fun onVipMediaSavedFromOtherTab() = reportVipSaveSuccessOther()

    /**
     * Forwards to reportCameraEnter in the secondary-tag family, not to reportAbCameraEnter in the
     * primary-tag family.
     */
    fun onCameraEnterAbTest() = reportCameraEnter()

    fun onShootAbTest() = reportCameraShoot()

    fun onPortraitEnterAbTest() = reportFrontPortraitEnter()

    /**
     * Also writes the first-shoot date to MmkvPrefs, because the target does so before reporting.
     */
    fun onFirstDayShootAbTest() = reportAbCameraFirstEnterComplete()

    fun onSecondDayShootAbTest() = reportAbCameraNextDayComplete()

    fun onSevenDayShootAbTest() = reportAbCamera7thDayComplete()

    /**
     * The B variant is fixed in the target's event name, so this should be called only for users
     * in that group.
     */
    fun onPortraitEnterVariantB() = reportFrontDefaultBManualPortraitEnter()
}
