/*
 * Holds the state behind the preset introduction overlay: the list of preset pages, the page last
 * shown, and two ways of closing it. PresetIntroOverlay reads presets and writes currentIndex.
 * onConfirm applies the matching preset model through the hub before disabling.
 */
package app.bravinor

import app.camera.overlay2.CameraOverlayHub
import app.camera.overlay2.CameraToggle
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel

class PresetIntroState(val state: CameraOverlayHub) : CameraToggle(state) {

    /**
     * Page index written by the overlay. onConfirm uses it to pick from presetModels, so entry i
     * of presets must correspond to presetModels[i].
     */
    var currentIndex = 0
    
    /**
     * Six pages in display order; the overlay builds one indicator dot per entry.
     */
    val presets = arrayListOf(
        PresetModeInfo(
            R.drawable.thumbnail_icon_landscape,
            R.string.json_camera_color_preset_standard,
            R.string.json_camera_color_preset_standard_intro,
            R.drawable.camera_preset_standard
        ),
        PresetModeInfo(
            R.drawable.thumbnail_icon_portrait1,
            R.string.json_camera_color_preset_portrait1,
            R.string.json_camera_color_preset_portrait1_intro,
            R.drawable.camera_preset_portrait1
        ),
        PresetModeInfo(
            R.drawable.thumbnail_icon_portrait2,
            R.string.json_camera_color_preset_portrait2,
            R.string.json_camera_color_preset_portrait2_intro,
            R.drawable.camera_preset_portrait2
        ),
        PresetModeInfo(
            R.drawable.thumbnail_icon_landscape,
            R.string.json_camera_color_preset_landscape,
            R.string.json_camera_color_preset_landscape_intro,
            R.drawable.camera_preset_landscape
        ),
        PresetModeInfo(
            R.drawable.thumbnail_icon_nautral,
            R.string.json_camera_color_preset_neutral,
            R.string.json_camera_color_preset_neutral_intro,
            R.drawable.camera_preset_neutral
        ),
        PresetModeInfo(
            R.drawable.thumbnail_icon_mono,
            R.string.json_camera_color_preset_mono,
            R.string.json_camera_color_preset_mono_intro,
            R.drawable.camera_preset_monochrome
        )
    )

    /**
     * Closes the overlay without applying any preset.
     */
    fun onUse() = disable()

    fun onConfirm() {
        // The cast throws if the model at currentIndex is not a BraviNorModel, and get throws if
        // the index is past the end of presetModels.
        hub.overlayFeatureController.applyPreset(
            hub.overlayFeatureController.presetModels.get(currentIndex) as BraviNorModel
        )
        disable()
    }
}
