/*
 * Single-method function that maps a value of type T to an R.
 */
package util.check;

@FunctionalInterface
public interface Mapper<T, R> {

   R apply(T value);
}
