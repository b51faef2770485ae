package app.obrilio;

/**
 * Runs once the call screen is up: the microphone and camera buttons stay disabled until the
 * doctor's stream arrives, and the stop button is live from the start.
 */
public class StartupRunnable implements Runnable {
    public final ObriLioFragment fragment;

    public StartupRunnable(ObriLioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setControlsEnabled(false);
    }
}
