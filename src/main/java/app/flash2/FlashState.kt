/*
 * Keeps the camera's flash mode and puts the matching flash effect into the camera render model.
 * Modes 2, 3 and 4 each own a stored FlashModel, which progress changes and syncFlashModel update
 * in place; other modes use a NONE model. setMode records the mode on the camera context and
 * refreshes the render. Start clears the preview flash for modes 2–4, and stop puts the mode's
 * model back. The companion builds fresh models for panel modes and maps adjust-panel progress
 * onto a model.
 */
package app.flash2

import android.util.Log

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.MNGlowModel

import app.camera.panels.BaseCameraFeature
import app.camera.panels.CameraContext

class FlashState(state: CameraContext) : BaseCameraFeature(state) {

    companion object {
        /**
         * The flash effect of a top flash panel mode (the newer cameras' panels: 2 bright, 3 night,
         * 4 standard, 6 and 7 the digital ones), with this feature's glow; off, auto and torch render none.
         */
        fun flashModelOf(mode: Int): FlashModel {
            // Modes 0, 1, 5 and any unlisted value fall to NONE. Each call returns a new model,
            // not one of the stored ones.
            val type = when (mode) {
                2 -> FLASH_TYPE.BRIGHT
                3 -> FLASH_TYPE.NIGHT
                4 -> FLASH_TYPE.STANDARD
                6 -> FLASH_TYPE.BRIGHT_DIGITAL
                7 -> FLASH_TYPE.DARK_DIGITAL
                else -> FLASH_TYPE.NONE
            }
            return FlashModel(MNGlowModel(0.075f, -1, 3.0f), type, 1)
        }

        /** The flash adjust panel's effect and scattering progresses (25..100) as the model's power and glow. */
        fun applyProgress(model: FlashModel, effectProgress: Int, scatteringProgress: Int) {
            // Integer division: effect 100 gives power 3, effect 25 gives 0, and effect 60 gives
            // 60 / 25 - 1 = 1.
            model.power = effectProgress / 25 - 1
            val scattering = scatteringProgress / 25
            model.mnGlowModel.scattering = scattering.toFloat()
            // Scattering progress 50 gives 2 and strength 0.225. Values outside 1..4, such as
            // those from progress under 25, leave the current strength unchanged.
            when(scattering){
                1 -> model.mnGlowModel.strength = 0.3f
                2 -> model.mnGlowModel.strength = 0.225f
                3 -> model.mnGlowModel.strength = 0.075f
                4 -> model.mnGlowModel.strength = 0.0375f
            }
        }
    }



    // 0 off, 1 auto, 2 bright, 3 night, 4 standard, 5 torch
    @get:JvmName("modeValue") @set:JvmName("modeValue")
    private var mode: Int = 0

    /**
     * Shared defaults for the four stored models; each model gets its own MNGlowModel built from
     * this one.
     */
    private var glowModel = MNGlowModel(0.075f, -1, 3.0f)


    private val noneFlashModel: FlashModel = FlashModel(
        MNGlowModel(glowModel),
        FLASH_TYPE.NONE,
        1
    )

    private val brightFlashModel: FlashModel = FlashModel(
        MNGlowModel(glowModel),
        FLASH_TYPE.BRIGHT,
        1
    )

    private val nightFlashModel: FlashModel = FlashModel(
        MNGlowModel(glowModel),
        FLASH_TYPE.NIGHT,
        1
    )

    private val standardFlashModel: FlashModel = FlashModel(
        MNGlowModel(glowModel),
        FLASH_TYPE.STANDARD,
        1
    )

    override fun onStart() {
        super.onStart()
        if (mode == 2 || mode == 3 || mode == 4) {
            resetFlash()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mode == 2 || mode == 3 || mode == 4) {
            // Restores the mode's stored model, keeping any progress applied to it, and then
            // notifies listeners.
            applyFlash(getCurrentFlashModel())
            notifyStateChanged()
        }
    }

    /**
     * Returns the stored instance, so changes made through it persist for that mode.
     */
    fun getCurrentFlashModel(): FlashModel {
        return when (mode) {
            2 -> {
                brightFlashModel
            }

            3 -> {
                nightFlashModel
            }

            4 -> {
                standardFlashModel
            }

            else -> {
                noneFlashModel
            }
        }
    }

    fun getMode(): Int {
        return this.mode
    }

    fun getActiveFlashModel(): FlashModel {
        return getCurrentFlashModel()
    }

    /** Clears the preview flash effect: the camera render draws the render model's flash, so it gets NONE. */
    fun resetFlash() {
        getCameraState().getRenderModel().cameraFlashModel.copyValueFrom(noneFlashModel)
        getCameraState().updateRender()
    }

    fun isFlashUnsupported(): Boolean {
        return !getCameraState().isFlashSupported()
    }

    fun applyFlashProgress(effectProgress: Int, scatteringProgress: Int) {
        val model = getCurrentFlashModel()
        // Mutates the mode's stored model, so the progress stays with that mode. In modes 0, 1 and
        // 5 it lands on the shared NONE model.
        applyProgress(model, effectProgress, scatteringProgress)

        getCameraState().getRenderModel().cameraFlashModel.copyValueFrom(model)
        getCameraState().updateRender()
    }

    fun setMode(mode:Int) {

        Log.e("TAG", "onModeChange: $mode", Exception())
        // Re-selecting the current mode does nothing, not even a render update.
        if (this.mode == mode) {
            return
        }
        this.mode = mode
        getCameraState().setFlashMode(this.mode)

        val model = getCurrentFlashModel()
        // Effect modes are applied only while the feature shows; other modes clear the preview
        // flash.
        if (this.mode == 2 || this.mode == 3 || this.mode == 4) {
            if (isShowing()) {
                applyFlash(model)
            }
        } else {
            resetFlash()
        }
        notifyStateChanged()
        // Afterwards the render model receives the current model whether or not the feature shows.
        getCameraState().getRenderModel().cameraFlashModel.copyValueFrom(model)
        getCameraState().updateRender()
    }

    fun applyFlash(flashModel: FlashModel) {
        // The new model replaces the current one in the render model, so two effects never run at once.
        getCameraState().getRenderModel().cameraFlashModel.copyValueFrom(flashModel)
        getCameraState().updateRender()
    }

    fun syncFlashModel(flashModel: FlashModel) {
        // Only bright, night and standard have a stored model; other types are ignored.
        val curModel = when (flashModel.type) {
            FLASH_TYPE.BRIGHT -> {
                brightFlashModel
            }
            FLASH_TYPE.NIGHT -> {
                nightFlashModel
            }
            FLASH_TYPE.STANDARD -> {
                standardFlashModel
            }
            else->{
                null
            }
        }

        curModel?.let {
            it.copyValueFrom(flashModel)
            getCameraState().getRenderModel().cameraFlashModel.let {
                // The live render model follows only when it already holds the same type.
                if (it.type == curModel.type) {
                    it.copyValueFrom(curModel)
                }
            }
        }
    }
}
