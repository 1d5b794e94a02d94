/*
 * Holds one mutable snapshot of every camera render setting: exposure and ISO, filter, flash,
 * beauty and shape info for preview, image and video, adjustment arguments, preset, white balance,
 * zebra, camera side, orientation and shoot mode. A model can be built with defaults, from an
 * argument list that keeps the passed objects, or as a copy of another model. copyValueFrom2
 * instead overwrites an existing model in place. Child objects are handed out by reference, so
 * callers change the model by mutating them. equals and hashCode cover every field declared in
 * this class, so two separate models holding the same values compare equal.
 */
package app.camera.effect

import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.camera.manager.LightRenderModel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

/**
 * Extends the sealed base from the same package. The base's private fields cannot be reached here,
 * so only the fields below are copied, compared and hashed.
 */
class CameraRenderModel : AbstractRenderModel {

    /**
     * The ISO pass starts on and the white-balance pass starts off.
     */
    private var useIsoRender: Boolean = true
    private var useWhiteBalanceRender: Boolean = false
    private var autoExposure = false
    /**
     * exposureTime, iso and exposure all default to 0.5. Each has its own LutParams object, and
     * copies share that object by reference instead of duplicating it.
     */
    private var exposureTime = 0.5f
    private var exposureTimeLutParams = LutModel.LutParams()
    private var iso = 0.5f
    /**
     * Separate from the base class's private isoLutParams. That one is private to the base, so
     * this class keeps its own and the base copy is never read or written here.
     */
    private var isoLutParams = LutModel.LutParams()

    private var exposure = 0.5f

    private var cameraFilterModel = CameraFilterModel()

    /**
     * Returned by getCameraFlashModel in place of the base class's private flashModel.
     */
    private var cameraFlashModel = FlashModel()
    private var teldeFen = 0
    /**
     * beautySkin starts at 30, while teldeFen and beautyShape start at 0.
     */
    private var beautySkin = 30
    private var beautyShape = 0

    /**
     * Contrast, saturation and tint default to 50 but sharpen defaults to 0. So a default model
     * does not equal one built with all four intensities at 50.
     */
    private var contrastIntensity: Float = 50.0f
    private var sharpenIntensity = 0.0f
    private var saturationIntensity: Float = 50.0f
    private var tintIntensity: Float = 50.0f

    private var useFocusPeaking: Boolean = false

    private var zebraRenderModel = ZebraRenderModel()
    private var beautyLutParams = LutModel.LutParams()

    /**
     * Beauty and shape settings are kept three times, once each for preview, still image and
     * video, so each output can carry different values. All six are deep-copied by the copy
     * constructor and copied in place by copyValueFrom2.
     */
    private var previewBeautyInfo = BeautyInfo()

    private var imageBeautyInfo = BeautyInfo()

    private var videoBeautyInfo = BeautyInfo()

    private var previewShapeInfo = ShapeInfo()

    /**
     * Readable from outside but replaceable only inside the class. Callers change the image and
     * video shape settings only by mutating the returned object.
     */
    var imageShapeInfo = ShapeInfo()
        private set

    var videoShapeInfo = ShapeInfo()
        private set

    private var adjustRenderArgs = AdjustRenderArgs()

    private var presetRenderModel = PresetRenderModel()
    /**
     * This class's own white-balance model. The copy constructor hands this same instance to the
     * copy, so changes made through either model show in both.
     */
    private var whiteBalanceModel = WhiteBalanceModel()
    private var useFrontCamera: Boolean = false
    private var orientation: Int = 0
    private var useSolvoVex = false
    private var renderWatermark = false
    private var cameraShootMode = 0

    /** The portrait camera's light (CameraLightPresets' render model of the light chosen), null without one. */
    var lightRenderModel: LightRenderModel? = null

    /**
     * Every field keeps its declared default, and lightRenderModel is null.
     */
    constructor() : super() {

    }

