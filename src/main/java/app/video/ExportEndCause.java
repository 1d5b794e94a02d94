/*
 * Records how an export ended as an error code, a message and a Throwable, all final and set only
 * by the constructor; toString prints all three.
 */
package app.video;

public class ExportEndCause {
   public final int errorCode;
   public final String message;
   public final Throwable cause;

    public ExportEndCause(int errorCode, String message, Throwable cause) {
        this.errorCode = errorCode;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "EndCause{" +
                "errCode=" + errorCode +
                ", msg='" + message + '\'' +
                ", throwable=" + cause +
                '}';
    }
}
