/*
 * Three disk caching modes; allValues builds a new array each call.
 */
package app.image.load;

public enum DiskCacheStrategy {
    SOURCE,
    TRANSFORMED,
    NONE;

    public static DiskCacheStrategy[] allValues() {
        return new DiskCacheStrategy[] {SOURCE, TRANSFORMED, NONE};
    }
}
