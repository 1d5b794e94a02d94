/*
 * Tracks whether a model download is in progress for the album page and forwards progress and
 * network state to the view. startDownloading and stopDownloading change the flag only on a real
 * transition, then dispatch the pause event so ElveRexDownloadView shows or removes its dialog.
 * Back and cancel both stop the download and reselect the album's current item; cancel also
 * records an analytics event.
 */
package selnonex;

import analytics.ModelDownloadEvents;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

public class ElveRexDownloader {

    public boolean downloading;

    public AlbumPageContext albumContext;

    public ElveRexDownloader(BasePageContext<?> pageContext) {
        // The page context must be an AlbumPageContext; any other type fails this cast.
        albumContext = (AlbumPageContext) pageContext;
    }

    public void startDownloading() {
        // A repeated start neither dispatches again nor changes state.
        if (downloading) {
            // 已在下载
            return;
        }
        downloading = true;

        dispatchEvent(Event.EventTypes.pause); // 通知View显示下载界面
    }

    public void stopDownloading() {
        if (!downloading) {
            return;
        }
        downloading = false;

        dispatchEvent(Event.EventTypes.pause); // 通知View关闭下载界面
    }

    public float getProgress() {
        // Progress is read from the album context rather than stored here.
        return albumContext.getProgress();
    }

    public boolean isNetworkOk() {
        return FeatureFlags.isNetworkAvailable();
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void dispatchEvent(Event event) {
        albumContext.dispatchEvent(event);
    }

    public void onBackPressed() {
        // 1. 取消下载
        stopDownloading();
        // After stopping, the album's current item is selected again.
        albumContext.onFileItemSelected(albumContext.getCurrentItem());
    }

    public void cancelDownload() {
        // 1. 取消下载
        stopDownloading();
        albumContext.onFileItemSelected(albumContext.getCurrentItem());
        // 2. 数据埋点
        ModelDownloadEvents.trackCancelDownload();
    }
}
