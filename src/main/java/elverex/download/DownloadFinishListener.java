/*
 * Callback the downloader invokes when a download reports completion.
 */
package elverex.download;

public interface DownloadFinishListener {
    void onFinish();
}
