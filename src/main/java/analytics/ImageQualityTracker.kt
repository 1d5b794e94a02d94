/*
 * Reports image-enhancement, camera save-switch and colour-menu events, all through
 * reportEventBasic.
 */
package analytics

object ImageQualityTracker : BaseTracker() {
    /**
     * The billing value sits between the fixed prefix and the action, so billing "pro" gives
     * 画质增强_结果页_pro_保存. The three methods below follow the same pattern.
     */
    fun reportResultSave(billing: String) {
        reportEventBasic("画质增强_结果页_${billing}_保存")
    }

    fun reportResultClick(billing: String) {
        reportEventBasic("画质增强_结果页_${billing}_点击")
    }

    fun reportDetailApply(billing: String) {
        reportEventBasic("画质增强_详情页_${billing}_应用")
    }

    fun reportDetailClick(billing: String) {
        reportEventBasic("画质增强_详情页_${billing}_点击")
    }
    
    fun reportCameraPaySaveSwitchOff() {
        reportEventBasic("相机_付费保存页_关闭开关_保存")
    }
    
    fun reportCameraAlbumSwitchOff() {
        reportEventBasic("相机相册页_关闭开关_保存")
    }
    
    fun reportCameraAlbumSwitchOn() {
        reportEventBasic("相机相册页_开启开关_保存")
    }

    fun reportColorMenuClick() {
        reportEventBasic("调色菜单_点击")
    }

    fun reportColorMenuSelectApply() {
        reportEventBasic("调色菜单_选中应用")
    }
}
