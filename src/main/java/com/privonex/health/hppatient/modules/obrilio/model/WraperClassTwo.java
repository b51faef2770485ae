package com.privonex.health.hppatient.modules.obrilio.model;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;

/**
 * A section header of the video consultation list (adapter_video_list_view_two).
 */
public class WraperClassTwo extends RecyclerView.ViewHolder {

    public WraperClassTwo(View itemView) {
        super(itemView);
    }

    public TextView getTextViewTitle() {
        return (TextView) itemView.findViewById(R.id.textViewTitle);
    }
}
