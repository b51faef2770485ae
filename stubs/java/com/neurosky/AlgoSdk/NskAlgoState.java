// Stand-in for the NeuroSky EEG algorithm SDK's state value (com.neurosky.AlgoSdk; not served by a registry): a state code and its name.
package com.neurosky.AlgoSdk;

public class NskAlgoState {
    public final int state;

    public NskAlgoState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "state " + state;
    }
}
