package app.trackers.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;

/**
 * One row of a Bluetooth sensor list: the tappable row and the sensor's name (nameText and
 * textViewName are the same label).
 */
public class SensorViewHolder {
    public View rowLayout;
    public TextView textViewName;
    public TextView nameText;

    public SensorViewHolder(View row) {
        rowLayout = row.findViewById(R.id.lytSensorRow);
        textViewName = (TextView) row.findViewById(R.id.txtSensorName);
        nameText = textViewName;
    }
}
