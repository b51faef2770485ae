// Stand-in for the video service SDK's inner capturer base (com.opentok.android.v3; see Session.java
// here): the AAR's camera wrapper extends it; nothing here asks it for frames.
package com.opentok.android.v3;

public abstract class AbstractCapturer {

    public abstract boolean initialize() throws Exception;

    public abstract boolean destroy() throws Exception;

    public abstract boolean start() throws Exception;

    public abstract boolean stop() throws Exception;

    public abstract void pause() throws Exception;

    public abstract void resume() throws Exception;

    public abstract boolean isInitialized() throws Exception;

    public abstract boolean isStarted() throws Exception;

    public abstract CaptureSettings getCaptureSettings();

    public static class CaptureSettings {
        public CaptureSettings(int width, int height, int fps) {
        }
    }
}
