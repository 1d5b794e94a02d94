/*
 * Holds a numeric result code and message; toString prints them labelled resultCode and data.
 */
package result;

public  class ResponseBean  {
    public int code;
    public  String message;

    public ResponseBean(int code,  String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return "ResponseBean{" +
                "resultCode=" + code +
                ", data='" + message + '\'' +
                '}';
    }
}
