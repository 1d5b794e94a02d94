/*
 * Draws a texture over each of two regions, A and B, of an input texture, using a FaceShapeTracker
 * built from the two coordinate arrays and the texture size. Each region's centre, rectangle and
 * mask configure one shared IrisMaskFilter for one pass per side. In each pass BlendFilter first
 * copies the input into a temporary texture, and the filter then draws from that copy back onto
 * the input itself. This filter owns the two side textures: the setters and release free the
 * previous ones.
 */
package effect.stereo

import app.bezier.GeometryUtils
import app.effect.iris.FaceShapeTracker
import app.effect.iris.IrisMaskFilter
import app.math.Texture
import filter.FilterBase
import imagefilter.BlendFilter

class StereoTextureFilter : FilterBase() {
    /**
     * Passed to FaceShapeTracker; apply passes the input through unchanged while either array is
     * null.
     */
    @JvmField
    var leftCoords: FloatArray? = null
    @JvmField
    var rightCoords: FloatArray? = null

    /**
     * Multiplies intensity * opacity for that side, so with the default 0 that side is drawn at
     * zero opacity.
     */
    @JvmField
    var leftWeight: Float = 0f
    @JvmField
    var rightWeight: Float = 0f

    private var leftTexture: Texture? = null
    private var rightTexture: Texture? = null

    /**
     * Handed to the filter as its overlay mask; unlike the side textures, these are not released
     * here.
     */
    @JvmField
    var leftMask: Texture? = null
    @JvmField
    var rightMask: Texture? = null

    private var irisMaskFilter: IrisMaskFilter? = null
    private var blendFilter: BlendFilter? = null


    private fun releaseLeftTexture() {
        leftTexture?.release()
        leftTexture = null
    }

    private fun releaseRightTexture() {
        rightTexture?.release()
        rightTexture = null
    }

    override fun release() {
        super.release()
        releaseLeftTexture()
        releaseRightTexture()

        irisMaskFilter?.destroy()
        irisMaskFilter = null

        blendFilter?.dispose()
        blendFilter = null
    }

    override fun apply(inputTexture: Texture): Texture {
        if (leftCoords == null
            || rightCoords == null
        ) {
            // Retained as on the drawing path, so the result is retained the same way whether or
            // not drawing happens.
            return inputTexture.retain()
        }

        val pointsLeft = leftCoords!!
        val pointsRight = rightCoords!!

        val texWidth = inputTexture.width
        val texHeight = inputTexture.height

        // This retained texture is both the draw target of each pass and the value returned.
        val inputTexture = inputTexture.retain()

        val sizeArray = floatArrayOf(texWidth.toFloat(), texHeight.toFloat())
        val eyeTracker = FaceShapeTracker(pointsLeft, pointsRight, sizeArray)

        if (irisMaskFilter == null) irisMaskFilter = IrisMaskFilter()
        if (blendFilter == null) blendFilter = BlendFilter()

        // draw left

        val irisMaskParamsLeft = eyeTracker.centerA
        // Half the region width goes into iPos and jPos, e.g. 40 for a region 80 wide.
        val halfWidthLeft = GeometryUtils.rectWidth(eyeTracker.regionA) * 0.5f

        val irisMaskFilterLeft = irisMaskFilter!!
        irisMaskFilterLeft.sucaiTexture = leftTexture
        irisMaskFilterLeft.maskTexture = eyeTracker.buildEyeMaskA()
        irisMaskFilterLeft.maskRect = eyeTracker.regionA
        irisMaskFilterLeft.irisPos = irisMaskParamsLeft
        irisMaskFilterLeft.iPos = floatArrayOf(halfWidthLeft, 0f)
        irisMaskFilterLeft.jPos = floatArrayOf(0f, halfWidthLeft)
        irisMaskFilterLeft.sucaiOpacity = intensity * opacity * this.leftWeight
        irisMaskFilterLeft.overlayMaskTexture = this.leftMask

        // The pass samples this copy rather than the texture it writes into.
        val tempTexture1 = frameBuffer.obtainTexture(texWidth, texHeight)

        // copy the input into the temporary texture, then draw over the input
        frameBuffer.bindTexture(tempTexture1)
        blendFilter!!.render(inputTexture.textureId, null, null)
        frameBuffer.unbind()

        frameBuffer.bindTexture(inputTexture)
        irisMaskFilterLeft.draw(tempTexture1, texWidth, texHeight)
        frameBuffer.unbind()
        tempTexture1.release()

        // draw right

        val irisMaskParamsRight = eyeTracker.centerB
        val halfWidthRight = GeometryUtils.rectWidth(eyeTracker.regionB) * 0.5f

        // Same instance as the left pass; all eight settings are assigned again, so no left value
        // carries over.
        val irisMaskFilterRight = irisMaskFilter!!
        irisMaskFilterRight.sucaiTexture = rightTexture
        irisMaskFilterRight.maskTexture = eyeTracker.buildEyeMaskB()
        irisMaskFilterRight.maskRect = eyeTracker.regionB
        irisMaskFilterRight.irisPos = irisMaskParamsRight
        irisMaskFilterRight.iPos = floatArrayOf(halfWidthRight, 0f)
        irisMaskFilterRight.jPos = floatArrayOf(0f, halfWidthRight)
        irisMaskFilterRight.sucaiOpacity = intensity * opacity * rightWeight
        irisMaskFilterRight.overlayMaskTexture = this.rightMask

        // The copy now holds the left result, so the right pass draws on top of it.
        val tempTexture2 = frameBuffer.obtainTexture(texWidth, texHeight)

        frameBuffer.bindTexture(tempTexture2)
        blendFilter!!.render(inputTexture.textureId, null, null)
        frameBuffer.unbind()

        frameBuffer.bindTexture(inputTexture)
        irisMaskFilterRight.draw(tempTexture2, texWidth, texHeight)
        frameBuffer.unbind()
        tempTexture2.release()


        // Freed only after both passes have used its masks and regions.
        eyeTracker.release()

        return inputTexture
    }

    /**
     * Takes ownership: the previous texture is released, and this one is released on the next set
     * or in release().
     */
    fun setLeftTexture(meitongLeftTexture: Texture?) {
        releaseLeftTexture()
        leftTexture = meitongLeftTexture
    }

    fun setRightTexture(meitongRightTexture: Texture?) {
        releaseRightTexture()
        rightTexture = meitongRightTexture
    }
}
