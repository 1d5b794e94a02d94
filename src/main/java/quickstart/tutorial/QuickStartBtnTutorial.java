/*
 * Tracks a tutorial dialog about the quick-start button. showing is a public field set by callers,
 * and this class only clears it; unlike the lens tips, nothing is persisted. Both buttons dismiss
 * the dialog, and the quick-start button also opens the quick-start tutorial page.
 */
package quickstart.tutorial;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.tutorialQuickStart.EditTutorialQuickStartPageContext;

import app.core2.PageNavigator;

public class QuickStartBtnTutorial {

    public final BaseEditPageContext pageContext;

    public boolean showing;

    public QuickStartBtnTutorial(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public final void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        dispatchEvent(Event.EventTypes.pause);
    }

    public boolean isShowing() {
        return showing;
    }

    public final void dispatchEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    public void onOkClick() {
        if (!showing) {
            return;
        }
        dismiss();
    }

    public void onQuickStartClick() {
        if (!showing) {
            return;
        }
        // Dismissing first removes the overlay even when the quick-start page is already open.
        dismiss();
        PageNavigator manager = pageContext.getManager();
        // If a quick-start page already exists, no second one is pushed, and the guide is not
        // marked clicked.
        if (manager.hasPageOfType(EditTutorialQuickStartPageContext.class)) {
            return;
        }

        new EditTutorialQuickStartPageContext(manager).push();
        pageContext.getMenuContext().markQuickGuideClicked();
    }
}
