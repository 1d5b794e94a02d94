/*
 * Holds the camera bottom parameter area's display state as one immutable value: text readouts,
 * panel visibility flags, auto-mode markers and continuous-shooting settings. Every field has a
 * default, so calling the constructor without arguments gives the starting state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * As a data class, an updated state comes from copy(), and equals() compares every field,
 * including the contents of the HashMap in quickZoomData.
 */
data class CameraBottomParamsViewState(

    val exposureText: String = "0.0",
    val zoomText: String = "1.0X",
    val awbText: String = "3000",
    val focusIntensity: Float = 0.0f,
    val selectItemId: Int = -1,
    val hidePanel: Boolean = false,
    val showRecipePanel: Boolean = true,
    val showAutoParamsBtn: Boolean = false,
    val autoParamsBtnSelected: Boolean = false,
    val isExposureLogoAuto: Boolean = true,
    val isIsoLogoAuto: Boolean = true,
    val isFocusLogoAuto: Boolean = true,
    val quickZoomData: Pair<Int, HashMap<Int, Float>> = Pair(-1, hashMapOf()),
    val showFilterPanel: Boolean = false,
    val showBeautyPanel: Boolean = false,
    val continuousDelayTime: Float = 3f,
    val continuousSpeed: Long = 1000L,
    val continuousNumber: Int = 10,
    val showAwbPanel: Boolean = false,
    val awbMode: Int = 0,
    val showFullDisplay: Boolean = false,

    val isContinuousShooting: Boolean = false,
    val isRecording: Boolean = false,
    val showPresetPanel: Boolean = false,
    /**是否是前置镜头*/
    val isFrontCamera: Boolean = false,
    val liveMode: Boolean = false,
)
