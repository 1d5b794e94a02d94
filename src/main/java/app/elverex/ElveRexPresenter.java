/*
 * Holds the dialog's shown flag and the file picked in the album, and dispatches a pause event on
 * the album context whenever that flag changes. cancel records the old-model choice and passes the
 * file on. confirm may start a server model download, starts the result handler's download and
 * records the new-model choice. Both then hide the dialog.
 */
package app.elverex;

import analytics.ModelDownloadEvents;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;

import depth.detect.ServerDepthDetectManager;

import app.depth2.DepthDeviceChecks;

public class ElveRexPresenter {

    public final AlbumPageContext albumContext;
    public boolean shown;



    public FileItem selectedFile;


    public ElveRexPresenter(BasePageContext<?> pageContext) {
        // Throws ClassCastException when given any other page context type.
        this.albumContext = (AlbumPageContext) pageContext;
    }

    public void track() {
        if ( DepthDeviceChecks.isLoopiseOnly()) ServerDepthDetectManager.getInstance().downloadModelIfEligible();
    }

    public void hide() {
        // Both show and hide return early when the flag already matches, so repeated calls
        // dispatch no extra event.
        if (!shown) return;

        shown = false;
        notifyEvent(Event.EventTypes.pause);
    }

    public boolean isShown() {
        return shown;
    }

    public final void notifyEvent(Event event) {
        albumContext.dispatchEvent(event);
    }

    public void cancel() {
            ModelDownloadEvents.trackSelectOldModel();
            if (selectedFile != null) albumContext.onFileItemSelected(selectedFile);
        hide();
    }

    public void confirm() {
            track();
            albumContext.getResultHandler().startDownloading();
            ModelDownloadEvents.trackSelectNewModel();
        hide();
    }

    public void setSelectedFile(FileItem file){
        selectedFile=file;
    }

    public void show() {
        if (shown) return;

        shown = true;
        notifyEvent(Event.EventTypes.pause);
    }

}
