/*
 * Consumer whose accept may throw IOException; empty() casts one shared no-op instance to the
 * requested type.
 */
package io.function;

import java.io.IOException;

@FunctionalInterface
public interface IoConsumer<T> {

    void accept(T t) throws IOException;

    /** 返回一个什么都不干的实现 */
    @SuppressWarnings("unchecked")
    static <T> IoConsumer<T> empty() {
        return (IoConsumer<T>) EMPTY;
    }

    /** {@link #empty()} 返回的对象实例 */
    IoConsumer<?> EMPTY = obj -> { };
}
