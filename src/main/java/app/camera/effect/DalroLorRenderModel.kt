/*
 * Carries the settings a camera render pass reads: exposure, ISO, colour adjustments, LUT,
 * overlay, star effect and camera flags. It implements AbstractRenderModel, which declares
 * exposure and flash access as functions. The secondary constructor builds a new model from an
 * existing one. copyFrom instead overwrites an existing instance field by field, filling nested
 * objects in place so references already held to them stay valid.
 */
package app.camera.effect

import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

data class DalroLorRenderModel(
    var useIsoRender: Boolean = true,
    var useWhiteBalanceRender: Boolean = false,

    var autoExposure: Boolean = false,
    var exposureTime: Float = 0.5f,
    var exposureTimeLutParams: LutModel.LutParams = LutModel.LutParams(),

    var iso: Float = 0.5f,
    var isoLutParams: LutModel.LutParams = LutModel.LutParams(),

    @get:JvmName("exposureValue") @set:JvmName("setExposureValue") var exposure: Float = 0.5f,
    @get:JvmName("cameraFlashModelValue") val cameraFlashModel: FlashModel = FlashModel(),

    var contrastIntensity: Float = 50f,
    var sharpenIntensity: Float = 0f,
    var saturationIntensity: Float = 50f,
    var tintIntensity: Float = 50f,
    var useFocusPeaking: Boolean = false,
    val whiteBalanceModel: WhiteBalanceModel = WhiteBalanceModel(),
    var useFrontCamera: Boolean = false,
    var orientation: Int = 0,
    var useSolvoVex: Boolean = false,
    var renderWatermark: Boolean = false,
    var cameraShootMode: Int = 0,
    val adjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),
    var beautyCustomArgs: MutableMap<Int, Float> = HashMap(),

    var isLive: Boolean = false,
    var scale: Float = 1f,

    var lutPath: String? = null,
    var lutFromAsset: Boolean = false,
    var lutIntensity: Float = 1f,
    var overlayModel: DSLROverlayModel = DSLROverlayModel(),
    val lensAdjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),
    var starModel: DSLRStarModel = DSLRStarModel(),

    var cameraId: Int = 0,
    ) : AbstractRenderModel() {
    // The base class declares these as functions; the constructor properties carry the values.
    override fun getExposure(): Float = exposure

    // The property's JVM accessors are renamed to exposureValue and setExposureValue, so this
    // override and the generated setter do not clash as two setExposure(float) methods. Both read
    // and write the same backing field.
    override fun setExposure(exposure: Float) {
        this.exposure = exposure
    }

    // Returns the held instance itself, so changes made through the base-class accessor reach this
    // model.
    override fun getCameraFlashModel(): FlashModel = cameraFlashModel

    // Fresh FlashModel and AdjustRenderArgs objects are built from the source's. Every other
    // argument is passed as is, so whiteBalanceModel, overlayModel, starModel, beautyCustomArgs
    // and both LutParams are the same objects in both models. Arguments are positional and must
    // stay in primary-constructor order.
    constructor(ano: DalroLorRenderModel) : this(
        ano.useIsoRender,
        ano.useWhiteBalanceRender,

        ano.autoExposure,
        ano.exposureTime,
        ano.exposureTimeLutParams,

        ano.iso,
        ano.isoLutParams,

        ano.exposure,
        FlashModel(ano.cameraFlashModel),

        ano.contrastIntensity,
        ano.sharpenIntensity,
        ano.saturationIntensity,
        ano.tintIntensity,
        ano.useFocusPeaking,
        ano.whiteBalanceModel,
        ano.useFrontCamera,
        ano.orientation,
        ano.useSolvoVex,
        ano.renderWatermark,
        ano.cameraShootMode,
        AdjustRenderArgs(ano.adjustRenderArgs),
        ano.beautyCustomArgs,
        ano.isLive,
        ano.scale,

        ano.lutPath,
        ano.lutFromAsset,
        ano.lutIntensity,

        ano.overlayModel,
        AdjustRenderArgs(ano.lensAdjustRenderArgs),

        ano.starModel,
        ano.cameraId
    )

    // Updates this instance in place. The val members and the overlay and star models are filled
    // through their own copy methods rather than replaced, so anything holding those objects sees
    // the new values, while both LutParams are reassigned by reference.
    fun copyFrom(ano: DalroLorRenderModel) {
        useIsoRender = ano.useIsoRender
        useWhiteBalanceRender = ano.useWhiteBalanceRender

        autoExposure = ano.autoExposure
        exposureTime = ano.exposureTime
        exposureTimeLutParams = ano.exposureTimeLutParams

        iso = ano.iso
        isoLutParams = ano.isoLutParams

        exposure = ano.exposure
        cameraFlashModel.copyValueFrom(ano.cameraFlashModel)

        contrastIntensity = ano.contrastIntensity
        sharpenIntensity = ano.sharpenIntensity
        saturationIntensity = ano.saturationIntensity
        tintIntensity = ano.tintIntensity
        useFocusPeaking = ano.useFocusPeaking
        useFrontCamera = ano.useFrontCamera
        orientation = ano.orientation
        whiteBalanceModel.copyFrom(ano.whiteBalanceModel)
        useSolvoVex = ano.useSolvoVex
        renderWatermark = ano.renderWatermark
        cameraShootMode = ano.cameraShootMode
        // A new map, so later edits to either model's beauty settings do not reach the other.
        beautyCustomArgs = ano.beautyCustomArgs.toMutableMap()
        isLive = ano.isLive
        scale = ano.scale
        adjustRenderArgs.copyValueFrom(ano.adjustRenderArgs)

        lutPath = ano.lutPath
        lutIntensity = ano.lutIntensity
        lutFromAsset = ano.lutFromAsset

        overlayModel.copyFrom(ano.overlayModel)
        lensAdjustRenderArgs.copyValueFrom(ano.lensAdjustRenderArgs)
        starModel.copyFrom(ano.starModel)
        cameraId = ano.cameraId
    }
}
