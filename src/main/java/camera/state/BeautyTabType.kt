package camera.state

/**
 * A sealed interface of objects, so a when over it needs no else.
 */
sealed interface BeautyTabType {
    object BeautyOpTabDefault : BeautyTabType
    object BeautyOpTabFirst : BeautyTabType
    object BeautyOpTabSecond : BeautyTabType
    object BeautyOpTabThird : BeautyTabType
}
