// Stand-in for the video service SDK's inner Publisher (com.opentok.android.v3; see Session.java here):
// no stream is ever published or subscribed here, since no session connects.
package com.opentok.android.v3;

public class Publisher {

    public static class PublisherException extends OpentokException {
        public PublisherException(String message) {
            super(message);
        }
    }
}
