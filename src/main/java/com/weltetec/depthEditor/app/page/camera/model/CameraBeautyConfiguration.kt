package com.weltetec.depthEditor.app.page.camera.model

import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.EyesInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.beautycam.gl.renderdata.ShrinkInfo
import com.prilaren.beautycam.gl.renderdata.StereoInfo
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

data class CameraBeautyConfiguration(
    val mode: Int,
    val level: Int,
    var beautyInfo: BeautyInfo? = null,
    var shapeInfo: ShapeInfo? = null,
    var stereoInfo: StereoInfo? = null,
    var eyesInfo: EyesInfo? = null,
    var shrinkInfo: ShrinkInfo? = null,
    var adjustRenderArgs: AdjustRenderArgs? = null,
    var pribeNo: String? = null
) {
    /**
     * The no-argument constructor sets mode and level to 0 and leaves every render info, adjust
     * args and pribeNo null.
     */
    constructor() : this(0, 0)
}
