/*
 * Two-argument callback that forEachEntry feeds with each key and value.
 */
package util.check;

public interface PairConsumer<T, U> {
    void accept(T first, U second);
}
