/*
 * Pushes the project's render model into the active ElvoLia session's pipeline nodes, and runs
 * image export. The apply methods only change the ElvoLia model. The sync methods each fetch the
 * session again and return quietly when there is none, then submit aperture, adjust, LUT,
 * auto-tone and beauty data to their nodes. Export first syncs everything, then sizes the output.
 * Supported devices size from the original file; others size from the selected export resolution
 * of the init file. It then sets the output path and waits for the output node's result.
 */
package app.export2

import android.util.Log
import common.ErrorReporter
import app.util3.MathUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import exportsetting.ExportSettingManager
import media.MediaMetadata
import render.RenderDefaults
import sizing.ImageSizeUtils
import vip.VipManager

object RenderArgsSync {

    /**
     * Maps one slider intensity both into the ElvoLia render args and into the tune model's
     * solvoVex model, so the two stay in step; nothing is sent to the session until a sync method
     * runs.
     */
    fun applyElvoLiaIntensity(renderModel: RenderModel, intensity: Int, presetType: Int) {
        val magicModel = renderModel.elvoLiaModel
        magicModel.mapIntensityToRenderArgs(intensity, presetType)
        magicModel.mapIntensityToSolvoVexIntensity(intensity, presetType, renderModel.tuneModel.solvoVexModel)
    }

    /**
     * Updates only the beauty model; syncBeautyArgs is what hands it to the scene and filter
     * nodes.
     */
    fun applyElvoLiaBeauty(renderModel: RenderModel, intensity: Int, presetType: Int) {
        val magicModel = renderModel.elvoLiaModel
        magicModel.mapIntensityToBeautyModel(intensity, presetType)
    }

    /**
     * Runs aperture, then adjust, then beauty sync; each step checks for a session on its own, so
     * with no session all three do nothing.
     */
    fun syncAll(model: PrjFileModel) {
        syncApertureArgs(model)
        syncAdjustModels(model)
        syncBeautyArgs(model)
    }

    /**
     * The fast-mode factor is computed from the original canvas area, not from the normal canvas
     * area passed just before it.
     */
    fun syncApertureArgs(model: PrjFileModel) {
        val session = ElvoLiaSession.getContext() ?: return
        val renderModel = model.renderModel
        val canvasSize = ImageSizeUtils.getNormalCanvasSize(
            model.origFile,
            renderModel.elvoLiaModel.getCurrentApertureModel().size < 25.0f
        )
        val canvasSizeOriginal = ImageSizeUtils.getOriginalCanvasSize(model.origFile)
        val extreamMode = renderModel.elveRex.isExtremeMode
        val compensationConfig = RenderDefaults.getEditSliceCount()
        val sharpnessConfig = RenderDefaults.getEditPerformance()
        session.adjustNode.submitParams(
            renderModel.elvoLiaModel.getCurrentApertureModel(),
            renderModel.lensModel.lensCustomParamModel,
            canvasSize[0] * canvasSize[1],
            canvasSizeOriginal[0] * canvasSizeOriginal[1],
            sharpnessConfig,
            compensationConfig,
            calcFastModeFactor(model.origFileMmd, canvasSizeOriginal[0] * canvasSizeOriginal[1]),
            extreamMode
        )
    }

    /**
     * The same current beauty model goes to both the scene node and the GL filter node, each
     * tagged with the project id.
     */
    fun syncBeautyArgs(model: PrjFileModel) {
        val session = ElvoLiaSession.getContext() ?: return
        val renderModel = model.renderModel
        val editMagicBeautyModel = renderModel.elvoLiaModel.getCurrentBeautyModel()
        session.sceneNode.submitParams(editMagicBeautyModel,
            renderModel.elvoLiaModel.makeupArgs, model.id)
        session.glFilterNode.submitBeautyData(editMagicBeautyModel, model.id)
    }

    fun syncAdjustModels(model: PrjFileModel) {
        val session = ElvoLiaSession.getContext() ?: return
        val renderModel = model.renderModel
        val editMagicModel = renderModel.elvoLiaModel
        val adjustModel = editMagicModel.getCurrentAdjustModel()
        // All LUT data comes from the current adjust model: the global, subject and background
        // args, plus the LUT intensity and type.
        session.lutNode.submitArgs(adjustModel.adjustRenderArgs, adjustModel.lutIntensity,
            adjustModel.lutType, adjustModel.subjectRenderArgs, adjustModel.backgroundRenderArgs)
        val autoToneNode = session.autoToneNode
        autoToneNode.submitData(renderModel.tuneModel.solvoVexModel, editMagicModel.getCurrentSolvoVexIntensity())
    }

    fun exportImage(model: PrjFileModel, savePath: String, callback: (Boolean) -> Unit) {
        val session = ElvoLiaSession.getContext()
        // Fails at once when no session exists or it has quit.
        if (session == null || session.isIdle()) {
            callback.invoke(false)
            return
        }
        // Syncing before sizing means the size-specific calls below overwrite the aperture params
        // that syncAll submitted.
        syncAll(model)
        if (ElvoLiaSession.isDeviceSupported()) {
            syncFromOrigFile(model)
            session.enableOutput()
        } else {
            syncForInitFile(model)
        }
        session.outputNode.submitExportPath(savePath)
        // Only valid results reach the caller; an invalid result triggers neither callback(true)
        // nor callback(false).
        session.outputNode.setResultCallback { result ->
            if (result.isValid) {
                if (result.isSuccess) {
                    callback(true)
                } else {
                    Log.e("err", "exportImage: " + result.error?.message)
                    callback(false)
                    ErrorReporter.report()
                }
            }
        }
    }

