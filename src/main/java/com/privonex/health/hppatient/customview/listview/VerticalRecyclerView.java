package com.privonex.health.hppatient.customview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privonex.health.hppatient.customview.EmptyCaseLayout;
import com.privonex.health.hppatient.customview.button.RipplesButton;

/**
 * A vertical RecyclerView with an empty case over it; refreshView() and notifyDataSetChanged()
 * show the empty case while the adapter has no items.
 */
public class VerticalRecyclerView extends FrameLayout {

    public RecyclerView recyclerView;
    public EmptyCaseLayout infoLayout;

    public VerticalRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        infoLayout = new EmptyCaseLayout(context);
        infoLayout.setVisibility(GONE);
        addView(infoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerViewCustom() {
        return recyclerView;
    }

    public RipplesButton getDoActionButtonVList() {
        return infoLayout.actionButton;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setEmptyCaseImage(int resId) {
        infoLayout.setImage(resId);
    }

    public void setInfoText(int headerId, int subHeaderId, int buttonId) {
        infoLayout.setTexts(headerId, subHeaderId, buttonId);
    }

    public void setActionButtonClickListener(final ActionButtonListener listener) {
        infoLayout.actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionButtonClick();
                }
            }
        });
    }

    /** Shows the empty case while the adapter has no items. */
    public void refreshView() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        infoLayout.setVisibility(empty ? VISIBLE : GONE);
    }

    public void notifyDataSetChanged() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshView();
    }

    /** A tap on the empty case's action button; by default it does nothing. */
    public interface ActionButtonListener {
        default void onActionButtonClick() {
        }
    }
}
