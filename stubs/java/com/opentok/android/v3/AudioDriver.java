// Stand-in for the video service SDK's inner audio driver (com.opentok.android.v3; see Session.java
// here): it only remembers the driver class the AAR names; no audio reaches a call.
package com.opentok.android.v3;

public class AudioDriver {

    public static Class<?> driverClass;

    public static void setAudioDriver(Class<?> type) {
        driverClass = type;
    }

    public static class AudioSettings {
        public AudioSettings(int sampleRate, int channels, int bitsPerSample) {
        }
    }
}
