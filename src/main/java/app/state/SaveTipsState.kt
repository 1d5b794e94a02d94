package app.state

/**
 * The "saved" tip after an export: shown or not, and whether the page closes once the tip has
 * played (a missing state counts as closing).
 */
data class SaveTipsState(
    val show: Boolean = false,
    val exit: Boolean = true,
)
