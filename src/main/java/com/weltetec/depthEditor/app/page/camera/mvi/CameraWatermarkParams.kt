package com.weltetec.depthEditor.app.page.camera.mvi

import app.frame.WatermarkParamsFactory
import app.watermark5.WatermarkExifHelper
import app.watermark5.WatermarkPrefs
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.frame.params.watermark.WatermarkParams
import customframe.CustomFrameStore

/**
 * The watermark of a photo the camera saves with the user's watermark (WatermarkPrefs): the chosen
 * frame (a custom one, else the default of its id in the chosen background colour), the shared
 * EXIF, and the photo's size; as WatermarkParamsFactory.fillSizeInfo does, the file size in bytes
 * is kept as the size info's duration.
 */
fun buildWatermarkParams(width: Int, height: Int, fileSize: Long): WatermarkParams {
    val id = WatermarkPrefs.watermarkId
    val frameModel = FrameModel().also { fm ->
        fm.frameId = id
        CustomFrameStore.findFrame(id)?.let { info ->
            fm.copyValueFrom(info)
        } ?: run {
            FrameModelHelper.resetFrameModel(fm)
            fm.landaLioModel.type = WatermarkPrefs.bgColorType
        }
    }
    return WatermarkParams().also {
        WatermarkParamsFactory.fillParams(it, frameModel, WatermarkExifHelper.copySharedExifInfo(), null, width, height)
        val sizeInfo = it.sizeStrInfoBean
        sizeInfo.setWidth(width)
        sizeInfo.setHeight(height)
        sizeInfo.setDuration(fileSize)
    }
}
