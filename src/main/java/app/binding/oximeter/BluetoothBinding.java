package app.binding.oximeter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

import app.health.monitor.measure.MeasureFragmentBase;
import app.ui.image.QrCodeInfo;
import app.ui.model.TemperatureRecord;

/**
 * Binds the body temperature layout (fragment_bt) onto the views of SettingsBindingBase: the
 * reading's text goes to titleText, the action button forwards to the fragment's onMeasureClick.
 */
public class BluetoothBinding extends SettingsBindingBase {

    /**
     * Ids of views without binding expressions and their slots in the view array.
     */
    public final static SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.progressBar, 3);
        VIEW_IDS.put(R.id.relContinue, 4);
        VIEW_IDS.put(R.id.checkBox, 5);
        VIEW_IDS.put(R.id.txtTab, 6);
    }

    // Dirty bits: 0x1 state info, 0x2 entity, 0x4 everything.
    public long dirtyFlags = -1;
    public ObservableBoolean checkedState;
    public MeasureClickListener clickListener;
    public final LinearLayout contentLayout;

    public BluetoothBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private BluetoothBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // One observable slot: 0 for the state info.
        super(bindingComponent, root, 1, (Button) os[2], (ProgressBar) os[3], (Button) os[4], (SwitchCompat) os[5],
                (TextView) os[1], (TextViewBase) os[6]);
        this.contentLayout = (LinearLayout) os[0];
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        final long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final QrCodeInfo stateInfo = super.stateInfo;
        final MeasureFragmentBase entity = super.entity;
        String stateText = null;
        MeasureClickListener clickListener = null;
        if ((localDirtyFlags & 0x5L) != 0 && stateInfo != null) {
            stateText = stateInfo.content;
        }
        if ((localDirtyFlags & 0x6L) != 0 && entity != null) {
            clickListener = this.clickListener;
            if (clickListener == null) {
                clickListener = new MeasureClickListener();
                this.clickListener = clickListener;
            }
            clickListener.fragment = entity;
        }
        if ((localDirtyFlags & 0x6L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((localDirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stateText);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Variable ids as in the other measure bindings: 28 record, 6 entity, 43 upload flag.
        if (28 == variableId) {
            setSettingsInfo((TemperatureRecord) variable);
        } else if (6 == variableId) {
            setEntity((MeasureFragmentBase) variable);
        } else if (43 == variableId) {
            setOwnerListener((ObservableBoolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOwnerListener(ObservableBoolean lifecycleOwner) {
        super.owner = lifecycleOwner;
    }

    @Override
    public void setEntity(MeasureFragmentBase entity) {
        super.entity = entity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setSettingsInfo(TemperatureRecord settingsInfo) {
        super.settingsInfo = settingsInfo;
    }

    @Override
    public void setStateInfo(QrCodeInfo stateInfo) {
        // Slot 0: a new content on the state info rewrites titleText.
        updateRegistration(0, stateInfo);
        super.stateInfo = stateInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setCheckedState(ObservableBoolean checkedState) {
        this.checkedState = checkedState;
    }

    /**
     * Forwards clicks to the fragment's onMeasureClick.
     */
    public static class MeasureClickListener implements View.OnClickListener {
        public MeasureFragmentBase fragment;

        @Override
        public void onClick(View arg0) {
            this.fragment.onMeasureClick(arg0);
        }
    }
}
