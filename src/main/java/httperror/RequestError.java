package httperror;

/**
 * A request that gave no usable answer: the HTTP status (-1 when no response came back) and why.
 */
public class RequestError extends Exception {

    public final int code;

    public RequestError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