    // Lut params and the white balance model are shared with the source, the other child models are copied
    constructor(ano: CameraRenderModel) {
        // Values are read straight from ano's private fields, which is allowed within the same
        // class. The base class's own private fields are not copied and start at their defaults in
        // the new model.
        useIsoRender = ano.useIsoRender
        useWhiteBalanceRender = ano.useWhiteBalanceRender
        autoExposure = ano.autoExposure
        exposureTime = ano.exposureTime
        exposureTimeLutParams = ano.exposureTimeLutParams
        iso = ano.iso
        isoLutParams = ano.isoLutParams
        exposure = ano.exposure
        cameraFilterModel = CameraFilterModel(ano.cameraFilterModel)
        cameraFlashModel = FlashModel(ano.cameraFlashModel)
        teldeFen = ano.teldeFen
        beautySkin = ano.beautySkin
        beautyShape = ano.beautyShape

        contrastIntensity = ano.contrastIntensity
        sharpenIntensity = ano.sharpenIntensity
        saturationIntensity = ano.saturationIntensity
        tintIntensity = ano.tintIntensity
        useFocusPeaking = ano.useFocusPeaking

        zebraRenderModel = ZebraRenderModel(ano.zebraRenderModel)
        beautyLutParams = ano.beautyLutParams

        previewBeautyInfo = BeautyInfo(ano.previewBeautyInfo)
        imageBeautyInfo = BeautyInfo(ano.imageBeautyInfo)
        videoBeautyInfo = BeautyInfo(ano.videoBeautyInfo)

        previewShapeInfo = ShapeInfo(ano.previewShapeInfo)
        imageShapeInfo = ShapeInfo(ano.imageShapeInfo)
        videoShapeInfo = ShapeInfo(ano.videoShapeInfo)

        adjustRenderArgs = AdjustRenderArgs(ano.adjustRenderArgs)

        presetRenderModel = PresetRenderModel(ano.presetRenderModel)

        whiteBalanceModel = ano.whiteBalanceModel

        useFrontCamera = ano.useFrontCamera
        orientation = ano.orientation

        useSolvoVex = ano.useSolvoVex
        renderWatermark = ano.renderWatermark
        cameraShootMode = ano.cameraShootMode
        // Takes the result of ano's copy() for the light, or stays null when ano has none.
        lightRenderModel = ano.lightRenderModel?.copy()
    }

    /**
     * Stores every argument as given, without copying. The caller's objects become this model's
     * children, so later changes to them show here. lightRenderModel is not a parameter and stays
     * null.
     */
    constructor(
        useIsoRender: Boolean,
        useWhiteBalanceRender: Boolean,
        autoExposure: Boolean,
        exposureTime: Float,
        exposureTimeLutParams: LutModel.LutParams,
        iso: Float,
        isoLutParams: LutModel.LutParams,
        exposure: Float,
        cameraFilterModel: CameraFilterModel,
        cameraFlashModel: FlashModel,
        teldeFen: Int,
        beautySkin: Int,
        beautyShape: Int,
        contrastIntensity: Float,
        sharpenIntensity: Float,
        saturationIntensity: Float,
        tintIntensity: Float,
        useFocusPeaking: Boolean,
        zebraRenderModel: ZebraRenderModel,
        beautyLutParams: LutModel.LutParams,
        previewBeautyInfo: BeautyInfo,
        imageBeautyInfo: BeautyInfo,
        videoBeautyInfo: BeautyInfo,
        previewShapeInfo: ShapeInfo,
        imageShapeInfo: ShapeInfo,
        videoShapeInfo: ShapeInfo,
        adjustRenderArgs: AdjustRenderArgs,
        presetRenderModel: PresetRenderModel,
        whiteBalanceModel: WhiteBalanceModel,
        useFrontCamera: Boolean,
        orientation: Int,
        useSolvoVex: Boolean,
        renderWatermark: Boolean,
        cameraShootMode: Int
    ) : super() {
        this.useIsoRender = useIsoRender
        this.useWhiteBalanceRender = useWhiteBalanceRender
        this.autoExposure = autoExposure
        this.exposureTime = exposureTime
        this.exposureTimeLutParams = exposureTimeLutParams
        this.iso = iso
        this.isoLutParams = isoLutParams
        this.exposure = exposure
        this.cameraFilterModel = cameraFilterModel
        this.cameraFlashModel = cameraFlashModel
        this.teldeFen = teldeFen
        this.beautySkin = beautySkin
        this.beautyShape = beautyShape
        this.contrastIntensity = contrastIntensity
        this.sharpenIntensity = sharpenIntensity
        this.saturationIntensity = saturationIntensity
        this.tintIntensity = tintIntensity
        this.useFocusPeaking = useFocusPeaking
        this.zebraRenderModel = zebraRenderModel
        this.beautyLutParams = beautyLutParams
        this.previewBeautyInfo = previewBeautyInfo
        this.imageBeautyInfo = imageBeautyInfo
        this.videoBeautyInfo = videoBeautyInfo
        this.previewShapeInfo = previewShapeInfo
        this.imageShapeInfo = imageShapeInfo
        this.videoShapeInfo = videoShapeInfo
        this.adjustRenderArgs = adjustRenderArgs
        this.presetRenderModel = presetRenderModel
        this.whiteBalanceModel = whiteBalanceModel
        this.useFrontCamera = useFrontCamera
        this.orientation = orientation
        this.useSolvoVex = useSolvoVex
        this.renderWatermark = renderWatermark
        this.cameraShootMode = cameraShootMode
    }

