package analytics

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

object CameraTracker2 : BaseTracker() {
    fun reportCameraSmartPaySaveInnerEnter() {
        reportEventDetailed("相机_智能优化_付费保存页_内购页_进入")
    }

    fun reportCameraFilterPaySaveEnter() {
        reportEventDetailed("相机_滤镜_付费保存页_内购页_进入")
    }

    fun reportCameraBeautyPaySaveEnter() {
        reportEventDetailed("相机_美颜_付费保存页_内购页_进入")
        // Reads the new-user flag at call time, defaulting to false, so a missing flag is counted
        // as an old user.
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            // Exactly one of the new-user and old-user events follows the generic event, so the
            // two split its total.
            reportEventDetailed("相机_美颜_付费保存页_内购页_进入_新用户")
        } else {
            reportEventDetailed("相机_美颜_付费保存页_内购页_进入_老用户")
        }
    }

    fun reportBraviNorPaySaveEnter() {
        reportEventDetailed("相机_预设_付费保存页_内购页_进入")
    }

    fun reportBraviNorPanelShoot() {
        // Only this camera event goes through the timed report path; the others use the detailed
        // or basic paths.
        reportEventTimed("相机_预设_面板底部_拍摄")
    }

    /**
     * @desc 相机白平衡
     */
    fun reportCameraBalanceNewDraw() {
        reportEventBasic("相机白平衡_新_抽中用户")
    }

    fun reportCameraBalanceNewWhite1w() {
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

    fun reportCameraBalanceOldDraw() {
        reportEventBasic("相机白平衡_旧_抽中用户")
    }

    fun reportCameraBalanceOldWhite1w() {
        // The ranges in the old group's event names differ from the new group's, so the two groups
        // are counted under different names.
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
