package camera.state

/**
 * Sealed, so a new case breaks exhaustive when expressions until it is handled.
 */
sealed interface ElvoLiaMode {
    object ElvoLiaTabFirst : ElvoLiaMode
    object ElvoLiaTabSecond : ElvoLiaMode
    object ElvoLiaTabThird : ElvoLiaMode
}
