package com.weltetec.depthEditor.app.page.camera.model

import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.FacePlumpInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.beautycam.gl.renderdata.StereoInfo

/**
 * Mutable holder; defaults give full LUT strength and freshly constructed beauty and shape data.
 */
data class CameraBeautyRenderConfiguration(
    var lutIntensity: Float = 1f,
    var beautyInfo: BeautyInfo = BeautyInfo(),
    var shapeInfo: ShapeInfo = ShapeInfo(),
    // The skin keys "stereo_brow" and "face_plump" are held by their own render data.
    var stereoInfo: StereoInfo = StereoInfo(),
    var facePlumpInfo: FacePlumpInfo = FacePlumpInfo()
)
