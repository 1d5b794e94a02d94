/*
 * Declares a single-method callback that hands a message and a Result to its implementer.
 */
package app.callback;

import result.Result;

public interface ResultCallback {
    void onResult(String message, Result result);
}
