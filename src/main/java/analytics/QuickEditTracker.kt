/*
 * Maps quick-edit, filter-store, paid-filter, export-usage and save-dialog actions to event names
 * and sends them through the inherited reporters. Every method is @JvmStatic, so Java code can
 * call them directly on the class. Purchase methods usually send a base event plus a copy suffixed
 * with the billing item, which gives both a total count and a per-item count.
 * reportPurchaseWithInfo and reportInnerPurchaseEnter also send one event per feature, but only
 * for the four feature labels they accept.
 */
package analytics

object QuickEditTracker : BaseTracker() {
    /**
     * 埋点：{快捷编辑_购买成功}、{快捷编辑_购买成功_|详情|}
     * {快捷编辑_|功能|_购买成功}、{快捷编辑_|功能|_购买成功_|详情|}
     */
    @JvmStatic
    fun reportPurchaseWithInfo(billingItem: String, billingList: Set<String>) {
        // The base event and the per-item event are sent first, whatever the feature set holds.
        reportEventDetailed("快捷编辑_购买成功")
        reportEventDetailed("快捷编辑_购买成功" + "_" + billingItem)
        // Trace: item "year" with {"AI增强", "滤镜"} sends 快捷编辑_购买成功, 快捷编辑_购买成功_year, 快捷编辑_AI增强_购买成功
        // and 快捷编辑_AI增强_购买成功_year. "滤镜" fails the check and adds nothing. An empty set leaves only
        // the first two events.
        for (info in billingList) {
            // This list of accepted labels is written out again in reportInnerPurchaseEnter, so
            // the two copies must be changed together.
            if (info == "美颜_预设" || info == "智能优化"
                || info == "一键出片" || info == "AI增强"
            ) {
                reportEventDetailed("快捷编辑_${info}_购买成功")
                reportEventDetailed("快捷编辑_${info}_购买成功_$billingItem")
            }
        }
    }

    /**
     * 埋点 {滤镜商店页_解锁_购买成功} {滤镜商店页_解锁_购买成功_|详情|}
     */
    @JvmStatic
    fun reportFilterStoreUnlock(billingItem: String) {
        reportEventDetailed("滤镜商店页_解锁_购买成功")
        reportEventDetailed("滤镜商店页_解锁_购买成功" + "_" + billingItem)
    }


    /**
     * 埋点 {滤镜商店页_进入}
     */
    @JvmStatic
    fun reportFilterStoreEnter() {
        reportEventBasic("滤镜商店页_进入")
    }

    /**
     * 埋点 {编辑页_付费滤镜_|详情|_内购页_进入}
     */
    @JvmStatic
    fun reportFilterPaidEnter(billingItem: String) {
        // The billing item is placed in the middle of the name, so each item gets its own entry
        // event and there is no shared base event.
        reportEventDetailed("编辑页_付费滤镜" + "_" + billingItem + "_" + "内购页_进入")
    }

    /**
     * 埋点 {编辑页_付费滤镜_|详情|_购买成功}、{编辑页_付费滤镜_|详情|_购买成功_|详情|}
     */
    @JvmStatic
    fun reportFilterPurchase(billingItem: String, billingName: String) {
        // billingItem is placed inside the name and billingName is added as a further suffix. Item
        // A with name B gives 编辑页_付费滤镜_A_购买成功 and 编辑页_付费滤镜_A_购买成功_B.
        reportEventDetailed("编辑页_付费滤镜" + "_" + billingItem + "_" + "购买成功")
        reportEventDetailed("编辑页_付费滤镜" + "_" + billingItem + "_" + "购买成功" + "_" + billingName)
    }

    /**
     * 埋点 {编辑页_调色_滤镜_LUT_购买成功}、{编辑页_调色_滤镜_LUT_购买成功_|详情|}
     */
    @JvmStatic
    fun reportColorFilterLutPurchase(billingItem: String) {
        reportEventDetailed("编辑页_调色_滤镜_LUT_购买成功")
        reportEventDetailed("编辑页_调色_滤镜_LUT_购买成功" + "_" + billingItem)
    }

