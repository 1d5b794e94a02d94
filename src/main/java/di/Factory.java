/*
 * Marker subtype of Provider with no members of its own.
 */
package di;

public interface Factory<T> extends Provider<T> {
}
