/*
 * Callback through which asynchronous results, such as query lists or write success, are
 * delivered.
 */
package renbenor;

public interface ResultCallback<T> {
    void onResult(T obj);
}
