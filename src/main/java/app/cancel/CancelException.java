package app.cancel;

/**
 * Thrown on the process thread when the running request has been cancelled
 * (BaseProcessContext.throwIfCancelled); the context reports the request as cancelled.
 */
public class CancelException extends RuntimeException {

    public CancelException() {
        super("cancelled");
    }
}
