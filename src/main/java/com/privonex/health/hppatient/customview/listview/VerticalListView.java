package com.privonex.health.hppatient.customview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privonex.health.hppatient.customview.EmptyCaseLayout;
import com.privonex.health.hppatient.customview.button.RipplesButton;

/**
 * A vertical ListView inside a SwipeRefreshLayout (pull-to-refresh off until the caller enables
 * it), with an empty case (image, texts, action button) over it. The empty case is updated by
 * refreshList(): it shows while the adapter holds minCount items or fewer.
 */
public class VerticalListView extends FrameLayout {

    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;
    public EmptyCaseLayout infoLayout;
    /** The texts of the empty case. */
    public View infoView;
    /** The empty case's action button. */
    public RipplesButton infoActionView;
    public int minCount;
    public ActionButtonClickListener actionButtonClickListener;

    public VerticalListView(Context context) {
        super(context);
        init(context);
    }

    public VerticalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setEnabled(false);
        listView = new ListView(context);
        swipeRefreshLayout.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        infoLayout = new EmptyCaseLayout(context);
        infoLayout.setVisibility(GONE);
        infoView = infoLayout.textLayout;
        infoActionView = infoLayout.actionButton;
        addView(infoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getListViewCustom() {
        return listView;
    }

    public RipplesButton getDoActionButtonVList() {
        return infoActionView;
    }

    public ImageView getImageViewListViewEmpty() {
        return infoLayout.imageView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setEmptyCaseImage(int resId) {
        infoLayout.setImage(resId);
    }

    /** ids: header, sub-header, action button label. */
    public void setInfoText(int[] ids) {
        infoLayout.setTexts(ids.length > 0 ? ids[0] : 0, ids.length > 1 ? ids[1] : 0, ids.length > 2 ? ids[2] : 0);
    }

    /** texts: header, sub-header, action button label. */
    public void setInfoText(String[] texts) {
        infoLayout.headerText.setText(texts.length > 0 ? texts[0] : "");
        infoLayout.subHeaderText.setText(texts.length > 1 ? texts[1] : "");
        infoActionView.setText(texts.length > 2 ? texts[2] : "");
    }

    public void setHeader(String text) {
        infoLayout.headerText.setText(text);
    }

    public void setSubHeader(String text) {
        infoLayout.subHeaderText.setText(text);
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setActionButtonClickListener(final ActionButtonClickListener listener) {
        this.actionButtonClickListener = listener;
        infoActionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionButtonClick();
                }
            }
        });
    }

    /**
     * Tells the adapter its data changed and shows the empty case when it holds minCount items or
     * fewer.
     */
    public void refreshList() {
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
        int count = adapter == null ? 0 : adapter.getCount();
        infoLayout.setVisibility(count <= minCount ? VISIBLE : GONE);
    }

    public void refresh() {
        refreshList();
    }

    public void refreshLayout() {
        refreshList();
    }

    public void notifyDataChanged() {
        refreshList();
    }

    /**
     * A tap on the empty case's action button.
     */
    public interface ActionButtonClickListener {
        void onActionButtonClick();
    }

    public interface OnActionButtonClickListener extends ActionButtonClickListener {
    }

    /**
     * The action button as an invite-doctor action.
     */
    public interface InviteDoctorListener extends ActionButtonClickListener {
        void onInviteDoctorClicked();

        @Override
        default void onActionButtonClick() {
            onInviteDoctorClicked();
        }
    }
}
