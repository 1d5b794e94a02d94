/*
 * Holds the state of a multi-item album export (a total, a progress count and an exporting flag)
 * and dispatches an event to the page context whenever the flag changes, so views can refresh.
 */
package app.camera.albumexport;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public class AlbumExportState {
    public final BasePageContext<?> context;

    public int total;
    public int progress;
    public boolean exporting;

    public AlbumExportState(BasePageContext<?> context) {
        this.context = context;
    }

    public int getTotal() {
        return total;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Only a running export is stopped: progress resets to 0 and the context is notified, while
     * total is kept.
     */
    public void stopExport() {
        if (!this.exporting) return;

        this.exporting = false;
        this.progress = 0;

        postStateEvent();
    }

    public boolean isExporting() {
        return this.exporting;
    }

    public void postStateEvent() {
        context.dispatchEvent(Event.EventTypes.pause);
    }

    public void cancelExport() {
        stopExport();
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * A second start while exporting does nothing and posts no event.
     */
    public void startExport() {
        if (this.exporting) return;

        this.exporting = true;
        postStateEvent();
    }

}