    /**
     * Overrides the base accessor with this class's own flash model, returned by reference.
     * Mutating it changes what equals and hashCode see for this model.
     */
    override fun getCameraFlashModel(): FlashModel {
        return cameraFlashModel
    }

    override fun getExposure(): Float {
        return exposure
    }

    /**
     * No clamping or checks, so any Float, including NaN, is stored as is and then compared by
     * equals.
     */
    override fun setExposure(exposure: Float) {
        this.exposure = exposure
    }

    fun isAutoExposure(): Boolean {
        return autoExposure
    }

    fun setAutoExposure(autoExposure: Boolean) {
        this.autoExposure = autoExposure
    }

    fun getExposureTime(): Float {
        return exposureTime
    }

    fun setExposureTime(exposureTime: Float) {
        this.exposureTime = exposureTime
    }

    /**
     * Returns the LutParams instance itself. Copies made by the copy constructor or copyValueFrom2
     * point at the same object, so a change through it reaches all of those models.
     */
    fun getExposureTimeLutParams(): LutModel.LutParams {
        return exposureTimeLutParams
    }

    fun setExposureTimeLutParams(exposureTimeLutParams: LutModel.LutParams) {
        this.exposureTimeLutParams = exposureTimeLutParams
    }

    fun getIso(): Float {
        return iso
    }

    fun setIso(iso: Float) {
        this.iso = iso
    }

    fun getIsoLutParams(): LutModel.LutParams {
        return isoLutParams
    }

    fun setIsoLutParams(isoLutParams: LutModel.LutParams) {
        this.isoLutParams = isoLutParams
    }

    fun getTeldeFen(): Int {
        return teldeFen
    }

    fun setTeldeFen(teldeFen: Int) {
        this.teldeFen = teldeFen
    }

    fun getBeautySkin(): Int {
        return beautySkin
    }

    fun setBeautySkin(beautySkin: Int) {
        this.beautySkin = beautySkin
    }

    fun getBeautyShape(): Int {
        return beautyShape
    }

    fun setBeautyShape(beautyShape: Int) {
        this.beautyShape = beautyShape
    }

    fun getContrastIntensity(): Float {
        return contrastIntensity
    }

    fun setContrastIntensity(contrastIntensity: Float) {
        this.contrastIntensity = contrastIntensity
    }

    fun getSharpenIntensity(): Float {
        return sharpenIntensity
    }

    fun setSharpenIntensity(sharpenIntensity: Float) {
        this.sharpenIntensity = sharpenIntensity
    }

    fun getSaturationIntensity(): Float {
        return saturationIntensity
    }

    fun setSaturationIntensity(saturationIntensity: Float) {
        this.saturationIntensity = saturationIntensity
    }

    fun getTintIntensity(): Float {
        return tintIntensity
    }

    fun setTintIntensity(tintIntensity: Float) {
        this.tintIntensity = tintIntensity
    }

    fun isUseFocusPeaking(): Boolean {
        return useFocusPeaking
    }

    fun setUseFocusPeaking(useFocusPeaking: Boolean) {
        this.useFocusPeaking = useFocusPeaking
    }

