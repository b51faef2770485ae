// Stand-in for the video service SDK's inner Subscriber (com.opentok.android.v3; see Session.java here):
// no stream is ever published or subscribed here, since no session connects.
package com.opentok.android.v3;

public class Subscriber {

    public static class SubscriberException extends OpentokException {
        public SubscriberException(String message) {
            super(message);
        }
    }
}
