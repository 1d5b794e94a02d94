package app.render2

import render2.PBBBokehLensParams
import render2.PBBBokehRenderParams
import render2.PBBCameraParams
import app.render2.PBBOriginCocCurveParams as PbbOriginCocCurveParams

/**
 * 总共参数
 */
data class DofRenderParams(

    val cameraParams: PBBCameraParams =
        PBBCameraParams(24f, 24f, 0.3f, 1.4f),

    /**
     * render params
     */
    val renderParams: PBBBokehRenderParams = PBBBokehRenderParams(
        downsampleMode = DownsampleMode.values()[0],
        maxLod = 1,
        gamma1 = 12f,
        gamma2 = 0.8f,
        gamma3 = 0f,
        lumiWeight = 0.5f,
        saturation = 0f,
        depthMagMode = DepthMagMode.values()[0],
        diaphragmMode = DiaphragmMode.None,
        smoothing = 0.9f,
        useOriginCoC = true,
    ),

    /**
     * depth params
     */
    val depthParams: PBB2DepthCorrectionRenderParams = PBB2DepthCorrectionRenderParams(
        depthControl0 = 0.3f,
        depthControl1 = 0.25f,
        depthControl2 = 10f,
    ),

    /**
     * 原CoC参数
     */
    val originCocCurveParams: PbbOriginCocCurveParams =
        PbbOriginCocCurveParams(
            0.2f, 1.6f, 1f, 3.6f, 0f, 1f, 1.5f, 1f, 1.5f,
            0.2f, 1.6f, 1f, 3.6f, 0f, 1f, 1.5f,
            1f, 1.5f
        ),

    /**
     * lens params
     */
    val lensParams: PBBBokehLensParams = PBBBokehLensParams(
        0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
        1f, 0f, 0f, 0f, 0f, 0f,
        0.5f, 2.8f,
        0.5f, 2.8f, 0f
    ),

    var dustTextureUrl: String? = null,
    var diaphragmTextureUrl: String? = null,

    /**
     * range of the depth map's values that the focus slider maps onto (ApertureParams)
     */
    val depthRange: DepthRange = DepthRange()
)

/**
 * Lowest and highest value of a normalized depth map.
 */
data class DepthRange(var min: Float = 0f, var max: Float = 1f)
