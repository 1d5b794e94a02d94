/*
 * Holds the camera's selected aspect ratio as a small index and keeps it in step with stored ratio
 * codes in CameraPrefs, one for the front camera and one for the back. The index is read from the
 * active camera's code at construction. Each select method stores the new code for whichever
 * camera is active, updates the index, marks the context dirty and calls refresh(). The is checks
 * let the panel mirror the index.
 */
package camera.size

import com.accordion.pro.camera.R
import app.camera.panels.BaseCameraFeature
import app.camera.panels.CameraContext
import app.camera.prefs.CameraPrefs
import toast.ToastUtil

class CameraSizeState(
    private val context: CameraContext,
) : BaseCameraFeature(context) {
    /**
     * The front camera's code is read and written through the video ratio preference, and the back
     * camera's through the image ratio preference.
     */
    var frontRatio = CameraPrefs.getCameraVideoRatioType()
        private set
    var backRatio = CameraPrefs.getCameraImageRatioType()
        private set
    var ratio = 0 // 0=3:4,1=9:16,3=1:1,4=2:3,5=2.35,6=4:3,7=16:9,8=3:2

    init {
        // Only the camera active at construction decides the starting index, and codes outside the
        // mapped set start at index 0.
        val currentRatio = if (isFront()) frontRatio else backRatio
        this.ratio = when (currentRatio) {
            1101 -> 0
            1102 -> 1
            1103 -> 3
            1104 -> 4
            1105 -> 5
            1107 -> 7
            1106 -> 6
            1108 -> 8
            else -> 0
        }
    }

    fun isFront(): Boolean {
        return context.isFrontCamera()
    }

    fun is3x4() = ratio == 0
    fun is9x16() = ratio == 1
    fun is1x1() = ratio == 3
    fun is2x3() = ratio == 4
    fun is3x2() = ratio == 8
    fun is4x3() = ratio == 6
    fun is235() = ratio == 5
    fun is16x9() = ratio == 7

    /**
     * Unlike init, any code not listed here, 1107 among them, gives index 7. This marks the
     * context dirty but writes no preference and does not call refresh.
     */
    fun applyRatio(ratio: Int) {
        this.ratio = when (ratio) {
            1101 -> 0
            1102 -> 1
            1103 -> 3
            1104 -> 4
            1105 -> 5
            1106 -> 6
            1108 -> 8
            else -> 7
        }
        context.markDirty()
    }

    fun select9x16() {
        // Returns early when index 1 is already chosen or isPreservePortraitBeauty is false, so a
        // repeat tap writes nothing and triggers no refresh.
        if (ratio == 1 || !context.isPreservePortraitBeauty()) {
            return
        }
        // Only the active camera's code changes; the other camera keeps its stored choice.
        if (isFront()) {
            frontRatio = 1102
            CameraPrefs.setCameraVideoRatioType(1102)
        } else {
            backRatio = 1102
            CameraPrefs.setCameraImageRatioType(1102)
        }
        ratio = 1
        context.markDirty()
        refresh()
    }

    fun select2x3() {
        if (ratio == 4 || !context.isPreservePortraitBeauty()) {
            return
        }
        if (isFront()) {
            frontRatio = 1104
            CameraPrefs.setCameraVideoRatioType(1104)
        } else {
            backRatio = 1104
            CameraPrefs.setCameraImageRatioType(1104)
        }
        ratio = 4
        context.markDirty()
        refresh()
    }

    fun select3x4() {
        if (ratio == 0 || !context.isPreservePortraitBeauty()) {
            return
        }
        if (isFront()) {
            frontRatio = 1101
            CameraPrefs.setCameraVideoRatioType(1101)
        } else {
            backRatio = 1101
            CameraPrefs.setCameraImageRatioType(1101)
        }
        ratio = 0
        context.markDirty()
        refresh()
    }

    fun select1x1() {
        if (ratio == 3 || !context.isPreservePortraitBeauty()) {
            return
        }
        if (isFront()) {
            frontRatio = 1103
            CameraPrefs.setCameraVideoRatioType(1103)
        } else {
            backRatio = 1103
            CameraPrefs.setCameraImageRatioType(1103)
        }
        ratio = 3
        context.markDirty()
        refresh()
    }

    fun select235() {
        if (ratio == 5 || !context.isPreservePortraitBeauty()) {
            return
        }
        if (isFront()) {
            frontRatio = 1105
            CameraPrefs.setCameraVideoRatioType(1105)
        } else {
            backRatio = 1105
            CameraPrefs.setCameraImageRatioType(1105)
        }
        ratio = 5
        context.markDirty()
        // Of all the select methods, only this one shows a tip toast before refreshing.
        ToastUtil.show(R.string.camera_frame_235_landscape_tip_toast)
        refresh()
    }

    fun select16x9() {
        if (ratio == 7 || !context.isPreservePortraitBeauty()) {
            return
        }
        if (isFront()) {
            frontRatio = 1107
            CameraPrefs.setCameraVideoRatioType(1107)
        } else {
            backRatio = 1107
            CameraPrefs.setCameraImageRatioType(1107)
        }
        ratio = 7
        context.markDirty()
        refresh()
    }

    fun select4x3() {
        if (ratio == 6 || !context.isPreservePortraitBeauty()) {
            return
        }
        if (isFront()) {
            frontRatio = 1106
            CameraPrefs.setCameraVideoRatioType(1106)
        } else {
            backRatio = 1106
            CameraPrefs.setCameraImageRatioType(1106)
        }
        ratio = 6
        context.markDirty()
        refresh()
    }

    fun select3x2() {
        // Follows the same steps as the other select methods: index 8 is stored with code 1108,
        // matching the init and applyRatio tables.
        if (ratio == 8 || !context.isPreservePortraitBeauty()) {
            return
        }
        if (isFront()) {
            frontRatio = 1108
            CameraPrefs.setCameraVideoRatioType(1108)
        } else {
            backRatio = 1108
            CameraPrefs.setCameraImageRatioType(1108)
        }
        ratio = 8
        context.markDirty()
        refresh()
    }

    companion object
}
