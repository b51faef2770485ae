package app.binding.oximeter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.image.QrCodeInfo;

import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

/**
 * Abstract binding for the tracker entry screen. Each variable below is a public field, and
 * ViewDataBinding's abstract setters must both store it and mark the matching dirty bit.
 */
public abstract class TrackerEntryBinding extends ViewDataBinding {

    public b.k.k_2 emptyState;
    public RecyclerView.g_2 listAdapter;
    public CustomRecyclerView.ActionButtonClickListener itemClickListener;
    public RecyclerView.g_2 bannerAdapter;
    public RecyclerView.g_2 historyAdapter;
    public b.k.i_2 deviceConnected;
    public b.k.i_2 showAction;
    public b.k.i_2 showRetry;
    public b.k.i_2 connectState;
    public b.k.i_2 showHelp;
    public QrCodeInfo titleText;
    public QrCodeInfo buttonText;
    public QrCodeInfo imageUrl;

    /**
     * toolbar and titleView are final, so they are fixed by the constructor for the binding's
     * lifetime.
     */
    public TrackerEntryBinding(Object bindingComponent,
                               View root, int localFieldCount, Toolbar toolbar, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public final Toolbar toolbar;
    public final TextView titleView;

    /**
     * The setters are implemented in TrackerEntryBindingImpl, which defines which dirty bit each
     * one sets.
     */
    public abstract void setButtonText(QrCodeInfo buttonText);

    public abstract void setShowRetry(b.k.i_2 showRetry);

    public abstract void setConnectState(b.k.i_2 connectState);

    public abstract void setDeviceConnected(b.k.i_2 deviceConnected);

    public abstract void setItemClickListener(CustomRecyclerView.ActionButtonClickListener itemClickListener);

    public abstract void setImageUrl(QrCodeInfo imageUrl);

    public abstract void setShowHelp(b.k.i_2 showHelp);

    public abstract void setHistoryAdapter(RecyclerView.g_2 historyAdapter);

    public abstract void setShowAction(b.k.i_2 showAction);

    public abstract void setTitleText(QrCodeInfo titleText);

    public abstract void setEmptyState(b.k.k_2 emptyState);

    public abstract void setListAdapter(RecyclerView.g_2 adapter);

    public abstract void setBannerAdapter(RecyclerView.g_2 bannerAdapter);
}