    /**
     * These child getters return the live objects, not copies, and none has a matching setter. The
     * children change only by mutation or by copyValueFrom2.
     */
    fun getZebraRenderModel(): ZebraRenderModel {
        return zebraRenderModel
    }

    fun getBeautyLutParams(): LutModel.LutParams {
        return beautyLutParams
    }

    fun getPreviewBeautyInfo(): BeautyInfo {
        return previewBeautyInfo
    }

    fun getImageBeautyInfo(): BeautyInfo {
        return imageBeautyInfo
    }

    fun getVideoBeautyInfo(): BeautyInfo {
        return videoBeautyInfo
    }

    fun getAdjustRenderArgs(): AdjustRenderArgs {
        return adjustRenderArgs
    }

    fun getPresetRenderModel(): PresetRenderModel {
        return presetRenderModel
    }

    fun getWhiteBalanceModel(): WhiteBalanceModel {
        return whiteBalanceModel
    }

    fun isUseFrontCamera(): Boolean {
        return useFrontCamera
    }

    fun setUseFrontCamera(useFrontCamera: Boolean) {
        this.useFrontCamera = useFrontCamera
    }

    fun getOrientation(): Int {
        return orientation
    }

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    fun isUseSolvoVex(): Boolean {
        return useSolvoVex
    }

    fun setUseSolvoVex(useSolvoVex: Boolean) {
        this.useSolvoVex = useSolvoVex
    }

    fun isRenderWatermark(): Boolean {
        return renderWatermark
    }

    fun setRenderWatermark(renderWatermark: Boolean) {
        this.renderWatermark = renderWatermark
    }

    fun getCameraShootMode(): Int {
        return cameraShootMode
    }

    fun setCameraShootMode(cameraShootMode: Int) {
        this.cameraShootMode = cameraShootMode
    }

    fun getCameraFilterModel(): CameraFilterModel {
        return cameraFilterModel
    }

    /**
     * Overwrites every field of this model from ano while keeping this model's own child objects.
     * Children are filled in place through their copyValueFrom or copyFrom methods, so anyone
     * holding a reference to them sees the new values. The three LutParams fields are instead
     * pointed at ano's instances, and lightRenderModel is replaced by a copy or null. Because the
     * copy constructor shares whiteBalanceModel, calling this on such a copy also rewrites the
     * white balance of the model it was copied from.
     */
    fun copyValueFrom2(ano: CameraRenderModel) {
        setUseIsoRender(ano.isUseIsoRender())
        setUseWhiteBalanceRender(ano.isUseWhiteBalanceRender())
        setAutoExposure(ano.isAutoExposure())
        setExposureTime(ano.getExposureTime())
        setExposureTimeLutParams(ano.getExposureTimeLutParams())
        setIso(ano.getIso())
        setIsoLutParams(ano.getIsoLutParams())
        setExposure(ano.getExposure())
        cameraFilterModel.copyValueFrom(ano.cameraFilterModel)
        getCameraFlashModel().copyValueFrom(ano.getCameraFlashModel())
        // These three have no setters and are assigned directly.
        teldeFen = (ano.teldeFen)
        beautyShape = (ano.beautyShape)
        beautySkin = (ano.beautySkin)

        setContrastIntensity(ano.getContrastIntensity())
        setSharpenIntensity(ano.getSharpenIntensity())
        setSaturationIntensity(ano.getSaturationIntensity())
        setTintIntensity(ano.getTintIntensity())
        setUseFocusPeaking(ano.isUseFocusPeaking())

        zebraRenderModel.copyFrom(ano.zebraRenderModel)
        beautyLutParams = (ano.beautyLutParams)

        previewBeautyInfo.copyValueFrom(ano.previewBeautyInfo)
        imageBeautyInfo.copyValueFrom(ano.imageBeautyInfo)
        videoBeautyInfo.copyValueFrom(ano.videoBeautyInfo)

        previewShapeInfo.copyValueFrom(ano.previewShapeInfo)
        imageShapeInfo.copyValueFrom(ano.imageShapeInfo)
        videoShapeInfo.copyValueFrom(ano.videoShapeInfo)

        adjustRenderArgs.copyValueFrom(ano.adjustRenderArgs)

        presetRenderModel.copyFrom(ano.presetRenderModel)

        setUseFrontCamera(ano.isUseFrontCamera())
        setOrientation(ano.getOrientation())

        // Writes into the existing white-balance object rather than replacing it, so the sharing
        // noted above carries over.
        getWhiteBalanceModel().copyFrom(ano.getWhiteBalanceModel())

        setUseSolvoVex(ano.isUseSolvoVex())

        setRenderWatermark((ano.isRenderWatermark()))
        setCameraShootMode(ano.getCameraShootMode())
        lightRenderModel = ano.lightRenderModel?.copy()
    }

