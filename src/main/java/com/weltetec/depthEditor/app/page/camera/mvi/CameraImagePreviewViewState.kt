package com.weltetec.depthEditor.app.page.camera.mvi

import java.util.ArrayList

// camera - image preview state
data class CameraImagePreviewViewState(
    val show: Boolean = false,
    val imageUrlList: ArrayList<String> = ArrayList(),
    val index: Int = 0,
)
