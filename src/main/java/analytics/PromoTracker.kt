/*
 * Reports coupon promotion events and standalone one-key export events. Each coupon method sends a
 * total event plus one suffixed by new-user or old-user status. That status comes from isNewUser,
 * which reads its preference once and keeps the result in newUserCache. Some coupon methods call
 * others first, so a single call can report a chain of events. Each one-key export method sends a
 * single basic event.
 */
package analytics

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

object PromoTracker : BaseTracker() {

    @JvmField
    val instance: PromoTracker = this

    ///////////////////////////////////////////////////////////////////
    //////////////////优惠券埋点//////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////

    // Cached on first read
    var newUserCache: Boolean? = null

    /**
     * A null cache means the flag has not been read yet. The first call reads the key with a
     * default of false and stores the result, and later calls return the stored value even if the
     * preference changes. Because newUserCache is a public var, setting it to null forces the next
     * call to read the key again.
     */
    fun isNewUser(): Boolean {
        if (newUserCache == null) {
            newUserCache = MmkvPrefs.getBoolean("SP_KEY_2025_LABOUR_DAY_IS_NEW_USER", false)
        }
        return newUserCache!!
    }

    /**
     * 优惠券_五一活动_活动页_弹出次数
     */
    fun trackBonusPopupShowCount() {
        reportEventDetailed("优惠券_五一活动_活动页_弹出次数")
        if (isNewUser()) {
            reportEventDetailed("优惠券_五一活动_活动页_弹出次数_新用户")
        } else {
            reportEventDetailed("优惠券_五一活动_活动页_弹出次数_老用户")
        }
    }

    fun trackPurchaseSuccess() {
        reportEventDetailed("优惠券_五一活动_购买成功")
        if (isNewUser()) {
            reportEventDetailed("优惠券_五一活动_购买成功_新用户")
        } else {
            reportEventDetailed("优惠券_五一活动_购买成功_老用户")
        }
    }

    /**
     * 优惠券_五一活动_相机页弹窗_弹出次数
     */
    fun trackCameraPopupShowCount() {
        // Calling trackBonusPopupShowCount first means every camera popup also counts toward the
        // activity-page popup totals. Each call therefore sends four events.
        trackBonusPopupShowCount()

        reportEventDetailed("优惠券_五一活动_相机页弹窗_弹出次数")
        if (isNewUser()) {
            reportEventDetailed("优惠券_五一活动_相机页弹窗_弹出次数_新用户")
        } else {
            reportEventDetailed("优惠券_五一活动_相机页弹窗_弹出次数_老用户")
        }
    }

    /**
     * 优惠券_五一活动_活动页_购买成功
     */
    fun trackPromoPurchaseSuccess(billingId: String) {
        // This first reports the general purchase-success pair, so each activity-page purchase
        // sends four events. billingId is not part of any event name.
        trackPurchaseSuccess()

        reportEventDetailed("优惠券_五一活动_活动页_购买成功")
        if (isNewUser()) {
            reportEventDetailed("优惠券_五一活动_活动页_购买成功_新用户")
        } else {
            reportEventDetailed("优惠券_五一活动_活动页_购买成功_老用户")
        }
    }

    /**
     * 优惠券_五一活动_相机页弹窗_购买成功
     */
    fun trackCameraPopupPurchaseSuccess(billingId: String) {
        // This chains through trackPromoPurchaseSuccess and trackPurchaseSuccess. One call
        // therefore sends six events: the general pair, the activity-page pair and the
        // camera-popup pair, each with the same new-user or old-user suffix.
        trackPromoPurchaseSuccess(billingId)

        reportEventDetailed("优惠券_五一活动_相机页弹窗_购买成功")
        if (isNewUser()) {
            reportEventDetailed("优惠券_五一活动_相机页弹窗_购买成功_新用户")
        } else {
            reportEventDetailed("优惠券_五一活动_相机页弹窗_购买成功_老用户")
        }
    }


    ///////////////////////////////////////////////////////////////////
    //////////////////独立一键出片埋点//////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    // 独立一键出片_介绍页_进入
    fun trackIndependentIntroEnter() {
        reportEventBasic("独立一键出片_介绍页_进入")
    }

    // 独立一键出片_免费试用_介绍页
    fun trackFreeTrialIntro() {
        reportEventBasic("独立一键出片_免费试用_介绍页")
    }

    // 独立一键出片_免费试用_保存成功
    fun trackFreeTrialSaveSuccess() {
        reportEventBasic("独立一键出片_免费试用_保存成功")
    }

    // 独立一键出片_免费试用_消耗完毕
    fun trackFreeTrialConsumed() {
        reportEventBasic("独立一键出片_免费试用_消耗完毕")
    }

    // 独立一键出片_免费试用_立即尝试
    fun trackFreeTrialTryNow() {
        reportEventBasic("独立一键出片_免费试用_立即尝试")
    }

    // 独立一键出片_免费试用_编辑页
    fun trackFreeTrialEditPage() {
        reportEventBasic("独立一键出片_免费试用_编辑页")
    }

    // 独立一键出片_免费试用_获得人数
    fun trackFreeTrialUserCount() {
        reportEventBasic("独立一键出片_免费试用_获得人数")
    }

    // 独立一键出片_立即尝试_点击
    fun trackTryNowClick() {
        reportEventBasic("独立一键出片_立即尝试_点击")
    }
}
