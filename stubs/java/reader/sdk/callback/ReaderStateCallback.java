// Stand-in for the Dnurse test-paper reader SDK's state callback (reader.sdk.callback).
package reader.sdk.callback;

public interface ReaderStateCallback {

    void dispatchState(int state, int subState);
}
