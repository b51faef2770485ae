package com.privonex.health.hppatient.modules.consultation.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The common holder of the consultation log's rows (date headers and encounter cards).
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
