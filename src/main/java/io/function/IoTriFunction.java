/*
 * Three-argument function whose apply may throw IOException.
 */
package io.function;

import java.io.IOException;

@FunctionalInterface
public interface IoTriFunction<T, U, V, R> {

    R apply(T t, U u, V v) throws IOException;
}
