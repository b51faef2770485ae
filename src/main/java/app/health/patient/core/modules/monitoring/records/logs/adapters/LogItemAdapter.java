package app.health.patient.core.modules.monitoring.records.logs.adapters;

import android.widget.BaseAdapter;

/** The rows of a monitoring list dialog (MultiItemListDialog): one per item that can be picked. */
public abstract class LogItemAdapter extends BaseAdapter {
}
