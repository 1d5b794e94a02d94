package com.weltetec.depthEditor.app.page.camera.model

import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo

/**
 * Mutable holder; defaults give full LUT strength and freshly constructed beauty and shape data.
 */
data class CameraBeautyRenderConfiguration(
    var lutIntensity: Float = 1f,
    var beautyInfo: BeautyInfo = BeautyInfo(),
    var shapeInfo: ShapeInfo = ShapeInfo()
)
