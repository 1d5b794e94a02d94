package io.files;

/**
 * An option for a path operation; the operations take arrays of them, as with {@link java.nio.file.OpenOption}.
 */
public interface PathOption {
}
