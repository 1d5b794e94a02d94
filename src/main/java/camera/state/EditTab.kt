/*
 * Six singleton edit tabs, Hide among them. Sealed, so a when over them can be exhaustive.
 */
package camera.state

sealed interface EditTab {
    object Color : EditTab
    object SolvoVex : EditTab
    object Beauty : EditTab
    object Crop : EditTab
    object ElvoLia : EditTab
    object Hide : EditTab
}
