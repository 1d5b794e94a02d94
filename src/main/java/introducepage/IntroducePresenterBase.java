package introducepage;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

import java.util.List;

/**
 * State of an introduce popup that pages through a list of items (ZentaRelController: the lens
 * introduce popup): the current item, switching, confirming and leaving. The popup counts as
 * attached from its subclass's init until onDetach.
 */
public abstract class IntroducePresenterBase<T> {

    public final BasePageContext<?> pageContext;

    /**
     * Set by the subclass's init, cleared by onDetach.
     */
    public boolean initialized;

    public IntroducePresenterBase(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public abstract int getItemCount();

    public abstract List<T> getList();

    public abstract T getCurrent();

    public abstract T getItem(int i);

    /**
     * The size of one item in the popup's list, in pixels.
     */
    public abstract int getItemSize();

    public abstract void setCurrentItem(List<T> modelList, int nextIndex);

    public abstract boolean canSwitch();

    public abstract int indexOfLens(String lensId);

    public abstract void onExit();

    public abstract void onConfirm();

    public abstract boolean isOwned(String lensId);

    /**
     * Detaching an already detached popup sends no event; the next init starts it again.
     */
    public void onDetach() {
        if (!initialized) {
            return;
        }
        initialized = false;
        dispatchEvent(Event.EventTypes.pause);
    }

    public final void dispatchEvent(Event event) {
        pageContext.dispatchEvent(event);
    }
}
