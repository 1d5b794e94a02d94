/*
 * Places a load can be served from; allValues returns a new array each call.
 */
package app.image.load;

public enum Request2 {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE;

    public static Request2[] allValues() {
        return new Request2[] {LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE};
    }
}
