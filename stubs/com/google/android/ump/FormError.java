// Stand-in for Google's User Messaging Platform (com.google.android.ump is not served by Maven Central):
// only the members the app calls. The error a consent request or form reports.
package com.google.android.ump;

public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
