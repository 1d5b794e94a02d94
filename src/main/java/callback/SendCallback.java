package callback;

/**
 * The outcome of sending a feedback message; failed is true when the server did not take it.
 */
public interface SendCallback {
    void onResult(boolean failed);
}
