/*
 * Hooks a delegate uses to start action modes and report their start and end.
 */
package app.delegate;

import actionmode.ActionMode;

public interface DelegateCallback {

    void onActionModeStarted(ActionMode mode);

    void onActionModeFinished(ActionMode mode);

    ActionMode startActionMode(ActionMode.Callback callback);
}
