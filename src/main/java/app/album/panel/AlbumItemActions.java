/*
 * Handles the action panel for a single album or portfolio item. It keeps the chosen item's
 * location and position and an active flag, and dispatches a pause event through the page context
 * whenever that flag changes. Delete, rename and duplicate each branch on the context type,
 * BaseAlbumPageContext or PortfolioPageContext, and then end with dismiss(). dismiss() clears
 * location and position, so each action reads them before calling it.
 */
package app.album.panel;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.project.NewPrjFileBuilder;

import app.project.PrjFileManager;

import app.home.adapter.DraftAdapter;

import app.context2.AppContextHolder;

import app.draft.DraftRenameController;

import app.util.ThreadUtils;

import toast.ToastUtil;

public class AlbumItemActions {

    public final BasePageContext<?> context;
    public FileLocation location;
    public int position;
    public boolean active;

    public AlbumItemActions(BasePageContext<?> context) {
        this.context = context;
    }

    /**
     * Does nothing when already inactive, so the event is sent only once per close. Otherwise it
     * resets position to −1 and location to null.
     */
    public void dismiss() {
        if (!active) {
            return;
        }
        active = false;
        setPosition(-1);
        setLocation(null);
        sendChangedEvent();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * If the path has no known location, nothing is inserted and no toast is shown. A match is
     * added at index 0 of the current page's list.
     */
    public final void copyToAlbum(String prjCacheName) {
        FileLocation location = PrjFileManager.getInstance().findLocationByPath(prjCacheName);
        if (location != null) {
            if (context instanceof BaseAlbumPageContext) {
                ((BaseAlbumPageContext<?>) context).getSelectionState().insertFile(0, location);
            } else if (context instanceof PortfolioPageContext) {
                ((PortfolioPageContext) context).getGridAdapter().insertFile(0, location);
            }
            ToastUtil.show(AppContextHolder.getContext().getString(R.string.draft_album_copy_success_toast));
        }
    }

    /**
     * Puts the insert and toast on the thread that ThreadUtils.post targets instead of running
     * them on the calling thread.
     */
    public final void copyInBackground(String prjCacheName) {
        ThreadUtils.post(() -> copyToAlbum(prjCacheName));
    }

    public void sendChangedEvent() {
        context.dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Resolves the current item's path and a fresh UUID. moveLocationAsyncNow then calls back with
     * copyInBackground(newPrjName), which adds the new project to the top of the list. dismiss()
     * runs at once, without waiting for that callback.
     */
    public void duplicateToDraft() {
        String prjCacheName = PrjFileManager.getInstance().resolvePath(location);
        String newPrjName = NewPrjFileBuilder.newUuid();
        PrjFileManager.getInstance().moveLocationAsyncNow(prjCacheName, newPrjName, () -> copyInBackground(newPrjName));
        dismiss();
    }

    /**
     * Marks the item at position as selected and then runs the page's delete-selected action. On
     * the portfolio page a null adapter skips the selection step, but deleteSelected() is still
     * called.
     */
    public void delete() {
        if (context instanceof BaseAlbumPageContext) {
            ((BaseAlbumPageContext<?>) context).getSelectionState().setItemSelected(position, true);
            ((BaseAlbumPageContext<?>) context).getGuideHandler().deleteSelected();
        } else if (context instanceof PortfolioPageContext) {
            DraftAdapter gridAdapter = ((PortfolioPageContext) context).getGridAdapter();
            if (gridAdapter != null) {
                gridAdapter.setItemSelected(position, true);
            }
            ((PortfolioPageContext) context).getEditController().deleteSelected();
        }
        dismiss();
    }

    /**
     * The draft name and location are handed to the rename controller before dismiss() clears
     * location. When the context is neither page type, no dialog opens.
     */
    public void rename() {
        String prjCacheName = PrjFileManager.getInstance().getCachePath(location);
        DraftRenameController renameController = null;
        if (context instanceof BaseAlbumPageContext) {
            renameController = ((BaseAlbumPageContext<?>) context).getDragHandler();
        } else if (context instanceof PortfolioPageContext) {
            renameController = ((PortfolioPageContext) context).getExportController();
        }
        if (renameController != null) {
            renameController.setDraftName(prjCacheName);
            renameController.setFileLocation(location);
            renameController.open();
        }
        dismiss();
    }

    public void setLocation(FileLocation location) {
        this.location = location;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Does nothing when already active, which keeps repeated calls from sending duplicate events.
     */
    public void activate() {
        if (active) {
            return;
        }
        active = true;
        sendChangedEvent();
    }

}
