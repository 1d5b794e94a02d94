/*
 * Shared ResponseBean constants pairing each status name with a numeric code; every code is
 * distinct, so callers can compare results through getCode. Each constant is one shared instance
 * whose code and message fields are public and not final, so an assignment to either is seen by
 * every holder of that constant. Only SUCCESS and ERROR carry positive codes; all others are
 * negative.
 */
package result;

public final class ResultCode {

    public static final ResponseBean SUCCESS = new ResponseBean(100, "SUCCESS");
    public static final ResponseBean ERROR = new ResponseBean(101, "ERROR");
    public static final ResponseBean SERVER_ERROR = new ResponseBean(-101, "SERVER_ERROR");
    public static final ResponseBean INVALID_INPUT = new ResponseBean(-102, "INVALID_INPUT");
    public static final ResponseBean FILE_EMPTY = new ResponseBean(-103, "FILE_EMPTY");
    public static final ResponseBean NO_AUTH = new ResponseBean(-104, "NO_AUTH");
    public static final ResponseBean REQUEST_DATA_ERROR = new ResponseBean(-105, "REQUEST_DATA_ERROR");
    public static final ResponseBean PASSWORD_ERROR = new ResponseBean(-106, "PASSWORD_ERROR");
    public static final ResponseBean DUPLICATE_NAME = new ResponseBean(-201, "DUPLICATE_NAME");
    public static final ResponseBean ALREADY_DELETE = new ResponseBean(-202, "ALREADY_DELETE");
    /**
     * ALREADY_DELETED uses -203, distinct from ALREADY_DELETE at -202, so the two stay apart when
     * compared by code.
     */
    public static final ResponseBean ALREADY_DELETED = new ResponseBean(-203, "ALREADY_DELETED");
    public static final ResponseBean ALREADY_BLOCK = new ResponseBean(-204, "ALREADY_BLOCK");
    public static final ResponseBean INVALID_CODE = new ResponseBean(-206, "INVALID_CODE");
    public static final ResponseBean NO_SELF_SESSION = new ResponseBean(-207, "NO_SELF_SESSION");
    public static final ResponseBean BLOCK_IP = new ResponseBean(-208, "BLOCK_IP");
    public static final ResponseBean BLOCK_USER = new ResponseBean(-209, "BLOCK_USER");
    public static final ResponseBean SYSTEM_SESSION = new ResponseBean(-210, "SYSTEM_SESSION");
    public static final ResponseBean TEMP_SESSION = new ResponseBean(-211, "TEMP_SESSION");




}
