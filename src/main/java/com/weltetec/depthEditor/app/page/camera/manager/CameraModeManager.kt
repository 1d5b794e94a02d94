package com.weltetec.depthEditor.app.page.camera.manager

import app.camera.prefs.CameraPrefs
import com.weltetec.depthEditor.app.page.camera.model.TempBeautyParamsModel

/**
 * The camera's current beauty mode (teldeFen) and level as the beauty panel last set them, which
 * the camera page stores as the defaults when beauty options are preserved; the camera main and sub
 * mode; and the temporary pre- and post-render beauty params that FilterOperationModel reads when
 * temporary beauty params are on.
 */
object CameraModeManager {

    private var teldeFen = CameraPrefs.getDefaultTeldeFen()

    private var beautyLevel = CameraPrefs.getDefaultBeautyLevel()

    private var mainMode = 1

    private var subMode = 0

    private val preParams = TempBeautyParamsModel()

    private val postParams = TempBeautyParamsModel()

    fun onModeChanged(teldeFen: Int) {
        this.teldeFen = teldeFen
    }

    fun onLevelChanged(level: Int) {
        beautyLevel = level
    }

    fun getTeldeFen(): Int = teldeFen

    fun getBeautyLevel(): Int = beautyLevel

    fun setMainMode(mode: Int) {
        mainMode = mode
    }

    fun setSubMode(mode: Int) {
        subMode = mode
    }

    fun getPreParams(): TempBeautyParamsModel = preParams

    fun getPostParams(): TempBeautyParamsModel = postParams
}
