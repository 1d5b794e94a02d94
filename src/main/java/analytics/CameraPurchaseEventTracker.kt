/*
 * Reports camera shooting, saving, color and paid-save-page purchase events through the
 * BaseTracker helpers. Shoot, album and export actions send fixed names through reportEventBasic.
 * Every purchase success goes through reportEventDetailed with the purchase id appended. Only the
 * beauty purchase reads stored state, and it adds a second event split by a new-user flag.
 */
package analytics

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

/**
 * 与相机拍摄、保存及付费相关的埋点
 */
object CameraPurchaseEventTracker : BaseTracker() {

    /**
     * Lets Java callers use CameraPurchaseEventTracker.instance instead of INSTANCE. This field
     * and getInstance() both return this single object.
     */
    @JvmField
    val instance: CameraPurchaseEventTracker = this

    @JvmStatic
    fun getInstance(): CameraPurchaseEventTracker = this

    /**
     * 导出_保存_超清修复
     */
    fun trackExportHdRepair() {
        reportEventBasic("导出_保存_超清修复")
    }

    /**
     * 拍摄_完成_保存应用
     */
    fun trackShootSaveToApp() {
        reportEventBasic("拍摄_完成_保存应用")
    }

    /**
     * 拍摄_完成_保存本地
     */
    fun trackShootSaveLocal() {
        reportEventBasic("拍摄_完成_保存本地")
    }

    /**
     * 拍摄_完成_删除
     */
    fun trackShootDelete() {
        reportEventBasic("拍摄_完成_删除")
    }

    /**
     * 拍摄_退出_点击
     */
    fun trackShootExitClick() {
        reportEventBasic("拍摄_退出_点击")
    }

    /**
     * 拍摄调色_LUT
     */
    fun trackShootColorLut() {
        reportEventBasic("拍摄调色_LUT")
    }

    /**
     * 拍摄调色_滤镜
     */
    fun trackShootFilter() {
        reportEventBasic("拍摄调色_滤镜")
    }

    /**
     * 相册查看_超清修复
     */
    fun trackAlbumViewHdRepair() {
        reportEventBasic("相册查看_超清修复")
    }

    /**
     * 相机_智能优化_付费保存页_购买成功_${购买id}
     */
    fun trackSmartOptimizePurchaseSuccess(purchaseId: String) {
        // Only the id-suffixed name is sent here. There is no id-free total like the one the
        // makeup-brush and flash purchases send in BeautyEventTracker.
        reportEventDetailed("相机_智能优化_付费保存页_购买成功_${purchaseId}")
    }

    /**
     * 相机_滤镜_付费保存页_购买成功_${购买id}
     */
    fun trackFilterPurchaseSuccess(purchaseId: String) {
        reportEventDetailed("相机_滤镜_付费保存页_购买成功_${purchaseId}")
    }

    /**
     * 相机_美颜_付费保存页_购买成功_${购买id}，另按新老用户各上报一次
     */
    fun trackBeautyPurchaseSuccess(purchaseId: String) {
        reportEventDetailed("相机_美颜_付费保存页_购买成功_${purchaseId}")
        // Each call sends exactly two events: the id event above and one tagged _新用户 or _老用户.
        // Because false is passed as the fallback, the old-user tag goes out whenever the read
        // returns false, whether the stored flag is false or the read falls back.
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            reportEventDetailed("相机_美颜_付费保存页_购买成功_${purchaseId}_新用户")
        } else {
            reportEventDetailed("相机_美颜_付费保存页_购买成功_${purchaseId}_老用户")
        }
    }

    /**
     * 相机_调色_拍摄
     */
    fun trackCameraColorShoot() {
        reportEventBasic("相机_调色_拍摄")
    }

    /**
     * 相机_调色_点击
     */
    fun trackCameraColorClick() {
        reportEventBasic("相机_调色_点击")
    }

    /**
     * 相机_预设_付费保存页_购买成功_${购买id}
     */
    fun trackPresetPurchaseSuccess(purchaseId: String) {
        reportEventDetailed("相机_预设_付费保存页_购买成功_${purchaseId}")
    }
}
