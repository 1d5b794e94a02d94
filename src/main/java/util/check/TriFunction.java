/*
 * Generic interface with three type parameters that declares no methods.
 */
package util.check;

public interface TriFunction<T, U, R> {
}
