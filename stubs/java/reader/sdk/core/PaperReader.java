// Stand-in for the Dnurse audio-jack test-paper reader (reader.sdk.core): no meter is attached here, so it reports a
// state or a strip's result to the started callback only when a test's own call hands it one.
package reader.sdk.core;

import android.content.Context;

import reader.sdk.callback.ReaderStateCallback;

public class PaperReader {

    public Context context;
    public ReaderStateCallback callback;

    public PaperReader(Context context) {
        this.context = context;
    }

    public void start(ReaderStateCallback callback) {
        this.callback = callback;
    }

    public void stop() {
        callback = null;
    }

    public void release() {
        callback = null;
    }

    /** A test's call: the meter reports this state code (0 to 17). */
    public void report(int state) {
        if (callback != null) {
            callback.dispatchState(state, 0);
        }
    }

    /** A test's call: the strip's test finished with this result; the meter then reports state 8. */
    public void reportResult(long testId, float score) {
        if (callback != null) {
            callback.dispatchResult(testId, score);
            callback.dispatchState(8, 0);
        }
    }
}
