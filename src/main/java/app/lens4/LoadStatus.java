/*
 * An immutable pair of codes posted on LensResManager's event bus. Status 1 with detail 0 marks a
 * started download, and status 2 marks a finished one, with detail 1 for success and 2 for
 * failure.
 */
package app.lens4;

public class LoadStatus {
    public final int status;
    public final int detail;

    public LoadStatus(int status, int detail) {
        this.status = status;
        this.detail = detail;
    }

    public static LoadStatus failed() {
        return new LoadStatus(2, 2);
    }

    public static LoadStatus succeeded() {
        return new LoadStatus(2, 1);
    }

    public static LoadStatus loading() {
        return new LoadStatus(1, 0);
    }

    public int getStatus() {
        return status;
    }

    public int getDetail() {
        return detail;
    }
}
