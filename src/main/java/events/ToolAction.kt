/*
 * Sealed set of four singleton tool commands, none carrying data.
 */
package events

sealed interface ToolAction {

    object Apply : ToolAction

    object Close : ToolAction

    object Open : ToolAction

    object ShowTabPanel : ToolAction
}
