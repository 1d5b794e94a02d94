/*
 * Single-method conversion from one value type to another.
 */
package app.product;

public interface Transformer<T, U> {

    U apply(T state);
}
