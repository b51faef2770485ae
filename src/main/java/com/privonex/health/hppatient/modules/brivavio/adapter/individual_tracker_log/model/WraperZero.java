package com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model;

import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The graph row at the top of a tracker's log: its title, the graph of the reply's
 * graphPlotEntries (one line per field, oldest to newest) and the sync notes the adapter shows.
 */
public class WraperZero {
    public View switchBase, dateSelectBase, iHealthInfo, googleFitInfo, unSavedDataInfo;
    public TextView textViewTitle, trackerUpdateText, txtSensorLastSyncedText, txtSensorLastSynced, txtiHealthLastSynced, txtiHealthLastSyncedText;
    public TrackerGraphView graphView;

    public WraperZero(View row) {
        switchBase = row.findViewById(R.id.graphSwitchBase);
        dateSelectBase = row.findViewById(R.id.graphDateSelectBase);
        iHealthInfo = row.findViewById(R.id.iHealthInfo);
        googleFitInfo = row.findViewById(R.id.googleFitInfo);
        unSavedDataInfo = row.findViewById(R.id.unSavedDataInfo);
        textViewTitle = (TextView) row.findViewById(R.id.textViewTitle);
        trackerUpdateText = (TextView) row.findViewById(R.id.trackerUpdateText);
        txtSensorLastSyncedText = (TextView) row.findViewById(R.id.txtSensorLastSyncedText);
        txtSensorLastSynced = (TextView) row.findViewById(R.id.txtSensorLastSynced);
        txtiHealthLastSynced = (TextView) row.findViewById(R.id.txtiHealthLastSynced);
        txtiHealthLastSyncedText = (TextView) row.findViewById(R.id.txtiHealthLastSyncedText);
        graphView = (TrackerGraphView) row.findViewById(R.id.trackerGraph);
    }

    public void setTypeZeroView(WraperZero wraper, IndividualTrackerLogModel model, BaseActivity activity, String patientId, boolean dashboard, int graphReady) {
        wraper.textViewTitle.setText(model.getGraphTitle());
        List<float[]> lines = new ArrayList<>();
        try {
            JSONArray plot = new JSONObject(model.getResponse()).optJSONArray("graphPlotEntries");
            for (int i = 0; plot != null && i < plot.length(); i++) {
                JSONArray fields = plot.getJSONObject(i).optJSONArray("fields");
                for (int f = 0; fields != null && f < fields.length(); f++) {
                    if (lines.size() <= f) {
                        lines.add(new float[plot.length()]);
                    }
                    lines.get(f)[i] = (float) fields.getJSONObject(f).optDouble("value", 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        wraper.graphView.setLines(lines);
    }

    public View getSwitchBase() {
        return switchBase;
    }

    public View getDateSelectBase() {
        return dateSelectBase;
    }

    public View getiHealthInfo() {
        return iHealthInfo;
    }

    public View getGoogleFitInfo() {
        return googleFitInfo;
    }

    public View getUnSavedDataInfo() {
        return unSavedDataInfo;
    }

    public TextView getTextViewTitle() {
        return textViewTitle;
    }

    public TextView getTrackerUpdateText() {
        return trackerUpdateText;
    }

    public TextView getTxtSensorLastSyncedText() {
        return txtSensorLastSyncedText;
    }

    public TextView getTxtSensorLastSynced() {
        return txtSensorLastSynced;
    }

    public TextView getTxtiHealthLastSynced() {
        return txtiHealthLastSynced;
    }

    public TextView getTxtiHealthLastSyncedText() {
        return txtiHealthLastSyncedText;
    }
}
