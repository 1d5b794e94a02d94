/*
 * Reports the retouch feature's upload, processing, save and export-usage events. Calls are
 * stateless, so the upload and process steps are reported in whatever order the caller invokes
 * them. reportHslEnter and reportRetouchEnter use reportEventDetailed, and the rest use
 * reportEventBasic.
 */
package analytics

/**
 * 超清修复相关事件
 */
object RetouchEventLog : BaseTracker() {

    @JvmField
    val instance: RetouchEventLog = this
    /**
     * 导出资源使用_超清修复
     */
    fun reportExportRetouch() {
        reportEventBasic("导出资源使用_超清修复")
    }

    /**
     * The mode-specific export keys are separate calls; neither sends the plain export key from
     * reportExportRetouch.
     */
    fun reportExportRetouchPortrait() {
        reportEventBasic("导出资源使用_超清修复_人像模式")
    }

    fun reportExportRetouchUltra() {
        reportEventBasic("导出资源使用_超清修复_超清模式")
    }

    fun reportHslEnter() {
        reportEventDetailed("编辑页_调色_HSL_内购页_进入")
    }

    /**
     * 编辑页_超清修复_上传失败
     */
    fun reportRetouchUploadFail() {
        reportEventBasic("编辑页_超清修复_上传失败")
    }

    /**
     * 编辑页_超清修复_保存
     * 编辑页_超清修复_保存_超清模式 / 编辑页_超清修复_保存_人像模式
     * @param isPortrait 是否是人像模式
     */
    fun reportRetouchSave(isPortrait: Boolean) {
        // The plain key goes first on every save, followed by one mode key, so each save sends two
        // events.
        reportEventBasic("编辑页_超清修复_保存")
        if (isPortrait) {
            reportEventBasic("编辑页_超清修复_保存_人像模式")
        } else {
            reportEventBasic("编辑页_超清修复_保存_超清模式")
        }
    }

    /**
     * 编辑页_超清修复_内购页_进入
     */
    fun reportRetouchEnter() {
        reportEventDetailed("编辑页_超清修复_内购页_进入")
    }

    /**
     * 编辑页_超清修复_取消上传
     */
    fun reportRetouchCancelUpload() {
        // This key has no leading space, like every sibling event, so it matches queries
        // by its plain name.
        reportEventBasic("编辑页_超清修复_取消上传")
    }

    /**
     * 编辑页_超清修复_处理失败
     */
    fun reportRetouchProcessFail() {
        reportEventBasic("编辑页_超清修复_处理失败")
    }

    /**
     * 编辑页_超清修复_处理成功
     */
    fun reportRetouchProcessOk() {
        reportEventBasic("编辑页_超清修复_处理成功")
    }

    /**
     * 编辑页_超清修复_开始上传
     */
    fun reportRetouchStartUpload() {
        reportEventBasic("编辑页_超清修复_开始上传")
    }

    /**
     * 编辑页_超清修复_点击
     */
    fun reportRetouchTap(isPortrait: Boolean) {
        // Unlike reportRetouchSave, a tap sends only the mode key, with no plain tap event.
        if (isPortrait) {
            reportEventBasic("编辑页_超清修复_点击_人像模式")
        } else {
            reportEventBasic("编辑页_超清修复_点击_超清模式")
        }
    }

    /**
     * 编辑页_超清修复_进入
     */
    fun reportRetouchEntry() {
        reportEventBasic("编辑页_超清修复_进入")
    }

    /**
     * 编辑页_超清修复_退出
     */
    fun reportRetouchExit() {
        reportEventBasic("编辑页_超清修复_退出")
    }
}
