// Stand-in for the video service SDK's inner Publisher (com.opentok.android.v3; see Session.java here):
// the local camera and microphone stream; the session hands it its stream once it is published.
// No picture or sound is captured or sent.
package com.opentok.android.v3;

import android.content.Context;

public class Publisher {

    String name;
    PublisherListener listener;
    Stream stream;
    Stream.VideoType videoType = Stream.VideoType.Camera;
    boolean audioPublishing = true;
    boolean videoPublishing = true;
    boolean audioFallback;

    public void enableAudioPublishing(boolean enabled) throws PublisherException {
        audioPublishing = enabled;
    }

    public void enableVideoPublishing(boolean enabled) throws PublisherException {
        videoPublishing = enabled;
    }

    public boolean isAudioPublishingEnabled() {
        return audioPublishing;
    }

    public boolean isVideoPublishingEnabled() {
        return videoPublishing;
    }

    public void enableAudioFallback(boolean enabled) throws PublisherException {
        audioFallback = enabled;
    }

    public boolean isAudioFallbackEnabled() {
        return audioFallback;
    }

    public String getName() {
        return name;
    }

    public Stream getStream() {
        return stream;
    }

    public Stream.VideoType getVideoType() {
        return videoType;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void close() {
    }

    public static class Builder {
        final Publisher publisher = new Publisher();

        public Builder(Context context) {
        }

        public Builder setPublisherName(String name) {
            publisher.name = name;
            return this;
        }

        public String getPublisherName() {
            return publisher.name;
        }

        public Builder setMaxAudioBitrate(int bitrate) {
            return this;
        }

        public Builder setAudioTrackAvailable(boolean available) {
            return this;
        }

        public Builder setVideoTrackAvailable(boolean available) {
            return this;
        }

        public Builder setVideoType(Stream.VideoType type) {
            publisher.videoType = type;
            return this;
        }

        public Stream.VideoType getVideoType() {
            return publisher.videoType;
        }

        public Builder enableAudioFallback(boolean enabled) {
            publisher.audioFallback = enabled;
            return this;
        }

        public boolean isAudioFallbackEnabled() {
            return publisher.audioFallback;
        }

        public Builder setPublisherListener(PublisherListener listener) {
            publisher.listener = listener;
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

        public Builder setCapturer(AbstractCapturer capturer) {
            return this;
        }

        public Builder setRenderer(AbstractRenderer renderer) {
            return this;
        }

        public Publisher Build() throws PublisherException {
            return publisher;
        }
    }

    public interface PublisherListener {
        void onStreamCreated(Publisher publisher, Stream stream);

        void onStreamDestroyed(Publisher publisher, Stream stream);

        void onError(Publisher publisher, PublisherException exception);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(Publisher publisher, float level);
    }

    public interface AudioStatsListener {
        void onAudioStats(Publisher publisher, AudioStats[] stats);
    }

    public interface VideoStatsListener {
        void onVideoStats(Publisher publisher, VideoStats[] stats);
    }

    public static class AudioStats {
        public String connectionId;
        public String subscriberId;
        public long audioPacketsLost;
        public long audioPacketsSent;
        public long audioBytesSent;
        public double timeStamp;
        public double startTime;
    }

    public static class VideoStats {
        public String connectionId;
        public String subscriberId;
        public long videoPacketsLost;
        public long videoPacketsSent;
        public long videoBytesSent;
        public double timeStamp;
        public double startTime;
    }

    public static class PublisherException extends OpentokException {
        public PublisherException(String message) {
            super(message);
        }
    }
}
