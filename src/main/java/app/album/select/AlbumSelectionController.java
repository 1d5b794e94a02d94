/*
 * Reads and changes the selection of the page it was built with, either an album page with a
 * selection state or a portfolio page with a selection helper, and tracks whether multi-select
 * mode is on. Selection changes end by dispatching a pause event to the page, and mode changes
 * send an event with a mode extra, so listeners such as the selection bar redraw from this
 * controller's state. Pages of any other type report zero selected and are never changed.
 */
package app.album.select;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;

public class AlbumSelectionController {
    public final BasePageContext<?> page;

    public boolean multiSelectMode;

    public AlbumSelectionController(BasePageContext<?> page) {
        this.page = page;
    }

    /**
     * Compares total items to the selected count, so an empty page with nothing selected counts as
     * all selected.
     */
    public boolean isAllSelected() {
        if (page instanceof BaseAlbumPageContext) {
            return ((BaseAlbumPageContext) page).getSelectionState().getItemCount() == getSelectedCount();
        } else if (page instanceof PortfolioPageContext) {
            return ((PortfolioPageContext) page).getSelectionHelper().getItemCount() == getSelectedCount();
        }
        return false;
    }

    /**
     * The page is refreshed even when it is neither page type and nothing changed.
     */
    public void selectAll(boolean selectAll) {
        if (page instanceof BaseAlbumPageContext) {
            if (selectAll) {
                ((BaseAlbumPageContext) page).getSelectionState().selectAll();
            } else {
                ((BaseAlbumPageContext) page).getSelectionState().clearSelection();
            }
        } else if (page instanceof PortfolioPageContext) {
            if (selectAll) {
                ((PortfolioPageContext) page).getSelectionHelper().selectAll();
            } else {
                ((PortfolioPageContext) page).getSelectionHelper().clearSelection();
            }
        }

        refreshPage();
    }

    public void deleteSelected() {
        if (getSelectedCount() == 0) {
            return;
        }

        if (page instanceof BaseAlbumPageContext) {
            // The delete dialog shows in selection mode; its delete removes the drafts.
            ((BaseAlbumPageContext) page).getGuideHandler().enterSelectionMode();
        } else if (page instanceof PortfolioPageContext) {
            ((PortfolioPageContext) page).getDeleteHelper().deleteSelected();
        }
    }

    public int getSelectedCount() {
        if (page instanceof BaseAlbumPageContext) {
            return ((BaseAlbumPageContext) page).getSelectionState().getSelectedPositions().size();
        } else if (page instanceof PortfolioPageContext) {
            return ((PortfolioPageContext) page).getSelectionHelper().getSelectedPositions().size();
        } else {
            return 0;
        }
    }

    public void cancelMultiSelect() {
        selectAll(false);
        exitMultiSelect();
    }

    /**
     * Example: with 5 items and 3 selected, isAllSelected is false, so everything gets selected; a
     * second call then clears the selection.
     */
    public void toggleSelectAll() {
        selectAll(!isAllSelected());
    }

    public void refreshPage() {
        page.dispatchEvent(Event.EventTypes.pause);
    }

    public void sendEvent(Event event) {
        page.dispatchEvent(event);
    }

    public void enterMultiSelect() {
        if (multiSelectMode) {
            return;
        }
        multiSelectMode = true;
        // Enter and exit send the same event type and extra, so receivers must read
        // isMultiSelectMode to learn the new state; the guard above sends it only on a real
        // change.
        Event event = new Event(5);
        event.putExtraInfo("EVENT_EXTRA_INFO_KEY_DRAFT_MULTI_SELECT_MODE", "");
        sendEvent(event);
    }

    public void exitMultiSelect() {
        if (!multiSelectMode) {
            return;
        }
        multiSelectMode = false;
        Event event = new Event(5);
        event.putExtraInfo("EVENT_EXTRA_INFO_KEY_DRAFT_MULTI_SELECT_MODE", "");
        sendEvent(event);
    }

    public boolean isMultiSelectMode() {
        return multiSelectMode;
    }
}
