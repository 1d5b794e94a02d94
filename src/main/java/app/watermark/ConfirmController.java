/*
 * Tracks whether a confirmation prompt is showing and which action runs when it is accepted. show
 * and hide act only when the active flag actually changes, then send a pause event on the page
 * context so views can refresh. confirm runs onCancel before hiding.
 */
package app.watermark;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public class ConfirmController {
    public final BasePageContext<?> pageContext;
    public Runnable onCancel;
    public boolean active = false;

    public ConfirmController(BasePageContext<?> tabContext) {
        this.pageContext = tabContext;
    }

    public final void notifyChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public void show(Runnable onCancel) {
        if (active) {
            return;
        }
        // A second show while already active returns early above, so the first stored action is
        // kept.
        this.onCancel = onCancel;
        this.active = true;
        notifyChanged();
    }

    public void hide() {
        if (!active) {
            return;
        }
        this.active = false;
        notifyChanged();
    }

    public void confirm() {
        if (!active) {
            return;
        }
        if (onCancel != null) {
            onCancel.run();
        }
        hide();
    }

    public boolean isActive() {
        return active;
    }

    public void hideIfActive() {
        if (!active) {
            return;
        }
        hide();
    }
}
