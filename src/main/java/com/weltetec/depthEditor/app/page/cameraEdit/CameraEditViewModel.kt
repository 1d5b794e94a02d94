package com.weltetec.depthEditor.app.page.cameraEdit

import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder.CameraEditProcessContext
import app.beauty2.CameraEditExportNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.exif.ExifCopier
import app.util.ThreadUtils
import analysis.AnalysisResult
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.util2.FileUtils2 as FileUtils
class CameraEditViewModel : ViewModel() {

    // 导出编辑后的图片到新的媒体文件
    private fun exportEditedImage(context: CameraEditProcessContext, exif: ExifInterface?) {
        val currentTimeMillis = System.currentTimeMillis()
        // The file name is the current millisecond time, and the same value becomes the bean's
        // time.
        val filePath = FileUtils.getAbsolutePath("camera/image/$currentTimeMillis.jpg")
        // A copy of the bean is edited so the existing media entry stays unchanged until export
        // succeeds.
        val newCameraMediaBean = CameraMediaBean(cameraMediaBean)
        newCameraMediaBean.setVipWhenTake(BillingManager.getInstance().isVip())
        newCameraMediaBean.noEffectPath = filePath
        newCameraMediaBean.originalEffectPath = filePath
        newCameraMediaBean.path = filePath
        // All three paths point at the exported file, and the no-effect path is not used.
        newCameraMediaBean.setUseNoEffectPath(false)
        newCameraMediaBean.time = currentTimeMillis
        newCameraMediaBean.setGenerateByCameraEdit(true)
        // Export size is set from the chosen resolution and the watermark is off for export.
        CropRenderHelper.updateSizeFromMmd(fileLocation, mediaMetadata)
        context.getDetectNode().setSource(fileLocation, false)
        val exportNode: CameraEditExportNode = context.getExportNode()
        exportNode.setOutputPath(filePath)
        // The enhance state stays busy until saveExif or onEnhanceSaved clears it.
        enhanceState.update { it.copy(true) }
        context.getExportNode().submit {
            onExportFinished(context, exif, filePath, newCameraMediaBean, it)
        }
    }

    // 导出失败时恢复预览并删除输出文件
    private fun onExportFinished(
        context: CameraEditProcessContext,
        exif: ExifInterface?,
        filePath: String,
        newCameraMediaBean: CameraMediaBean,
        result: AnalysisResult
    ) {
        if (!result.isSuccess) {
            return
        }
        // With output, EXIF and size reading run on IO because they touch the file.
        if (result.hasResult) {
            viewModelScope.launch(Dispatchers.IO) {
                saveExif(exif, filePath, newCameraMediaBean)
            }
            return
        }
        // Without output, the preview source, watermark setting and file-based size are restored
        // and the partial file is deleted.
        context.getDetectNode().setSource(fileLocation, pageContext.editData.needToRenderWaterMark)
        CropRenderHelper.updateSizeFromFile(fileLocation)
        ThreadUtils.runOnBackground { FileUtils.deleteFile(filePath) }
        context.getOutputNode().submit { onEnhanceSaved(it) }
    }

    private fun onEnhanceSaved(result: AnalysisResult) {
        if(result.isSuccess) {
            showToast(R.string.enhancein_dependent_edit_save)
            enhanceState.update { it.copy(false) }
        }
    }

    private fun saveExif(
        exifElement: ExifInterface?,
        filePath: String,
        newCameraMediaBean: CameraMediaBean
    ) {
        if (exifElement != null) {
            ExifCopier.copyExif(exifElement, filePath)
        }
        // Width and height are read from the written file so the bean matches what was saved.
        val bitmap = BitmapFactory.decodeFile(filePath)
        val mediaWidth = bitmap.width
        val mediaHeight = bitmap.height
        bitmap.recycle()
        // State and media list updates go back to the main dispatcher.
        viewModelScope.launch(Dispatchers.Main) {
            newCameraMediaBean.width = mediaWidth
            newCameraMediaBean.height = mediaHeight
            CameraMediaManager.getInstance().addMedia(newCameraMediaBean)
            enhanceState.update { it.copy(false) }
            adjustStateFlow.update { it.copy(true) }
            selectedTeldeFen()
        }
    }

}
