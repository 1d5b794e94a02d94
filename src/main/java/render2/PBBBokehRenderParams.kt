package render2

import app.render2.CompressMode
import app.render2.DepthMagMode
import app.render2.DiaphragmMode
import app.render2.DisplayMode
import app.render2.DownsampleMode
import app.render2.HoleFillingMode

/**
 * Parameters for the bokeh rendering pipeline: mipmap generation, CoC compression
 * and hole filling, gamma and color weights, display modes and post-processing.
 */
data class PBBBokehRenderParams(
    // Mipmap Generation Parameters
    val downsampleMode: DownsampleMode = DownsampleMode.AbsMax,
    val maxLod: Int = 1,
    val mipmapBase: Int = 16,
    // Compression Parameters
    val compressMode: CompressMode = CompressMode.MPSLanczos,
    val compressRate: Int = 2,
    val holeFillingMode: HoleFillingMode = HoleFillingMode.All,
    val holeFillingRadiiMixFactor: Float = 0.5f,
    // Gamma and Color Parameters
    var gamma1: Float = 12.0f,
    var gamma2: Float = 0.8f,
    var gamma3: Float = 0.0f,
    var lumiWeight: Float = 2.33f,
    var saturation: Float = 0.8f,
    // Display Parameters
    val displayMode: DisplayMode = DisplayMode.Recombine,
    val depthMagMode: DepthMagMode = DepthMagMode.Biliteral,
    var diaphragmMode: DiaphragmMode = DiaphragmMode.None,
    val smoothing: Float = 0.9f,
    // Post-processing
    val useBokehPostProcessing: Boolean = true,
    val minSamplingRingCount: Int = 0,
    val useOriginCoC: Boolean = true
)
