/*
 * Restores the DSLR camera's saved settings from CameraPrefs into the view model's state flows.
 * restoreCameraState seeds one Ref holder per setting with the current state value and hands the
 * holders to RestoreCameraStateAction. The action overwrites only what it reads, and
 * restoreCameraState then copies every holder back into its flow. The prefs are read in three
 * groups, beauty, look and shoot, and each group is read only while its own preserve flag is on.
 * An exception thrown part way stops the later reads, but holders already written keep their new
 * values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import android.graphics.PointF
import android.util.Log
import app.camera.prefs.CameraPrefs
import com.weltetec.ccd.manager.TimerShootManager
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import kotlin.jvm.internal.Ref
import common.ErrorReporter
import kotlinx.coroutines.flow.update
import app.util.JsonUtil as JsonUtils
/**
 * Gets the caller's Ref holders so that its writes to element are seen after invoke returns;
 * strengthMap and lutIntensityMap are filled in place rather than replaced.
 */
private class RestoreCameraStateAction(
    private val viewModel: DalroLorViewModel,
    private val presetId: Ref.ObjectRef<Int>,
    private val isFrontCamera: Ref.BooleanRef,
    private val liveOpen: Ref.BooleanRef,
    private val flashMode: Ref.ObjectRef<Int>,
    private val imageRatio: Ref.ObjectRef<Int>,
    private val timer: Ref.ObjectRef<Int>,
    private val gridMode: Ref.ObjectRef<Int>,
    private val zoom: Ref.ObjectRef<Float>,
    private val zoomType: Ref.ObjectRef<Int>,
    private val cameraId: Ref.ObjectRef<Int>,
    private val lensId: Ref.ObjectRef<Int>,
    private val styleId: Ref.ObjectRef<Int>,
    private val beautyCustomArgs: Ref.ObjectRef<HashMap<Int, Float>>,
    private val flashModel: Ref.ObjectRef<FlashModel>,
    private val strengthMap: HashMap<Int, PointF>,
    private val lutIntensityMap: HashMap<Int, Float>
) {
    /**
     * A group whose preserve flag is off leaves its holders exactly as seeded.
     */
    operator fun invoke() {
        try {
            if (CameraPrefs.isPreserveDslrBeautyParams()) {
                CameraPrefs.getDslrBeautyCustomArgs()?.let { json ->
                    try {
                        // The seeded args are replaced by an empty map before parsing, so the
                        // stored JSON fully replaces the old args. For example {"3":0.5} gives key
                        // 3 → 0.5f. If parsing throws, for instance on a non-numeric key, the map
                        // stays empty or only partly filled. The error is then only reported, and
                        // the preset id below is still read.
                        beautyCustomArgs.element = HashMap()
                        (JsonUtils.fromJson(json, HashMap::class.java) as HashMap<String, Double>?)
                            ?.forEach { (key, value) ->
                                beautyCustomArgs.element[key.toInt()] = value.toFloat()
                            }
                    } catch (ex: Exception) {
                        ErrorReporter.report()
                    }
                }
                presetId.element = CameraPrefs.getDslrBeautyPresetId()
            }
            if (CameraPrefs.isPreserveDalroLorParams()) {
                isFrontCamera.element = CameraPrefs.isDslrIsFrontCamera()
                liveOpen.element = CameraPrefs.isDslrLiveOpen()
                // A missing stored model leaves flashModel as seeded.
                CameraPrefs.getDslrFlashModel()?.let {
                    flashModel.element = JsonUtils.fromJson(it, FlashModel::class.java)
                }
                flashMode.element = CameraPrefs.getDslrFlashMode()
                imageRatio.element = CameraPrefs.getDslrRatio()
                timer.element = CameraPrefs.getDslrTimer()
                gridMode.element = CameraPrefs.getDslrGrid()
                zoom.element = CameraPrefs.getDslrZoomIntensity()

                // Each entry maps a numeric key to an object with "x" and "y". For example
                // {"2":{"x":0.4,"y":0.7}} puts PointF(0.4f, 0.7f) under key 2. An entry lacking
                // either coordinate is skipped.
                CameraPrefs.getDalroLorIntensity()?.let { json ->
                    (JsonUtils.fromJson(json, HashMap::class.java) as HashMap<String, HashMap<String, Double>>?)
                        ?.forEach { (key, value) ->
                            val x = value["x"]
                            val y = value["y"]
                            if (x != null && y != null) {
                                strengthMap[key.toInt()] = PointF(x.toFloat(), y.toFloat())
                            }
                        }
                }
                // For example {"5":0.8} puts 0.8f under key 5. Unlike the beauty args, a bad entry
                // here has no inner catch, so it ends the whole restore and zoomType and the shoot
                // group are never read.
                CameraPrefs.getDalroLorLutIntensity()?.let { json ->
                    (JsonUtils.fromJson(json, HashMap::class.java) as HashMap<String, Double>?)
                        ?.forEach { (key, value) -> lutIntensityMap[key.toInt()] = value.toFloat() }
                }

                // Read after both map parses, so a failure in either leaves zoomType at its seeded
                // value.
                zoomType.element = CameraPrefs.getDslrZoomType()
            }
            if (CameraPrefs.isPreserveDslrShootParams()) {
                // A stored id of 0 is treated as unset and keeps the seeded camera id.
                CameraPrefs.getDalroLorId().takeIf { it != 0 }?.let {
                    cameraId.element = it
                }
                lensId.element = CameraPrefs.getDslrLensId()
                styleId.element = CameraPrefs.getDslrStyleId()
            }
        } catch (ex: Exception) {
            // Uses the view model's current path as the log tag.
            Log.d(viewModel.getCurrentPath(), "recoveryData: $ex")
            // The report is posted to the main thread rather than sent from the calling thread.
            ThreadUtils.runOnMainThread {
                ErrorReporter.report()
            }
        }
    }
}

