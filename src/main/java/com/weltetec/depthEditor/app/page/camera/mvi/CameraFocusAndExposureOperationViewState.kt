/*
 * Holds the focus-and-exposure overlay as an immutable value: visibility, two lock flags, exposure
 * level, and separate focus and exposure points.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.PointF

data class CameraFocusAndExposureOperationViewState(
    val show: Boolean = false,
    val isLockFocus: Boolean = false,
    val isLockExposure: Boolean = false,
    val hideExposureControlLine: Boolean = false,
    val exposure: Float = 0f,
    val focusPointF: PointF = PointF(),
    val exposurePointF: PointF = PointF(),
)
