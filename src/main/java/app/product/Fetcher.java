/*
 * Starts and cancels asynchronous fetches of typed requests, reporting through Callback2.
 */
package app.product;

import app.graph.Callback2;

public interface Fetcher<T> {

    void fetch(Request2<T> request, Callback2 callback);

    void cancel(Request2<T> request);
}
