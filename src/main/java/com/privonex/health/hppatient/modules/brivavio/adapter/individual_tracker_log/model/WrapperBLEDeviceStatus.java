package com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model;

import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;

/**
 * The device row above a blood pressure log: its status (0 ready, 2 reading in progress) and the
 * button that opens the entry with the device.
 */
public class WrapperBLEDeviceStatus {
    public TextView statusText;
    public View actionButton;

    public WrapperBLEDeviceStatus(View row) {
        statusText = (TextView) row.findViewById(R.id.textViewDeviceStatus);
        actionButton = row.findViewById(R.id.buttonDeviceAction);
    }

    public void bindViewHolder(int status, View.OnClickListener listener) {
        statusText.setText(status == 2 ? R.string.tracker_device_status_reading : R.string.tracker_device_status_ready);
        actionButton.setOnClickListener(listener);
    }
}