    /**
     * Folds the fields in declaration order with the multiply-by-31 scheme, adding 0 for a null
     * lightRenderModel. For example, the first two flags alone, true then false, give 31 * 1231 +
     * 1237 = 39398. The hash reads mutable state, so a model stored as a hash key must not be
     * changed while it is stored.
     */
    override fun hashCode(): Int {
        var result = useIsoRender.hashCode()
        result = 31 * result + useWhiteBalanceRender.hashCode()
        result = 31 * result + autoExposure.hashCode()
        // Float fields hash by their bit pattern, which matches the compareTo checks in equals:
        // 0.0f and -0.0f differ in both, and NaN matches NaN in both.
        result = 31 * result + exposureTime.hashCode()
        result = 31 * result + exposureTimeLutParams.hashCode()
        result = 31 * result + iso.hashCode()
        result = 31 * result + isoLutParams.hashCode()
        result = 31 * result + exposure.hashCode()
        result = 31 * result + cameraFilterModel.hashCode()
        result = 31 * result + cameraFlashModel.hashCode()
        result = 31 * result + teldeFen.hashCode()
        result = 31 * result + beautySkin.hashCode()
        result = 31 * result + beautyShape.hashCode()
        result = 31 * result + contrastIntensity.hashCode()
        result = 31 * result + sharpenIntensity.hashCode()
        result = 31 * result + saturationIntensity.hashCode()
        result = 31 * result + tintIntensity.hashCode()
        result = 31 * result + useFocusPeaking.hashCode()
        result = 31 * result + zebraRenderModel.hashCode()
        result = 31 * result + beautyLutParams.hashCode()
        result = 31 * result + previewBeautyInfo.hashCode()
        result = 31 * result + imageBeautyInfo.hashCode()
        result = 31 * result + videoBeautyInfo.hashCode()
        result = 31 * result + previewShapeInfo.hashCode()
        result = 31 * result + imageShapeInfo.hashCode()
        result = 31 * result + videoShapeInfo.hashCode()
        result = 31 * result + adjustRenderArgs.hashCode()
        result = 31 * result + presetRenderModel.hashCode()
        result = 31 * result + whiteBalanceModel.hashCode()
        result = 31 * result + useFrontCamera.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + useSolvoVex.hashCode()
        result = 31 * result + renderWatermark.hashCode()
        result = 31 * result + cameraShootMode.hashCode()
        // A null light adds 0, so a null light and a light whose hash is 0 hash alike. equals
        // still tells them apart.
        result = 31 * result + (lightRenderModel?.hashCode() ?: 0)
        return result
    }

    fun setUseWhiteBalanceRender(useWhiteBalanceRender: Boolean) {
        this.useWhiteBalanceRender = useWhiteBalanceRender
    }

    fun setUseIsoRender(useIsoRender: Boolean) {
        this.useIsoRender = useIsoRender
    }

    fun isUseIsoRender(): Boolean {
        return useIsoRender

    }

    fun isUseWhiteBalanceRender(): Boolean {
        return useWhiteBalanceRender

    }

    /**
     * The only read access to previewShapeInfo, which, unlike the image and video shape infos, is
     * a fully private property.
     */
    fun getPreviewShapeInfoValue(): ShapeInfo {
        return previewShapeInfo

    }

