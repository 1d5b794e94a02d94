/*
 * Holds one mask layer of a tune edit: its id, mask type, adjustment render args, region model and
 * the data for each mask shape, saved and loaded with Jackson while the two UI flags stay out of
 * the JSON. The copy constructor builds new nested objects, while copyValueFrom writes into the
 * nested objects this instance already holds. The three comparison methods check everything, only
 * mask data, or only render args, and each one first requires the same id. resetMaskData clears
 * every mask shape and the region model.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

@Keep
data class ValvoVelInfo(
    var id: String,
    val maskType: MaskType,
    val notAllowDelete: Boolean,
    var thumbnailPath: String? = null,
    var adjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),
    var lanvaVoModel: LanvaVoModel = LanvaVoModel(),
    var maskLinearData: MaskLinearData = MaskLinearData(),
    var maskOvalData: MaskOvalData = MaskOvalData(),
    var maskRectData: MaskRectData = MaskRectData(),
    var maskLuminanceData: MaskLuminanceData = MaskLuminanceData(),
    var maskColorData: MaskColorData = MaskColorData(),
    @field:JsonIgnore var showDeleteIcon: Boolean = false,
    @field:JsonIgnore var needUpdate: Boolean = false,
) {

    /**
     * For reading a saved project: Jackson builds the info empty and then sets every field from
     * the JSON, maskType and notAllowDelete included.
     */
    constructor() : this("", MaskType.SUBJECT, false)

    /**
     * Each nested object is rebuilt through its own copy constructor, so the copy shares no
     * mutable state with the source; showDeleteIcon and needUpdate fall back to false.
     */
    @Throws(CloneNotSupportedException::class)
    constructor(ano: ValvoVelInfo) : this(
        id = ano.id,
        maskType = ano.maskType,
        notAllowDelete = ano.notAllowDelete,
        thumbnailPath = ano.thumbnailPath,
        adjustRenderArgs = AdjustRenderArgs(ano.adjustRenderArgs),
        lanvaVoModel = LanvaVoModel(ano.lanvaVoModel),
        maskLinearData = MaskLinearData(ano.maskLinearData),
        maskOvalData = MaskOvalData(ano.maskOvalData),
        maskRectData = MaskRectData(ano.maskRectData),
        maskLuminanceData = MaskLuminanceData(ano.maskLuminanceData),
        maskColorData = MaskColorData(ano.maskColorData),
    )

    /**
     * Keeps id, maskType and notAllowDelete and every nested reference, so anyone holding
     * this.maskRectData sees the new values too.
     */
    @JsonIgnore
    fun copyValueFrom(ano: ValvoVelInfo) {
        this.thumbnailPath = ano.thumbnailPath
        this.adjustRenderArgs.copyValueFrom(ano.adjustRenderArgs)
        this.lanvaVoModel.copyValueFrom(ano.lanvaVoModel)
        this.maskLinearData.copyValueFrom(ano.maskLinearData)
        this.maskOvalData.copyValueFrom(ano.maskOvalData)
        this.maskRectData.copyValueFrom(ano.maskRectData)
        this.maskLuminanceData.copyValueFrom(ano.maskLuminanceData)
        this.maskColorData.copyValueFrom(ano.maskColorData)
    }

    /**
     * Maps each MaskType to a fixed Chinese display label; the when has no else branch, so a new
     * enum value will not compile until it gets a label here.
     */
    @JsonIgnore
    fun getMaskTypeName(): String {
        return when (maskType) {
            MaskType.SUBJECT -> {
                "主体"
            }

            MaskType.BACK -> {
                "背景"
            }

            MaskType.SKY -> {
                "天空"
            }

            MaskType.BRUSH -> {
                "画笔"
            }

            MaskType.LINEAR -> {
                "线性"
            }

            MaskType.RADIAL -> {
                "径向"
            }

            MaskType.RECTANGLE -> {
                "矩形"
            }

            MaskType.LUMINANCE -> {
                "亮度"
            }

            MaskType.COLOR -> {
                "色彩"
            }
        }
    }

    /**
     * Unlike the generated equals, this ignores maskType, notAllowDelete and both UI flags, so two
     * infos that differ only in showDeleteIcon still match.
     */
    @JsonIgnore
    fun isTheSameAsAno(ano: ValvoVelInfo): Boolean {
        // thumbnailPath uses Kotlin's nullable equals, so two null paths count as equal.
        return id == ano.id
                && adjustRenderArgs.isTheSameAsAno(ano.adjustRenderArgs)
                && lanvaVoModel.isTheSameAsAno(ano.lanvaVoModel)
                && maskLinearData == ano.maskLinearData
                && maskOvalData == ano.maskOvalData
                && maskRectData == ano.maskRectData
                && maskLuminanceData == ano.maskLuminanceData
                && maskColorData == ano.maskColorData
                && thumbnailPath.equals(ano.thumbnailPath)
    }

    /**
     * Leaves out adjustRenderArgs and thumbnailPath, so a change to only the adjustment sliders
     * still reports the same mask.
     */
    @JsonIgnore
    fun isTheSameMaskValue(ano: ValvoVelInfo): Boolean {
        return id == ano.id
                && lanvaVoModel.isTheSameMaskValue(ano.lanvaVoModel)
                && maskLinearData == ano.maskLinearData
                && maskOvalData == ano.maskOvalData
                && maskRectData == ano.maskRectData
                && maskLuminanceData == ano.maskLuminanceData
                && maskColorData == ano.maskColorData
    }

    @JsonIgnore
    fun isTheSameRenderArgsValue(ano: ValvoVelInfo): Boolean {
        // Mask shapes are not checked, so a moved mask with unchanged sliders still returns true.
        return id == ano.id
                && adjustRenderArgs.isTheSameAsAno(ano.adjustRenderArgs)
    }

    /**
     * maskType and id stay untouched, so the layer keeps its kind and identity after a reset.
     */
    @JsonIgnore
    fun resetMaskData() {
        maskOvalData.resetMaskData()
        maskRectData.resetMaskData()
        maskLinearData.resetMaskData()
        maskLuminanceData.resetMaskData()
        maskColorData.resetMaskData()
        lanvaVoModel.resetMaskData()
    }
}
