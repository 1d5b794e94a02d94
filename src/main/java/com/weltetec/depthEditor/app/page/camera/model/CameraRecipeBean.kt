package com.weltetec.depthEditor.app.page.camera.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneOverlayModel
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.EyesInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.beautycam.gl.renderdata.ShrinkInfo
import com.prilaren.beautycam.gl.renderdata.StereoInfo
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

/**
 * Holds one camera recipe: capture mode, exposure, white balance, filter, beauty and adjust
 * values, plus nested effect objects. Each field has a default, so a recipe can be built from just
 * id and name. Because this is a data class, the generated copy() would share the nested objects
 * with the original, while deepCopy below gives the copy its own instances of most of them. The
 * two JsonIgnore fields are UI state that Jackson leaves out when it writes or reads a recipe.
 */
data class CameraRecipeBean(
    var id: Int,
    var name: String,
    var thumbPath: String? = null,
    var pro: Boolean = false,//是否是会员资源

    var isVideoMode: Boolean = false,//是否是视频模式
    var isSelfTimerMode: Boolean = false,//是否是定时拍摄模式
    var isAutoExposure: Boolean = true,//是否是自动曝光
    var shutterSpeed: Float = 0.5f,//快门速度
    var iso: Float = 0.5f,//iso
    var exposure: Float = 0.5f,//曝光值
    var whiteBalanceType: Int = 0,
    var whiteBalanceIntensity: Float = 0.5f,
    var filterId: Int = -1,// 滤镜的ID
    var filterIntensity: Int = 60,// 滤镜的浓度
    var teldeFen: Int = 0,// 美颜模式
    var beautyLevel: Int = -1,// 美颜等级
    var beautySkin: Int = 30,
    var beautyShape: Int = 0,// 美型等级
    var adjustPresetParamsKey: String = "None",
    var adjustContrastIntensity: Float = 50f,
    var adjustSharpenIntensity: Float = 0f,
    var adjustTintIntensity: Float = 50f,
    var adjustSaturationIntensity: Float = 50f,

    //详细美颜参数
    var preBeautyInfo: BeautyInfo? = null,
    var postBeautyInfo: BeautyInfo? = null,
    var shapeInfo: ShapeInfo? = null,
    var stereoInfo: StereoInfo? = null,
    var eyesInfo: EyesInfo? = null,
    var shrinkInfo: ShrinkInfo? = null,
    var adjustRenderArgs: AdjustRenderArgs? = null,

    var extraFilterId: Int = -1, //特效滤镜的ID
    var extraFilterIntensity: Int = 60,//特效滤镜的浓度
    var extraFilterUrl: String? = null,

    var tuneOverlayModel: TuneOverlayModel? = null,
    var tuneFlareModel: TuneFlareModel? = null,
    var radiusBlurModel: RadiusBlurModel? = null,

    var flashModeType: Int = -1,
    var flashModel: FlashModel? = null,

    var presetId: Int = -1,

    var useAutoTone: Boolean = false,
    var useAsterism: Boolean = false,
    var useRadiusBlur: Boolean = false,
    var zoomIntensity: Float = -1f,
    var resolutionType: Int = 0,
    var ratioType: Int = 0,

    @Deprecated("livemode 替换")
    var openLivePhoto: Boolean = false,
    var liveMode: Int = 0,

    @field:JsonIgnore
    var selected: Boolean = false,

    @field:JsonIgnore
    var showDeleteBtn: Boolean = false,
) {

    // Returns a new recipe whose plain values equal this one's and whose nested beauty, adjust,
    // tune and blur objects are new instances. Editing those objects on the copy therefore leaves
    // this recipe's objects unchanged.
    fun deepCopy(): CameraRecipeBean {
        // Only id and name go through the constructor, and every other field starts at its default
        // and is then set below. A field not assigned in this method keeps its default in the
        // copy, so any new field must also be added here.
        val bean = CameraRecipeBean(id, name)
        bean.thumbPath = thumbPath
        bean.pro = pro

        bean.isVideoMode = isVideoMode
        bean.isSelfTimerMode = isSelfTimerMode
        bean.isAutoExposure = isAutoExposure
        bean.shutterSpeed = shutterSpeed
        bean.iso = iso
        bean.exposure = exposure
        bean.whiteBalanceType = whiteBalanceType
        bean.whiteBalanceIntensity = whiteBalanceIntensity
        bean.filterIntensity = filterIntensity
        bean.teldeFen = teldeFen
        bean.beautyLevel = beautyLevel
        bean.beautySkin = beautySkin
        bean.beautyShape = beautyShape
        bean.adjustPresetParamsKey = adjustPresetParamsKey
        bean.adjustContrastIntensity = adjustContrastIntensity
        bean.adjustSharpenIntensity = adjustSharpenIntensity
        bean.adjustSaturationIntensity = adjustSaturationIntensity
        bean.adjustTintIntensity = adjustTintIntensity

        //详细美颜参数
        bean.preBeautyInfo = preBeautyInfo?.let {
            BeautyInfo().apply { copyValueFrom(it) }
        }
        bean.postBeautyInfo = postBeautyInfo?.let {
            BeautyInfo().apply { copyValueFrom(it) }
        }
        bean.shapeInfo = shapeInfo?.let {
            ShapeInfo().apply { copyValueFrom(it) }
        }
        bean.stereoInfo = stereoInfo?.let {
            StereoInfo().apply { copyValueFrom(it) }
        }
        bean.eyesInfo = eyesInfo?.let {
            EyesInfo().apply { copyValueFrom(it) }
        }
        bean.shrinkInfo = shrinkInfo?.let {
            ShrinkInfo().apply { copyValueFrom(it) }
        }
        bean.adjustRenderArgs = adjustRenderArgs?.let {
            AdjustRenderArgs().apply { copyValueFrom(it) }
        }

        // The UI flags are carried over even though Jackson ignores them, so a copy shows the same
        // selection and delete-button state as the recipe it came from.
        bean.selected = selected
        bean.showDeleteBtn = showDeleteBtn

        bean.filterId = filterId
        bean.filterIntensity = filterIntensity

        bean.extraFilterId = extraFilterId
        bean.extraFilterIntensity = extraFilterIntensity
        bean.extraFilterUrl = extraFilterUrl

        // These assignments run only when the source model is non-null; otherwise the copy keeps
        // its constructor default of null. Each model is rebuilt through its constructor that
        // takes an existing instance, rather than sharing the original object.
        tuneOverlayModel?.let {
            bean.tuneOverlayModel = TuneOverlayModel(it)
        }
        tuneFlareModel?.let {
            bean.tuneFlareModel = TuneFlareModel(it)
        }
        radiusBlurModel?.let {
            bean.radiusBlurModel = RadiusBlurModel(it)
        }

        // The flash model is assigned by reference, so the copy and this recipe point at the same
        // FlashModel object, and a change made through one is seen by the other.
        bean.flashModel = flashModel
        bean.flashModeType = flashModeType

        bean.useAutoTone = useAutoTone
        bean.presetId = presetId
        bean.useAsterism = useAsterism
        bean.useRadiusBlur = useRadiusBlur
        bean.zoomIntensity = zoomIntensity
        bean.resolutionType = resolutionType
        bean.ratioType = ratioType
        bean.liveMode = liveMode

        return bean
    }
}
