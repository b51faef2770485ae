/*
 * Abstract binding for a layout with a toolbar, a title TextView and lists, declaring thirteen
 * variables and their setters. Five ObservableBoolean fields and one ObservableInt carry display
 * state. Three RecyclerView.Adapter fields and a click listener feed lists, and three QrCodeInfo
 * fields carry text or image input. The constructor stores the toolbar and title view, and
 * TrackerEntryBindingImpl implements the setters and turns the variables into view updates.
 */
package app.binding.oximeter;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.image.QrCodeInfo;

import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

public abstract class TrackerEntryBinding extends ViewDataBinding {

    /**
     * Assign these through the setters: writing a field directly marks nothing dirty and schedules
     * no rebind.
     */
    public ObservableInt emptyState;
    public RecyclerView.Adapter listAdapter;
    public CustomRecyclerView.ActionButtonClickListener itemClickListener;
    public RecyclerView.Adapter bannerAdapter;
    public RecyclerView.Adapter historyAdapter;
    public ObservableBoolean deviceConnected;
    public ObservableBoolean showAction;
    public ObservableBoolean showRetry;
    public ObservableBoolean connectState;
    public ObservableBoolean showHelp;
    public QrCodeInfo titleText;
    public QrCodeInfo buttonText;
    public QrCodeInfo imageUrl;

    public TrackerEntryBinding(Object bindingComponent,
                               View root, int localFieldCount, Toolbar toolbar, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    /**
     * Set once by the constructor from views the subclass mapped.
     */
    public final Toolbar toolbar;
    public final TextView titleView;

    public abstract void setButtonText(QrCodeInfo buttonText);

    public abstract void setShowRetry(ObservableBoolean showRetry);

    public abstract void setConnectState(ObservableBoolean connectState);

    public abstract void setDeviceConnected(ObservableBoolean deviceConnected);

    public abstract void setItemClickListener(CustomRecyclerView.ActionButtonClickListener itemClickListener);

    public abstract void setImageUrl(QrCodeInfo imageUrl);

    public abstract void setShowHelp(ObservableBoolean showHelp);

    public abstract void setHistoryAdapter(RecyclerView.Adapter historyAdapter);

    public abstract void setShowAction(ObservableBoolean showAction);

    public abstract void setTitleText(QrCodeInfo titleText);

    public abstract void setEmptyState(ObservableInt emptyState);

    public abstract void setListAdapter(RecyclerView.Adapter adapter);

    public abstract void setBannerAdapter(RecyclerView.Adapter bannerAdapter);
}
