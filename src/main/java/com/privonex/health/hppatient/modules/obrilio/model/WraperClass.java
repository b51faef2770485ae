package com.privonex.health.hppatient.modules.obrilio.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;

/**
 * The views of one video consultation row (adapter_video_consultation_row): the doctor, the
 * service and time, the state and payment, and the row's buttons in baseText.
 */
public class WraperClass extends RecyclerView.ViewHolder {

    public WraperClass(View itemView) {
        super(itemView);
    }

    public TextView getTextViewName() {
        return (TextView) itemView.findViewById(R.id.textViewName);
    }

    public TextView getTextViewAt() {
        return (TextView) itemView.findViewById(R.id.textViewAt);
    }

    public TextView getTextViewService() {
        return (TextView) itemView.findViewById(R.id.textViewService);
    }

    public TextView getTextViewPaid() {
        return (TextView) itemView.findViewById(R.id.textViewPaid);
    }

    public ImageView geticonPaid() {
        return (ImageView) itemView.findViewById(R.id.iconPaid);
    }

    public TextView getTextViewTime() {
        return (TextView) itemView.findViewById(R.id.textViewTime);
    }

    public TextView getTextViewStatus() {
        return (TextView) itemView.findViewById(R.id.textViewStatus);
    }

    public TextView getTextViewPayStatus() {
        return (TextView) itemView.findViewById(R.id.textViewPayStatus);
    }

    public View getStatusNote() {
        return itemView.findViewById(R.id.statusNote);
    }

    public CachedImageView getImageViewUser() {
        return (CachedImageView) itemView.findViewById(R.id.imageViewUser);
    }

    public View getImageViewResonForAppointment() {
        return itemView.findViewById(R.id.imageViewResonForAppointment);
    }

    public View getImageViewReschedule() {
        return itemView.findViewById(R.id.imageViewReschedule);
    }

    public LinearLayout getBaseText() {
        return (LinearLayout) itemView.findViewById(R.id.baseText);
    }
}
