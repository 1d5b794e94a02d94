/*
 * Drives multi-select deletion on album and portfolio pages. Entering or leaving selection mode
 * flips a flag and dispatches a page event, so views such as the delete dialog can re-render.
 * deleteSelected reads the selected pairs from the page's DraftAdapter, clears the selection and
 * asks PrjFileManager to remove each file. Each completion posts work through ThreadUtils that
 * drops the item from the adapter, and the work for the list's last element also toasts and
 * refreshes the page. The adapter and refresh path used depend on whether the page context is a
 * BaseAlbumPageContext or a PortfolioPageContext.
 */
package ui.album;

import android.app.Activity;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.home.adapter.DraftAdapter;
import app.home.adapter.PhotoAdapter;
import app.project.PrjFileManager;

import java.util.List;

import app.context2.AppContextHolder;
import app.util.ThreadUtils;
import toast.ToastUtil;

public class AlbumDeleteController {
    public final BasePageContext<?> pageContext;

    public AlbumDeleteController(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * True while the page is in multi-select; AlbumDeleteDialog reads it through isSelectionMode
     * to decide whether to show itself.
     */
    public boolean selectionMode;

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Idempotent: a repeated call returns early without dispatching a second event.
     */
    public void enterSelectionMode() {
        if (selectionMode) return;

        selectionMode = true;

        notifyStateChanged();
    }

    public void cancelSelection() {
        exitSelectionMode();
    }

    /**
     * Like enterSelectionMode, returns without an event when already out of selection mode.
     */
    public void exitSelectionMode() {
        if (!selectionMode) return;

        selectionMode = false;

        notifyStateChanged();
    }

    public void deleteSelected() {
        if (pageContext instanceof BaseAlbumPageContext) {
            BaseAlbumPageContext albumPageContext = (BaseAlbumPageContext) pageContext;
            DraftAdapter adapter = albumPageContext.getSelectionState();
            // Read before clearSelection; each pair holds the adapter position (first), later
            // passed to removeFile, and the FileLocation (second), resolved to a path here.
            List<Pair<Integer, FileLocation>> deletedItems = adapter.getSelectedPairs();
            adapter.clearSelection();
            for (Pair<Integer, FileLocation> deletedItem : deletedItems) {
                String filePath = PrjFileManager.getInstance().resolvePath(deletedItem.second);
                // Each file gets its own completion callback, and it carries the whole list so the
                // handler can tell whether its item is the last one.
                PrjFileManager.getInstance().removeLocationNow(filePath, () -> {
                    postDeleteTask(adapter, deletedItem, deletedItems);
                });
            }
        } else if (pageContext instanceof PortfolioPageContext) {
            PortfolioPageContext albumPageContext = (PortfolioPageContext) pageContext;
            DraftAdapter adapter = albumPageContext.getGridAdapter();
            List<Pair<Integer, FileLocation>> deletedItems = adapter.getSelectedPairs();
            adapter.clearSelection();
            for (Pair<Integer, FileLocation> deletedItem : deletedItems) {
                String filePath = PrjFileManager.getInstance().resolvePath(deletedItem.second);
                PrjFileManager.getInstance().removeLocationNow(filePath, () -> {
                    postPortfolioDeleteTask(adapter, deletedItem, deletedItems);
                });
            }
        }
        // Runs for either page type, and also when the context matches neither or nothing was
        // selected, so selection mode always ends here.
        exitSelectionMode();
    }

    /**
     * Defers onDeleteFinished through ThreadUtils.post rather than running it inside
     * PrjFileManager's callback.
     */
    public final void postDeleteTask(DraftAdapter selectionState, Pair<Integer, FileLocation> deletedItem, List<Pair<Integer, FileLocation>> deletedItems) {
        ThreadUtils.post(() -> {
            onDeleteFinished(selectionState, deletedItem, deletedItems);
        });
    }

    /**
     * Removes the item from the adapter by its recorded position. Only the call for the last
     * element of deletedItems shows the toast and, while the activity is alive, refreshes the tip
     * handler and both photo adapters.
     */
    public final void onDeleteFinished(DraftAdapter selectionState, Pair<Integer, FileLocation> deletedItem, List<Pair<Integer, FileLocation>> deletedItems) {
        Integer selectionPayload = 2;
        selectionState.removeFile(deletedItem.first);
        Integer thumbnailPayload = 1;

        // Reference comparison with the final list element: with three selected items only the
        // third pair's call enters, whatever order the callbacks run in.
        if (deletedItems.get(deletedItems.size() - 1) == deletedItem) {
            ToastUtil.show(AppContextHolder.getContext().getString(R.string.draft_album_delete_toast));

            Activity activity = (Activity) pageContext.getView();
            // UI refresh is skipped when the view is null or the activity is finishing or
            // destroyed, since this runs from a posted task.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // Reached through deleteSelected only from its BaseAlbumPageContext branch, so the
                // cast matches there.
                BaseAlbumPageContext albumPageContext = (BaseAlbumPageContext) pageContext;
                if (albumPageContext.getTipHandler().isMultiSelectMode()) {
                    albumPageContext.getTipHandler().exitMultiSelect();
                }
                albumPageContext.getTipHandler().refreshPage();

                PhotoAdapter thumbnailCache = albumPageContext.getThumbnailCache();
                // Each adapter gets two range notifications over every item, with payload 1 and
                // then payload 2, so binding can apply partial updates per payload instead of full
                // rebinds.
                thumbnailCache.notifyItemRangeChanged(0, thumbnailCache.getItemCount(), thumbnailPayload);
                thumbnailCache.notifyItemRangeChanged(0, thumbnailCache.getItemCount(), selectionPayload);

                // the item count is taken from the thumbnail adapter for both
                PhotoAdapter secondaryCache = albumPageContext.getSecondaryCache();
                secondaryCache.notifyItemRangeChanged(0, thumbnailCache.getItemCount(), thumbnailPayload);
                secondaryCache.notifyItemRangeChanged(0, thumbnailCache.getItemCount(), selectionPayload);
            }
        }
    }

