/*
 * Holds one shared active flag through a lazily created singleton. Each real change of the flag
 * dispatches Event.EventTypes.pause to the navigator's current page, if there is one. activate and
 * deactivate do nothing when the flag already has the target value, so repeated calls dispatch no
 * extra events.
 */
package ui.letter;

import app.core2.PageNavigator;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public class EditLockManager {
    public final PageNavigator pageManager;
    public boolean active;

    public EditLockManager() {
        pageManager = PageNavigator.getInstance();
    }

    public static EditLockManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean isActive() {
        return active;
    }

    public void activate() {
        if (active) {
            return;
        }
        active = true;
        // Activating and deactivating both dispatch the same pause event type. Listeners read
        // isActive to tell the two apart.
        dispatchEvent(Event.EventTypes.pause);
    }

    public void deactivateIfActive() {
        if (!active) return;
        deactivate();
    }

    public void deactivate() {
        if (!active) {
            return;
        }
        active = false;
        dispatchEvent(Event.EventTypes.pause);
    }

    public final void dispatchEvent(Event self) {
        BasePageContext currentPage = pageManager.getCurrentPage();
        // With no current page the event is dropped, and the flag still changes.
        if (currentPage != null) {
            currentPage.dispatchEvent(self);
        }
    }

    /**
     * The holder class is initialised on the first getInstance call. JVM class initialisation
     * creates INSTANCE once, even across threads.
     */
    public static class InstanceHolder {
        public static final EditLockManager INSTANCE = new EditLockManager();

        public static EditLockManager getInstance() {
            return INSTANCE;
        }
    }
}
