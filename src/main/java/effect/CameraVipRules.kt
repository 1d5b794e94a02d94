package effect

import android.util.Pair
import app.camera.effect.CameraRenderModel
import app.context2.AppContextHolder
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import common.UrlUtil
import text.TextFormatter
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraLightPresets

/**
 * Whether a normal-camera photo uses VIP content: a pro preset or recipe, a pro filter, a beauty mode
 * (as the camera's video save counts it), a VIP portrait light, or a flash beyond the free settings (FlashModel.isEditFree). A preset or recipe id that the loaded lists
 * don't hold counts as pro. SavePhotoWithRenderModel asks this before it saves for a user without a
 * subscription.
 */
fun CameraRenderModel.needsPurchase(): Boolean {
    val preset = getPresetRenderModel()
    if (preset.presetId != -1 && BraviNorGroupConfig.findPresetById(preset.presetId)?.pro != false) return true
    if (preset.recipeId != -1 && CameraRecipeManager.findRecipeById(preset.recipeId)?.pro != false) return true
    val filterId = getCameraFilterModel().filterId
    if (filterId != -1 && CameraFilterConfigLoader.getInstance().isProFilter(filterId)) return true
    if (getTeldeFen() != 0) return true
    // the portrait camera's light: a VIP light of CameraLightPresets
    if (CameraLightPresets.lightModels.any { it.isVip && lightRenderModel?.isSameAdjustment(CameraLightPresets.getLightRenderModel(it.id)) == true }) return true
    return !getCameraFlashModel().isEditFree()
}

/**
 * The VIP content of a photo for the VIP preview (VideoPreviewPage), (thumbnail, name) pairs as the
 * camera album lists them: the watermark (unless its removal is owned), then the pro preset.
 */
fun CameraRenderModel.vipResourcePairs(): ArrayList<Pair<String, String>> {
    val pairs = ArrayList<Pair<String, String>>()
    if (!BillingManager.getInstance().hasWatermarkRemoval()) {
        pairs.add(Pair("file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp",
            AppContextHolder.context.getString(R.string.camera_vip_resource_watermark)))
    }
    BraviNorGroupConfig.findPresetById(getPresetRenderModel().presetId)?.takeIf { it.pro }?.let {
        pairs.add(Pair(UrlUtil.toUrl(TextFormatter.format(it.thumbPath)), TextFormatter.format(it.name)))
    }
    return pairs
}
