/*
 * Mutable pair of a source URL and the local file path.
 */
package app.download2;

public class DownloadItem {
    public String url;
    public String path;

    public DownloadItem(String url, String path) {
        this.url = url;
        this.path = path;
    }
}
