/*
 * Holds the settings for one preset render: recipe and preset ids, an extra filter with its
 * intensity and optional url, switches for asterism and radius blur with a blur center, and three
 * nested models for radius blur, adjustment arguments and flare tuning. The copy constructor
 * builds a separate instance with its own nested objects. copyFrom overwrites this instance in
 * place and writes nested values into the objects it already holds.
 */
package app.camera.effect

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

data class PresetRenderModel(
    var recipeId: Int = -1,
    var presetId: Int = -1,
    var extraFilterId: Int = -1,
    var extraFilterIntensity: Int = 100,
    var extraFilterUrl: String? = null,
    var useAsterism: Boolean = false,
    var useRadiusBlur: Boolean = false,
    var radiusCenterX: Float = 0.5f,
    var radiusCenterY: Float = 0.5f,
    var radiusBlurModel: RadiusBlurModel = RadiusBlurModel(),
    var adjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),
    var tuneFlareModel: TuneFlareModel = TuneFlareModel(),
){
    /**
     * Runs this() first so every field starts at its default, then overwrites it. The nested
     * models are rebuilt through their own constructors rather than sharing the source's
     * references, unlike the data class's generated copy(), which shares them.
     */
    constructor(ano: PresetRenderModel) : this() {
        recipeId = ano.recipeId
        presetId = ano.presetId
        extraFilterId = ano.extraFilterId
        extraFilterIntensity = ano.extraFilterIntensity
        extraFilterUrl = ano.extraFilterUrl
        useAsterism = ano.useAsterism
        useRadiusBlur = ano.useRadiusBlur
        radiusCenterX = ano.radiusCenterX
        radiusCenterY = ano.radiusCenterY
        radiusBlurModel = RadiusBlurModel(ano.radiusBlurModel)
        adjustRenderArgs = AdjustRenderArgs(ano.adjustRenderArgs)
        tuneFlareModel = TuneFlareModel(ano.tuneFlareModel)
    }

    /**
     * Keeps the existing nested objects and copies values into them, so any code holding this
     * instance's radiusBlurModel, adjustRenderArgs or tuneFlareModel sees the new values.
     */
    fun copyFrom(ano: PresetRenderModel) {
        recipeId = ano.recipeId
        presetId = ano.presetId
        extraFilterId = ano.extraFilterId
        extraFilterIntensity = ano.extraFilterIntensity
        extraFilterUrl = ano.extraFilterUrl
        useAsterism = ano.useAsterism
        useRadiusBlur = ano.useRadiusBlur
        radiusCenterX = ano.radiusCenterX
        radiusCenterY = ano.radiusCenterY
        radiusBlurModel.copyValueFrom(ano.radiusBlurModel)
        adjustRenderArgs.copyValueFrom(ano.adjustRenderArgs)
        tuneFlareModel.copyValueFrom(ano.tuneFlareModel)
    }

}
