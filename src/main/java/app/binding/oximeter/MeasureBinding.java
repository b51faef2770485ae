/*
 * Binds a blood-pressure result layout. Three text views show systolic, diastolic and heart-rate
 * values from a BloodPressureRecord, and the next button forwards clicks to a bound
 * MeasureFragmentBase. Setters and change callbacks record dirty bits and request a rebind.
 * executeBindings reads and clears the bits under lock and updates only the affected views. The
 * record is observed in local slot 0, so its change events come back through onFieldChange.
 */
package app.binding.oximeter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

import app.health.monitor.measure.MeasureFragmentBase;
import app.ui.model.BloodPressureRecord;

public class MeasureBinding extends MeasureBindingBase {

    /**
     * Maps layout view ids to slots 5 to 7 of the array that mapBindings fills. The constructor
     * reads slots 0 to 4 directly and clears their tags.
     */
    public final static SparseIntArray CLICK_IDS = new SparseIntArray();
    static {
        CLICK_IDS.put(R.id.progressBar, 5);
        CLICK_IDS.put(R.id.txtTab, 6);
        CLICK_IDS.put(R.id.relContinue, 7);
    }

    // Dirty bits: 0x1 measure info, 0x2 lifecycle owner, 0x4 entity, 0x8 everything.
    public long dirtyFlags = -1;
    /**
     * Cached click listener. It is created once a non-null entity is bound, then reused with its
     * fragment field updated.
     */
    public MeasureClickListener clickListener;

    public final LinearLayout contentLayout;
    public final TextViewBase sbpText;
    public final TextViewBase dbpText;
    public final TextView hrText;

    public MeasureBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the highest index, 7, in CLICK_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, CLICK_IDS));
    }

    // Receives the views mapped from the layout so they can be handed to the super constructor.
    private MeasureBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Local field count 2 gives registration slots 0 and 1, which onFieldChange dispatches.
        super(bindingComponent, root, 2, (Button) os[4], (ProgressBar) os[5], (Button) os[7], (TextViewBase) os[6]);
        this.nextButton.setTag(null);
        this.contentLayout = (LinearLayout) os[0];
        this.contentLayout.setTag(null);
        this.sbpText = (TextViewBase) os[1];
        this.sbpText.setTag(null);
        this.dbpText = (TextViewBase) os[2];
        this.dbpText.setTag(null);
        this.hrText = (TextView) os[3];
        this.hrText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Sets only bit 0x8. Masks 0x9 and 0xc both include it, so the first pass updates
            // every view.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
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
    public void executeBindings() {
        final long localDirtyFlags;
        // Snapshot and reset happen under one lock so bits set by a setter during the update are
        // kept for the next pass.
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BloodPressureRecord measureInfo = super.measureInfo;
        final MeasureFragmentBase entity = super.entity;
        MeasureClickListener clickListener = null;
        String valueString2 = null;
        String valueString3 = null;
        String valueString4 = null;


        // A null record yields zero for all three values, so the texts still show formatted
        // numbers rather than being cleared. Example: systolic 120, diastolic 80 and heart rate 72
        // fill sbp_value, dbp_value and hr_value with 120, 80 and 72.
        if ((localDirtyFlags & 0x9L) != 0) {
            int diastolic = 0;
            int heartRate = 0;
            int systolic = 0;
            if (measureInfo != null) {
                diastolic = measureInfo.diastolic;
                heartRate = measureInfo.heartRate;
                systolic = measureInfo.systolic;
            }
            valueString2 = String.format(this.dbpText.getResources().getString(R.string.dbp_value), diastolic);
            valueString3 = String.format(this.hrText.getResources().getString(R.string.hr_value), heartRate);
            valueString4 = String.format(this.sbpText.getResources().getString(R.string.sbp_value), systolic);
        }
        // Mask 0xc covers entity or everything. A null entity leaves the listener null, which
        // clears the button's click handler.
        if ((0xcL & localDirtyFlags) != 0 && entity != null) {
            clickListener = this.clickListener;
            if (clickListener == null) {
                clickListener = new MeasureClickListener();
                this.clickListener = clickListener;
            }
            clickListener.fragment = entity;
        }
        if ((0xcL & localDirtyFlags) != 0) {
            this.nextButton.setOnClickListener(clickListener);
        }
        if ((localDirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.dbpText, valueString2);
            TextViewBindingAdapter.setText(this.hrText, valueString3);
            TextViewBindingAdapter.setText(this.sbpText, valueString4);
        }
    }

    @Override
    public boolean onFieldChange(final int mLocalFieldId, final Object object, final int fieldId) {
        // Slot 0 is the record and slot 1 an ObservableBoolean; other slots are ignored.
        switch (mLocalFieldId) {
            case 0:
                return onChangeInfo((BloodPressureRecord) object, fieldId);
            case 1:
                return onChangeLife((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (28 == variableId) {
            this.setMeasureInfo((BloodPressureRecord) variable);
        } else if (6 == variableId) {
            this.setEntity((MeasureFragmentBase) variable);
        } else if (43 == variableId) {
            this.setShowUploadButton((ObservableBoolean) variable);
        }else {
            return false;
        }
        return true;
    }

    @Override
    public void setMeasureInfo(final BloodPressureRecord measureInfo) {
        // Registers the record in slot 0 so its change events mark bit 0x1 through onChangeInfo.
        this.updateRegistration(0, measureInfo);
        super.measureInfo = measureInfo;
        synchronized (MeasureBinding.this) {
            dirtyFlags = dirtyFlags | 0x1;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }
    @Override
    public void setEntity(final MeasureFragmentBase entity) {
        // The entity is not observed; only this setter sets bit 0x4.
        super.entity = entity;
        synchronized (MeasureBinding.this) {
            dirtyFlags = dirtyFlags | 0x4;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    @Override
    public void setShowUploadButton(final ObservableBoolean lifecycleOwner) {
    }
    /**
     * Only fieldId 0 marks the record dirty. Other property ids return false and do not trigger a
     * rebind.
     */
    private boolean onChangeInfo(final BloodPressureRecord info, final int fieldId) {
        if (fieldId == 0) {
            synchronized (MeasureBinding.this) {
                dirtyFlags = dirtyFlags | 0x1L;
            }
        }else {
            return false;
        }
        return true;
    }

    private boolean onChangeLife(final ObservableBoolean life, final int fieldId) {
        if (fieldId == 0) {
            synchronized (MeasureBinding.this) {
                dirtyFlags = dirtyFlags | 0x2L;
            }
        }else {
            return false;
        }
        return true;
    }
    /**
     * Forwards next-button clicks to onMeasureClick of the fragment assigned in executeBindings.
     * It is attached only while that fragment is non-null.
     */
    public static class MeasureClickListener implements View.OnClickListener{
        public MeasureFragmentBase fragment;
        @Override
        public void onClick(View arg0) {
            this.fragment.onMeasureClick(arg0);
        }
    }
}
