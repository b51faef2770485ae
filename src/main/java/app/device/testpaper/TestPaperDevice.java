/*
 * Bridges a paper reader's numeric state reports to a listener of named device states. The reader
 * calls dispatchState and dispatchResult, and each state is posted to the handler, stored in
 * state, and turned by stateDispatcher into one listener callback. A result (test id and score) is
 * kept in fields until state 8 reports the finished test. testInProgress, set by state 4, decides
 * whether that 8 counts as a finished test. restartReader replaces the reader and starts it with
 * this object as its callback.
 */
package app.device.testpaper;

import android.content.Context;
import android.os.Handler;

import reader.sdk.callback.ReaderStateCallback;
import reader.sdk.core.PaperReader;

public class TestPaperDevice implements ReaderStateCallback {

    public Context context;
    public PaperReader reader;
    public int state;
    /**
     * new Handler() with no arguments binds to the Looper of the constructing thread, so the
     * object must be built on a thread with a Looper, and all listener calls then run on that
     * thread.
     */
    public Handler handler = new Handler();
    public StateListener listener;
    /**
     * Boxed, so before any result arrives it is null, and state 8 would report the id as the text
     * "null".
     */
    public Long testId;
    public float score;

    /**
     * Set by state 4 and cleared by the state 8 that reports the finish, so each inserted paper
     * yields at most one onTestFinish.
     */
    public boolean testInProgress;

    public TestPaperDevice(Context context) {
        this.state = 0;
        this.context = context;

        // reader is always null while the constructor runs, so a new reader is always created
        // here; it is not started in the constructor.
        if (reader == null) {
            reader = new PaperReader(context);
        }

        this.listener = null;
    }

    @Override
    public void dispatchState(final int state, int state_sub) {
        // Each post carries its own value, which is stored just before stateDispatcher runs on the
        // handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TestPaperDevice.this.state = state;
                stateDispatcher.run();
            }
        });
    }

    /**
     * Runs on the reader's calling thread, not through the handler; state 8 reads these fields
     * when its post runs.
     */
    @Override
    public void dispatchResult(long testId, float score) {
        // Kept for the state 8 that follows.
        this.testId = testId;
        this.score = score;
    }

    // Translates the reader's numeric state into the matching listener callback on the handler's thread.
    public Runnable stateDispatcher = new Runnable() {
        @Override
        public void run() {
            // Codes without a case, such as 18, fall through with no callback. Cases 0 to 3 check
            // for a null listener and the rest call it directly, so a listener must be set before
            // the reader reports 4 or above.
            switch (state) {
                case 0:

                    if (null != listener) {
                        listener.onNotInserted(DeviceState.DEVICE_NOT_INSERTED);
                    }

                    break;

                case 1:

                    if (null != listener) {
                        listener.onCommunicating(DeviceState.COMMUNICATING);
                    }

                    break;

                case 2:

                    if (null != listener) {
                        listener.onRecognizing(DeviceState.DEVICE_RECOGNIZING);
                    }

                    break;

                case 3:

                    if (null != listener) {
                        listener.onRecognized(DeviceState.DEVICE_RECOGNIZED);
                    }

                    break;

                case 4:

                    testInProgress = true;
                    listener.onTestPaperInserted(DeviceState.TEST_PAPER_INSERTED);

                    break;

                case 5:

                    listener.onOldTestPaperInserted(DeviceState.OLD_TEST_PAPER_INSERTED);

                    break;

                case 6:

                    listener.onTestPaperRemoved(DeviceState.TEST_PAPER_REMOVED);

                    break;

                case 7:

                    listener.onTestStart(DeviceState.START_TEST);

                    break;

                case 8:

                    // Example: 4 then 8 gives onTestFinish with the stored id as text and the
                    // score, and clears the flag; a further 8 without a new 4 reports
                    // OLD_TEST_PAPER_INSERTED through onStateChanged instead.
                    if (testInProgress) {
                        testInProgress = false;
                        listener.onTestFinish(DeviceState.TEST_FINISH, "" + testId+"", score);
                    } else {
                        listener.onStateChanged(DeviceState.OLD_TEST_PAPER_INSERTED);
                    }

                    break;

                // Codes 9 to 17 all go through onStateChanged: 9 reports sleep, and 10 to 17 each
                // map to one error value.
                case 16:

                    listener.onStateChanged(DeviceState.ERR_RECOGNIZE);

                    break;

                case 14:

                    listener.onStateChanged(DeviceState.ERR_PLAY_AUDIO);

                    break;

                case 15:

                    listener.onStateChanged(DeviceState.ERR_RECORD_AUDIO);

                    break;

                case 17:

                    listener.onStateChanged(DeviceState.ERR_TIME_OUT);

                    break;

                case 13:

                    listener.onStateChanged(DeviceState.ERR_TEMPERATURE_HIGH);

                    break;

                case 12:

                    listener.onStateChanged(DeviceState.ERR_TEMPERATURE_LOW);

                    break;

                case 11:

                    listener.onStateChanged(DeviceState.ERR_NON_CALIBRATE);

                    break;

                case 10:

                    listener.onStateChanged(DeviceState.ERR_VOLTAGE_LOW);

                    break;

                case 9:

                    listener.onStateChanged(DeviceState.DEVICE_SLEEP);

                    break;
            }

        }
    };

    /**
     * Does nothing when reader is null. Otherwise it stops the current reader, then builds a fresh
     * one from the stored context and starts it with this object as callback, so states keep
     * arriving in dispatchState.
     */
    public void restartReader() {
        if (reader != null) {
            reader.stop();
            reader = null;

            reader = new PaperReader(context);

            reader.start(this);
        }

    }

    /**
     * Each value's ordinal equals the reader code that stateDispatcher maps to it, from
     * DEVICE_NOT_INSERTED at 0 to ERR_TIME_OUT at 17.
     */
    public enum DeviceState {
        DEVICE_NOT_INSERTED, COMMUNICATING, DEVICE_RECOGNIZING, DEVICE_RECOGNIZED, TEST_PAPER_INSERTED,
        OLD_TEST_PAPER_INSERTED, TEST_PAPER_REMOVED, START_TEST, TEST_FINISH, DEVICE_SLEEP,
        ERR_VOLTAGE_LOW, ERR_NON_CALIBRATE, ERR_TEMPERATURE_LOW, ERR_TEMPERATURE_HIGH, ERR_PLAY_AUDIO,
        ERR_RECORD_AUDIO, ERR_RECOGNIZE, ERR_TIME_OUT
    }

    /**
     * Callbacks run on the handler's thread and each receives the matching DeviceState;
     * onStateChanged carries sleep, error and repeated-finish states.
     */
    public interface StateListener {
        void onNotInserted(DeviceState deviceState);

        void onCommunicating(DeviceState deviceState);

        void onRecognizing(DeviceState deviceState);

        void onRecognized(DeviceState deviceState);

        void onTestPaperInserted(DeviceState deviceState);

        void onTestPaperRemoved(DeviceState deviceState);

        void onTestStart(DeviceState deviceState);

        void onTestFinish(DeviceState deviceState, String test_id, float score);

        void onStateChanged(DeviceState deviceState);

        void onOldTestPaperInserted(DeviceState deviceState);
    }

}
