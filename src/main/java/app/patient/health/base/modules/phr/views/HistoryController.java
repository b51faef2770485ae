package app.patient.health.base.modules.phr.views;

import android.view.View;

/**
 * Holds the history part of a PHR screen.
 */
public class HistoryController {

    public final View baseView;

    public HistoryController(View baseView) {
        this.baseView = baseView;
    }
}
