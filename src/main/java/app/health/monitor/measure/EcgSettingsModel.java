package app.health.monitor.measure;

import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

/**
 * The ECG measuring screen as the ECG binding (EcgControlsBinding) sees it: its pager speed and
 * gain, and the option dialog its buttons open.
 */
public abstract class EcgSettingsModel extends MeasureFragmentBase {

    /**
     * The pager speed dialog preselects entry pagerSpeed - 1.
     */
    public final ObservableInt pagerSpeed = new ObservableInt();

    public final ObservableFloat gain = new ObservableFloat();

    public abstract void showOptionDialog(boolean pagerSpeedOption, String title, int itemsRes, int checkedItem);
}