    public final void postPortfolioDeleteTask(DraftAdapter selectionState, Pair<Integer, FileLocation> deletedItem, List<Pair<Integer, FileLocation>> deletedItems) {
        ThreadUtils.post(() -> {
            onPortfolioDeleteFinished(selectionState, deletedItem, deletedItems);
        });
    }

    /**
     * Portfolio counterpart: removes the item and, for the last element, toasts and refreshes
     * through the multi-select controller; no photo adapters are notified here.
     */
    public final void onPortfolioDeleteFinished(DraftAdapter selectionState, Pair<Integer, FileLocation> deletedItem, List<Pair<Integer, FileLocation>> deletedItems) {
        selectionState.removeFile(deletedItem.first);

        if (deletedItems.get(deletedItems.size() - 1) == deletedItem) {
            ToastUtil.show(AppContextHolder.getContext().getString(R.string.draft_album_delete_toast));

            Activity activity = (Activity) pageContext.getView();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                PortfolioPageContext portfolioPageContext = (PortfolioPageContext) pageContext;
                if (portfolioPageContext.getMultiSelectController().isMultiSelectMode()) {
                    portfolioPageContext.getMultiSelectController().exitMultiSelect();
                }
                portfolioPageContext.getMultiSelectController().refreshPage();
            }
        }
    }

    /**
     * Counts the selected positions of whichever adapter the page context provides, and returns 0
     * for any other context type.
     */
    public int getSelectedCount() {
        if (pageContext instanceof BaseAlbumPageContext) {
            BaseAlbumPageContext albumPageContext = (BaseAlbumPageContext) pageContext;
            return albumPageContext.getSelectionState().getSelectedPositions().size();
        } else if (pageContext instanceof PortfolioPageContext) {
            PortfolioPageContext albumPageContext = (PortfolioPageContext) pageContext;
            return albumPageContext.getGridAdapter().getSelectedPositions().size();
        }
        return 0;
    }

    /**
     * Signals the change by dispatching the pause event type to the page context.
     */
    public void notifyStateChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }
}