    /**
     * 埋点 {调色_滤镜_none_点击}
     */
    @JvmStatic
    fun reportColorFilterNoneClick() {
        reportEventBasic("调色_滤镜_none_点击")
    }

    /**
     * 埋点 {首页_编辑闪光灯_完成}
     */
    @JvmStatic
    fun reportHomeLightCompleteTap() {
        reportEventBasic("首页_编辑闪光灯_完成")
    }

    /**
     * 埋点 {首页_编辑闪光灯_进入}
     */
    @JvmStatic
    fun reportHomeLightEnter() {
        reportEventBasic("首页_编辑闪光灯_进入")
    }

    /**
     * 埋点 {回放相册_快捷编辑_点击}
     */
    @JvmStatic
    fun reportAlbumQuickEditClick() {
        reportEventBasic("回放相册_快捷编辑_点击")
    }

    /**
     * 埋点：{导出资源使用_LUT}
     */
    @JvmStatic
    fun reportExportLutUse() {
        reportEventBasic("导出资源使用_LUT")
    }

    /**
     * 埋点：{导出资源使用_快捷编辑_AI增强_开启}、{导出资源使用_快捷编辑_AI增强_关闭}
     */
    @JvmStatic
    fun reportExportAiEnhance(isOn: Boolean) {
        // The flag picks one of two fixed names; both are never sent.
        if (isOn) {
            reportEventBasic("导出资源使用_快捷编辑_AI增强_开启")
        } else {
            reportEventBasic("导出资源使用_快捷编辑_AI增强_关闭")
        }
    }


    /**
     * 埋点：{导出资源使用_快捷编辑_一键出片}
     */
    @JvmStatic
    fun reportExportOneKey() {
        reportEventBasic("导出资源使用_快捷编辑_一键出片")
    }

    /**
     * 埋点：{导出资源使用_快捷编辑_智能优化_|详情|}
     */
    @JvmStatic
    fun reportExportSmartOptimize(classification: String) {
        // The classification is appended unchanged, so each value is a separate export event, and
        // unlike reportExportBeautyPreset there is no base total.
        reportEventBasic("导出资源使用_快捷编辑_智能优化_$classification")
    }


    /**
     * 埋点：{导出资源使用_快捷编辑_美颜_预设}、{导出资源使用_快捷编辑_美颜_预设_|详情|}
     */
    @JvmStatic
    fun reportExportBeautyPreset(name: String) {
        // Each call sends two events: an overall preset count first, then one keyed by the preset
        // name.
        reportEventBasic("导出资源使用_快捷编辑_美颜_预设")
        reportEventBasic("导出资源使用_快捷编辑_美颜_预设_$name")
    }

    /**
     * 埋点：{导出资源使用_滤镜_none}
     */
    @JvmStatic
    fun reportExportFilterNone() {
        reportEventBasic("导出资源使用_滤镜_none")
    }

    /**
     * 埋点：{导出资源使用_滤镜}、{导出资源使用_滤镜_|详情|}
     */
    @JvmStatic
    fun reportExportFilter(des: String) {
        reportEventBasic("导出资源使用_滤镜")
        reportEventBasic("导出资源使用_滤镜_$des")
    }

    /**
     * 埋点：{快捷编辑_AI增强_开启}、{快捷编辑_AI增强_关闭}
     */
    @JvmStatic
    fun reportQuickEditAiEnhance(isOn: Boolean) {
        if (isOn) {
            reportEventBasic("快捷编辑_AI增强_开启")
        } else {
            reportEventBasic("快捷编辑_AI增强_关闭")
        }
    }


    /**
     * 埋点 {快捷编辑_一键出片_色彩提升_应用}
     */
    @JvmStatic
    fun reportOneKeyColorBoost() {
        reportEventBasic("快捷编辑_一键出片_色彩提升_应用")
    }


    /**
     * 埋点 {快捷编辑_一键出片_面部增强_应用}
     */
    @JvmStatic
    fun reportOneKeyFaceBoost() {
        reportEventBasic("快捷编辑_一键出片_面部增强_应用")
    }


    /**
     * 埋点 {快捷编辑_主编辑跳转_否}
     */
    @JvmStatic
    fun reportMainEditJumpNo() {
        reportEventBasic("快捷编辑_主编辑跳转_否")
    }

