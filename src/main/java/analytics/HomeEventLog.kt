/*
 * Reports camera beauty, home-entry and home completion events. The camera beauty methods send a
 * base key, then one cohort key chosen from a stored new-user flag. The home methods map an entry
 * id, camera group or jump code to one key and send nothing for unmatched input.
 * reportHomeEditDone also reads the project's tune model to decide whether the work counts as
 * done.
 */
package analytics

import com.weltetec.depthEditor.app.page.camera.CameraFunctionGroup
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

object HomeEventLog : BaseTracker() {

    @JvmField
    val instance: HomeEventLog = this
    fun reportCameraBeautyShoot(name: String) {
        reportEventBasic("相机_美颜_${name}_拍摄")

        // The flag is read on each call, so a change applies to the next event. If the key is
        // unset, the default false sends the _老用户 variant, and every call sends two events.
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            reportEventBasic("相机_美颜_${name}_拍摄_新用户")
        } else {
            reportEventBasic("相机_美颜_${name}_拍摄_老用户")
        }
    }

    fun reportCameraBeautyTap(name: String) {
        reportEventBasic("相机_美颜_${name}_点击")

        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            reportEventBasic("相机_美颜_${name}_点击_新用户")
        } else {
            reportEventBasic("相机_美颜_${name}_点击_老用户")
        }
    }

    fun reportCameraShapeShoot(name: String) {
        // Unlike the two methods above, name goes after 拍摄. For example, name "A" sends
        // 相机_美颜_塑形_拍摄_A, then the same key with _新用户 or _老用户 appended.
        reportEventBasic("相机_美颜_塑形_拍摄_$name")

        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            reportEventBasic("相机_美颜_塑形_拍摄_${name}_新用户")
        } else {
            reportEventBasic("相机_美颜_塑形_拍摄_${name}_老用户")
        }
    }

    fun reportCameraFaceShoot(name: String) {
        reportEventBasic("相机_美颜_面部_拍摄_$name")

        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            reportEventBasic("相机_美颜_面部_拍摄_${name}_新用户")
        } else {
            reportEventBasic("相机_美颜_面部_拍摄_${name}_老用户")
        }
    }

    fun reportBeautyLiquifySave() {
        reportEventBasic("编辑页_美颜_液化_保存")
    }

    fun reportBeautyLiquifyTap(name: String) {
        reportEventBasic("编辑页_美颜_液化_点击_$name")
    }

    fun reportMaskEditSave(name: String) {
        reportEventBasic("蒙版编辑_编辑_保存_$name")
    }


    fun reportHomeLiveShoots() {
        reportEventBasic("首页_Live图_拍摄次数")
    }

    fun reportHomeEntry(uspId: String) {
        // These are exact, case-sensitive matches, so an id such as "portrait" or any unlisted id
        // reports nothing.
        if (uspId.equals("Portrait")) {
            reportEventBasic("首页_人像编辑_进入")
        } else if (uspId.equals("Mask")) {
            reportEventBasic("首页_蒙版_进入")
        } else if (uspId.equals("Smart Retouch")) {
            reportEventBasic("首页_智能优化_进入")
        } else if (uspId.equals("Flash Shoot")) {
            reportEventBasic("首页_闪光灯拍摄_进入")
        } else if (uspId.equals("Live Photo")) {
            reportEventBasic("首页_Live图_进入")
        } else if (uspId.equals("Camera Presets")) {
            reportEventBasic("首页_相机预设_进入")
        }
    }

    fun reportHomeShootCount(
        jumpIntent: CameraFunctionGroup,
        usePreset: Boolean,
        useFlash: Boolean
    ) {
        // Only the FlashShoot and CameraPresets groups count, and only when their matching flag is
        // true; the other flag is ignored. For example, FlashShoot with useFlash false and
        // usePreset true sends nothing.
        if (jumpIntent == CameraFunctionGroup.FlashShoot) {
            if (useFlash) {
                reportEventBasic("首页_闪光灯拍摄_拍摄次数")
            }
        } else if (jumpIntent == CameraFunctionGroup.CameraPresets) {
            if (usePreset) {
                reportEventBasic("首页_相机预设_拍摄次数")
            }
        }
    }

    fun reportHomeFrameDone() {
        reportEventBasic("首页_相框_完成")
    }

    fun reportHomeToneDone() {
        reportEventBasic("首页_调色_完成")
    }

    fun reportHomeEditDone(jumpIntent: Int, prjFileModel: PrjFileModel) {
        // Codes 1, 2 and 3 each check one part of prjFileModel's tune model. Each sends its key
        // only if that part is non-default (codes 1 and 3) or its effect is on (code 2). Any other
        // code, or code 2 with useSolvoVexEffect false, sends nothing.
        if (jumpIntent == 1) {
            if (!prjFileModel.renderModel.tuneModel.valvoVelModel.isDefaultAdjustValue()) {
                reportEventBasic("首页_蒙版_完成")
            }
        } else if (jumpIntent == 2) {
            if (prjFileModel.renderModel.tuneModel.solvoVexModel.useSolvoVexEffect) {
                reportEventBasic("首页_智能优化_完成")
            }
        } else if (jumpIntent == 3) {
            if (!prjFileModel.renderModel.tuneModel.tuneBeautyModel.isDefaultValue()) {
                reportEventBasic("首页_人像编辑_完成")
            }
        }
    }
}
