/*
 * A single shared listener for NskAlgoSdk state changes; each call wraps the old and new state
 * codes in NskAlgoState and renders both as strings.
 */
package app.eeg.state;

import com.neurosky.AlgoSdk.NskAlgoSdk;
import com.neurosky.AlgoSdk.NskAlgoState;

public final class AlgoStateListener implements NskAlgoSdk.OnStateChangeListener {

    public static final AlgoStateListener INSTANCE = new AlgoStateListener();

    @Override
    public final void onStateChange(int oldState, int newState) {
        new NskAlgoState(oldState).toString();
        new NskAlgoState(newState).toString();
    }

}
