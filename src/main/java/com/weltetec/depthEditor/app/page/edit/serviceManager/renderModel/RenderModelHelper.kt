/*
 * Rewrites render-model state in two situations: when a preset is applied, and when values that
 * need a pro unlock must be stripped. copyPresetValue snapshots the current model and copies the
 * preset in. It then restores the beauty, body and some tune sub-models from the snapshot and
 * hands the preset's beauty values to applyBeautyParams. applyBeautyParams and applyBodyParams may
 * decode the original image and run detection on Dispatchers.IO, then rebuild per-person args on
 * the main thread. removeAllVipFeature runs two passes whose resets depend on ProLockPolicy
 * answers. The helper keeps no state; everything lives in the models and page context passed in.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel

import android.graphics.Bitmap
import app.tune.beauty.BeautyParamConfigModel
import app.beauty.preset.BeautyLutPresets
import app.bitmaputil.BitmapUtil
import bodydetect.BodyDetector
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupPairMap
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.BeautyPresetModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRenvoVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopConfig
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.billing.ProLockPolicy
import com.prilaren.beautycam.entity.ManualBoob
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import face.mnn.FaceDetector2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.solvovex.CustomMode
import app.solvovex.SceneMode
import toast.ToastUtil
import app.beauty.tune.TuneItemPresets

object RenderModelHelper {
    /**
     * 应用美颜预设参数
     */
    fun applyPresetBeautyParams(tuneBeautyModel: TuneBeautyModel) {
        // getPreset may return null; the forEach calls below then do nothing, so each face still
        // gets an entry, just an empty map. presetBeautyArgs is cleared before the face-count
        // check, so a zero or negative faceCount leaves it empty.
        val preset = BeautyLutPresets.getPreset(tuneBeautyModel.beautyPresetModel.mode)
        tuneBeautyModel.presetBeautyArgs.clear()
        if (tuneBeautyModel.faceCount <= 0) {
            return
        }
        // One arg is added per face, all built from the same preset and the same shape and skin
        // sliders, so every face receives identical preset values.
        for (i in 0 until tuneBeautyModel.faceCount) {
            val presetMap = hashMapOf<Int, Float>()
            // 处理ShapeParam
            preset?.shapeArgMap?.forEach { (k, v) ->
                val value = if (tuneBeautyModel.beautyPresetModel.shape <= 50) {
                    progress2v(
                        tuneBeautyModel.beautyPresetModel.shape / 50f,
                        v.start,
                        v.middle
                    )
                } else {
                    progress2v(
                        (tuneBeautyModel.beautyPresetModel.shape - 50) / 50f,
                        v.middle,
                        v.end
                    )
                }
                // Stored values are divided by 100, so a preset value of 60 becomes 0.6 in the
                // map.
                presetMap[k] = value / 100f
            }
            // 处理SkinParam
            preset?.skinArgMap?.forEach { (k, v) ->
                val value = if (tuneBeautyModel.beautyPresetModel.skin <= 50) {
                    progress2v(
                        tuneBeautyModel.beautyPresetModel.skin / 50f,
                        v.start,
                        v.middle
                    )
                } else {
                    progress2v(
                        (tuneBeautyModel.beautyPresetModel.skin - 50) / 50f,
                        v.middle,
                        v.end
                    )
                }
                // 该参数作为预设皮肤强度单独保存
                if (k == 14) {
                    tuneBeautyModel.presetSkinIntensity = value / 100f
                } else {
                    presetMap[k] = value / 100f
                }
            }
            val arg = TuneBeautyModel.TuneSinglePersonBeautyArg(presetMap)
            tuneBeautyModel.presetBeautyArgs.add(arg)
        }
    }

    private fun progress2v(progress: Float, minV: Int, maxV: Int): Int {
        // Linear interpolation rounded to Int: progress 0 gives minV and progress 1 gives maxV.
        // Progress outside 0..1 extrapolates past both ends.
        return Math.round(progress * (maxV - minV) + minV)
    }

    fun setLoadingState(context: BaseEditPageContext, loadingState: Boolean) {
        if (loadingState) context.layerManager.loadingState.activate()
        else context.layerManager.loadingState.deactivate()
    }

    /**
     * Decodes from the absolute file path when fileFrom is 0 and from the asset path when it is 1,
     * both with the same limit argument. Any other value returns null, which applyBeautyParams and
     * applyBodyParams treat as a failed import.
     */
    fun loadOriginalBitmap(context: BaseEditPageContext) = when (context.projectFile.origFile.fileFrom) {
        0 -> {
            BitmapUtil.decodeFileLimit(
                context.projectFile.origFile.absPath,
                1000000
            )
        }
        1 -> {
            BitmapUtil.decodeAssetLimit(
                context.projectFile.origFile.path,
                1000000,
            )
        }
        else -> {
            null
        }
    }

    fun applyBeautyPreset(context: BaseEditPageContext, preset: BeautyPresetModel) {
        context.serviceManager.renderManager.applyBeautyPreset(preset)
    }

    suspend fun copyPresetValue(
        renderModel: RenderModel,
        presetRenderModel: RenderModel,
        pageContext: BaseEditPageContext,
        isNeedDetect: Boolean,
    ) {
        // The copy constructor snapshots the model before copyPresetValueFrom overwrites it, so
        // the sub-models restored below keep their pre-preset values.
        val oldRenderModel = RenderModel(renderModel)
        renderModel.copyPresetValueFrom(presetRenderModel)
        // Beauty and body are restored from the snapshot rather than taken from the preset. The
        // preset's beauty values are applied afterwards through applyBeautyParams; body values are
        // not re-applied here.
        renderModel.tuneModel.tuneBeautyModel.copyValueFrom(oldRenderModel.tuneModel.tuneBeautyModel)
        renderModel.tuneModel.tuneBodyModel.copyValueFrom(oldRenderModel.tuneModel.tuneBodyModel)
        // When the preset's mask-adjust model is at default values with at most three entries, the
        // current mask list is kept and only its adjust args are reset. Otherwise the list as it
        // stands after copyPresetValueFrom is adapted to the current image.
        if (presetRenderModel.tuneModel.valvoVelModel.isDefaultAdjustValue()
            && presetRenderModel.tuneModel.valvoVelModel.valvoVelInfoList.size <= 3
        ) {
            renderModel.tuneModel.valvoVelModel.copyValue(oldRenderModel.tuneModel.valvoVelModel)
            val resetAdjustRenderArgs = AdjustRenderArgs()
            renderModel.tuneModel.valvoVelModel.valvoVelInfoList.forEach {
                val maskAdjustRenderArgs = it.adjustRenderArgs
                // Every mask is first reset to defaults, so masks that fall into none of the three
                // cases below end up at default values.
                maskAdjustRenderArgs.copyValueFrom(resetAdjustRenderArgs)
                // Only masks flagged notAllowDelete of type SUBJECT, BACK or SKY take the model's
                // front, back or sky args.
                if (it.notAllowDelete && it.maskType == MaskType.SUBJECT) {
                    it.adjustRenderArgs.copyValueFrom(renderModel.tuneModel.frontAdjustRenderArgs)
                } else if (it.notAllowDelete && it.maskType == MaskType.BACK) {
                    it.adjustRenderArgs.copyValueFrom(renderModel.tuneModel.backAdjustRenderArgs)
                } else if (it.notAllowDelete && it.maskType == MaskType.SKY) {
                    it.adjustRenderArgs.copyValueFrom(renderModel.tuneModel.skyAdjustRenderArgs)
                }
            }
        } else {
            renderModel.tuneModel.valvoVelModel.valvoVelInfoList.forEach {
                if (it.maskType == MaskType.RADIAL) {
                    // Radial and rectangle masks take the aspect ratio of the current original
                    // image; luminance and color masks have their data reset.
                    it.maskOvalData.aspectRatio = pageContext.projectFile.origFileMmd.aspectRatio
                } else if (it.maskType == MaskType.RECTANGLE) {
                    it.maskRectData.aspectRatio = pageContext.projectFile.origFileMmd.aspectRatio
                } else if (it.maskType == MaskType.LUMINANCE) {
                    it.maskLuminanceData.resetMaskData()
                } else if (it.maskType == MaskType.COLOR) {
                    it.maskColorData.resetMaskData()
                }
            }
            // 更新蒙版缩略图
            renderModel.tuneModel.valvoVelModel.valvoVelInfoList.forEach { pageContext.loadMaskThumbnail(it) }
        }
        // These two sub-models come from the snapshot in both branches, so the preset never
        // changes them.
        renderModel.tuneModel.tuneRenvoVoModel.copyValueFrom(oldRenderModel.tuneModel.tuneRenvoVoModel)
        renderModel.tuneModel.tuneSelneTroModel.copyValueFrom(oldRenderModel.tuneModel.tuneSelneTroModel)
        // These lambdas bind pageContext, so applyBeautyParams itself never touches the page
        // context.
        val showLoading: (Boolean) -> Unit = { setLoadingState(pageContext, it) }
        val getOriginalBitmap: () -> Bitmap? = { loadOriginalBitmap(pageContext) }
        val applyBeautyPresetFunc = { preset: BeautyPresetModel -> applyBeautyPreset(pageContext, preset) }
        applyBeautyParams(
            presetRenderModel.tuneModel.tuneBeautyModel,
            renderModel.tuneModel.tuneBeautyModel,
            isNeedDetect,
            showLoading,
            getOriginalBitmap,
            applyBeautyPresetFunc
        )
    }

    suspend fun applyBeautyParams(
        beautyParamsModel: TuneBeautyModel,
        tuneBeautyModel: TuneBeautyModel,
        isNeedDetect: Boolean,
        showLoading: (Boolean) -> Unit,
        getOriginalBitmap: () -> Bitmap?,
        applyBeautyPresetFunc: (BeautyPresetModel) -> Unit
    ) {
        // 恢复美颜参数
        withContext(Dispatchers.Main) {
            // updateTuneBeautyModel mutates the source model on the main thread before it is read
            // below: faceCount becomes at least 1 and a pending level is converted.
            updateTuneBeautyModel(beautyParamsModel)
        }
        // If the source has no args, no preset mode and default makeup, the target's custom
        // values, preset and makeup are cleared and no detection runs.
        if (beautyParamsModel.beautyArgs.isEmpty()
            && beautyParamsModel.beautyPresetModel.mode == 0
            && beautyParamsModel.makeupModel.isDefValue()
        ) {
            // 清空美颜参数
            tuneBeautyModel.beautyArgs.forEach { it.customArgs.clear() }
            tuneBeautyModel.beautyPresetModel.reset()
            tuneBeautyModel.makeupModel.reset()
            return
        }

        // Detection is considered only when the target has no face count or no stored points.
        val needDetect = tuneBeautyModel.faceCount == 0 || tuneBeautyModel.facePoint.isEmpty()
        if (needDetect) {
            // If detection already ran, or the caller disallows it, the call returns with the
            // target args unchanged. The failure toast shows only when the caller asked for
            // detection.
            if (tuneBeautyModel.hasDetected || !isNeedDetect) {
                if (isNeedDetect) {
                    ToastUtil.show(R.string.page_edit_beauty_import_failure)
                }
                return
            }

            // Every early return after this point hides the loading state first.
            showLoading(true)
            val bitmap = withContext(Dispatchers.IO) {
                getOriginalBitmap()
            }
            if (bitmap == null) {
                showLoading(false)
                ToastUtil.show(R.string.page_edit_beauty_import_failure)
                return
            }
            val landmarks = withContext(Dispatchers.IO) {
                // The bitmap is released inside the IO block right after detect, whether or not
                // landmarks were found; nothing reads it afterwards.
                FaceDetector2.detect(App.instance, bitmap).also {
                    BitmapUtil.recycleIfUnused(bitmap)
                }
            }
            if (landmarks == null) {
                showLoading(false)
                ToastUtil.show(R.string.page_edit_beauty_import_failure)
                return
            }
            withContext(Dispatchers.Main) {
                // Face data is written on the main thread; a count of 0 here means the repeat loop
                // below adds no args.
                tuneBeautyModel.faceCount = landmarks.count
                tuneBeautyModel.hasDetected = true
                tuneBeautyModel.facePoint.clear()
                landmarks.faces.forEach {
                    // Per-face layout: 4 bbox floats, then pointCount x,y pairs. Example:
                    // pointCount 5 gives 4 + 10 = 14 floats.
                    val point = FloatArray(4 + it.pointCount * 2)
                    System.arraycopy(it.bbox, 0, point, 0, 4)
                    System.arraycopy(it.points, 0, point, 4, it.pointCount * 2)
                    tuneBeautyModel.facePoint.add(point)
                }
            }
            showLoading(false)
        }

        // 将参数全部给tuneBeautyModel
        tuneBeautyModel.beautyArgs.clear()
        tuneBeautyModel.presetBeautyArgs.clear()
        tuneBeautyModel.makeupModel.reset()
        // found makes applyBeautyPresetFunc run at most once, however many faces there are.
        var found = false
        repeat(tuneBeautyModel.faceCount) {
            val customParamsMap = hashMapOf<Int, Float>()
            // Only the first source arg that is not at default values is copied, and each face
            // gets its own map holding those same values.
            for (arg in beautyParamsModel.beautyArgs) {
                if (arg.isDefaultValue()) {
                    continue
                }
                arg.customArgs.forEach {
                    customParamsMap[it.key] = it.value
                }
                break
            }
            tuneBeautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg(customParamsMap))
            // The source's makeup entry at key 0 is copied as a new MakeupPairMap under each face
            // index.
            beautyParamsModel.makeupModel.makeupArgs[0]?.let { makeupPair ->
                tuneBeautyModel.makeupModel.makeupArgs.put(it, MakeupPairMap(makeupPair))
            }

            if (found) {
                return@repeat
            }

            // The preset callback fires only when the mode resolves to a preset.
            if (BeautyLutPresets.getPreset(beautyParamsModel.beautyPresetModel.mode) != null) {
                // 使用了美颜预设
                applyBeautyPresetFunc(beautyParamsModel.beautyPresetModel)
            }
            found = true
        }
        // skinIntensity is copied even when no face args were built.
        tuneBeautyModel.skinIntensity = beautyParamsModel.skinIntensity
    }

    suspend fun applyBodyParams(
        bodyParamsModel: TuneBodyModel,
        tuneBodyModel: TuneBodyModel,
        faceCount: Int = 0,
        isNeedDetect: Boolean,
        showLoading: (Boolean) -> Unit,
        getOriginalBitmap: () -> Bitmap?,
    ) {
        // With no source body args, the target's custom values and manual slim and boob edits are
        // cleared and detection is skipped.
        if (bodyParamsModel.bodyArgs.isEmpty()) {
            tuneBodyModel.bodyArgs.forEach {
                it.customArgs.clear()
            }
            tuneBodyModel.manualSlims.clear()
            tuneBodyModel.currentManualSlim = null
            tuneBodyModel.manualBoob = ManualBoob()
            return
        }

        // Same gate as for beauty: detection is considered only when there is no body count or no
        // stored points.
        val needDetect = tuneBodyModel.bodyCount == 0 || tuneBodyModel.bodyPoint.isEmpty()
        if (needDetect) {
            // An earlier detection, or a caller that disallows detection, ends the call with the
            // target unchanged; the toast shows only when detection was requested.
            if (tuneBodyModel.hasBodyDetected || !isNeedDetect) {
                if (isNeedDetect) {
                    ToastUtil.show(R.string.edit_body_shaping_function_toast2)
                }
                return
            }

            showLoading(true)
            val bitmap = withContext(Dispatchers.IO) {
                getOriginalBitmap()
            }
            if (bitmap == null) {
                showLoading(false)
                ToastUtil.show(R.string.edit_body_shaping_function_toast2)
                return
            }
            val bodyData = withContext(Dispatchers.IO) {
                // The bitmap is released right after detection, inside the IO block.
                val bodyPoints = BodyDetector.detect(bitmap)
                BitmapUtil.recycleIfUnused(bitmap)
                bodyPoints
            }
            withContext(Dispatchers.Main) {
                // Body data is written on the main thread; bodyArgs is cleared here and again
                // below.
                tuneBodyModel.bodyCount = bodyData.count
                tuneBodyModel.bodyPoint.clear()
                tuneBodyModel.bodyConfidences.clear()
                tuneBodyModel.bodyArgs.clear()
                tuneBodyModel.hasBodyDetected = true
                bodyData.poses.forEach {
                    // Points and confidences are copied into fresh arrays sized from each pose.
                    val point = FloatArray(it.points.size)
                    val conf = FloatArray(it.confidences.size)
                    System.arraycopy(it.points, 0, point, 0, it.points.size)
                    System.arraycopy(it.confidences, 0, conf, 0, it.confidences.size)
                    tuneBodyModel.bodyPoint.add(point)
                    tuneBodyModel.bodyConfidences.add(conf)
                }
            }
            showLoading(false)
        }

        // 将参数全部给tuneBodyModel
        tuneBodyModel.bodyArgs.clear()
        tuneBodyModel.manualSlims.clear()
        tuneBodyModel.currentManualSlim = null
        tuneBodyModel.manualBoob = ManualBoob()
        // Per-body args follow the same rule as beauty: only the first non-default source arg's
        // values are used.
        repeat(tuneBodyModel.bodyCount) {
            val customParamsMap = hashMapOf<Int, Float>()
            for (arg in bodyParamsModel.bodyArgs) {
                if (arg.isDefaultValue()) {
                    continue
                }
                arg.customArgs.forEach {
                    customParamsMap[it.key] = it.value
                }
                break
            }
            // Key 800 is forced to 0 unless there is exactly one body and faceCount is positive.
            // With the default faceCount of 0 it is always forced; with bodyCount 2 every body
            // gets 0.
            if (tuneBodyModel.bodyCount != 1 || faceCount <= 0) {
                customParamsMap[800] = 0f
            }
            tuneBodyModel.bodyArgs.add(TuneBodyModel.TuneSinglePersonBodyArg(customParamsMap))
        }
    }

    fun updateTuneBeautyModel(tuneBeautyModel: TuneBeautyModel) {
        // A zero faceCount is raised to 1 so applyPresetBeautyParams builds at least one arg.
        if (tuneBeautyModel.faceCount == 0) {
            tuneBeautyModel.faceCount = 1
        }
        // A level other than -1 marks a pending conversion. Resetting level to -1 makes the
        // conversion run only once per model.
        if (tuneBeautyModel.level != -1) {
            tuneBeautyModel.beautyPresetModel.mode = tuneBeautyModel.mode
            tuneBeautyModel.beautyPresetModel.updateValueFromLevel()
            tuneBeautyModel.level = -1
            applyPresetBeautyParams(tuneBeautyModel)
            tuneBeautyModel.beautyArgs.forEach {
                // A non-zero key 800 value moves to key 600, overwriting it, and key 800 becomes
                // 0. Example: {800: 0.3} becomes {600: 0.3, 800: 0}.
                if ((it.customArgs[800] ?: 0f) != 0f) {
                    it.customArgs[600] = it.customArgs[800] ?: 0f
                    it.customArgs[800] = 0f
                }
            }
        }
    }

    /**
     * 移除renderModel中需要PRO解锁才可应用的值
     */
    fun removeAllVipFeature(renderModel: RenderModel) {
        // The policy is the BillingManager singleton; the aperture and lens pass runs before the
        // tune, frame and preset pass.
        val proLockPolicy: ProLockPolicy = BillingManager.getInstance()
        removeVipTextureWithRenderModel(proLockPolicy, renderModel)
        removeVipTextureWithLensMaskList(proLockPolicy, renderModel)
    }

    /**
     * 移除光圈与镜头中需要PRO解锁才可以使用的值
     * @param proLockPolicy ProLockPolicy
     * @param renderModel RenderModel
     */
    private fun removeVipTextureWithRenderModel(proLockPolicy: ProLockPolicy, renderModel: RenderModel) {
        // aperture
        val aperture = renderModel.apertureModel
        // Each aperture field is reset only when its policy call returns false.
        if (!proLockPolicy.isApertureSizeLocked(aperture)) {
            aperture.size = ApertureModel.SIZE_DEF
        }

        if (!proLockPolicy.isApertureLocked(aperture)) {
            // highLight and vivid are both set to 20.
            aperture.highLight = 20f
            aperture.vivid = 20f
        }
        //形状
        if (!proLockPolicy.isApertureShapeLocked(aperture.shapeId)) {
            aperture.shapeId = 0
        }

        val lens = renderModel.lensModel
        // When the lens is reset, its custom parameter model is saved before
        // lens.copyValueFrom(LensModel()) and restored afterwards, so those values survive the
        // reset.
        if (!proLockPolicy.isLensLocked(renderModel.lensId)) {
            renderModel.lensId = "None"
            // 保存自定义镜头参数
            val cacheLensParamModel = LensCustomParamModel(lens.lensCustomParamModel)
            lens.copyValueFrom(LensModel())
            lens.lensCustomParamModel.copyValueFrom(cacheLensParamModel)
        }
        // These fields are overwritten whether or not the lens was reset, so only the
        // custom-parameter fields not listed here keep their values.
        val lensCustomParam = lens.lensCustomParamModel
        lensCustomParam.belvaLinId = -1L
        lensCustomParam.swirly = 0f
        lensCustomParam.setxDispersion(50f)
        lensCustomParam.setyDispersion(50f)
        lensCustomParam.radiation = 0f
        lensCustomParam.eclipse = 50f

        lensCustomParam.grain = 0f
        lensCustomParam.reflex = 0f
        lensCustomParam.dust = 0f
    }

    /**
     * 移除调节、美颜、边框及预设中需要PRO解锁才可以使用的值
     * @param proLockPolicy ProLockPolicy
     * @param renderModel RenderModel
     */
    private fun removeVipTextureWithLensMaskList(proLockPolicy: ProLockPolicy, renderModel: RenderModel) {
        val tune = renderModel.tuneModel
        // Each mask's HSL values are reset. The HSL UI model is then set aside while the whole
        // args object returns to defaults, and restored, so only that UI model survives.
        tune.valvoVelModel.valvoVelInfoList.forEach {
            it.adjustRenderArgs.resetHSLValuesToDefaultValue()
            val keep = it.adjustRenderArgs.hslUIModel.copy()
            it.adjustRenderArgs.copyValueFrom(AdjustRenderArgs())
            it.adjustRenderArgs.hslUIModel.copyValueFrom(keep)
        }
        tune.allAdjustRenderArgs.resetHSLValuesToDefaultValue()

        // A filter is cleared to id -1 with intensity 0 only when isLutLocked returns false.
        if (!proLockPolicy.isLutLocked(tune.velvoZoModel.filterId)) {
            tune.velvoZoModel.filterId = -1
            tune.velvoZoModel.intensity = 0
        }
        // 移除overlay所用纹理
        if (!proLockPolicy.isOverlayLocked(tune.tuneOverlayModel.overlayId)) {
            // Overlay fields are cleared together, so no flip or vertex state is left on an empty
            // overlay.
            tune.tuneOverlayModel.apply {
                overlayId = -1L
                intensity = 100
                flipH = false
                flipV = false
                overlayVertex = null
                onlyBg = false
            }
        }
        // Key 16 is removed only when glow is not at default values.
        if (!TuneModelHelper.isGlowDefaultValue(tune.allAdjustRenderArgs)) {
            tune.allAdjustRenderArgs.adjustValuesMap.remove(16L)
        }
        //重置HDR状态
        tune.welveRioModel.isHdrUsed = false
        tune.colorEditBean.resetColorGrading()
        tune.tuneRenvoVoModel = TuneRenvoVoModel()
        // Motion blur uses keys 23 to 25 and dispersion uses keys 26 to 29; each group is removed
        // only when its check reports an effect.
        if (TuneModelHelper.isMotionBlurHasEffect(tune.allAdjustRenderArgs)) {
            tune.allAdjustRenderArgs.adjustValuesMap.remove(25L)
            tune.allAdjustRenderArgs.adjustValuesMap.remove(24L)
            tune.allAdjustRenderArgs.adjustValuesMap.remove(23L)
        }
        if (!TuneModelHelper.isDispersionDefaultValue(tune.allAdjustRenderArgs)) {
            tune.allAdjustRenderArgs.adjustValuesMap.remove(26L)
            tune.allAdjustRenderArgs.adjustValuesMap.remove(27L)
            tune.allAdjustRenderArgs.adjustValuesMap.remove(28L)
            tune.allAdjustRenderArgs.adjustValuesMap.remove(29L)
        }
        if (TuneModelHelper.isMotionBlurHasEffect(tune.allAdjustRenderArgs)) {
            tune.allAdjustRenderArgs.adjustValuesMap.remove(25L)
            tune.allAdjustRenderArgs.adjustValuesMap.remove(24L)
            tune.allAdjustRenderArgs.adjustValuesMap.remove(23L)
        }
        if (!TuneModelHelper.isDispersionDefaultValue(tune.allAdjustRenderArgs)) {
            tune.allAdjustRenderArgs.adjustValuesMap.remove(26L)
            tune.allAdjustRenderArgs.adjustValuesMap.remove(27L)
            tune.allAdjustRenderArgs.adjustValuesMap.remove(28L)
            tune.allAdjustRenderArgs.adjustValuesMap.remove(29L)
        }
        //AI降噪
        tune.isAiDenoiseUsed = false
        //调色还原
        tune.prinoNexModel.removeAllTune()
        // 清理美颜预设
        tune.tuneBeautyModel.beautyPresetModel.reset()
        // The preset args are emptied per face but the list itself is kept.
        tune.tuneBeautyModel.presetBeautyArgs.forEach {
            it.customArgs.clear()
        }
        // 清理美颜
        val beautyParams = arrayListOf<BeautyParamConfigModel>()
        // All categories are flattened into one list so each face is checked against every config.
        TuneItemPresets.itemsByCategory.forEach { (_, u) ->
            beautyParams.addAll(u)
        }
        val skinBeautyTextureRes = TuneItemPresets.skinItems
        tune.tuneBeautyModel.beautyArgs.forEach { single ->
            beautyParams.forEach { config ->
                if (config.isVip()) {
                    // Face-align configs also zero paramId*100+1 and paramId*100+2. Example:
                    // paramId 5 zeroes keys 5, 501 and 502.
                    if (config.isSupportFaceAlign) {
                        val slimId = config.paramId * 100 + 1
                        val enlargeId = config.paramId * 100 + 2
                        single.customArgs[config.paramId] = 0f
                        single.customArgs[slimId] = 0f
                        single.customArgs[enlargeId] = 0f
                    } else {
                        single.customArgs[config.paramId] = 0f
                    }
                }
            }
            // 皮肤效果调整做为另一种美颜效果，需要特别处理
            skinBeautyTextureRes.forEach { tex ->
                if (tex.isVip()) {
                    // A missing key reads as null, which is not equal to 0f, so absent VIP skin
                    // keys are also written as 0.
                    if (single.customArgs[tex.paramId] != 0f) {
                        single.customArgs[tex.paramId] = 0f
                    }
                }
            }
            // Keys 700 and 900 are zeroed for every face regardless of VIP status.
            single.customArgs[700] = 0f
            single.customArgs[900] = 0f
        }

        // smart retouch
        with(tune.solvoVexModel) {
            // Smart retouch is switched off and both modes are set to NONE.
            useSolvoVexEffect = false
            sceneMode = SceneMode.NONE
            customMode = CustomMode.NONE
        }

        val portraitMakeupModel = tune.tuneBeautyModel.portraitMakeupModel
        // Contour records and contour colors are cleared.
        portraitMakeupModel.contourLanvaVoModel.lanvaVoRecordModelList.clear()
        portraitMakeupModel.contourColorMap.clear()

        //镜头光晕
        if (!proLockPolicy.isStickerLocked(renderModel.tuneFlareModel.flareId)) {
            // A flare id is replaced with "None" only when isStickerLocked returns false.
            renderModel.tuneFlareModel.flareId = "None"
        }
        //闪光灯
        renderModel.flashModel.resetFree()
        //边框
        val frame = renderModel.frameModel
        if (!proLockPolicy.isFrameLocked(frame.frameId)) {
            // frameId may change here, and the wall and color defaults below are looked up for the
            // updated frameId.
            frame.frameId = "ORIGINAL"
        }
        // A frame logo of type 2 is reset.
        if (frame.frameLogoModel.getType() == 2) {
            frame.frameLogoModel.reset()
        }
        // Wall and color are each reset to the frame default only when their policy call returns
        // false.
        if (!proLockPolicy.isEffectLocked(frame.getValue("wall") as String?)) {
            frame.setValue("wall", FrameModelHelper.getDefValue(frame.frameId, "wall"))
        }
        if (!proLockPolicy.isPackLocked(frame.getValue("color") as String?)) {
            frame.setValue("color", FrameModelHelper.getDefValue(frame.frameId, "color"))
        }

        val preset = renderModel.presetModel
        // presetId is cleared only for pro presets; recipeId and oneClickPresetId are cleared
        // every time.
        if (PresetShopConfig.isPro(preset.presetId)) {
            preset.presetId = "PRESET_PARAMS_NONE"
        }
        preset.recipeId = "PRESET_PARAMS_NONE"
        renderModel.oneClickPresetId = ""
    }
}
