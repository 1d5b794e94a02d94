/*
 * One-argument function whose apply may throw IOException.
 */
package io.function;

import java.io.IOException;

@FunctionalInterface
public interface IoFunction<T, R> {

    R apply(T t) throws IOException;
}
