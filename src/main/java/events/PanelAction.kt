/*
 * Two singleton panel commands, Show and Hide, in a sealed interface.
 */
package events

sealed interface PanelAction {

    object Hide : PanelAction

    object Show : PanelAction
}
