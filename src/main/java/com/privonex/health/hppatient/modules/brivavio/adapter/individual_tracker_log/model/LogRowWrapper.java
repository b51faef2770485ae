package com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

/**
 * The views of a tracker log row (date, time, value, unit, note, the tracker's icon, the base line
 * and arrow) and how one entry is shown in them. The row kinds of TrackerLogAdapter each extend it.
 */
public class LogRowWrapper {
    public View row;
    public TextView textViewDate, textViewTime, textViewValue, textViewUnit, textViewNote;
    public ImageView imageViewIcon;
    public View baseLine, arrow;

    public LogRowWrapper(View row) {
        this.row = row;
        textViewDate = (TextView) row.findViewById(R.id.textViewLogDate);
        textViewTime = (TextView) row.findViewById(R.id.textViewLogTime);
        textViewValue = (TextView) row.findViewById(R.id.textViewLogValue);
        textViewUnit = (TextView) row.findViewById(R.id.textViewLogUnit);
        textViewNote = (TextView) row.findViewById(R.id.textViewLogNote);
        imageViewIcon = (ImageView) row.findViewById(R.id.imageViewLogIcon);
        baseLine = row.findViewById(R.id.viewLogBaseLine);
        arrow = row.findViewById(R.id.imageViewLogArrow);
    }

    /** Shows the entry: its value, unit, date, time and note. */
    public void bind(IndividualTrackerLogModel model) {
        set(textViewValue, model.getData());
        set(textViewUnit, model.getDataUnit());
        set(textViewDate, model.getRecordedDateTimezone() != null ? model.getRecordedDateTimezone() : model.getRecordedDate());
        set(textViewTime, model.getRecordedTimeTimezone() != null ? model.getRecordedTimeTimezone() : model.getRecordedTime());
        set(textViewNote, model.getDataNoteCommentFromDr());
        if (imageViewIcon != null) {
            imageViewIcon.setImageResource(model.getTrackerTypeImageRes());
        }
    }

    static void set(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
            view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
