/*
 * Holds the state of renaming one draft on a page. open marks the flow pending and dispatches a
 * pause event through the page context, and typed text arrives through onTextChanged. confirm
 * passes the stored file location and name to PrjFileManager.detachPrjId, refreshes the page's
 * draft list, then resets. reset clears the stored values and dispatches again, so listeners see
 * both the start and the end of the flow.
 */
package app.draft;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.project.PrjFileManager;

import app.home.adapter.DraftAdapter;

public class DraftRenameController {
    public final BasePageContext<?> pageContext;
    public boolean pending;
    public FileLocation fileLocation;
    public String draftName;

    public DraftRenameController(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public void setFileLocation(FileLocation fileLocation) {
        this.fileLocation = fileLocation;
    }

    public void setDraftName(String draftName) {
        this.draftName = draftName;
    }

    public String getDraftName() {
        return this.draftName;
    }

    /**
     * Does nothing while already pending, so repeated opens dispatch one event. It does not touch
     * fileLocation or draftName, which are set separately.
     */
    public void open() {
        if (this.pending) {
            return;
        }
        this.pending = true;
        this.notifyChanged();
    }

    public boolean isPending() {
        return this.pending;
    }

    public final void notifyChanged() {
        this.pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public void onTextChanged(String s) {
        setDraftName(s);
    }

    /**
     * pending is not checked here, so the detach runs with whatever fields are set; reset then
     * dispatches only if the flow was pending.
     */
    public void confirm() {
        PrjFileManager.getInstance().detachPrjId(this.fileLocation, this.draftName);
        if (this.pageContext instanceof BaseAlbumPageContext) {
            BaseAlbumPageContext ctx = (BaseAlbumPageContext) this.pageContext;
            DraftAdapter adapter = ctx.getSelectionState();
            // Marks every row, from 0 up to the item count, as changed with payload 3; page
            // contexts of other types get no list refresh.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 3);
        } else if (this.pageContext instanceof PortfolioPageContext) {
            PortfolioPageContext ctx = (PortfolioPageContext) this.pageContext;
            DraftAdapter adapter = ctx.getGridAdapter();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 3);
        }
        this.reset();
    }

    public void cancel() {
        this.reset();
    }

    public void reset() {
        // Returns early when not pending, so a cancel after confirm, or a second cancel,
        // dispatches nothing.
        if (!this.pending) {
            return;
        }
        this.pending = false;
        this.fileLocation = null;
        this.draftName = null;
        this.notifyChanged();
    }
}
