/*
 * Single-method predicate used by CollectionUtils searches and anyMatch.
 */
package util.check;

@FunctionalInterface
public interface Matcher<T> {
    boolean test(T elem);
}
