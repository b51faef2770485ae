// Stand-in for the video service SDK's inner Stream (com.opentok.android.v3; see Session.java here):
// a participant's published stream, named by its publisher.
package com.opentok.android.v3;

import java.util.Date;
import java.util.UUID;

public class Stream implements Comparable<Stream> {

    final String id = UUID.randomUUID().toString();
    final String name;
    final boolean video;
    final Connection connection;
    final Date creationTime = new Date();

    public Stream(String name, boolean video, Connection connection) {
        this.name = name;
        this.video = video;
        this.connection = connection;
    }

    public String getStreamId() {
        return id;
    }

    public String getStreamName() {
        return name;
    }

    public boolean hasVideo() {
        return video;
    }

    public boolean hasAudio() {
        return true;
    }

    public Connection getAssociatedConnection() {
        return connection;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public int getWidth() {
        return 640;
    }

    public int getHeight() {
        return 480;
    }

    public VideoType getVideoType() {
        return VideoType.Camera;
    }

    @Override
    public int compareTo(Stream other) {
        return id.compareTo(other.id);
    }

    public enum VideoType {
        Camera, Screen
    }
}
