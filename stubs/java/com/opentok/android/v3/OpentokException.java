// Stand-in for the video service SDK's inner error type (com.opentok.android.v3; see Session.java here).
package com.opentok.android.v3;

public class OpentokException extends Exception {
    public final int errorCode;

    public OpentokException(String message) {
        this(message, 0);
    }

    public OpentokException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