    /**
     * Accepts only another CameraRenderModel and compares field by field, returning at the first
     * difference. Child objects are compared with their own equals, and the base class's fields
     * are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraRenderModel) return false

        if (useIsoRender != other.useIsoRender) return false
        if (useWhiteBalanceRender != other.useWhiteBalanceRender) return false
        if (autoExposure != other.autoExposure) return false
        // compareTo is used instead of == on Floats, so NaN equals NaN here and 0.0f differs from
        // -0.0f, keeping equals consistent with hashCode.
        if (exposureTime.compareTo(other.exposureTime) != 0) return false
        if (exposureTimeLutParams != other.exposureTimeLutParams) return false
        if (iso.compareTo(other.iso) != 0) return false
        if (isoLutParams != other.isoLutParams) return false
        if (exposure.compareTo(other.exposure) != 0) return false
        if (cameraFilterModel != other.cameraFilterModel) return false
        if (cameraFlashModel != other.cameraFlashModel) return false
        if (teldeFen != other.teldeFen) return false
        if (beautySkin != other.beautySkin) return false
        if (beautyShape != other.beautyShape) return false
        if (contrastIntensity.compareTo(other.contrastIntensity) != 0) return false
        if (sharpenIntensity.compareTo(other.sharpenIntensity) != 0) return false
        if (saturationIntensity.compareTo(other.saturationIntensity) != 0) return false
        if (tintIntensity.compareTo(other.tintIntensity) != 0) return false
        if (useFocusPeaking != other.useFocusPeaking) return false
        if (zebraRenderModel != other.zebraRenderModel) return false
        if (beautyLutParams != other.beautyLutParams) return false
        if (previewBeautyInfo != other.previewBeautyInfo) return false
        if (imageBeautyInfo != other.imageBeautyInfo) return false
        if (videoBeautyInfo != other.videoBeautyInfo) return false
        if (previewShapeInfo != other.previewShapeInfo) return false
        if (imageShapeInfo != other.imageShapeInfo) return false
        if (videoShapeInfo != other.videoShapeInfo) return false
        if (adjustRenderArgs != other.adjustRenderArgs) return false
        if (presetRenderModel != other.presetRenderModel) return false
        if (whiteBalanceModel != other.whiteBalanceModel) return false
        if (useFrontCamera != other.useFrontCamera) return false
        if (orientation != other.orientation) return false
        if (useSolvoVex != other.useSolvoVex) return false
        if (renderWatermark != other.renderWatermark) return false
        if (cameraShootMode != other.cameraShootMode) return false
        // A null lightRenderModel matches only another null one. Otherwise the light models' own
        // equals decides.
        if (lightRenderModel != other.lightRenderModel) return false

        return true
    }

    /**
     * Lists every field of this class except lightRenderModel. Two models that print the same can
     * still differ in their light and so be unequal.
     */
    override fun toString(): String {
        return "CameraRenderModel(useIsoRender=$useIsoRender, useWhiteBalanceRender=$useWhiteBalanceRender, autoExposure=$autoExposure, exposureTime=$exposureTime, exposureTimeLutParams=$exposureTimeLutParams, iso=$iso, isoLutParams=$isoLutParams, exposure=$exposure, cameraFilterModel=$cameraFilterModel, cameraFlashModel=$cameraFlashModel, teldeFen=$teldeFen, beautySkin=$beautySkin, beautyShape=$beautyShape, contrastIntensity=$contrastIntensity, sharpenIntensity=$sharpenIntensity, saturationIntensity=$saturationIntensity, tintIntensity=$tintIntensity, useFocusPeaking=$useFocusPeaking, zebraRenderModel=$zebraRenderModel, beautyLutParams=$beautyLutParams, previewBeautyInfo=$previewBeautyInfo, imageBeautyInfo=$imageBeautyInfo, videoBeautyInfo=$videoBeautyInfo, previewShapeInfo=$previewShapeInfo, imageShapeInfo=$imageShapeInfo, videoShapeInfo=$videoShapeInfo, adjustRenderArgs=$adjustRenderArgs, presetRenderModel=$presetRenderModel, whiteBalanceModel=$whiteBalanceModel, useFrontCamera=$useFrontCamera, orientation=$orientation, useSolvoVex=$useSolvoVex, renderWatermark=$renderWatermark, cameraShootMode=$cameraShootMode)"
    }

}