    /**
     * 埋点 {快捷编辑_主编辑跳转_完成}
     */
    @JvmStatic
    fun reportMainEditJumpDone() {
        reportEventBasic("快捷编辑_主编辑跳转_完成")
    }

    /**
     * 埋点 {快捷编辑_主编辑跳转_点击}
     */
    @JvmStatic
    fun reportMainEditJumpClick() {
        reportEventBasic("快捷编辑_主编辑跳转_点击")
    }

    /**
     * 埋点 {快捷编辑_主编辑跳转_确认}
     */
    @JvmStatic
    fun reportMainEditVelriRia() {
        reportEventBasic("快捷编辑_主编辑跳转_确认")
    }


    /**
     * 埋点 {快捷编辑_付费拦截弹窗_弹出}
     */
    @JvmStatic
    fun reportPaywallPopupShow() {
        // Unlike the nearby click events, this one uses the detailed reporter, as the other
        // purchase-funnel events here do.
        reportEventDetailed("快捷编辑_付费拦截弹窗_弹出")
    }

    /**
     * 埋点 {快捷编辑_内购页_进入}
     * {快捷编辑_|功能|_内购页_进入}
     */
    @JvmStatic
    fun reportInnerPurchaseEnter(billingList: Set<String>) {
        // The base entry event is always sent first. Each accepted feature in the set then adds
        // its own event, and any other label is skipped.
        reportEventDetailed("快捷编辑_内购页_进入")
        for (info in billingList) {
            if (info == "美颜_预设" || info == "智能优化"
                || info == "一键出片" || info == "AI增强"
            ) {
                reportEventDetailed("快捷编辑_${info}_内购页_进入")
            }
        }
    }


    /**
     * 埋点 {快捷编辑_底部功能栏_一键出片_点击}
     */
    @JvmStatic
    fun reportBottomBarOneKeyClick() {
        reportEventBasic("快捷编辑_底部功能栏_一键出片_点击")
    }

    /**
     * 埋点 {快捷编辑_底部功能栏_智能优化_点击}
     */
    @JvmStatic
    fun reportBottomBarSmartClick() {
        reportEventBasic("快捷编辑_底部功能栏_智能优化_点击")
    }

    /**
     * 埋点 {快捷编辑_底部功能栏_美颜_点击}
     */
    @JvmStatic
    fun reportBottomBarBeautyClick() {
        reportEventBasic("快捷编辑_底部功能栏_美颜_点击")
    }

    /**
     * 埋点 {快捷编辑_底部功能栏_调色_点击}
     */
    @JvmStatic
    fun reportBottomBarColorClick() {
        reportEventBasic("快捷编辑_底部功能栏_调色_点击")
    }

    /**
     * 埋点 {快捷编辑_智能优化_|类别|_应用}
     */
    @JvmStatic
    fun reportSmartOptimizeApply(classification: String) {
        // The category goes between the prefix and the action, so category "portrait" gives
        // 快捷编辑_智能优化_portrait_应用.
        reportEventBasic("快捷编辑_智能优化_" + classification + "_应用")
    }

    /**
     * 埋点 {快捷编辑_美颜_预设_点击}、{快捷编辑_美颜_预设_|类别|_点击}
     */
    @JvmStatic
    fun reportBeautyPresetClick(name: String) {
        reportEventBasic("快捷编辑_美颜_预设_点击")
        reportEventBasic("快捷编辑_美颜_预设_${name}_点击")
    }

    /**
     * 埋点 {快捷编辑_返回保存弹窗_弹出/取消/保存}: the dialog the back key opens on the quick edit page.
     */
    @JvmStatic
    fun reportSaveTipShow() {
        reportEventBasic("快捷编辑_返回保存弹窗_弹出")
    }

    @JvmStatic
    fun reportSaveTipCancel() {
        // Records the cancel choice in the same back-key save dialog; reportSaveTipConfirm records
        // the save choice.
        reportEventBasic("快捷编辑_返回保存弹窗_取消")
    }

    @JvmStatic
    fun reportSaveTipConfirm() {
        reportEventBasic("快捷编辑_返回保存弹窗_保存")
    }

}
