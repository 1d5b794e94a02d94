/*
 * Holds one camera preset: filter choices and strengths, colour-adjust values, beauty and
 * body-shape render data, tune effects and capture toggles. Jackson serializes every property
 * except the two UI flags marked JsonIgnore. deepCopy builds a separate bean: maps are copied with
 * toMap, render-data objects are created fresh and filled with copyValueFrom, and tune models are
 * rebuilt through their copy constructors, so the copy never holds the same outer instances as the
 * source.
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
 * Only id is required, and every other property has a default, so a bean can be built from id
 * alone and then filled in, as deepCopy does.
 */
data class BraviNorListBean(
    var id: Int,                                 //唯一标记
    var name: Map<String, String>? = null,
    var thumbPath: Map<String, String>? = null,

    var pro: Boolean = false,                    //是否pro
    var filterId: Int = -1,
    var filterIntensity: Int = 60,

    var extraFilterId: Int = -1,
    var extraFilterIntensity: Int = 100,
    var extraFilterUrl: String? = null,

    var teldeFen: Int = 0,                 //外部美颜模式
    var beautyLevel: Int = 1,                //美颜等级

    //专业调色
    var adjustPresetParamsKey: String = "None",
    var adjustContrastIntensity: Float = 50.0f,
    var adjustSharpenIntensity: Float = 0.0f,
    var adjustTintIntensity: Float = 50.0f,
    var adjustSaturationIntensity: Float = 50.0f,

    //美颜
    var preBeautyInfo: BeautyInfo? = null,
    var postBeautyInfo: BeautyInfo? = null,

    //形体瘦身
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

    @JsonIgnore
    var selected: Boolean = false,

    @JsonIgnore
    var showProIcon: Boolean = false,
) {

    /**
     * Starts from a default bean with the same id and overwrites every property inside apply. A
     * property added to the constructor must also be assigned here, or copies silently keep its
     * default.
     */
    fun deepCopy(): BraviNorListBean {
        return BraviNorListBean(id = id).apply {
            // A null map stays null. Otherwise toMap makes a new map, so changes made later to the
            // source's map do not show up in the copy.
            name = this@BraviNorListBean.name?.toMap()
            thumbPath = this@BraviNorListBean.thumbPath?.toMap()
            pro = this@BraviNorListBean.pro
            extraFilterId = this@BraviNorListBean.extraFilterId
            extraFilterIntensity = this@BraviNorListBean.extraFilterIntensity
            extraFilterUrl = this@BraviNorListBean.extraFilterUrl
            teldeFen = this@BraviNorListBean.teldeFen
            beautyLevel = this@BraviNorListBean.beautyLevel

            adjustPresetParamsKey = this@BraviNorListBean.adjustPresetParamsKey
            adjustContrastIntensity = this@BraviNorListBean.adjustContrastIntensity
            adjustSharpenIntensity = this@BraviNorListBean.adjustSharpenIntensity
            adjustSaturationIntensity = this@BraviNorListBean.adjustSaturationIntensity
            adjustTintIntensity = this@BraviNorListBean.adjustTintIntensity

            // Null stays null. Otherwise a new instance receives the values through copyValueFrom,
            // so the two beans do not share one object.
            preBeautyInfo = this@BraviNorListBean.preBeautyInfo?.let { BeautyInfo().apply { copyValueFrom(it) } }
            postBeautyInfo = this@BraviNorListBean.postBeautyInfo?.let { BeautyInfo().apply { copyValueFrom(it) } }
            shapeInfo = this@BraviNorListBean.shapeInfo?.let { ShapeInfo().apply { copyValueFrom(it) } }
            stereoInfo = this@BraviNorListBean.stereoInfo?.let { StereoInfo().apply { copyValueFrom(it) } }

            eyesInfo = this@BraviNorListBean.eyesInfo?.let { EyesInfo().apply { copyValueFrom(it) } }
            shrinkInfo = this@BraviNorListBean.shrinkInfo?.let { ShrinkInfo().apply { copyValueFrom(it) } }
            adjustRenderArgs = this@BraviNorListBean.adjustRenderArgs?.let { AdjustRenderArgs().apply { copyValueFrom(it) } }
            // selected is copied even though Jackson skips it, so the copy keeps the in-memory
            // selection state. showProIcon below is handled the same way.
            selected = this@BraviNorListBean.selected

            versionCode = this@BraviNorListBean.versionCode
            showProIcon = this@BraviNorListBean.showProIcon

            //tune
            this@BraviNorListBean.tuneOverlayModel?.let{tuneOverlayModel = TuneOverlayModel(it)}
            // As with the overlay model, the copy constructor runs only when the source is
            // non-null. Otherwise the copy keeps its default null.
            this@BraviNorListBean.tuneFlareModel?.let{tuneFlareModel = TuneFlareModel(it)}
            this@BraviNorListBean.radiusBlurModel?.let{radiusBlurModel = RadiusBlurModel(it)}
            // These are plain value copies, so their place late in the block does not change the
            // result.
            filterId = this@BraviNorListBean.filterId
            filterIntensity = this@BraviNorListBean.filterIntensity

            // flash auto tone mode
            useFlash = this@BraviNorListBean.useFlash
            // These capture toggles are independent Booleans, copied as they stand.
            useAutoTone = this@BraviNorListBean.useAutoTone
            useAsterism = this@BraviNorListBean.useAsterism
        }
    }

}
