/*
 * Binds a device-connection layout. It maps the layout's views, hands most of them to its
 * superclass, and keeps two text views and two buttons in step with bound variables. Setters and
 * change callbacks only record dirty bits and request a rebind. executeBindings later reads and
 * clears those bits under the object's lock and updates just the views whose bits are set. The
 * bound MeasureFragmentBase is wrapped in two cached listeners: confirmButton clicks go to its
 * onMeasureClick and actionButton clicks go to its onStepClick. QrCodeInfo objects are registered
 * in local slots 1 and 2, and GlucoseRecord belongs to slot 0, so their change events come back
 * through onFieldChange.
 */
package app.binding.oximeter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

import app.ui.image.QrCodeInfo;
import app.health.monitor.measure.MeasureFragmentBase;
import app.ui.model.GlucoseRecord;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DeviceConnectBinding extends DeviceSettingsBinding {

    /**
     * Maps layout view ids to slots 5 to 22 of the array that mapBindings fills. The constructor
     * also reads slots 0 to 4 directly and clears their tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.layConnect, 5);
        VIEW_IDS.put(R.id.lytDeviceConnection, 6);
        VIEW_IDS.put(R.id.imgDnurseLogo, 7);
        VIEW_IDS.put(R.id.imgStrip, 8);
        VIEW_IDS.put(R.id.imgDevice, 9);
        VIEW_IDS.put(R.id.imgBlood, 10);
        VIEW_IDS.put(R.id.imgArrow1, 11);
        VIEW_IDS.put(R.id.imgArrow2, 12);
        VIEW_IDS.put(R.id.txtHeader, 13);
        VIEW_IDS.put(R.id.progressBar, 14);
        VIEW_IDS.put(R.id.txtDate, 15);
        VIEW_IDS.put(R.id.txtTab, 16);
        VIEW_IDS.put(R.id.txtValue, 17);
        VIEW_IDS.put(R.id.spin1, 18);
        VIEW_IDS.put(R.id.spin_test_paper_manufacturer, 19);
        VIEW_IDS.put(R.id.spin_test_paper_code, 20);
        VIEW_IDS.put(R.id.view1, 21);
        VIEW_IDS.put(R.id.relContinue, 22);
    }

    /**
     * Button taken from slot 4. executeBindings gives it the DisconnectClickListener.
     */
    public final Button actionButton;

    // Dirty bits: 0x1 button style, 0x2 secondary text, 0x4 primary text, 0x8 view model, 0x10 everything.
    public long dirtyFlags = -1L;
    /**
     * Cached listener instances. They are created on the first pass that has a non-null view model
     * and are reused afterwards; only their fragment field is replaced.
     */
    public DisconnectClickListener disconnectListener;
    public ConnectClickListener connectListener;
    public final RelativeLayout rootLayout;

    public DeviceConnectBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 23 slots, one more than the highest index 22 in VIEW_IDS, so every index read
        // in the next constructor exists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, VIEW_IDS));
    }

    // Receives the views mapped from the layout so they can be handed to the super constructor.
    private DeviceConnectBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Local field count 3 matches the three registration slots 0 to 2 used by the setters and
        // by onFieldChange.
        super(bindingComponent, root, 3, (Button) os[3], (TextViewBase) os[1], (ImageView) os[11], (ImageView) os[12],
                (ImageView) os[10], (ImageView) os[9], (ImageView) os[7], (ImageView) os[8], (LinearLayout) os[5],
                (ConstraintLayout) os[6], (TextViewBase) os[2], (ProgressBar) os[14], (Button) os[22],
                (AppCompatSpinner) os[18], (AppCompatSpinner) os[20], (AppCompatSpinner) os[19], (TextViewBase) os[15],
                (TextViewBase) os[13], (TextViewBase) os[16], (TextViewBase) os[17], (View) os[21]);
        // Once the views are captured, the tags left on them by the layout are cleared.
        this.confirmButton.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.rootLayout = (RelativeLayout) os[0];
        this.rootLayout.setTag(null);
        this.actionButton = (Button) os[4];
        this.actionButton.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can later be looked up from
        // the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Sets only the everything bit 0x10. Every mask in executeBindings includes it, so the
            // first pass updates all views.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        // Copies and clears the flags in one locked step. A setter that runs during the update
        // adds its bits afterwards, so those bits are kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MeasureFragmentBase fragment = super.viewModel;
        final QrCodeInfo info = super.secondaryText;
        final QrCodeInfo content;
        content = super.primaryText;
        String test0 = null;
        // Mask 0x12 means the secondary text changed or everything is dirty. A null QrCodeInfo
        // leaves the string null, which clears messageView below.
        if (((dirtyFlags & 0x12L) != 0) && info != null) {
            test0 = info.content;
        }
        String test092 = null;
        if (((dirtyFlags & 0x14L) != 0) && content != null) {
            test092 = content.content;
        }
        DisconnectClickListener disconnectClick = null;
        ConnectClickListener connectClick = null;
        // Mask 0x18 covers the view model or everything. With a null fragment both listeners stay
        // null, so the buttons below lose their click handlers.
        if ((dirtyFlags & 0x18L) != 0 && fragment != null) {
            disconnectClick = this.disconnectListener;
            if (disconnectClick == null) {
                disconnectClick = new DisconnectClickListener();
                this.disconnectListener = disconnectClick;
            }
            // Reassigning fragment on the cached listener lets a new view model take effect
            // without creating new listener objects.
            disconnectClick.fragment = fragment;
            connectClick = this.connectListener;
            if (connectClick == null) {
                connectClick = new ConnectClickListener();
                this.connectListener = connectClick;
            }
            connectClick.fragment = fragment;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.confirmButton.setOnClickListener(connectClick);
            this.actionButton.setOnClickListener(disconnectClick);
        }
        // Example: after only setPrimaryText the flags are 0x4. Since 0x4 & 0x14 is non-zero,
        // titleView is updated; since 0x4 & 0x12 is zero, messageView is left alone.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, test092);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, test0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, because bit 0x10 already covers
            // every view.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings has not yet applied some change.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setButtonStyle((GlucoseRecord) variable);
        } else if (6 == variableId) {
            setViewModel((MeasureFragmentBase) variable);
        } else if (29 == variableId) {
            setSecondaryText((QrCodeInfo) variable);
        } else if (9 == variableId) {
            setPrimaryText((QrCodeInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setButtonStyle(GlucoseRecord buttonStyle) {
    }

    @Override
    public void setViewModel(MeasureFragmentBase viewModel) {
        // The view model is not registered for change events; only calling this setter marks bit
        // 0x8.
        super.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setPrimaryText(QrCodeInfo primaryText) {
        // Registers the object in local slot 2 so its property changes arrive in onFieldChange
        // case 2 and mark bit 0x4.
        updateRegistration(2, primaryText);
        super.primaryText = primaryText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }


    @Override
    public void setSecondaryText(QrCodeInfo secondaryText) {
        // Slot 1 routes this object's change events to onChangeSecondaryText.
        updateRegistration(1, secondaryText);
        super.secondaryText = secondaryText;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    /**
     * Only fieldId 0 marks the bit and reports the change as handled. Other property ids return
     * false and cause no rebind.
     */
    private boolean onChangeButtonStyle(GlucoseRecord buttonStyle, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePrimaryText(QrCodeInfo primaryText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondaryText(QrCodeInfo secondaryText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean onFieldChange(final int mLocalFieldId, final Object object, final int fieldId) {
        switch (mLocalFieldId) {
            case 0:
                return onChangeButtonStyle((GlucoseRecord) object, fieldId);
            case 1:
                return onChangeSecondaryText((QrCodeInfo) object, fieldId);
            case 2:
                return onChangePrimaryText((QrCodeInfo) object, fieldId);
        }
        return false;
    }

    /**
     * Forwards clicks to onMeasureClick of the fragment set by executeBindings. It is attached
     * only while that fragment is non-null.
     */
    public static class ConnectClickListener implements View.OnClickListener {
        public MeasureFragmentBase fragment;

        @Override
        public void onClick(View arg0) {
            this.fragment.onMeasureClick(arg0);
        }
    }

    /**
     * Forwards clicks to onStepClick of the fragment set by executeBindings. Like the connect
     * listener, it is attached only while that fragment is non-null.
     */
    public static class DisconnectClickListener implements View.OnClickListener {
        public MeasureFragmentBase fragment;

        @Override
        public void onClick(View arg0) {
            this.fragment.onStepClick(arg0);
        }
    }

}
