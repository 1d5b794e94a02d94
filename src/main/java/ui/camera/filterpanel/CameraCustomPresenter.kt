/*
 * Holds the editing state for one preset's four adjustable values (Sharpen, Contrast, Saturation,
 * Tint) and pushes changes into the shared CameraFilterPresenter. enterEditing sets isEditing and
 * snapshots the saved preset. setIntensity, resetSelected and loadPresets change the presetModels
 * entry for currentModel, copy it into filterOperation through applyToService, and call refresh.
 * confirmChanges saves the presets and restoreOriginal writes the snapshot back; both then call
 * exitEditing. currentModel must be set before any method that looks up the preset index.
 */
package ui.camera.filterpanel

import analytics.ColorTuneEvents
import android.text.TextUtils
import app.pool2.Consumer
import text.TextFormatter
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import filter2.CameraFilterPresenter

class CameraCustomPresenter(
    val serviceState: CameraFilterPresenter
) {

    /**
     * Identifies the preset being edited. Only its paramsKey and paramsName are read, and each
     * method looks up the matching presetModels index from paramsKey again.
     */
    var currentModel: BraviNorModel? = null
    private var originalModel: BraviNorModel? = null
    /**
     * Must be one of the four keys matched below; any other value leaves the model values
     * unchanged in setIntensity and resetSelected and gives fetchIntensity nothing to report.
     */
    var selectedParam = "Sharpen"

    var isEditing = false
        private set

    /**
     * A snapshot of the preset's saved values is kept for restoreOriginal. It is taken in the
     * BraviNorConfig.getData callback, so it may not be set yet if the user cancels straight
     * away.
     */
    fun enterEditing() {
        // Repeated calls are ignored, so the snapshot is taken only on the first entry of a
        // session.
        if (isEditing) return
        isEditing = true
        // The loaded data is indexed by the same indexOfPresetByKey position used for
        // serviceState.presetModels.
        BraviNorConfig.getData { data ->
            val model: BraviNorModel = data!![BraviNorConfig
                .indexOfPresetByKey(currentModel!!.paramsKey)]!!
            originalModel = BraviNorModel(model)
        }
        serviceState.refresh()
    }

    fun exitEditing() {
        if (!isEditing) return
        isEditing = false
        // Resets the selection so the next edit session starts on Sharpen.
        selectedParam = "Sharpen"
        serviceState.refresh()
    }

    /**
     * Copies all four values each time, so after one value changes the other three are sent again
     * unchanged.
     */
    private fun applyToService(model: BraviNorModel) {
        serviceState.filterOperation.contrastIntensity = model.contrastIntensity
        serviceState.filterOperation.saturationIntensity = model.saturationIntensity
        serviceState.filterOperation.sharpenIntensity = model.sharpenIntensity
        serviceState.filterOperation.setTintIntensity(model.tintIntensity)
    }

    fun setIntensity(progress: Int) {
        // Writes to the live presetModels entry, not to currentModel. For example, with
        // selectedParam "Contrast" and progress 35, the entry's contrastIntensity becomes 35.0 and
        // is copied to filterOperation before refresh.
        val model = serviceState.presetModels[BraviNorConfig
            .indexOfPresetByKey(currentModel!!.paramsKey)]
        when {
            TextUtils.equals(selectedParam, "Sharpen") -> {
                model.sharpenIntensity = progress.toFloat()
            }

            TextUtils.equals(selectedParam, "Contrast") -> {
                model.contrastIntensity = progress.toFloat()
            }

            TextUtils.equals(selectedParam, "Saturation") -> {
                model.saturationIntensity = progress.toFloat()
            }

            TextUtils.equals(selectedParam, "Tint") -> {
                model.tintIntensity = progress.toFloat()
            }
        }
        applyToService(model)
        serviceState.refresh()
    }

    /**
     * Localized name of currentModel, read when the panel inflates.
     */
    val title: String
        get() = TextFormatter.localize(
            currentModel!!.paramsName
        )

    /**
     * Sets the selected flag and progress on each shared entry of serviceState.customModels, then
     * adds a CameraCustomModel built from it. Progress comes from filterOperation, the values last
     * applied. With selectedParam "Tint", only the Tint item is marked selected.
     */
    fun buildCustomModels(): List<CameraCustomModel> {
        val customModels = mutableListOf<CameraCustomModel>()
        for (model in serviceState.customModels) {
            model.selected = TextUtils.equals(model.paramsKey, selectedParam)
            when {
                TextUtils.equals(model.paramsKey, "Sharpen") -> {
                    model.progress = serviceState.filterOperation.sharpenIntensity
                }

                TextUtils.equals(model.paramsKey, "Contrast") -> {
                    model.progress = serviceState.filterOperation.contrastIntensity
                }

                TextUtils.equals(model.paramsKey, "Saturation") -> {
                    model.progress = serviceState.filterOperation.saturationIntensity
                }

                TextUtils.equals(model.paramsKey, "Tint") -> {
                    model.progress = serviceState.filterOperation.tintIntensity
                }
            }
            customModels.add(
                CameraCustomModel(
                    model
                )
            )
        }
        return customModels
    }

    /**
     * The preset entry is found now, but its value is read and passed on when the UI-thread task
     * runs; a key outside the four never calls the consumer.
     */
    fun fetchIntensity(paramsKey: String, consumer: Consumer<Float>) {
        val model = serviceState.presetModels[BraviNorConfig
            .indexOfPresetByKey(currentModel!!.paramsKey)]
        ThreadUtils.runOnUi {
            when {
                TextUtils.equals(paramsKey, "Sharpen") -> {
                    consumer.accept(model.sharpenIntensity.toFloat())
                }

                TextUtils.equals(paramsKey, "Contrast") -> {
                    consumer.accept(model.contrastIntensity.toFloat())
                }

                TextUtils.equals(paramsKey, "Saturation") -> {
                    consumer.accept(model.saturationIntensity.toFloat())
                }

                TextUtils.equals(paramsKey, "Tint") -> {
                    consumer.accept(model.tintIntensity.toFloat())
                }
            }
        }
    }

    fun loadPresets() {
        // The original values arrive in the callback, and all four are copied into the live entry;
        // nothing is saved until confirmChanges.
        BraviNorConfig.loadOriginalConfig { models ->
            val currentIndex = BraviNorConfig
                .indexOfPresetByKey(currentModel!!.paramsKey)
            val source = models!![currentIndex]!!
            val target = serviceState.presetModels[currentIndex]
            target.sharpenIntensity = source.sharpenIntensity
            target.contrastIntensity = source.contrastIntensity
            target.saturationIntensity = source.saturationIntensity
            target.tintIntensity = source.tintIntensity
            applyToService(target)
            serviceState.refresh()
        }
    }

    fun restoreOriginal() {
        // The snapshot from enterEditing is applied to filterOperation and copied into the live
        // preset entry before editing ends.
        applyToService(originalModel!!)
        serviceState.presetModels[BraviNorConfig
            .indexOfPresetByKey(currentModel!!.paramsKey)]
            .copyValue(originalModel!!)
        exitEditing()
    }

    fun confirmChanges() {
        // Saves the whole presetModels list, not only the edited entry.
        BraviNorConfig.saveChangedConfigAsync(
            serviceState.presetModels
        )
        val model = serviceState.presetModels[BraviNorConfig
            .indexOfPresetByKey(currentModel!!.paramsKey)]
        // The save event fires only when a snapshot exists and the edited values differ from it.
        originalModel?.let {
            if (!it.isSamePresetParams(model)) ColorTuneEvents.trackPresetSave(
                model.paramsKey
            )
        }
        exitEditing()
    }

    fun resetSelected() {
        // Works like loadPresets but restores only the selected value, so the other three keep
        // their edits.
        BraviNorConfig.loadOriginalConfig { data ->
            val currentIndex = BraviNorConfig
                .indexOfPresetByKey(currentModel!!.paramsKey)
            val source = data!![currentIndex]!!
            val target = serviceState.presetModels[currentIndex]
            when {
                TextUtils.equals(selectedParam, "Sharpen") -> {
                    target.sharpenIntensity = source.sharpenIntensity
                }

                TextUtils.equals(selectedParam, "Contrast") -> {
                    target.contrastIntensity = source.contrastIntensity
                }

                TextUtils.equals(selectedParam, "Saturation") -> {
                    target.saturationIntensity = source.saturationIntensity
                }

                TextUtils.equals(selectedParam, "Tint") -> {
                    target.tintIntensity = source.tintIntensity
                }
            }
            applyToService(target)
            serviceState.refresh()
        }
    }
}
