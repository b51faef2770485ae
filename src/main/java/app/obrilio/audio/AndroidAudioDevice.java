package app.obrilio.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import com.opentok.android.BaseAudioDevice;

import java.nio.ByteBuffer;

/**
 * The call's audio through the device's microphone and speaker: 16 kHz mono, 10 ms frames. The
 * capture thread hands the microphone's frames to the video session, and the render thread plays
 * what the session hands back.
 */
public class AndroidAudioDevice extends BaseAudioDevice {
    public static final int SAMPLE_RATE = 16000;
    public static final int FRAME_SAMPLES = SAMPLE_RATE / 100;

    public final Context context;
    public final AudioSettings settings = new AudioSettings(SAMPLE_RATE, 1);
    public AudioRecord recorder;
    public AudioTrack player;
    public volatile boolean capturing, rendering;
    private Thread captureThread, renderThread;

    public AndroidAudioDevice(Context context) {
        this.context = context;
    }

    @Override
    public boolean initCapturer() {
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), FRAME_SAMPLES * 2);
        recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            return false;
        }
        return true;
    }

    @Override
    public boolean startCapturer() {
        capturing = true;
        recorder.startRecording();
        captureThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ByteBuffer frame = ByteBuffer.allocateDirect(FRAME_SAMPLES * 2);
                while (capturing) {
                    int read = recorder.read(frame, FRAME_SAMPLES * 2);
                    if (read > 0) {
                        getAudioBus().writeCaptureData(frame, read / 2);
                    }
                    frame.clear();
                }
            }
        });
        captureThread.start();
        return true;
    }

    @Override
    public boolean stopCapturer() {
        capturing = false;
        recorder.stop();
        joinThread(captureThread);
        return true;
    }

    @Override
    public boolean destroyCapturer() {
        recorder.release();
        return true;
    }

    @Override
    public boolean initRenderer() {
        int size = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT), FRAME_SAMPLES * 2);
        player = new AudioTrack(AudioManager.STREAM_VOICE_CALL, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
        if (player.getState() != AudioTrack.STATE_INITIALIZED) {
            player.release();
            return false;
        }
        return true;
    }

    @Override
    public boolean startRenderer() {
        rendering = true;
        player.play();
        renderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ByteBuffer frame = ByteBuffer.allocateDirect(FRAME_SAMPLES * 2);
                byte[] bytes = new byte[FRAME_SAMPLES * 2];
                while (rendering) {
                    int samples = getAudioBus().readRenderData(frame, FRAME_SAMPLES);
                    frame.get(bytes, 0, samples * 2);
                    player.write(bytes, 0, samples * 2);
                    frame.clear();
                }
            }
        });
        renderThread.start();
        return true;
    }

    @Override
    public boolean stopRenderer() {
        rendering = false;
        player.stop();
        joinThread(renderThread);
        return true;
    }

    private static void joinThread(Thread thread) {
        if (thread == null) {
            return;
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean destroyRenderer() {
        player.release();
        return true;
    }

    @Override
    public int getEstimatedCaptureDelay() {
        return 10;
    }

    @Override
    public int getEstimatedRenderDelay() {
        return 10;
    }

    @Override
    public AudioSettings getCaptureSettings() {
        return settings;
    }

    @Override
    public AudioSettings getRenderSettings() {
        return settings;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
