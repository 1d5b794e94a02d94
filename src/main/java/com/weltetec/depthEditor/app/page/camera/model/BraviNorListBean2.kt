/*
 * A preset item for a list, read from and written to JSON through Jackson, holding display text,
 * thumbnails, filter ids and intensities, beauty and shape parameters, and tune and lens models.
 * Fields marked JsonIgnore hold list UI state and download status, which stay out of the JSON.
 * deepCopy builds a separate instance, so the copy can be edited without touching the source
 * item's nested objects.
 */
package com.weltetec.depthEditor.app.page.camera.model

import com.fasterxml.jackson.annotation.JsonIgnore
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
 * Being a data class, equals and hashCode cover every constructor property, including the
 * JsonIgnore UI flags, so two items that differ only in selected or isDownloading are not equal.
 */
data class BraviNorListBean2(
    var id: Int,
    var name: Map<String, String>? = null,
    var introduceText: Map<String, String>? = null,
    var thumbPath: Map<String, String>? = null,
    var pro: Boolean = false,
    var filterId: Int = -1,
    var filterIntensity: Int = 60,
    var extraFilterId: Int = -1,
    var extraFilterIntensity: Int = 100,
    var extraFilterUrl: String? = null,
    var teldeFen: Int = 0,
    var beautyLevel: Int = 1,
    var adjustPresetParamsKey: String = "None",
    var preBeautyInfo: BeautyInfo? = null,
    var postBeautyInfo: BeautyInfo? = null,
    var shapeInfo: ShapeInfo? = null,
    var stereoInfo: StereoInfo? = null,
    var eyesInfo: EyesInfo? = null,
    var shrinkInfo: ShrinkInfo? = null,
    var adjustRenderArgs: AdjustRenderArgs? = null,
    var versionCode: Int? = null,

    var tuneOverlayModel: TuneOverlayModel? = null,
    var tuneFlareModel: TuneFlareModel? = null,
    var radiusBlurModel: RadiusBlurModel? = null,
    var useFlash: Boolean = false,
    var useAutoTone: Boolean = false,
    var useAsterism: Boolean = false,
    var useRadiusBlur: Boolean = false,

    var tips: Map<String, List<String>>? = null,
    var picturePath: Map<String, String>? = null,
    var picturePathList: List<String>? = null,
    @field:JsonIgnore var selected: Boolean = false,

    @field:JsonIgnore var showProIcon: Boolean = false,

    @field:JsonIgnore var isDownloading: Boolean = false,
    @field:JsonIgnore var isDownloaded: Boolean = false,
    @field:JsonIgnore var groupId: String = "All",

    ) {

    // The copy starts from the id-only constructor, so every other field holds its default until
    // it is assigned below. A property added to the constructor but not assigned here goes back to
    // its default in each copy.
    fun deepCopy() = BraviNorListBean2(id).also {
        it.name = name?.toMap()
        it.thumbPath = thumbPath?.toMap()
        it.pro = pro
        it.extraFilterId = extraFilterId
        it.extraFilterIntensity = extraFilterIntensity
        it.extraFilterUrl = extraFilterUrl
        it.teldeFen = teldeFen
        it.beautyLevel = beautyLevel
        it.adjustPresetParamsKey = adjustPresetParamsKey
        // Each render-info object is rebuilt as a new instance filled through copyValueFrom
        // instead of sharing the reference that data class copy() would keep. A null source stays
        // null.
        it.preBeautyInfo = preBeautyInfo?.let { BeautyInfo().apply { copyValueFrom(it) } }
        it.postBeautyInfo = postBeautyInfo?.let { BeautyInfo().apply { copyValueFrom(it) } }
        it.shapeInfo = shapeInfo?.let { ShapeInfo().apply { copyValueFrom(it) } }
        it.stereoInfo = stereoInfo?.let { StereoInfo().apply { copyValueFrom(it) } }
        it.eyesInfo = eyesInfo?.let { EyesInfo().apply { copyValueFrom(it) } }
        it.shrinkInfo = shrinkInfo?.let { ShrinkInfo().apply { copyValueFrom(it) } }
        it.adjustRenderArgs = adjustRenderArgs?.let { AdjustRenderArgs().apply { copyValueFrom(it) } }
        it.selected = selected
        it.isDownloading = isDownloading
        it.isDownloaded = isDownloaded
        it.versionCode = versionCode
        it.showProIcon = showProIcon
        // The !! is needed because Kotlin cannot smart-cast a mutable class property after a null
        // check. Each model is rebuilt through its copy constructor.
        if (tuneOverlayModel != null) {
            it.tuneOverlayModel = TuneOverlayModel(tuneOverlayModel!!)
        }
        if (tuneFlareModel != null) {
            it.tuneFlareModel = TuneFlareModel(tuneFlareModel!!)
        }
        if (radiusBlurModel != null) {
            it.radiusBlurModel = RadiusBlurModel(radiusBlurModel!!)
        }
        it.filterId = filterId
        it.filterIntensity = filterIntensity
        it.useFlash = useFlash
        it.useAutoTone = useAutoTone
        it.useAsterism = useAsterism
        it.useRadiusBlur = useRadiusBlur
        // mapValues builds a new map, and toList copies each inner list, so the copy's tip lists
        // are not shared with the source.
        it.tips = tips?.mapValues { kv ->
            kv.value.toList()
        }?.toMap()
        it.picturePath = picturePath?.toMap()
        // The list is copied into a new ArrayList, and a null list stays null.
        it.picturePathList = if (picturePathList != null) ArrayList(picturePathList!!) else null
        it.introduceText = introduceText?.toMap()
        it.groupId = groupId
    }
}