/**
 * The DSLR view model's start: its states take what RestoreCameraStateAction hands back (a group
 * whose preserve flag is off hands back the states' own values), so the DSLR camera opens with what
 * the camera settings' Preserve settings keep. DalroLorViewModel.keepSettings writes those keys.
 */
internal fun DalroLorViewModel.restoreCameraState() {
    // One snapshot of the zoom panel seeds the camera, lens and style ids.
    val panel = zoomFlow.value
    val presetId = Ref.ObjectRef<Int>().apply { element = beautyPanelState.value.presetId }
    val isFrontCamera = Ref.BooleanRef().apply { element = modeStateFlow2.value.frontCamera }
    // Any non-zero liveMode counts as open. When written back below it becomes exactly 1 or 0.
    val liveOpen = Ref.BooleanRef().apply { element = focusState.value.liveMode != 0 }
    val flashMode = Ref.ObjectRef<Int>().apply { element = modeStateFlow2.value.flashMode }
    val imageRatio = Ref.ObjectRef<Int>().apply { element = ratioState.value.ratioType }
    val timer = Ref.ObjectRef<Int>().apply { element = timerState.value.timerMode }
    val gridMode = Ref.ObjectRef<Int>().apply { element = flashModeFlow.value.gridSelectMode }
    val zoom = Ref.ObjectRef<Float>().apply { element = cameraStateMutable.value.zoomValue }
    val zoomType = Ref.ObjectRef<Int>().apply { element = cameraStateMutable.value.zoomType }
    val cameraId = Ref.ObjectRef<Int>().apply { element = panel.selectCameraId }
    val lensId = Ref.ObjectRef<Int>().apply { element = panel.selectLensId }
    val styleId = Ref.ObjectRef<Int>().apply { element = panel.selectStyleId }
    // A copy is seeded here, so the state's own map is never the one handed to the action.
    val beautyCustomArgs = Ref.ObjectRef<HashMap<Int, Float>>().apply { element = HashMap(beautyPanelState.value.customArgs) }
    val flashModel = Ref.ObjectRef<FlashModel>().apply { element = topFlashAdjustFlow.value.flashModel }
    // the colour panel's palette and strength per camera are not held by the running camera (only while
    // its panel shows one camera), so their maps are not taken
    RestoreCameraStateAction(this, presetId, isFrontCamera, liveOpen, flashMode, imageRatio, timer, gridMode, zoom, zoomType,
        cameraId, lensId, styleId, beautyCustomArgs, flashModel, HashMap(), HashMap())()
    // a ratio never chosen reads back as null, a flash model that doesn't parse as null: the state's own stays
    ratioState.update { it.copy(ratioType = imageRatio.element ?: it.ratioType) }
    modeStateFlow2.update { it.copy(frontCamera = isFrontCamera.element, flashMode = flashMode.element) }
    topFlashAdjustFlow.update { it.copy(flashModel = flashModel.element ?: it.flashModel) }
    focusState.update { it.copy(liveMode = if (liveOpen.element) 1 else 0) }
    timerState.update { it.copy(timerMode = timer.element) }
    // The timer manager gets the same mode as timerState, under the DSLR type, so the two stay in
    // step.
    TimerShootManager.getInstance().switchTimerMode(timer.element, TimerShootManager.TYPE_DSLR)
    flashModeFlow.update { it.copy(gridSelectMode = gridMode.element) }
    cameraStateMutable.update { it.copy(zoomValue = zoom.element, zoomType = zoomType.element) }
    zoomFlow.update { it.copy(selectCameraId = cameraId.element, selectLensId = lensId.element, selectStyleId = styleId.element) }
    // If the beauty JSON was present but failed to parse, customArgs becomes the emptied map built
    // by the action.
    beautyPanelState.update { it.copy(presetId = presetId.element, customArgs = beautyCustomArgs.element) }
}
