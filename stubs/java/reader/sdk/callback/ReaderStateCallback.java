// Stand-in for the Dnurse test-paper reader SDK's callback (reader.sdk.callback): the reader's state codes and a strip's result.
package reader.sdk.callback;

public interface ReaderStateCallback {

    void dispatchState(int state, int subState);

    /** The finished strip's test id and its blood sugar in mmol/L, sent before the state "test finished". */
    void dispatchResult(long testId, float score);
}
