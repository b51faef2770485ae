// Stand-in for the video service SDK's inner error type (com.opentok.android.v3; see Session.java here).
package com.opentok.android.v3;

public class OpentokException extends Exception {
    public OpentokException(String message) {
        super(message);
    }
}
