package com.privonex.health.hppatient.customview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privonex.health.hppatient.customview.EmptyCaseLayout;
import com.privonex.health.hppatient.customview.button.RipplesButton;

/**
 * A RecyclerView inside a SwipeRefreshLayout (pull-to-refresh off until the caller enables it),
 * with an empty case over it, paging (setOnEndListner: told when the list is scrolled to its end)
 * and item click listeners for the adapters that report row clicks.
 * The empty case shows in the NORMAL state while the adapter has no items; in the INI_LOAGING
 * state (first load) it stays hidden.
 */
public class CustomRecyclerView extends FrameLayout {

    public SwipeRefreshLayout swipeRefreshLayout;
    /** The same view as swipeRefreshLayout. */
    public SwipeRefreshLayout swipeRL;
    public RecyclerView recyclerView;
    public EmptyCaseLayout infoLayout;
    public RipplesButton doActionButtonView;

    public RecyclerViewState rvState = RecyclerViewState.NORMAL;
    public ItemCallbacks isEmptyListener;
    public OnLoadMoreListener onLoadMoreListener;
    public ActionButtonClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;
    /** Set while a page asked for through onLoadMore has not arrived. */
    public boolean loadingMore;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public CustomRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setEnabled(false);
        swipeRL = swipeRefreshLayout;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        infoLayout = new EmptyCaseLayout(context);
        infoLayout.setVisibility(GONE);
        doActionButtonView = infoLayout.actionButton;
        addView(infoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy <= 0 || onLoadMoreListener == null || loadingMore) {
                    return;
                }
                if (!view.canScrollVertically(1)) {
                    loadingMore = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    private void onDataChanged() {
        loadingMore = false;
        updateEmptyCase();
    }

    private void updateEmptyCase() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        infoLayout.setVisibility(rvState == RecyclerViewState.NORMAL && empty ? VISIBLE : GONE);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRL() {
        return swipeRefreshLayout;
    }

    public RipplesButton getDoActionButtonVList() {
        return doActionButtonView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        updateEmptyCase();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public RecyclerView.ViewHolder getChildViewHolder(View child) {
        return recyclerView.getChildViewHolder(child);
    }

    public void notifyDataSetChanged() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            updateEmptyCase();
        }
    }

    public void setRvState(RecyclerViewState state) {
        this.rvState = state;
        updateEmptyCase();
    }

    /** The page asked for through onLoadMore has arrived (or failed); the next end asks again. */
    public void onLoadFinished() {
        loadingMore = false;
    }

    public void setEmptyCaseImage(int resId) {
        infoLayout.setImage(resId);
    }

    /** ids: header, sub-header, action button label. */
    public void setInfoText(int[] ids) {
        infoLayout.setTexts(ids.length > 0 ? ids[0] : 0, ids.length > 1 ? ids[1] : 0, ids.length > 2 ? ids[2] : 0);
    }

    public void setActionButtonClickListener(final ActionButtonListener listener) {
        doActionButtonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionButtonClick();
                }
            }
        });
    }

    public void setIsEmptyListener(ItemCallbacks listener) {
        this.isEmptyListener = listener;
    }

    public void setOnEndListner(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setOnItemClickListener(ActionButtonClickListener listener) {
        this.itemClickListener = listener;
    }

    public ActionButtonClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public OnItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

    public enum RecyclerViewState {
        /** Loaded: the empty case shows when there are no items. */
        NORMAL,
        /** First load running: no empty case. */
        INI_LOAGING
    }

    /** A tap on the empty case's action button. */
    public interface ActionButtonListener {
        void onActionButtonClick();
    }

    /** A tap on a row. */
    public interface ActionButtonClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /** Told when the list is scrolled to its end. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Kept by the list for its empty state; it has no callbacks of its own. */
    public interface ItemCallbacks {
    }
}
