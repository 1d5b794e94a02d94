/*
 * Holds only whether the new-user overlay is shown; it defaults to hidden.
 */
package dordaria

data class DordaRiaState(
    val show: Boolean = false
)
