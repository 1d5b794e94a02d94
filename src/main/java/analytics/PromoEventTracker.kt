/*
 * Turns promo-campaign UI actions into analytics events. Each public method picks one or more
 * fixed event-name strings and passes them to reportEventDetailed, which is inherited from
 * BaseTracker. The methods share no state. The only values they have in common are the three page
 * constants, which callers pass as pageFrom to choose a popup event. The methods with the Variant
 * prefix mirror the ones without it and differ only in the campaign segment of every event name.
 */
package analytics

object PromoEventTracker: BaseTracker() {

    @JvmField
    val instance: PromoEventTracker = this

    const val HOME_PAGE = 1
    const val EDIT_PAGE = 2
    const val CAMERA_PAGE = 3

    /**
     * These read-only properties return exactly the values of the matching constants, so either
     * form can be passed as pageFrom.
     */
    val cameraPage: Int
        get() = CAMERA_PAGE

    val editPage: Int
        get() = EDIT_PAGE

    val homePage: Int
        get() = HOME_PAGE

    /**
     * Reports two events for each purchase: one shared name, then one that appends purchaseId
     * after an underscore, which gives a separate event name for each id.
     */
    fun trackPurchaseSuccess(purchaseId: String) {
        reportEventDetailed("优惠券_元旦活动_内购页_购买成功")
        reportEventDetailed("优惠券_元旦活动_内购页_购买成功_${purchaseId}")
    }

    fun trackInnerPurchaseEntry() {
        reportEventDetailed("优惠券_元旦活动_内购页_进入_优惠显示")
    }

    fun trackInnerPopupClose() {
        reportEventDetailed("优惠券_元旦活动_内购页弹窗_弹出次数")
    }

    fun trackInnerPopupPurchaseSuccess() {
        reportEventDetailed("优惠券_元旦活动_内购页弹窗_购买成功")
    }

    /**
     * Always sends the total event first and then exactly one of the new-user or old-user events,
     * so each call reports two events.
     */
    fun trackDistributionCount(isNewUser: Boolean) {
        reportEventDetailed("优惠券_元旦活动_发放人数")
        if (isNewUser) {
            reportEventDetailed("优惠券_元旦活动_发放人数_新用户")
        } else {
            reportEventDetailed("优惠券_元旦活动_发放人数_老用户")
        }
    }

    fun trackMyCouponPurchaseSuccess() {
        reportEventDetailed("优惠券_元旦活动_我的优惠券页面_购买成功")
    }

    fun trackMyCouponPageEntry() {
        reportEventDetailed("优惠券_元旦活动_我的优惠券页面_进入")
    }

    /**
     * Only 1, 2 and 3 match, and because the constants are distinct at most one event fires; any
     * other pageFrom reports nothing. Example: pageFrom = EDIT_PAGE (2) sends only the edit-page
     * popup event.
     */
    fun trackPopupClose(pageFrom: Int) {
        if (pageFrom == HOME_PAGE) {
            reportEventDetailed("优惠券_元旦活动_首页弹窗_弹出次数")
        }
        if (pageFrom == EDIT_PAGE) {
            reportEventDetailed("优惠券_元旦活动_编辑页弹窗_弹出次数")
        }
        if (pageFrom == CAMERA_PAGE) {
            reportEventDetailed("优惠券_元旦活动_相机页弹窗_弹出次数")
        }
    }

    /**
     * Uses the same matching as trackPopupClose, so an unrecognised pageFrom sends no purchase
     * event.
     */
    fun trackPopupPurchaseSuccess(pageFrom: Int) {
        if (pageFrom == HOME_PAGE) {
            reportEventDetailed("优惠券_元旦活动_首页弹窗_购买成功")
        }
        if (pageFrom == EDIT_PAGE) {
            reportEventDetailed("优惠券_元旦活动_编辑页弹窗_购买成功")
        }
        if (pageFrom == CAMERA_PAGE) {
            reportEventDetailed("优惠券_元旦活动_相机页弹窗_购买成功")
        }
    }

    /**
     * Follows the same two-event pattern as trackPurchaseSuccess, under the other campaign
     * segment.
     */
    fun trackVariantPurchaseSuccess(purchaseId: String) {
        reportEventDetailed("优惠券_圣诞活动_内购页_购买成功")
        reportEventDetailed("优惠券_圣诞活动_内购页_购买成功_${purchaseId}")
    }

    fun trackVariantInnerPurchaseEntry() {
        reportEventDetailed("优惠券_圣诞活动_内购页_进入_优惠显示")
    }

    fun trackVariantInnerPopupClose() {
        reportEventDetailed("优惠券_圣诞活动_内购页弹窗_弹出次数")
    }

    fun trackVariantInnerPopupPurchaseSuccess() {
        reportEventDetailed("优惠券_圣诞活动_内购页弹窗_购买成功")
    }

    fun trackVariantDistributionCount(isNewUser: Boolean) {
        reportEventDetailed("优惠券_圣诞活动_发放人数")
        if (isNewUser) {
            reportEventDetailed("优惠券_圣诞活动_发放人数_新用户")
        } else {
            reportEventDetailed("优惠券_圣诞活动_发放人数_老用户")
        }
    }

    fun trackVariantMyCouponPurchaseSuccess() {
        reportEventDetailed("优惠券_圣诞活动_我的优惠券页面_购买成功")
    }

    fun trackVariantMyCouponPageEntry() {
        reportEventDetailed("优惠券_圣诞活动_我的优惠券页面_进入")
    }

    /**
     * Matches pageFrom the same way as trackPopupClose; a value outside the three constants sends
     * nothing.
     */
    fun trackVariantPopupClose(pageFrom: Int) {
        if (pageFrom == HOME_PAGE) {
            reportEventDetailed("优惠券_圣诞活动_首页弹窗_弹出次数")
        }
        if (pageFrom == EDIT_PAGE) {
            reportEventDetailed("优惠券_圣诞活动_编辑页弹窗_弹出次数")
        }
        if (pageFrom == CAMERA_PAGE) {
            reportEventDetailed("优惠券_圣诞活动_相机页弹窗_弹出次数")
        }
    }

    fun trackVariantPopupPurchaseSuccess(pageFrom: Int) {
        if (pageFrom == HOME_PAGE) {
            reportEventDetailed("优惠券_圣诞活动_首页弹窗_购买成功")
        }
        if (pageFrom == EDIT_PAGE) {
            reportEventDetailed("优惠券_圣诞活动_编辑页弹窗_购买成功")
        }
        if (pageFrom == CAMERA_PAGE) {
            reportEventDetailed("优惠券_圣诞活动_相机页弹窗_购买成功")
        }
    }

}
