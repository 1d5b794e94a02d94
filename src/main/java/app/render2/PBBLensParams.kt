/*
 * Holds one set of lens effect settings as an immutable data class, with a hand-written toString
 * in place of the generated one.
 */
package app.render2

/**
 * Equality, hashCode and copy still come from the data class and cover all fifteen properties.
 */
data class PBBLensParams(
    val offRotate: Float,
    val offRadiate: Float,
    val rotate: Float,
    val squeeze: Float,
    val foldback: Float,
    val erosion: Float,
    val bilinear: Float,
    val sdSmoothing: Float,
    val sharpStress: Float,
    val sharpStressCocPixel: Float,
    val dust: Float,
    val dustWidth: Float,
    val dustHeight: Float,
    val sdA: Float,
    val sdK1: Float,
) {
    // sdA and sdK1 are appended without labels.
    override fun toString(): String =
        "PBBLensParams(offRotate=$offRotate, offRadiate=$offRadiate, rotate=$rotate, squeeze=$squeeze, foldback=$foldback, erosion=$erosion, bilinear=$bilinear, sdSmoothing=$sdSmoothing, sharpStress=$sharpStress, sharpStressCocPixel=$sharpStressCocPixel, dust=$dust, dustWidth=$dustWidth, dustHeight=$dustHeight$sdA$sdK1)"
}