    // Returns 2 when the longer side of the render size exceeds the limit of the current level, else 1
    fun calcFastModeFactor(origFileMmd: MediaMetadata, focusAndLensInnerRenderCanvasArea: Int): Int {
        // The longer side is measured on the size that calcSize derives from the area and the
        // file's aspect ratio; MathUtils is not shown, so how it splits the area is not traced
        // here.
        val size = MathUtils.calcSize(focusAndLensInnerRenderCanvasArea, origFileMmd.aspectRatio().toFloat())
        val width = size.width
        val maxSide = Math.max(size.height.toDouble(), width.toDouble()).toInt()
        // Traced example: a longer side of 4500 gives 2 at level 4, but gives 1 at level 5 because
        // that level only counts sides above 5000. Every other level always gives 1.
        if (VipManager.getInstance().getResolutionLevel() == 4) {
            if (maxSide > 4000) {
                return 2
            }
        } else if (VipManager.getInstance().getResolutionLevel() == 5 && maxSide > 5000) {
            return 2
        }
        return 1
    }

    /**
     * Submits the same aperture params as syncApertureArgs, but first turns off the mask node and
     * caps resizing at the original canvas area for full-size output.
     */
    fun syncFromOrigFile(model: PrjFileModel) {
        val session = ElvoLiaSession.getContext() ?: return
        val origFile = model.origFile
        val renderModel = model.renderModel
        val canvasSizeOriginal = ImageSizeUtils.getOriginalCanvasSize(origFile)
        session.disableMaskNode()
        session.imgResizeNode.submitMaxArea(canvasSizeOriginal[0] * canvasSizeOriginal[1])
        val canvasSize = ImageSizeUtils.getNormalCanvasSize(
            model.origFile,
            renderModel.elvoLiaModel.getCurrentApertureModel().size < 25.0f
        )
        val extremeMode = renderModel.elveRex.isExtremeMode
        val compensationConfig = RenderDefaults.getEditSliceCount()
        val sharpnessConfig = RenderDefaults.getEditPerformance()
        val adjustNode = session.adjustNode

        adjustNode.submitParams(
            renderModel.elvoLiaModel.getCurrentApertureModel(),
            renderModel.lensModel.lensCustomParamModel,
            canvasSize[0] * canvasSize[1],
            canvasSizeOriginal[0] * canvasSizeOriginal[1],
            sharpnessConfig,
            compensationConfig,
            calcFastModeFactor(model.origFileMmd, canvasSizeOriginal[0] * canvasSizeOriginal[1]),
            extremeMode
        )
    }

    /**
     * Both area arguments get the preview area, and performance, slice count and fast factor are
     * all derived from that area rather than from the edit defaults.
     */
    fun syncForPreview(model: PrjFileModel) {
        val session = ElvoLiaSession.getContext() ?: return
        val v = ImageSizeUtils.getPreviewCanvasSize(model.origFile)
        val pixels = v[0] * v[1]
        session.imgResizeNode.submitMaxArea(pixels)
        val adjustNode = session.adjustNode
        val renderModel = model.getRenderModel()
        val extreme = renderModel.elveRex.isExtremeMode
        adjustNode.submitParams(
            renderModel.elvoLiaModel.getCurrentApertureModel(),
            renderModel.lensModel.lensCustomParamModel, pixels, pixels,
            RenderDefaults.getExportPerformance(model.origFileMmd, pixels),
            RenderDefaults.getExportSliceCount(model.origFileMmd, pixels),
            calcFastModeFactor(model.origFileMmd, pixels),
            extreme
        )
    }

    // Sizes come from the selected export resolution of the init file
    fun syncForInitFile(model: PrjFileModel) {
        val session = ElvoLiaSession.getContext() ?: return
        val file = model.initFile
        val renderModel = model.renderModel
        val mmd = model.origFileMmd
        val exportSettingManager = ExportSettingManager.getInstance()
        exportSettingManager.autoSelectResolution(mmd)
        exportSettingManager.autoSelectResolution(mmd)
        val canvasSizeOriginal = ImageSizeUtils.getSizeForResolution(file, exportSettingManager.selectedResolution)
        val pixels = canvasSizeOriginal[0] * canvasSizeOriginal[1]
        // q is used below as a divisor applied twice. With pixels = 12,000,000 and q = 2, the
        // first area submitted is 3,000,000, which shrinks each side by q.
        val q = RenderDefaults.getExportPerformance(mmd, pixels)
        val r = RenderDefaults.getExportSliceCount(mmd, pixels)
        val s = calcFastModeFactor(mmd, pixels)
        val extreme = renderModel.elveRex.isExtremeMode

        session.enableOutput()
        session.imgResizeNode.submitMaxArea(pixels)
        // Unlike the other paths, this one passes a fixed 1.0f where the others pass a performance
        // setting.
        session.adjustNode.submitParams(
            renderModel.elvoLiaModel.getCurrentApertureModel(), renderModel.lensModel.lensCustomParamModel,
            (pixels / q / q).toInt(), pixels, 1.0f, r, s, extreme
        )
    }
}
