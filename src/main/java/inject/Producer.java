package inject;

/**
 * Supplies instances of T to the dependency factories; the javax.inject Provider type under the
 * name the factories use.
 */
public interface Producer<T> extends javax.inject.Provider<T> {
}
