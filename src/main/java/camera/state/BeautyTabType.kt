/*
 * Four singleton beauty tab kinds. Sealed, so a when over them can be exhaustive.
 */
package camera.state

sealed interface BeautyTabType {
    object Skin : BeautyTabType
    object Lut : BeautyTabType
    object Makeup : BeautyTabType
    object Shape : BeautyTabType
}
