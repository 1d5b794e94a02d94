/*
 * Holds one set of camera rendering settings (exposure, ISO, white balance, tone intensities,
 * flash, beauty, makeup and lighting options) as a mutable data class that supplies
 * AbstractRenderModel's accessor functions. An instance is built from defaults, built by the copy
 * constructor, or overwritten in place by copyFrom. These three routes differ in which nested
 * objects end up shared with the source. The flash and white-balance models are fixed val
 * instances that copyFrom refreshes by copying values into them, while the maps, LUT parameters
 * and light model are replaced by reassignment.
 */
package app.camera.effect

import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.camera.manager.BeautyLutManager
import com.weltetec.depthEditor.app.page.camera.manager.LightRenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

/**
 * Because this is a data class, equals, hashCode and the generated copy() use all 31 constructor
 * properties. That copy() shares every nested object and map with the source, unlike the secondary
 * constructor. The default beautyLutPath is looked up from BeautyLutManager each time an instance
 * is built without that argument.
 */
data class CameraRenderModel2(

    /**
     * 是否开启了iso功能
     */
    var useIsoRender: Boolean = true,

    /**
     * 是否开启了白平衡功能
     */
    var useWhiteBalanceRender: Boolean = false,

    /**
     * 是否开启自动曝光
     */
    var autoExposure: Boolean = false,


    /**
     * 曝光时长
     */
    var exposureTime: Float = 0.5f,

    var exposureTimeLutParams: LutModel.LutParams = LutModel.LutParams(),


    /**
     * iso值
     */
    var iso: Float = 0.5f,
    var isoLutParams: LutModel.LutParams = LutModel.LutParams(),

    /**
     * 曝光度
     */
    @get:JvmName("exposureValue") @set:JvmName("setExposureValue") var exposure: Float = 0.5f,

    @get:JvmName("cameraFlashModelValue") val cameraFlashModel: FlashModel = FlashModel(),

    /**
     * 对比度
     */
    var contrastIntensity: Float = 50f,

    /**
     * 锐化
     */
    var sharpenIntensity: Float = 0f,

    /**
     * 饱和度
     */
    var saturationIntensity: Float = 50f,

    /**
     * 色调
     */
    var tintIntensity: Float = 50f,

    var useFocusPeaking: Boolean = false,
    val whiteBalanceModel: WhiteBalanceModel = WhiteBalanceModel(),
    var useFrontCamera: Boolean = false,
    var orientation: Int = 0,
    var useSolvoVex: Boolean = false,
    var renderWatermark: Boolean = false,

    /**
     * 当前的拍摄模式
     */
    var cameraShootMode: Int = 0,

    /**
     * 轻美颜路径
     */
    var beautyLutPath: String? = BeautyLutManager.instance.getLutPath("default.png", true),

    /**
     * 轻美颜强度
     */
    var beautyLutIntensity: Float = 0f,

    /**
     * 深美颜强度与参数
     */
    var beautyCustomArgs: Map<Int, Float> = HashMap(),

    /**
     * 是否启用特效妆
     */
    var makeupOpen: Boolean = false,

    /**
     * 特效妆强度
     */
    var makeupArgs: Map<String, Float> = hashMapOf(),

    /**
     * 自定义美妆
     */
    var adjustArgs: Map<Long, Float> = hashMapOf(),

    /**
     * 瑕疵祛除
     */
    var softenOpen: Boolean = true,

    /**
     * 补光模式
     */
    var fillLightMode: Int = 0,

    /**
     * 光影
     */
    var lightRenderModel: LightRenderModel? = null,

    /**
     * 是否直播
     */
    var isLive: Boolean = false,

    /**
     * 美颜滤镜
     */
    var beautyPaletteMode: String = "original"
) : AbstractRenderModel() {
    // The base class declares these as functions; the constructor properties carry the values.
    override fun getExposure(): Float = exposure

    // Writes the exposure property. Its own JVM accessors are renamed to exposureValue and
    // setExposureValue so they do not collide with these overrides of the same name.
    override fun setExposure(exposure: Float) {
        // The parameter shadows the property, so this. is needed to write the property rather than
        // the read-only parameter.
        this.exposure = exposure
    }

    // Returns this model's own instance, so a caller that changes it changes these settings. The
    // property getter is renamed cameraFlashModelValue to avoid a JVM signature clash with this
    // function.
    override fun getCameraFlashModel(): FlashModel = cameraFlashModel


    // The flash model and the light model are copied; the other objects and maps are shared.
    constructor(cameraRenderModel: CameraRenderModel2) : this(
        cameraRenderModel.useIsoRender,
        cameraRenderModel.useWhiteBalanceRender,
        cameraRenderModel.autoExposure,
        cameraRenderModel.exposureTime,
        cameraRenderModel.exposureTimeLutParams,
        cameraRenderModel.iso,
        cameraRenderModel.isoLutParams,
        cameraRenderModel.exposure,
        FlashModel(cameraRenderModel.cameraFlashModel),
        cameraRenderModel.contrastIntensity,
        cameraRenderModel.sharpenIntensity,
        cameraRenderModel.saturationIntensity,
        cameraRenderModel.tintIntensity,
        cameraRenderModel.useFocusPeaking,
        cameraRenderModel.whiteBalanceModel,
        cameraRenderModel.useFrontCamera,
        cameraRenderModel.orientation,
        cameraRenderModel.useSolvoVex,
        cameraRenderModel.renderWatermark,
        cameraRenderModel.cameraShootMode,
        cameraRenderModel.beautyLutPath,
        cameraRenderModel.beautyLutIntensity,
        cameraRenderModel.beautyCustomArgs,
        cameraRenderModel.makeupOpen,
        cameraRenderModel.makeupArgs,
        cameraRenderModel.adjustArgs,
        cameraRenderModel.softenOpen,
        cameraRenderModel.fillLightMode,
        cameraRenderModel.lightRenderModel?.copy(),
        cameraRenderModel.isLive,
        cameraRenderModel.beautyPaletteMode
    )

    // Overwrites this instance in place from another one. The maps become fresh mutable copies and
    // the light model is copied. The two LUT parameter objects are taken by reference and stay
    // shared with the source.
    fun copyFrom(cameraRenderModel2: CameraRenderModel2) {
        useIsoRender = cameraRenderModel2.useIsoRender
        useWhiteBalanceRender = cameraRenderModel2.useWhiteBalanceRender
        autoExposure = cameraRenderModel2.autoExposure
        exposureTime = cameraRenderModel2.exposureTime
        exposureTimeLutParams = cameraRenderModel2.exposureTimeLutParams
        iso = cameraRenderModel2.iso
        isoLutParams = cameraRenderModel2.isoLutParams
        exposure = cameraRenderModel2.exposure
        // The flash model is a val, so its values are copied into the existing instance, and
        // anyone holding it from getCameraFlashModel sees the update.
        cameraFlashModel.copyValueFrom(cameraRenderModel2.cameraFlashModel)
        contrastIntensity = cameraRenderModel2.contrastIntensity
        sharpenIntensity = cameraRenderModel2.sharpenIntensity
        saturationIntensity = cameraRenderModel2.saturationIntensity
        tintIntensity = cameraRenderModel2.tintIntensity
        useFocusPeaking = cameraRenderModel2.useFocusPeaking
        // White balance works the same way: values go into this object's own instance, whereas the
        // copy constructor shares the source's instance.
        whiteBalanceModel.copyFrom(cameraRenderModel2.whiteBalanceModel)
        useSolvoVex = cameraRenderModel2.useSolvoVex
        useFrontCamera = cameraRenderModel2.useFrontCamera
        orientation = cameraRenderModel2.orientation
        renderWatermark = cameraRenderModel2.renderWatermark
        cameraShootMode = cameraRenderModel2.cameraShootMode
        beautyLutPath = cameraRenderModel2.beautyLutPath
        beautyLutIntensity = cameraRenderModel2.beautyLutIntensity
        // toMutableMap gives this object its own map, so later changes to the source's map do not
        // affect these settings.
        beautyCustomArgs = cameraRenderModel2.beautyCustomArgs.toMutableMap()
        makeupOpen = cameraRenderModel2.makeupOpen
        makeupArgs = cameraRenderModel2.makeupArgs.toMutableMap()
        adjustArgs = cameraRenderModel2.adjustArgs.toMutableMap()
        softenOpen = cameraRenderModel2.softenOpen
        fillLightMode = cameraRenderModel2.fillLightMode
        // Becomes null when the source has no light model; otherwise the two objects hold
        // different instances.
        lightRenderModel = cameraRenderModel2.lightRenderModel?.copy()
        isLive = cameraRenderModel2.isLive
        beautyPaletteMode = cameraRenderModel2.beautyPaletteMode
    }

    // Replaces the data class's generated form. It lists every constructor property in declaration
    // order, and nested models print through their own toString.
    override fun toString(): String {
        return "PCameraRenderModel(useIsoRender=$useIsoRender, useWhiteBalanceRender=$useWhiteBalanceRender" +
                ", autoExposure=$autoExposure, exposureTime=$exposureTime" +
                ", exposureTimeLutParams=$exposureTimeLutParams, iso=$iso, isoLutParams=$isoLutParams" +
                ", exposure=$exposure, cameraFlashModel=$cameraFlashModel, contrastIntensity=$contrastIntensity" +
                ", sharpenIntensity=$sharpenIntensity, saturationIntensity=$saturationIntensity" +
                ", tintIntensity=$tintIntensity, useFocusPeaking=$useFocusPeaking" +
                ", whiteBalanceModel=$whiteBalanceModel, useFrontCamera=$useFrontCamera" +
                ", orientation=$orientation, useSolvoVex=$useSolvoVex" +
                ", renderWatermark=$renderWatermark, cameraShootMode=$cameraShootMode" +
                ", beautyLutPath=$beautyLutPath, beautyLutIntensity=$beautyLutIntensity" +
                ", beautyCustomArgs=$beautyCustomArgs, makeupOpen=$makeupOpen, makeupArgs=$makeupArgs" +
                ", adjustArgs=$adjustArgs, softenOpen=$softenOpen, fillLightMode=$fillLightMode" +
                ", lightRenderModel=$lightRenderModel, isLive=$isLive, beautyPaletteMode=$beautyPaletteMode)"
    }
}
