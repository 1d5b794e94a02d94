package effect

import app.camera.effect.CameraRenderModel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager

/**
 * Whether a normal-camera photo uses VIP content: a pro preset or recipe, a pro filter, or a flash
 * beyond the free settings (FlashModel.isEditFree). A preset or recipe id that the loaded lists
 * don't hold counts as pro. SavePhotoWithRenderModel asks this before it saves for a user without a
 * subscription.
 */
fun CameraRenderModel.needsPurchase(): Boolean {
    val preset = getPresetRenderModel()
    if (preset.presetId != -1 && BraviNorGroupConfig.findPresetById(preset.presetId)?.pro != false) return true
    if (preset.recipeId != -1 && CameraRecipeManager.findRecipeById(preset.recipeId)?.pro != false) return true
    val filterId = getCameraFilterModel().filterId
    if (filterId != -1 && CameraFilterConfigLoader.getInstance().isProFilter(filterId)) return true
    return !getCameraFlashModel().isEditFree()
}
