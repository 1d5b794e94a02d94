/*
 * Singleton that turns each summer-campaign action into a fixed event name and passes it to the
 * inherited BaseTracker reporters, so the page and module labels always come from the base class.
 * Most methods use reportEventDetailed. Only the two preset-use methods and reportSummerEnter use
 * reportEventTimed. Methods that take a String append it as a suffix, which gives one distinct
 * event name for each value passed in.
 */
package analytics

object CalsaRoTracker : BaseTracker() {
    fun reportSummerInnerPurchase() {
        reportEventDetailed("优惠券_暑期活动_内购页_购买成功")
    }

    /**
     * This sends only the suffixed name. To count the plain purchase as well, a caller must also
     * call reportSummerInnerPurchase, because nothing here sends both.
     */
    fun reportSummerInnerPurchaseKey(billingItem: String) {
        reportEventDetailed("优惠券_暑期活动_内购页_购买成功_$billingItem")
    }

    fun reportSummerInnerEnterPromo() {
        reportEventDetailed("优惠券_暑期活动_内购页_进入_优惠显示")
    }

    fun reportSummerInnerPopupDismiss() {
        reportEventDetailed("优惠券_暑期活动_内购页弹窗_弹出次数")
    }

    fun reportSummerInnerPopupPurchase() {
        reportEventDetailed("优惠券_暑期活动_内购页弹窗_购买成功")
    }

    fun reportSummerGiveaway() {
        reportEventDetailed("优惠券_暑期活动_发放人数")
    }

    fun reportSummerGiveawayNew() {
        reportEventDetailed("优惠券_暑期活动_发放人数_新用户")
    }

    fun reportSummerGiveawayOld() {
        reportEventDetailed("优惠券_暑期活动_发放人数_老用户")
    }

    fun reportSummerCouponPurchase() {
        reportEventDetailed("优惠券_暑期活动_我的优惠券页面_购买成功")
    }

    fun reportSummerCouponEnter() {
        reportEventDetailed("优惠券_暑期活动_我的优惠券页面_进入")
    }

    fun reportSummerYearPurchase() {
        reportEventDetailed("暑期活动页_年会员_购买成功")
    }

    fun reportSummerYearEnter() {
        reportEventDetailed("暑期活动页_年会员_进入")
    }

    fun reportSummerMonthPurchase() {
        reportEventDetailed("暑期活动页_月会员_购买成功")
    }

    fun reportSummerMonthEnter() {
        reportEventDetailed("暑期活动页_月会员_进入")
    }

    fun reportSummerBraviNorUse(preset: String) {
        // The preset string goes in unchanged, so preset "A" becomes 暑期活动页_相机预设_点击使用_A; the
        // edit-preset method below follows the same pattern.
        reportEventTimed("暑期活动页_相机预设_点击使用_${preset}")
    }

    fun reportSummerEditPresetUse(preset: String) {
        reportEventTimed("暑期活动页_编辑预设_点击使用_${preset}")
    }

    fun reportSummerPurchase() {
        reportEventDetailed("暑期活动页_购买成功")
    }

    fun reportSummerPurchaseForever() {
        reportEventDetailed("暑期活动页_购买成功_forever")
    }

    fun reportSummerPurchaseForeverDiscount() {
        reportEventDetailed("暑期活动页_购买成功_forever_优惠")
    }

    fun reportSummerEnter() {
        reportEventTimed("暑期活动页_进入")
    }

}
