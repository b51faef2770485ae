// Stand-in for the video service SDK's inner Subscriber (com.opentok.android.v3; see Session.java here):
// the local end of a remote participant's stream; the session tells it when it is connected and,
// for a stream with video, when its first frame is in. No picture or sound is received.
package com.opentok.android.v3;

import android.content.Context;
import android.graphics.Rect;

public class Subscriber {

    final Stream stream;
    Session session;
    SubscriberListener subscriberListener;
    VideoListener videoListener;
    boolean audioSubscribed = true;
    boolean videoSubscribed = true;
    float preferredFrameRate;
    Rect preferredResolution;

    Subscriber(Stream stream) {
        this.stream = stream;
    }

    public Stream getStream() {
        return stream;
    }

    public Session getSession() {
        return session;
    }

    public void setSubscribeAudio(boolean subscribe) throws SubscriberException {
        audioSubscribed = subscribe;
    }

    public void setSubscribeVideo(boolean subscribe) throws SubscriberException {
        videoSubscribed = subscribe;
    }

    public boolean isAudioSubscribed() {
        return audioSubscribed;
    }

    public boolean isVideoSubscribed() {
        return videoSubscribed;
    }

    public void setPreferredFrameRate(float frameRate) throws SubscriberException {
        preferredFrameRate = frameRate;
    }

    public float getPreferredFrameRate() {
        return preferredFrameRate;
    }

    public void setPreferredResolution(Rect resolution) throws SubscriberException {
        preferredResolution = resolution;
    }

    public Rect getPreferredResolution() {
        return preferredResolution;
    }

    public void close() {
    }

    public static class Builder {
        final Subscriber subscriber;

        public Builder(Context context, Stream stream) {
            subscriber = new Subscriber(stream);
        }

        public Builder setSubscriberListener(SubscriberListener listener) {
            subscriber.subscriberListener = listener;
            return this;
        }

        public Builder setVideoListener(VideoListener listener) {
            subscriber.videoListener = listener;
            return this;
        }

        public Builder setAudioLevelListener(AudioLevelListener listener) {
            return this;
        }

        public Builder setAudioStatsListener(AudioStatsListener listener) {
            return this;
        }

        public Builder setVideoStatsListener(VideoStatsListener listener) {
            return this;
        }

        public Builder setStreamListener(StreamListener listener) {
            return this;
        }

        public Builder setRenderer(AbstractRenderer renderer) {
            return this;
        }

        public Subscriber Build() throws SubscriberException {
            return subscriber;
        }
    }

    public interface SubscriberListener {
        void onConnected(Subscriber subscriber);

        void onDisconnected(Subscriber subscriber);

        void onError(Subscriber subscriber, OpentokException exception);
    }

    public interface VideoListener {
        void onVideoDataReceived(Subscriber subscriber);

        void onVideoDisabled(Subscriber subscriber, String reason);

        void onVideoEnabled(Subscriber subscriber, String reason);

        void onVideoDisableWarning(Subscriber subscriber);

        void onVideoDisableWarningLifted(Subscriber subscriber);
    }

    public interface StreamListener {
        void onReconnected(Subscriber subscriber);

        void onDisconnected(Subscriber subscriber);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(Subscriber subscriber, float level);
    }

    public interface AudioStatsListener {
        void onAudioStats(Subscriber subscriber, AudioStats stats);
    }

    public interface VideoStatsListener {
        void onVideoStats(Subscriber subscriber, VideoStats stats);
    }

    public static class AudioStats {
        public long audioPacketsLost;
        public long audioPacketsReceived;
        public long audioBytesReceived;
        public double timeStamp;
    }

    public static class VideoStats {
        public long videoPacketsLost;
        public long videoPacketsReceived;
        public long videoBytesReceived;
        public double timeStamp;
    }

    public static class SubscriberException extends OpentokException {
        public SubscriberException(String message) {
            super(message);
        }
    }
}
