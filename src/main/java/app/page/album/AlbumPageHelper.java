/*
 * Holds the active flag behind a prompt on the album page and turns the prompt's two choices into
 * actions. Both choices go through hide, which clears the flag and dispatches a pause event only
 * if the flag was set. confirm then starts downloading through the context's result handler and
 * logs an analytics event.
 */
package app.page.album;

import analytics.ModelDownloadEvents;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;

public class AlbumPageHelper {

    public final AlbumPageContext context;
    public boolean active;

    public AlbumPageHelper(BasePageContext<?> context) {
        // The cast throws ClassCastException unless the context is an AlbumPageContext.
        this.context = (AlbumPageContext) context;
    }

    public boolean isActive() {
        return active;
    }

    public void hide() {
        if (!active) {
            return;
        }
        active = false;
        postEvent(Event.EventTypes.pause);
    }

    public void confirm() {
        hide();
        context.getResultHandler().startDownloading();
        ModelDownloadEvents.trackContinueDownload();
    }

    public void cancel() {
        hide();
    }

    public final void postEvent(Event event) {
        context.dispatchEvent(event);
    }

}
