// Stand-in for the NeuroSky EEG algorithm SDK's entry class (com.neurosky.AlgoSdk; not served by a registry): only its state listener type, which nothing registers here.
package com.neurosky.AlgoSdk;

public class NskAlgoSdk {
    public interface OnStateChangeListener {
        void onStateChange(int oldState, int newState);
    }
}
