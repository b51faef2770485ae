// Stand-in for the Dnurse audio-jack test-paper reader (reader.sdk.core): no meter is attached here, so it never reports a state.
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
}
