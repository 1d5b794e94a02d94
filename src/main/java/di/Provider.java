/*
 * Local Provider type extending javax.inject.Provider, adding no methods.
 */
package di;

public interface Provider<T> extends javax.inject.Provider<T> {
}
