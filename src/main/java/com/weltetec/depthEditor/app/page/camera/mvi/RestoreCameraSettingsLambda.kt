/*
 * Copies saved portrait camera settings from CameraPrefs into Ref holders owned by the caller, who
 * reads the restored values back out of those references after invoke returns. Two independent
 * preference flags gate the work. The preserve-beauty flag restores the beauty and makeup
 * custom-arg maps, decoded from JSON, along with the LUT and palette values. The preserve-style
 * flag restores the flash model, the live and flash modes, camera facing, ratio, timer, grid,
 * white balance, exposure, softening, light model and zoom. Zoom is the only value written into
 * view model state instead of a Ref.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.camera.prefs.CameraPrefs
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import kotlin.jvm.internal.Ref
import common.ErrorReporter
import app.util.JsonUtil as JsonCodec
import kotlinx.coroutines.flow.update

/**
 * A Ref is written only when its group's flag is on; otherwise it keeps whatever the caller stored
 * in it.
 */
class RestoreCameraSettingsLambda(
    private val makeupOpen: Ref.ObjectRef<Boolean>,
    private val beautyLutPath: Ref.ObjectRef<String>,
    private val beautyLutIntensity: Ref.ObjectRef<Float>,
    private val paletteMode: Ref.ObjectRef<String>,
    private val faceIntensity: Ref.ObjectRef<Float>,
    private val shapeIntensity: Ref.ObjectRef<Float>,
    private val paletteLutIntensity: Ref.ObjectRef<Int>,
    private val liveMode: Ref.ObjectRef<Int>,
    private val flashMode: Ref.ObjectRef<Int>,
    private val isFrontCamera: Ref.ObjectRef<Boolean>,
    private val imageRatio: Ref.ObjectRef<Int>,
    private val timer: Ref.ObjectRef<Int>,
    private val gridMode: Ref.ObjectRef<Int>,
    private val wbIntensity: Ref.ObjectRef<Float>,
    private val exposure: Ref.ObjectRef<Float>,
    private val softenOpen: Ref.ObjectRef<Boolean>,
    private val viewModel: CameraViewModel,
    private val lightModelId: Ref.ObjectRef<Int>,
    private val beautyCustomArgs: Ref.ObjectRef<HashMap<Int, Float>?>,
    private val makeupCustomArgs: Ref.ObjectRef<HashMap<String, Float>?>,
    private val flashModel: Ref.ObjectRef<FlashModel?>,
) {
    operator fun invoke() {
        if (CameraPrefs.isPreservePortraitBeauty()) {
            val portraitBeautyCustomArgs: String? = CameraPrefs.getPortraitBeautyCustomArgs()
            if (portraitBeautyCustomArgs != null) {
                try {
                    // The map is replaced with an empty one before decoding, so a parse or cast
                    // failure partway through leaves a partially filled map instead of the
                    // previous value.
                    beautyCustomArgs.element = HashMap<Int, Float>()
                    val map = JsonCodec.fromJson(
                        portraitBeautyCustomArgs,
                        HashMap::class.java,
                    ) as Map<*, *>?
                    if (map != null) {
                        // For example, the JSON {"3":0.5} yields the entry 3 -> 0.5f, while a key
                        // such as "a" makes parseInt throw and lands in the catch below.
                        for ((key1, value1) in map.entries) {
                            // JSON keys are strings; beauty args are keyed by int id
                            val key = Integer.parseInt(key1 as String)
                            // Values are expected to decode as Double; any other runtime type
                            // throws ClassCastException and is caught.
                            val value = (value1 as Double).toFloat()
                            beautyCustomArgs.element!![key] = value
                        }
                    }
                } catch (e: Exception) {
                    // The failure is reported and swallowed, so restoration continues with the
                    // makeup args and the plain fields.
                    ErrorReporter.report()
                }
            }
            val portraitMakeupCustomArgs: String? = CameraPrefs.getPortraitMakeupCustomArgs()
            if (portraitMakeupCustomArgs != null) {
                try {
                    // This uses the same reset-then-fill steps as the beauty map, but the keys
                    // stay strings.
                    makeupCustomArgs.element = HashMap<String, Float>()
                    val map = JsonCodec.fromJson(
                        portraitMakeupCustomArgs,
                        HashMap::class.java,
                    ) as Map<*, *>?
                    if (map != null) {
                        for ((key1, value1) in map.entries) {
                            val key = key1 as String
                            val value = (value1 as Double).toFloat()
                            makeupCustomArgs.element!![key] = value
                        }
                    }
                } catch (e: Exception) {
                    ErrorReporter.report()
                }
            }

            // These plain values are read outside the try blocks, so they are restored even when
            // either JSON map fails to decode.
            makeupOpen.element = CameraPrefs.isPortraitMakeupOpen()
            beautyLutPath.element = CameraPrefs.getPortraitBeautyPathV2()
            beautyLutIntensity.element = CameraPrefs.getPortraitBeautyIntensityV2()
            paletteMode.element = CameraPrefs.getPortraitPaletteModeV2()
            faceIntensity.element = CameraPrefs.getPortraitPaletteFaceIntensityV2()
            shapeIntensity.element = CameraPrefs.getPortraitPaletteShapeIntensityV2()
            paletteLutIntensity.element = CameraPrefs.getPortraitPaletteLutIntensityV2()

        }

        if (CameraPrefs.isPreservePortraitStyle()) {
            try {
                // The whole style group shares one try, so an exception at any step, such as flash
                // model decoding, skips every assignment after it, including zoom.
                val portraitFlashModel = CameraPrefs.getPortraitFlashModel()
                // When no flash model is stored, flashModel.element keeps its old value instead of
                // being set to null.
                if (portraitFlashModel != null) {
                    flashModel.element =
                        JsonCodec.fromJson(portraitFlashModel, FlashModel::class.java)
                }
                liveMode.element = CameraPrefs.getPortraitLiveMode()
                flashMode.element = CameraPrefs.getPortraitFlashMode()
                isFrontCamera.element = CameraPrefs.isPortraitIsFrontCamera()
                imageRatio.element = CameraPrefs.getPortraitRatio()
                timer.element = CameraPrefs.getPortraitTimer()
                gridMode.element = CameraPrefs.getPortraitGrid()
                wbIntensity.element = CameraPrefs.getPortraitWbIntensity()
                exposure.element = CameraPrefs.getPortraitExposure()
                softenOpen.element = CameraPrefs.isPortraitSoftOpen()
                val zoom = CameraPrefs.getPortraitZoomIntensity()
                // update swaps in a copy of the bottom params state that changes only zoomValue.
                viewModel.bottomParamsState.update { it.copy(zoomValue = zoom) }
                lightModelId.element = CameraPrefs.getPortraitLightModelId()
            } catch (e: Exception) {
                ErrorReporter.report()
            }
        }
    }
}
