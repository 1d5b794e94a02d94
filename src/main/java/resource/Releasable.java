package resource;

/**
 * A GL object that frees its resources on release.
 */
public interface Releasable {
    void release();
}
