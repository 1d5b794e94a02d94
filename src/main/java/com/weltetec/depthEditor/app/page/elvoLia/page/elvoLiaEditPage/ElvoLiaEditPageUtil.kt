/*
 * Runs the enhance-edit flow on the shared ElvoLiaSession processing context. It imports the
 * picked image, builds or loads the project model, runs face and scene detection, renders the
 * preset images and exports the result to the album. Entry goes through enterEditPage or
 * updateFileLocation, which start the session for a given input path. onEditDataUpdate then either
 * takes the freshly built model from fileNode or loads a stored project by id. Both branches reach
 * applyPreset, which renders preset images one at a time through applyPresetSequence, then
 * initPresetModel, which hands the model back through ElvoLiaJumpCallBack once blending succeeds.
 * Most steps report a null model or false when the session context is missing or idle.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import android.graphics.Bitmap
import app.bitmaputil.BitmapUtil
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SceneModeParams
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.weltetec.depthEditor.app.serviceManager.LocaleHelper
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector
import face.mnn.FaceDetector2
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.zalmevik.ElvoLiaManager
import app.util3.MathUtils
import app.shader.MediaUtil
import app.core2.PageNavigator
import app.effect.node.ExportNode
import app.effect.node.ElvoLiaPrjModelNode as FileNode
import app.effect.node.FirstLevelPreviewNode
import analysis.AnalysisResult
import app.tabs.PresetTypes
import app.export2.ElvoLiaSession
import app.export2.ElvoLiaSession.ProcessContext
import app.export2.RenderArgsSync
import app.solvovex.SceneMode
import app.solvovex.SolvoVexPresets
import app.util.ThreadUtils
import toast.ToastUtil
import app.page.tune.TuneMenuPresenter
import java.io.File

object ElvoLiaEditPageUtil {

    /**
     * Exports the current edit and copies it into the album. The parameters are pushed to the
     * render nodes first. The output node is then asked to write a timestamped JPG, and cb gets
     * true only if both the export and the album save succeed.
     */
    fun savePhotoProject(prjFileModel: PrjFileModel, context: ProcessContext, cb: (Boolean) -> Unit) {
        // An idle context cannot run the export graph, so the call fails at once without touching
        // the model.
        if (context.isIdle) {
            cb(false)
            return
        }

        // 最后确定参数库  同步参数
        applyAdjustments(prjFileModel)
        RenderArgsSync.syncForInitFile(prjFileModel)

        val exportDir = ElvoLiaManager.instance.getExportDir(prjFileModel.id)
        // The export file name is the current time in milliseconds plus ".JPG", e.g.
        // "<exportDir>/<millis>.JPG", so repeated saves of one project write separate files.
        val exportPath = exportDir + File.separator + System.currentTimeMillis() + ".JPG"
        context.outputNode.submitExportPath(exportPath)
        // collectOutputs can deliver results that are not finished yet; these are ignored, and
        // only a finished result decides the callback.
        context.outputNode.collectOutputs(true) fetch@{ result: AnalysisResult ->
            if (!result.isFinished) return@fetch
            if (!result.isSuccessful) {
                cb(false)
                return@fetch
            }

            val exportResult = result.getResult(ExportNode.ExportHolder.ExportResult::class.java)
            val exportPath = exportResult?.resultImagePath
            // Fails when the node reports no path or the reported file was never written, so the
            // album copy never works on a missing file.
            if (exportPath == null || !File(exportPath).exists()) {
                cb(false)
                return@fetch
            }

            // The album write runs on a background thread, and the callback is posted back to the
            // main thread whatever the outcome.
            ThreadUtils.runOnBackground {
                val outputFile = File(exportPath)
                val result = MediaUtil.saveImageToAlbum(App.instance, outputFile, "jpeg")
                // The temporary export is deleted only after a successful album save; after a
                // failed save the file stays in the export directory.
                if (result.isSaveSuccess && outputFile.exists()) {
                    outputFile.delete()
                }

                ThreadUtils.runOnMain {
                    if (result.isSaveSuccess) {
                        cb(true)
                    } else {
                        cb(false)
                    }
                }
            }
        }
    }

    /**
     * For a new project, this picks a default preset, then renders every preset of that preset's
     * group (1/3/2 or 5/4/6) so each one has an exported image. For an existing project it renders
     * only the current preset, and only when that preset's image file is missing. Every path ends
     * in initPresetModel or in a null ElvoLiaJumpCallBack.
     */
    fun applyPreset(
        prjFileModel: PrjFileModel,
        isNewPrj: Boolean,
        context: ProcessContext,
        cb: (ElvoLiaJumpCallBack) -> Unit
    ) {
        if (context.isIdle) {
            cb(ElvoLiaJumpCallBack(null))
            return
        }

        if (isNewPrj) {
            //先选择一个默认的预设
            setupDefaultPreset(prjFileModel)
        }

        // Read after setupDefaultPreset, because that call may overwrite presetType for a new
        // project.
        val presetType = prjFileModel.renderModel.elvoLiaModel.presetType

        //导出的预设文件不存在-需要先导出预设图片
        val exportPath = ElvoLiaManager.instance.getExportImagePath(prjFileModel.id, presetType)
        applyAdjustments(prjFileModel)

        if (isNewPrj) {
            //新初始化项目
            when (presetType) {
                // The whole group is exported, but applyPresetSequence switches the model back to
                // presetType at the end, so the chosen preset stays active.
                PresetTypes.preset1, PresetTypes.preset3, PresetTypes.preset2 -> {
                    val presetList = listOf(PresetTypes.preset1, PresetTypes.preset3, PresetTypes.preset2)
                    applyPresetSequence(prjFileModel, presetType, 0, presetList) { success: Boolean ->
                        if (success) {
                            initPresetModel(prjFileModel, cb)
                        } else {
                            cb(ElvoLiaJumpCallBack(null))
                        }
                    }
                }

                PresetTypes.preset5, PresetTypes.preset4, PresetTypes.preset6 -> {
                    val presetList = listOf(PresetTypes.preset5, PresetTypes.preset4, PresetTypes.preset6)
                    applyPresetSequence(prjFileModel, presetType, 0, presetList) { success: Boolean ->
                        if (success) {
                            initPresetModel(prjFileModel, cb)
                        } else {
                            cb(ElvoLiaJumpCallBack(null))
                        }
                    }
                }

                else -> {
                    ErrorReporter.reportError()
                    cb(ElvoLiaJumpCallBack(null))
                }
            }
        } else {
            //重新进入剪辑页 / 如果本地已经存在对应预设文件的话-不用再导出了
            if (!File(exportPath).exists()) {
                applyPresetSequence(prjFileModel, presetType, 0, listOf(presetType)) { success: Boolean ->
                    if (success) {
                        initPresetModel(prjFileModel, cb)
                    } else {
                        cb(ElvoLiaJumpCallBack(null))
                    }
                }
            } else {
                initPresetModel(prjFileModel, cb)
            }
        }
    }


    /**
     * 应用一些可调参数
     */
    fun applyAdjustments(prjFileModel: PrjFileModel) {
        val context = ElvoLiaSession.getContext() ?: return

        val prjRenderModel = prjFileModel.renderModel
        val elvoLiaModel = prjRenderModel.elvoLiaModel
        // 先同步一遍 原图 的参数
        RenderArgsSync.syncFromOrigFile(prjFileModel)

        // Uses the adjust model of the preset that is currently selected, so calling
        // switchToPreset beforehand changes what is pushed here.
        val adjustModel = elvoLiaModel.getCurrentAdjustModel()
        RenderArgsSync.applyElvoLiaIntensity(prjRenderModel, adjustModel.intensity, elvoLiaModel.presetType)
        // 同步一遍数据
        RenderArgsSync.syncAll(prjFileModel)

        //仙颜
        context.sceneNode.submitParams(
            elvoLiaModel.getCurrentBeautyModel(),
            elvoLiaModel.makeupArgs,
            prjFileModel.id
        )
        //磨皮美型推送参数
        context.glFilterNode.submitBeautyData(
            elvoLiaModel.getCurrentBeautyModel(),
            prjFileModel.id
        )
        // Receives both the tune model's solvoVex settings and the intensity stored for the
        // current preset in elvoLiaModel.
        context.autoToneNode.submitData(
            prjRenderModel.tuneModel.solvoVexModel,
            prjRenderModel.elvoLiaModel.getCurrentSolvoVexIntensity()
        )
        // Tells the thread node which project id the pushed parameters belong to.
        context.threadNode.setPriFileId(prjFileModel.id)

        context.lutNode.submitArgs(
            adjustModel.adjustRenderArgs,
            adjustModel.lutIntensity, adjustModel.lutType,
            adjustModel.subjectRenderArgs,
            adjustModel.backgroundRenderArgs
        )
    }

    /**
     * Renders presets one after another by recursion. It switches the model to
     * presetList[startIndex], exports that preset's image, and recurses with startIndex + 1 from
     * inside the export callback, so exports never overlap. Example: list [5,4,6] with initPreset
     * 4 renders 5, then 4, then 6, switches back to 4 and reports true.
     */
    fun applyPresetSequence(
        prjFileModel: PrjFileModel,
        initPreset: Int,
        startIndex: Int,
        presetList: List<Int>,
        cb: (Boolean) -> Unit
    ) {
        val context = ElvoLiaSession.getContext()
        // A negative index or a lost or idle session stops the chain. The model is still restored
        // to initPreset before failing.
        if (startIndex < 0 || context == null || context.isIdle) {
            prjFileModel.renderModel.elvoLiaModel
                .switchToPreset(initPreset, prjFileModel.renderModel.tuneModel.solvoVexModel)
            ErrorReporter.reportError()
            cb(false)
            return
        }

        // Also the normal end of the recursion. An empty list reports success without exporting
        // anything.
        if (presetList.isEmpty() || startIndex >= presetList.size) {
            //已经全部应用完毕
            prjFileModel.renderModel.elvoLiaModel
                .switchToPreset(initPreset, prjFileModel.renderModel.tuneModel.solvoVexModel)
            cb(true)
            return
        }

        val presetType = presetList[startIndex]
        // Only values from preset1 through preset6 inclusive are accepted. Anything else stops the
        // chain with the model restored.
        if (presetType < PresetTypes.preset1 || presetType > PresetTypes.preset6) {
            prjFileModel.renderModel.elvoLiaModel
                .switchToPreset(initPreset, prjFileModel.renderModel.tuneModel.solvoVexModel)
            ErrorReporter.reportError()
            cb(false)
            return
        }

        val elvoLiaModel = prjFileModel.renderModel.elvoLiaModel
        // Each preset writes to its own image path, keyed by project id and preset type.
        // applyPreset and initPresetModel read that same path.
        val hardLightImgPath = ElvoLiaManager.instance.getExportImagePath(prjFileModel.id, presetType)
        // switchToPreset mutates the shared model; every exit path of this method switches back to
        // initPreset, including a failed sync.
        elvoLiaModel.switchToPreset(presetType, prjFileModel.renderModel.tuneModel.solvoVexModel)
        //同步
        RenderArgsSync.exportImage(prjFileModel, hardLightImgPath) { syncResult: Boolean ->
            if (syncResult) {
                applyPresetSequence(prjFileModel, initPreset, startIndex + 1, presetList, cb)
            } else {
                elvoLiaModel.switchToPreset(initPreset, prjFileModel.renderModel.tuneModel.solvoVexModel)
                cb(false)
            }
        }
    }

    /**
     * 按地区选择一键出片的默认预设
     */
    fun getOneKeyPresetType(): Int {
        // Chooses by region, checked in order: Asia gives preset1, Africa gives preset3, and every
        // other region gives preset2. The initial assignment is always overwritten, and the log
        // call is the only side effect.
        var presetType = PresetTypes.preset1
        if (LocaleHelper.isAsiaRegion()) {
            presetType = PresetTypes.preset1
            ToastUtil.log("使用一键出片--柔和五官")
        } else if (LocaleHelper.isAfricaRegion) {
            presetType = PresetTypes.preset3
            ToastUtil.log("使用一键出片--质感")
        } else {
            presetType = PresetTypes.preset2
            ToastUtil.log("使用一键出片--立体五官")
        }

        return presetType
    }

    //--------------------------------------- 跳转编辑页前的处理 ---------------------------------------//
    //region
    fun enterEditPage(data: ElvoLiaEditJumpData, userInputPath: String, cb: (Boolean) -> Unit) {
        // Only one edit page may exist at a time; a second entry is reported and stops here.
        if (PageNavigator.instance.hasPageOfType(ElvoLiaEditPageContext::class.java)) {
            ErrorReporter.reportError()
            return
        }

        //从入口进入 确保新开启的编辑页上下文会从头走这个流程
        ElvoLiaSession.release()
        ElvoLiaSession.startProcess(userInputPath)

        val context = ElvoLiaSession.getContext() ?: return
        context.importImgNode.submitFileLocation(data.fileLocation, data.prjId)
        // The observer ignores results that are not finished, so cb fires once the image
        // parameters are complete.
        context.imageParamsNode.observe { result: AnalysisResult ->
            if (!result.isFinished) {
                return@observe
            }
            if (result.isSuccessful) {
                ThreadUtils.runOnMain {
                    cb(true)
                }
            } else {
                ElvoLiaSession.releaseImage(data.fileLocation.path)
                cb(false)
            }
        }
    }

    /**
     * Continues only when the live session was started for the same userInputPath. A project
     * without an id is built from the session's fileNode output and then goes through face and
     * scene detection. A project with an id is loaded from storage and goes through
     * prepareNewProject.
     */
    fun onEditDataUpdate(data: ElvoLiaEditJumpData, userInputPath: String, cb: (ElvoLiaJumpCallBack) -> Unit) {
        val context = ElvoLiaSession.getContext()
        if (context == null || ElvoLiaSession.getPath() != userInputPath) {
            cb(ElvoLiaJumpCallBack(null))
            return
        }

        // Submitted before branching, so the enhance import node gets the file location in both
        // the new-project and the stored-project case.
        context.enhanceImportNode.submitFileLocation(data.fileLocation, data.prjId)
        if (data.prjId == null) {
            context.fileNode.collectOutputs(true) fetch@{ result: AnalysisResult ->
                if (!result.isFinished) {
                    return@fetch
                }

                if (result.isSuccessful) {
                    // The model comes from the snapshot in the fileNode result. A missing snapshot
                    // or model ends the flow with a null model.
                    val modelHolder = result.getResult(FileNode.ModelHolder.ModelSnapshot::class.java)
                    if (modelHolder != null && modelHolder.model != null) {
                        val prjFileModel = modelHolder.model
                        // Bitmap decoding and detection run off the main thread;
                        // detectFacesAndScene posts back to main itself.
                        ThreadUtils.runOnBackground {
                            detectFacesAndScene(prjFileModel, context, cb)
                        }
                    } else {
                        ThreadUtils.runOnMain {
                            cb(ElvoLiaJumpCallBack(null))
                        }
                    }
                } else {
                    ThreadUtils.runOnMain {
                        cb(ElvoLiaJumpCallBack(null))
                    }
                }
            }
        } else {
            //项目文件已经创建-直接读取文件
            ElvoLiaManager.instance.loadProjectFromId(data.prjId) { prjFileModel: PrjFileModel? ->
                prepareNewProject(context, cb, prjFileModel)
            }
        }
    }

    /**
     * 初始化一些检测
     */
    fun detectFacesAndScene(prjFileModel: PrjFileModel, context: ProcessContext, callback: (ElvoLiaJumpCallBack) -> Unit) {
        try {
            var inputBitmap: Bitmap? = null
            val origFile = prjFileModel.origFile
            // fileFrom 1 decodes an asset by path and fileFrom 0 decodes a file by absPath. Any
            // other value leaves the bitmap null, which skips scene detection below.
            if (origFile.fileFrom == 1) {
                inputBitmap = BitmapUtil.decodeAssetLimit(origFile.path, 1000000)
            } else if (origFile.fileFrom == 0) {
                inputBitmap = BitmapUtil.decodeFileLimit(origFile.absPath, 1000000)
            }

            // 人脸检测
            val faces = FaceDetector2.detectFaces(App.instance, inputBitmap)

            val tuneBeautyModel = prjFileModel.renderModel.tuneModel.tuneBeautyModel

            // A null face result keeps the counts and lists from the previous detection.
            if (faces != null) {
                tuneBeautyModel.faceCount = faces.count
                tuneBeautyModel.hasDetected = true

                tuneBeautyModel.facePoint.clear()
                tuneBeautyModel.beautyArgs.clear()
                tuneBeautyModel.makeupArgs.clear()
                tuneBeautyModel.presetBeautyArgs.clear()

                for (face in faces.faces) {
                    // Each entry holds the 4 bounding-box floats followed by 2 floats per
                    // landmark. For example, 5 landmarks give 4 + 10 = 14 floats.
                    val points = FloatArray(4 + face.pointCount * 2)
                    System.arraycopy(face.bbox, 0, points, 0, 4)
                    System.arraycopy(face.points, 0, points, 4, face.pointCount * 2)

                    tuneBeautyModel.facePoint.add(points)
                    // The four lists grow together, one entry per face, so index i refers to the
                    // same face in each.
                    tuneBeautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                    tuneBeautyModel.makeupArgs.add(TuneBeautyModel.TuneSinglePersonMakeupArg())
                    tuneBeautyModel.presetBeautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                }
            }
            if (inputBitmap != null) {
                //场景检测
                val detector = SceneDetector()
                val sceneFlag = detector.detectScene(inputBitmap)
                detector.release()
                //检测出的场景类型
                val sceneMode = TuneMenuPresenter.detectSceneMode(sceneFlag, tuneBeautyModel.faceCount)

                //设置场景类型
                prjFileModel.renderModel.tuneModel.defaultSceneMode = sceneMode
            } else {
                ErrorReporter.reportError()
            }

            // Recycled only after both detectors have used it.
            inputBitmap?.recycle()

            prjFileModel.origFileMmd
        } catch (e: Exception) {
            ErrorReporter.reportError()
        } finally {
            ThreadUtils.runOnMain {
                reloadProject(prjFileModel, context, callback)
            }
        }
    }

    /**
     * Used for saving. It requires a live session for the same path and an existing project id. It
     * loads that project and passes it to savePhotoProject through onModelReady.
     */
    fun updateDataAndCheck(data: ElvoLiaEditJumpData, userInputPath: String, cb: (Boolean) -> Unit) {
        val context = ElvoLiaSession.getContext()
        if (context == null
            || ElvoLiaSession.getPath() != userInputPath
            || data.prjId == null
        ) {
            cb(false)
            return
        }

        context.enhanceImportNode.submitFileLocation(data.fileLocation, data.prjId)
        // The file location is submitted before the idle check, so the enhance import node is
        // updated even when the save is refused.
        if (context.isIdle) {
            ThreadUtils.runOnMain {
                cb(false)
            }
            return
        }

        ElvoLiaManager.instance.loadProjectFromId(data.prjId) { prjFileModel: PrjFileModel? ->
            onModelReady(context, cb, prjFileModel)
        }
    }

    /**
     * Like enterEditPage, but an existing session already loaded for userInputPath is kept. No
     * observer is attached and cb is not called here.
     */
    fun updateFileLocation(data: ElvoLiaEditJumpData, userInputPath: String, cb: (Boolean) -> Unit) {
        if (PageNavigator.instance.hasPageOfType(ElvoLiaEditPageContext::class.java)) {
            ErrorReporter.reportError()
            return
        }

        if (!ElvoLiaSession.isLoadedFor(userInputPath)) {
            //从入口进入-确保新开启的编辑页上下文会从头走这个流程
            ElvoLiaSession.release()
            ElvoLiaSession.startProcess(userInputPath)
            val context = ElvoLiaSession.getContext()
            context?.importImgNode?.submitFileLocation(data.fileLocation, data.prjId)
        }
    }


    /**
     * 编辑页面初始化的时候的一些设置预设的操作
     */
    fun initPresetModel(prjFileModel: PrjFileModel, cb: (ElvoLiaJumpCallBack) -> Unit) {
        val context = ElvoLiaSession.getContext()
        if (context == null || context.isIdle) {
            cb(ElvoLiaJumpCallBack(null))
            return
        }

        applyAdjustments(prjFileModel)
        context.blendNode.setImagePath(
            ElvoLiaManager.instance.getExportImagePath(
                prjFileModel.id,
                prjFileModel.renderModel.elvoLiaModel.presetType
            )
        )
        // Runs after the blend source is set and before observing, so the preview starts from the
        // default first-level state.
        context.taskQueue.setState(FirstLevelPreviewNode.R.defaultValue())

        context.blendNode.runOnPreviewThread {
            onPrjLoaded(context, cb, prjFileModel)
        }
    }

    //设置默认的预设参数
    fun setupDefaultPreset(prjFileModel: PrjFileModel) {
        // Without a session the defaults are not applied, and the preset type stays whatever the
        // model already had.
        val context = ElvoLiaSession.getContext() ?: return

        val prjRenderModel = prjFileModel.renderModel
        // faceDepth is read once up front; when it is null, the focus setup at the end is skipped.
        val focusValue = context.imageParamsNode.faceDepth
        val elvoLiaModel = prjRenderModel.elvoLiaModel
        // With no faces, the non-portrait defaults apply: preset4, the solvoVex effect on, the
        // detected scene mode, and the scene aperture size.
        if (prjRenderModel.tuneModel.tuneBeautyModel.faceCount == 0) {
            elvoLiaModel.presetType = PresetTypes.preset4

            val solvoVexModel = prjRenderModel.tuneModel.solvoVexModel
            //非人像场景-应用
            solvoVexModel.useSolvoVexEffect = true

            val sceneMode: SceneMode
            // A portrait-night detection is treated as Portrait for the solvoVex scene.
            if (prjRenderModel.tuneModel.defaultSceneMode == SceneMode.PORTRAIT_NIGHT) {
                sceneMode = SceneMode.Portrait
            } else {
                sceneMode = prjRenderModel.tuneModel.defaultSceneMode
            }
            solvoVexModel.sceneMode = sceneMode
            // The params are the first entry of a copied preset list whose mode matches. They are
            // null when no entry matches.
            val sceneModeParamsList = SolvoVexPresets.copySceneParams()
            var sceneModeParams: SceneModeParams? = null
            for (sceneModeParam in sceneModeParamsList) {
                if (sceneModeParam.sceneMode == solvoVexModel.sceneMode) {
                    sceneModeParams = sceneModeParam
                    break
                }
            }
            solvoVexModel.sceneModeParams = sceneModeParams
            for (apertureModel in elvoLiaModel.getApertureModels()) {
                apertureModel.size =
                    ElvoLiaModel.sceneApertureSizeDef
            }

            // With the flag off, the detected scene is replaced by Scenery and the matching params
            // are looked up again.
            if (!FeatureFlags.isEnabled()) {
                prjRenderModel.tuneModel.defaultSceneMode = SceneMode.Scenery
                solvoVexModel.sceneMode = prjRenderModel.tuneModel.defaultSceneMode
                var sceneModeParams: SceneModeParams? = null
                for (sceneModeParam in SolvoVexPresets.copySceneParams()) {
                    if (sceneModeParam.sceneMode == solvoVexModel.sceneMode) {
                        sceneModeParams = sceneModeParam
                        break
                    }
                }
                solvoVexModel.sceneModeParams = sceneModeParams
            }
        } else {
            //仙颜预设--人物美型参数传递
            val elvoLiaModelBeautyModel = elvoLiaModel.beautyModel
            // Copies the detected face data and beauty values from the tune model into the
            // preset's beauty model.
            elvoLiaModelBeautyModel.copyValueFrom(prjRenderModel.tuneModel.tuneBeautyModel)

            //设置默认预设
            elvoLiaModel.presetType = getOneKeyPresetType()
            val solvoVexModel = prjRenderModel.tuneModel.solvoVexModel
            solvoVexModel.useSolvoVexEffect = true
            solvoVexModel.sceneMode = SceneMode.Portrait
            // Portrait params are built directly here rather than looked up; the flag-off branch
            // below replaces them with the preset list's Portrait entry.
            solvoVexModel.sceneModeParams = SceneModeParams(SceneMode.Portrait, "408b66c2fa40878834081594b3e1069c", 1f)

            if (!FeatureFlags.isEnabled()) {
                //设置默认场景为人像
                prjRenderModel.tuneModel.defaultSceneMode = SceneMode.Portrait
                solvoVexModel.sceneMode = prjRenderModel.tuneModel.defaultSceneMode
                var sceneModeParams: SceneModeParams? = null
                for (sceneModeParam in SolvoVexPresets.copySceneParams()) {
                    if (sceneModeParam.sceneMode == solvoVexModel.sceneMode) {
                        sceneModeParams = sceneModeParam
                        break
                    }
                }
                solvoVexModel.sceneModeParams = sceneModeParams
            }

            //固定
            RenderArgsSync.applyElvoLiaBeauty(
                prjRenderModel,
                80,
                PresetTypes.preset1
            )

            for (apertureModel in elvoLiaModel.getApertureModels()) {
                apertureModel.size = ElvoLiaModel.portraitApertureSizeDef
            }
        }
        if (focusValue != null) {
            //焦距设置
            val focusResult = MathUtils.lerpFloatChecked(
                focusValue.toFloat(),
                0f,
                100f
            )
            for (apertureModel in elvoLiaModel.getApertureModels()) {
                apertureModel.focus = focusResult
            }
        }

        //过度曝光/低光
        elvoLiaModel.initSolvoVexIntensity(if (elvoLiaModel.picType == ElvoLiaModel.overExposure || elvoLiaModel.picType == ElvoLiaModel.overDark) 0.8f else 0.5f)

        ToastUtil.log("非人像场景识别：" + prjRenderModel.tuneModel.defaultSceneMode)
    }
    //endregion
    //--------------------------------------- 跳转编辑页前的处理回调 ---------------------------------------//

    private fun prepareNewProject(context: ProcessContext, callback: (ElvoLiaJumpCallBack) -> Unit, prjFileModel: PrjFileModel?) {
        if (prjFileModel != null) {
            val elvoLiaModel = prjFileModel.renderModel.elvoLiaModel
            //升级旧版本
            elvoLiaModel.upgradeApertureIfNeed(prjFileModel.renderModel.apertureModel)

            if (prjFileModel.renderModel.tuneModel.defaultSceneMode == SceneMode.NONE) {
                ThreadUtils.runOnBackground {
                    detectSceneAndRetry(prjFileModel, callback, context)
                }
            } else {
                applyPreset(prjFileModel, false, context, callback)
            }
        } else {
            ErrorReporter.reportError()
            callback(ElvoLiaJumpCallBack(null))
        }
    }

    /**
     * Unlike detectFacesAndScene, this aborts with a null model when the bitmap cannot be decoded.
     * Otherwise it waits for the image parameters, applies focus and runs applyPreset as a new
     * project. An exception during detection still continues to observeFocus.
     */
    private fun detectSceneAndRetry(prjFileModel: PrjFileModel, callback: (ElvoLiaJumpCallBack) -> Unit, context: ProcessContext) {
        var resultDelivered = false
        try {
            var inputBitmap: Bitmap? = null
            val origFile = prjFileModel.origFile
            // 读取原始文件
            if (origFile.fileFrom == 1) {
                inputBitmap = BitmapUtil.decodeAssetLimit(origFile.path, 1000000)
            } else if (origFile.fileFrom == 0) {
                inputBitmap = BitmapUtil.decodeFileLimit(origFile.absPath, 1000000)
            }
            if (inputBitmap == null) {
                ErrorReporter.reportError()
                resultDelivered = true
                // resultDelivered is set before posting, so the finally block does not start a
                // second, conflicting flow.
                ThreadUtils.runOnMain {
                    callback(ElvoLiaJumpCallBack(null))
                }
                return
            }

            // 人脸检测
            val faces = FaceDetector2.detectFaces(App.instance, inputBitmap)

            val tuneBeautyModel = prjFileModel.renderModel.tuneModel.tuneBeautyModel

            if (faces != null) {
                tuneBeautyModel.faceCount = faces.count
                tuneBeautyModel.hasDetected = true

                tuneBeautyModel.facePoint.clear()
                tuneBeautyModel.beautyArgs.clear()
                tuneBeautyModel.makeupArgs.clear()
                tuneBeautyModel.presetBeautyArgs.clear()

                for (face in faces.faces) {
                    val points = FloatArray(4 + face.pointCount * 2)
                    System.arraycopy(face.bbox, 0, points, 0, 4)
                    System.arraycopy(face.points, 0, points, 4, face.pointCount * 2)

                    tuneBeautyModel.facePoint.add(points)
                    tuneBeautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                    tuneBeautyModel.makeupArgs.add(TuneBeautyModel.TuneSinglePersonMakeupArg())
                    tuneBeautyModel.presetBeautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                }
            }

            //场景检测
            val detector = SceneDetector()
            val sceneFlag = detector.detectScene(inputBitmap)
            detector.release()
            //检测出的场景类型
            val sceneMode = TuneMenuPresenter.detectSceneMode(sceneFlag, tuneBeautyModel.faceCount)

            //设置场景类型
            prjFileModel.renderModel.tuneModel.defaultSceneMode = sceneMode

            prjFileModel.origFileMmd

            inputBitmap.recycle()
        } catch (e: Exception) {
            ErrorReporter.reportError()
        } finally {
            // This finally also runs after the null-bitmap return; once the null result has been
            // delivered, focus and preset setup are skipped.
            if (!resultDelivered) {
                ThreadUtils.runOnMain {
                    observeFocus(context, prjFileModel, callback)
                }
            }
        }
    }

    private fun observeFocus(context: ProcessContext, prjFileModel: PrjFileModel, callback: (ElvoLiaJumpCallBack) -> Unit) {
        context.imageParamsNode.observe { result: AnalysisResult ->
            applyFocusIfReady(context, prjFileModel, callback, result)
        }
    }

    /**
     * Waits for a finished imageParamsNode result but does not check success. Focus is applied
     * only when faceDepth is available, and applyPreset runs in either case.
     */
    private fun applyFocusIfReady(context: ProcessContext, prjFileModel: PrjFileModel, callback: (ElvoLiaJumpCallBack) -> Unit, result: AnalysisResult) {
        if (!result.isFinished) {
            return
        }
        val focusValue = context.imageParamsNode.faceDepth
        if (focusValue != null) {
            val value = focusValue.toFloat()
            //焦距设置
            val focusResult = MathUtils.lerpFloatChecked(value, 0f, 100f)
            for (apertureModel in prjFileModel.renderModel.elvoLiaModel.getApertureModels()) {
                apertureModel.focus = focusResult
            }
        }
        applyPreset(prjFileModel, true, context, callback)
    }

    /**
     * Passes true, so setupDefaultPreset runs and the whole preset group is exported.
     */
    private fun reloadProject(prjFileModel: PrjFileModel, context: ProcessContext, callback: (ElvoLiaJumpCallBack) -> Unit) {
        applyPreset(prjFileModel, true, context, callback)
    }

    /**
     * A project id that fails to load is reported and ends the save with false.
     */
    private fun onModelReady(context: ProcessContext, callback: (Boolean) -> Unit, prjFileModel: PrjFileModel?) {
        if (prjFileModel != null) {
            savePhotoProject(prjFileModel, context, callback)
        } else {
            ErrorReporter.reportError()
            callback(false)
        }
    }

    /**
     * Waits on blendNode; onFaceCheck decides the final callback.
     */
    private fun onPrjLoaded(context: ProcessContext, callback: (ElvoLiaJumpCallBack) -> Unit, prjFileModel: PrjFileModel) {
        context.blendNode.observe { result: AnalysisResult ->
            onFaceCheck(callback, prjFileModel, result)
        }
    }

    private fun onFaceCheck(callback: (ElvoLiaJumpCallBack) -> Unit, prjFileModel: PrjFileModel, result: AnalysisResult) {
        if (!result.isFinished) {
            return
        }

        if (result.isSuccessful) {
            // A successful blend hands over the model after a 50 ms delay on the main thread. A
            // failed blend reports a null model immediately.
            ThreadUtils.runOnMainDelayed({
                callback(ElvoLiaJumpCallBack(prjFileModel))
            }, 50)
        } else {
            callback(ElvoLiaJumpCallBack(null))
        }
    }
}
