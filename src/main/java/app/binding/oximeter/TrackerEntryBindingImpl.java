package app.binding.oximeter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.image.BitmapLoadCallback;
import app.ui.image.QrCodeBitmapLoader;
import app.ui.image.QrCodeInfo;
import app.util.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

/**
 * Dirty bit layout: 0x1 deviceConnected, 0x2 titleText, 0x4 showHelp, 0x8 showRetry, 0x10
 * imageUrl, 0x20 connectState, 0x40 emptyState, 0x80 buttonText, 0x100 showAction, 0x200
 * listAdapter, 0x400 historyAdapter, 0x800 bannerAdapter, 0x1000 itemClickListener, and 0x2000
 * initial full bind. Every mask tested in executeBindings includes 0x2000.
 */
public class TrackerEntryBindingImpl extends TrackerEntryBinding {

    /**
     * The -1 is replaced by 0x2000 in the constructor body.
     */
    public long dirtyFlags = -1;

    public final Button actionButton;

    public final CustomRecyclerView bannerList;

    public final Button connectActionButton;
    public final Button connectButton;
    public final LinearLayout deviceLayout;
    public final ImageView deviceImage;
    public final LinearLayout emptyLayout;
    public final CustomRecyclerView historyList;
    public final LinearLayout rootLayout;
    public final CustomRecyclerView trackerList;
    public final Button retryButton;
    public final TextView titleLabel;

