/*
 * Builds mask textures for one face. The face's landmarks are converted once to clip coordinates,
 * and four coordinate sets are derived from them on first use and cached. loadMask draws a named
 * asset through a chosen ChannelProgram, using the set matched to that name. The base set is
 * computed from the landmarks and the eye, c and d sets are derived from it, so requesting any of
 * them computes the base first. Each call creates a new output texture that the caller owns.
 */
package app.beauty6

import android.util.Log
import app.bezier.FaceTransform
import app.bezier.FaceTransform.Result
import app.bytes.Check
import app.bytes.CoordUtil
import app.math.RenderContext
import app.math.Texture
import app.render6.ChannelProgram
import app.render6.MaskProgram
import app.shader.ResourceLoader
import app.loader.BitmapLoader
import landmark.FaceLandmarks
import kotlin.jvm.JvmOverloads
import shader.ImageCache

class FaceMaskLoader(
    face: FaceLandmarks,
    val width: Int,
    val height: Int,
    val fboAdapter: RenderContext,
    val assetsTexturePool: ImageCache,
    val defaultFaceMaskFilter: ChannelProgram,
    val vnnFaceMaskFilter: MaskProgram?,
) {

    /**
     * Holds 212 landmark floats and the 4-float face rectangle. Both are filled in init and
     * converted to clip coordinates before any mask data is built.
     */
    val faceVertices = FloatArray(212)
    val faceRect = FloatArray(4)
    var cachedBaseMaskData: Result? = null
    var cachedEyeMaskData: Result? = null
    var cachedDMaskData: Result? = null
    var cachedCMaskData: Result? = null

    init {
        face.copyInto(faceVertices, faceRect)
        CoordUtil.toClipCoords(faceRect)
        CoordUtil.toClipCoords(faceVertices)
    }

    fun release() {
    }

    val baseMaskData: Result
        get() {
            if (cachedBaseMaskData == null) {
                cachedBaseMaskData = FaceTransform.fromFace(faceVertices, faceRect, width, height)
            }
            return cachedBaseMaskData!!
        }
    val eyeMaskData: Result
        get() {
            if (cachedEyeMaskData == null) {
                cachedEyeMaskData = FaceTransform.eyeFrom(baseMaskData)
            }
            return cachedEyeMaskData!!
        }
    val cMaskData: Result
        get() {
            if (cachedCMaskData == null) {
                cachedCMaskData = FaceTransform.cFrom(baseMaskData)
            }
            return cachedCMaskData!!
        }
    val dMaskData: Result
        get() {
            if (cachedDMaskData == null) {
                cachedDMaskData = FaceTransform.dFrom(baseMaskData)
            }
            return cachedDMaskData!!
        }

    /**
     * Type 0 picks the default program, and type 1 picks the vnn program or, with an error log,
     * the default when it is absent; any other value is logged and also gets the default.
     */
    fun getFaceMaskFilter(faceMaskFilterType: Int): ChannelProgram {
        when (faceMaskFilterType) {
            0 ->  return defaultFaceMaskFilter
            1 -> {
                return vnnFaceMaskFilter ?: run{
                    Log.e("MaskLoader", "vnnFaceMaskFilter is null ???")
                    return defaultFaceMaskFilter
                }
            }
        }

        Check.logMessage( "位置类型：$faceMaskFilterType" )

        return defaultFaceMaskFilter
    }

    /**
     * Names are matched against fixed strings; any name outside them is logged and served
     * dMaskData.
     */
    fun getMaskDataByName(name: String): Result {
        when (name) {
            "59c8bdbeb28cad9d42bfb156ce804870", "3920022681a4538451cc7aaa9951cf52" -> {
                return baseMaskData
            }

            "0ce81a2b0db3ae71fea694fe105515f4" -> {
                return eyeMaskData
            }

            "032c549a1c99e5ea9dc8d277ec43de60", "4d6e6ab43b2bd9a07c3023b87f31fb9b" -> {
                return cMaskData
            }

            "d901d176befa6769c9ad9f1dd12c9099", "8d52ac6074caf08a75a985829bd7d74b", "3db635876acc2cfdf824acbd123bc850" -> {
                return dMaskData
            }
        }

        Check.logMessage("getMaskDataByFNMaskName  枚举以外")
        return dMaskData
    }

    @JvmOverloads
    fun loadMask(
        name: String,
        width: Int,
        height: Int,
        faceMaskFilterType: Int,
        colorChannel: Int,
        flip: Boolean = false
    ): Texture {
        // The width and height parameters size only the output texture; the mask coordinates come
        // from the constructor's width and height.
        val filter = getFaceMaskFilter(faceMaskFilterType)
        // The same name selects both the asset file and, below, the mask coordinates.
        val textureCache = assetsTexturePool.loadTexture(BitmapLoader.getAssetPath(name))
        val texture = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(texture)
        filter.applyCoords(getMaskDataByName(name))
        filter.drawTextureWithChannel(
            textureCache.textureId,
            if (flip) ResourceLoader.FLIP_COORDS else null,
            colorChannel
        )
        fboAdapter.unbindFramebuffer()
        // The asset texture is released after drawing, while the output texture passes to the
        // caller.
        textureCache.release()
        return texture
    }

    companion object
}
