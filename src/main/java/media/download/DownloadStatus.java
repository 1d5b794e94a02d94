/*
 * Per-path download states; ING marks a download in progress.
 */
package media.download;

public enum DownloadStatus {

    UNKNOWN, SUCCESS, FAIL, ING;
}