    /**
     * The constructor reads bindings[0] through bindings[13] and casts bindings[13] to Toolbar.
     * The count 14 and the toolbar index 13 have to stay in step with those reads.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar, 13);
    }

    public TrackerEntryBindingImpl(DataBindingComponent bindingComponent,
                                   View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private TrackerEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed local fields, ids 0 to 8. These are the ids passed to updateRegistration and
        // switched on in onFieldChange.
        super(bindingComponent, root, 9, (Toolbar) bindings[13], (TextView) bindings[3]);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        connectButton = (Button) bindings[1];
        connectButton.setTag(null);
        this.bannerList = (CustomRecyclerView) bindings[10];
        this.bannerList.setTag(null);
        this.deviceLayout = (LinearLayout) bindings[11];
        this.deviceLayout.setTag(null);
        this.historyList = (CustomRecyclerView) bindings[12];
        this.historyList.setTag(null);
        this.trackerList = (CustomRecyclerView) bindings[2];
        this.trackerList.setTag(null);
        titleLabel = (TextView) bindings[4];
        titleLabel.setTag(null);
        actionButton = (Button) bindings[5];
        actionButton.setTag(null);
        connectActionButton = (Button) bindings[6];
        connectActionButton.setTag(null);
        retryButton = (Button) bindings[7];
        retryButton.setTag(null);
        deviceImage = (ImageView) bindings[8];
        deviceImage.setTag(null);
        emptyLayout = (LinearLayout) bindings[9];
        emptyLayout.setTag(null);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Sets only 0x2000. Because every mask contains it, the first executeBindings writes
            // every view once, whether or not any setter ran.
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final RecyclerView.Adapter listAdapter = this.listAdapter;
        final ObservableBoolean deviceConnected = this.deviceConnected;
        final RecyclerView.Adapter historyAdapter = this.historyAdapter;
        final QrCodeInfo titleText = this.titleText;
        final ObservableBoolean showHelp = this.showHelp;
        final ObservableBoolean showRetry = this.showRetry;
        final QrCodeInfo imageUrl = this.imageUrl;
        final ObservableBoolean connectState = this.connectState;
        final RecyclerView.Adapter bannerAdapter = this.bannerAdapter;
        final ObservableInt emptyState = this.emptyState;
        final CustomRecyclerView.ActionButtonClickListener itemClickListener = this.itemClickListener;
        final QrCodeInfo buttonText = this.buttonText;
        final ObservableBoolean showAction = this.showAction;
        boolean deviceConnectedBoolean = false;
        int deviceConnectedViewGoneViewVISIBLE = 0;
        int deviceLayoutDeviceConnectedViewGoneViewVISIBLE = 0;
        boolean deviceConnectedConnectStateBooleanFalse = false;
        int emptyStateViewGONEViewVISIBLE = 0;
        boolean emptyStateZero = false;
        String buttonTextContent = null;
        String titleTextContent = null;
        String imageUrlContent = null;
        String connectStateText = null;
        boolean showHelpBoolean = false;
        int showHelpViewGONEViewVISIBLE = 0;
        boolean showRetryBoolean = false;
        int showRetryViewGONEViewVISIBLE = 0;
        boolean connectStateBoolean = false;
        boolean showActionBoolean = false;
        int showActionViewGONEViewVISIBLE = 0;

        // This block runs for deviceConnected changes and also for connectState changes (0x20).
        // Either one needs deviceConnectedBoolean to recompute the deviceLayout visibility further
        // down. A null observable counts as false.
        if ((dirtyFlags & 0x2021L) != 0) {
            if (deviceConnected != null) {
                // read deviceConnected.boolean
                deviceConnectedBoolean = deviceConnected.b;
            }
            if ((dirtyFlags & 0x2001L) != 0) {
                if (deviceConnectedBoolean) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // Among the bits set locally here, only 0x20000000 is tested again, by the
            // connectState re-read below.
            if ((dirtyFlags & 0x2021L) != 0) {
                if (deviceConnectedBoolean) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x2001L) != 0) {

                deviceConnectedViewGoneViewVISIBLE = ((deviceConnectedBoolean) ? (View.VISIBLE) : View.GONE);
            }
        }

        if ((dirtyFlags & 0x2002L) != 0) {

            if (titleText != null) {
                // read titleText.content
                titleTextContent = titleText.content;
            }
        }
        if ((dirtyFlags & 0x2004L) != 0) {
            if (showHelp != null) {
                // read showHelp.boolean
                showHelpBoolean = showHelp.b;
            }
            if ((dirtyFlags & 0x2004L) != 0) {
                if (showHelpBoolean) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }

            showHelpViewGONEViewVISIBLE = ((showHelpBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            if (showRetry != null) {
                // read showRetry.boolean
                showRetryBoolean = showRetry.b;
            }
            if ((dirtyFlags & 0x2008L) != 0) {
                if (showRetryBoolean) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }

            showRetryViewGONEViewVISIBLE = ((showRetryBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            if (imageUrl != null) {
                // read imageUrl.content
                imageUrlContent = imageUrl.content;
            }
        }
        if ((dirtyFlags & 0x2020L) != 0) {
            if (connectState != null) {
                // read connectState.boolean
                connectStateBoolean = connectState.b;
            }
            if ((dirtyFlags & 0x2020L) != 0) {
                if (connectStateBoolean) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            // A null connectState counts as false, which gives "click connect device".
            connectStateText = connectStateBoolean ? "click unbind device" : "click connect device";
        }
        if ((dirtyFlags & 0x2040L) != 0) {
            int emptyStateValue = 0;
            if (emptyState != null) {
                // read emptyState.int
                emptyStateValue = emptyState.b;
            }
            // A null emptyState reads as 0, so titleView becomes VISIBLE when no emptyState is
            // bound.
            emptyStateZero = emptyStateValue == 0;
            if ((dirtyFlags & 0x2040L) != 0) {
                if (emptyStateZero) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // read emptyState.int == 0 ? View.VISIBLE : View.GONE
            emptyStateViewGONEViewVISIBLE = ((emptyStateZero) ? (View.VISIBLE) : View.GONE);
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            if (buttonText != null) {
                // read buttonText.content
                buttonTextContent = buttonText.content;
            }
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            if (showAction != null) {
                // read showAction.boolean
                showActionBoolean = showAction.b;
            }
            if ((dirtyFlags & 0x2100L) != 0) {
                if (showActionBoolean) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }

            showActionViewGONEViewVISIBLE = ((showActionBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // If only deviceConnected changed (0x1), the connectState block above was skipped and
        // connectStateBoolean is still false. This re-read runs when deviceConnected is true, so
        // the AND below uses the real value. For example, with deviceConnected true and
        // connectState true, deviceLayout ends VISIBLE rather than GONE.
        if ((dirtyFlags & 0x20000000L) != 0) {

            if (connectState != null) {
                // read connectState.boolean
                connectStateBoolean = connectState.b;
            }
            if ((dirtyFlags & 0x2020L) != 0) {
                if (connectStateBoolean) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        }

        // deviceLayout is VISIBLE only when deviceConnected and connectState are both true. A
        // false or null value in either hides it.
        if ((dirtyFlags & 0x2021L) != 0) {
            // read deviceConnected.boolean ? connectState.boolean : false
            deviceConnectedConnectStateBooleanFalse = deviceConnectedBoolean && connectStateBoolean;
            if (deviceConnectedConnectStateBooleanFalse) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
            deviceLayoutDeviceConnectedViewGoneViewVISIBLE = ((deviceConnectedConnectStateBooleanFalse) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x2080L) != 0) {

            // connectButton shows buttonText's content, and a null buttonText writes null.
            TextViewBindingAdapter.setText(this.connectButton, buttonTextContent);
        }
        // The adapter is applied on the initial pass even when bannerAdapter is still null.
        if ((dirtyFlags & 0x2800L) != 0) {

            AppUtils.setRecyclerAdapter(this.bannerList, bannerAdapter);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            this.deviceLayout.setVisibility(deviceLayoutDeviceConnectedViewGoneViewVISIBLE);
        }
        if ((dirtyFlags & 0x2400L) != 0) {

            AppUtils.setRecyclerAdapter(this.historyList, historyAdapter);
        }
        // The click listener goes on trackerList, the same list that receives listAdapter below.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.trackerList.setOnItemClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x2200L) != 0) {

            AppUtils.setRecyclerAdapter(this.trackerList, listAdapter);
        }
        if ((dirtyFlags & 0x2002L) != 0) {

            TextViewBindingAdapter.setText(this.titleLabel, titleTextContent);
        }
        if ((dirtyFlags & 0x2100L) != 0) {

            // read showAction.boolean ? View.VISIBLE : View.GONE

            this.actionButton.setVisibility(showActionViewGONEViewVISIBLE);
        }
        // connectActionButton gets its text from connectState but its visibility from showRetry,
        // so two independent bits drive this one view.
        if ((dirtyFlags & 0x2020L) != 0) {

            TextViewBindingAdapter.setText(this.connectActionButton, connectStateText);
        }
        if ((dirtyFlags & 0x2008L) != 0) {

            // read showRetry.boolean ? View.VISIBLE : View.GONE

            this.connectActionButton.setVisibility(showRetryViewGONEViewVISIBLE);
        }
        // retryButton's visibility follows showHelp, not showRetry.
        if ((dirtyFlags & 0x2004L) != 0) {

            // read showHelp.boolean ? View.VISIBLE : View.GONE

            this.retryButton.setVisibility(showHelpViewGONEViewVISIBLE);
        }
        // A new load starts on every imageUrl change and on the initial pass, including when
        // imageUrl or its content is null.
        if ((dirtyFlags & 0x2010L) != 0) {

            ImageView view = deviceImage;
            new k.k.d.f_2<>(imageUrlContent)
                    .c(new QrCodeBitmapLoader(view))
                    .f(new BitmapLoadCallback(view));
        }
        // emptyLayout's visibility follows deviceConnected: it is VISIBLE when connected and GONE
        // otherwise.
        if ((dirtyFlags & 0x2001L) != 0) {

            // read deviceConnected.boolean ? View.VISIBLE : View.GONE

            this.emptyLayout.setVisibility(deviceConnectedViewGoneViewVISIBLE);
        }
        if ((dirtyFlags & 0x2040L) != 0) {

            // titleView is the toolbar-adjacent view from the base class; it is shown only while
            // emptyState equals 0.
            this.titleView.setVisibility(emptyStateViewGONEViewVISIBLE);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean variableSet = false;
        switch (localFieldId) {
            case 0:
                variableSet = onChangeDeviceConnected((ObservableBoolean) object, fieldId);
                break;
            case 1:
                variableSet = onChangeTitleText((QrCodeInfo) object, fieldId);
                break;
            case 2:
                variableSet = onChangeShowHelp((ObservableBoolean) object, fieldId);
                break;
            case 3:
                variableSet = onChangeShowRetry((ObservableBoolean) object, fieldId);
                break;
            case 4:
                variableSet = onChangeImageUrl((QrCodeInfo) object, fieldId);
                break;
            case 5:
                variableSet = onChangeConnectState((ObservableBoolean) object, fieldId);
                break;
            case 6:
                variableSet = onChangeEmptyState((ObservableInt) object, fieldId);
                break;
            case 7:
                variableSet = onChangeButtonText((QrCodeInfo) object, fieldId);
                break;
            case 8:
                variableSet = onChangeShowAction((ObservableBoolean) object, fieldId);
                break;
        }
        return variableSet;
    }

    private boolean onChangeDeviceConnected(ObservableBoolean ObjectDeviceConnected, int fieldId) {

        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private boolean onChangeTitleText(QrCodeInfo ObjectTitleText, int fieldId) {

        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private boolean onChangeShowHelp(ObservableBoolean ObjectShowHelp, int fieldId) {

        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private boolean onChangeShowRetry(ObservableBoolean ObjectShowRetry, int fieldId) {

        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private boolean onChangeImageUrl(QrCodeInfo ObjectImageUrl, int fieldId) {

        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private boolean onChangeConnectState(ObservableBoolean ObjectConnectState, int fieldId) {

        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private boolean onChangeEmptyState(ObservableInt ObjectEmptyState, int fieldId) {

        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private boolean onChangeButtonText(QrCodeInfo ObjectButtonText, int fieldId) {

        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private boolean onChangeShowAction(ObservableBoolean ObjectShowAction, int fieldId) {

        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setListAdapter((RecyclerView.Adapter) variable);
        } else if (20 == variableId) {
            setDeviceConnected((ObservableBoolean) variable);
        } else if (40 == variableId) {
            setHistoryAdapter((RecyclerView.Adapter) variable);
        } else if (46 == variableId) {
            setTitleText((QrCodeInfo) variable);
        } else if (35 == variableId) {
            setShowHelp((ObservableBoolean) variable);
        } else if (5 == variableId) {
            setShowRetry((ObservableBoolean) variable);
        } else if (34 == variableId) {
            setImageUrl((QrCodeInfo) variable);
        } else if (7 == variableId) {
            setConnectState((ObservableBoolean) variable);
        } else if (39 == variableId) {
            setBannerAdapter((RecyclerView.Adapter) variable);
        } else if (27 == variableId) {
            setEmptyState((ObservableInt) variable);
        } else if (23 == variableId) {
            setItemClickListener((CustomRecyclerView.ActionButtonClickListener) variable);
        } else if (3 == variableId) {
            setButtonText((QrCodeInfo) variable);
        } else if (45 == variableId) {
            setShowAction((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setButtonText(QrCodeInfo buttonText) {
        updateRegistration(7, buttonText);
        this.buttonText = buttonText;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setShowRetry(ObservableBoolean showRetry) {
        updateRegistration(3, showRetry);
        this.showRetry = showRetry;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setConnectState(ObservableBoolean connectState) {
        updateRegistration(5, connectState);
        this.connectState = connectState;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setDeviceConnected(ObservableBoolean deviceConnected) {
        updateRegistration(0, deviceConnected);
        this.deviceConnected = deviceConnected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setItemClickListener(CustomRecyclerView.ActionButtonClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }


    @Override
    public void setEmptyState(ObservableInt emptyState) {
        updateRegistration(6, emptyState);
        this.emptyState = emptyState;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void setImageUrl(QrCodeInfo imageUrl) {
        updateRegistration(4, imageUrl);
        this.imageUrl = imageUrl;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setShowHelp(ObservableBoolean showHelp) {
        updateRegistration(2, showHelp);
        this.showHelp = showHelp;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void setListAdapter(RecyclerView.Adapter listAdapter) {
        this.listAdapter = listAdapter;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public void setBannerAdapter(RecyclerView.Adapter bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public void setHistoryAdapter(RecyclerView.Adapter historyAdapter) {
        this.historyAdapter = historyAdapter;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public void setShowAction(ObservableBoolean showAction) {
        updateRegistration(8, showAction);
        this.showAction = showAction;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }


    @Override
    public void setTitleText(QrCodeInfo titleText) {
        updateRegistration(1, titleText);
        this.titleText = titleText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
