/*
 * Pairs the left and right iris boundaries found for one face.
 */
package app.face.iris

data class FaceIrisBoundary(
    val leftIrisBoundary: SingleIrisBoundary,
    val rightIrisBoundary: SingleIrisBoundary
)
