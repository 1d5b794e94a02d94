package api;

/**
 * The envelope every AI service answer comes in: a result code, a message and the data. Code 100
 * means the request went through; the token codes mean the request token is no longer accepted
 * and has to be fetched again.
 */
public class ApiResponse<T> {
    public static final int CODE_SUCCESS = 100;
    public static final int CODE_TOKEN_INVALID = -101;
    public static final int CODE_TOKEN_EXPIRED = -102;

    public int resultCode;
    public String msg;
    public T data;

    public int getCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return resultCode == CODE_SUCCESS;
    }

    public boolean isTokenError() {
        return resultCode == CODE_TOKEN_INVALID || resultCode == CODE_TOKEN_EXPIRED;
    }

    public boolean isTokenInvalid() {
        return isTokenError();
    }

    /**
     * The service refused the request with a code of its own.
     */
    public boolean hasErrorCode() {
        return resultCode != CODE_SUCCESS;
    }
}
