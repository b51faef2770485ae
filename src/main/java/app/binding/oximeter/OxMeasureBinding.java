/*
 * Binds the oximeter measurement layout. An OxygenRecord supplies the SpO2 and heart-rate values,
 * which are formatted through string resources into two labels, and a MeasureFragmentBase receives
 * clicks on the continue button. setOxygen() and setViewModel() store their input, OR a bit into
 * dirtyFlags under the lock and request a rebind. onFieldChange() sets narrower bits when the
 * registered record reports a single property change. executeBindings() swaps the flags out under
 * the lock and reformats only the values whose bits are set.
 */
package app.binding.oximeter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.widget.OxWaveView;

import app.health.monitor.measure.MeasureFragmentBase;
import app.ui.model.OxygenRecord;

public class OxMeasureBinding extends OxMeasureBindingBase {

    // Views without binding expressions, mapped to their slot in the bindings array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Bits in use: 0x1 for the whole record, 0x20 and 0x40 for single record properties, 0x10 for
     * the view model and 0x80 for the initial pass. The constructor replaces the -1 initializer.
     */
    public long dirtyFlags = -1L;
    /**
     * The root view from slot 0, kept here because the base class has no field for it.
     */
    public final LinearLayout rootLayout;

    /**
     * Created on the first pass that has a non-null view model and reused after that.
     */
    public MeasureClickListener clickListener;

    static {
        // Slots 4–12 are views found by id, while slots 0–3 hold the four views the bindings write
        // to. Every slot must stay below the 13 passed to mapBindings().
        VIEW_IDS.put(R.id.oxWave, 4);
        VIEW_IDS.put(R.id.imgOxygen, 5);
        VIEW_IDS.put(R.id.imgHeartRate, 6);
        VIEW_IDS.put(R.id.txtTitile, 7);
        VIEW_IDS.put(R.id.progressBar, 8);
        VIEW_IDS.put(R.id.txtSPOHead, 9);
        VIEW_IDS.put(R.id.txtRatesHead, 10);
        VIEW_IDS.put(R.id.txtTab, 11);
        VIEW_IDS.put(R.id.relContinue, 12);
    }

    public OxMeasureBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
    }

    private OxMeasureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 must equal the local field ids 0–3 handled in onFieldChange().
        super(bindingComponent, root, 4, (Button) bindings[3], (ImageView) bindings[6], (ImageView) bindings[5], (OxWaveView) bindings[4], (ProgressBar) bindings[8], (Button) bindings[12], (TextViewBase) bindings[10], (TextViewBase) bindings[2], (TextViewBase) bindings[9], (TextViewBase) bindings[1], (TextViewBase) bindings[11], (TextViewBase) bindings[7]);
        // Slots 0–3 hold the four views with binding expressions; their layout tags are cleared
        // now that mapping is done.
        this.btnContinue.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtHeartRateValue.setTag(null);
        this.txtSpo2Value.setTag(null);
        // Lets a lookup from the root view resolve back to this binding.
        root.setTag(com.midoctor24h.midoctor24h.R.id.dataBinding, this);
        synchronized(this) {
            // 0x80 is the initial-pass bit that every check in executeBindings() includes.
            this.dirtyFlags = 0x80L;
        }
        // Schedules the first pass, which the 0x80 bit makes apply everything.
        this.requestRebind();
    }

    /**
     * Each mask combines input bits with the initial bit 0x80. 161 is 0xA1 (record 0x1, property
     * 0x20, initial bit), 193 is 0xC1 (record 0x1, property 0x40, initial bit), 225 is their union
     * and 144 is 0x90 (view model 0x10, initial bit). For example, a change reported with field id
     * 50 sets 0x20, and 0x20 & 193 is 0, so only the SpO2 text is reformatted.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed together, so bits set during this pass survive for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        OxygenRecord measurement = this.measurement;
        String spo2Text = null;
        String hrText = null;


        int heartRate = 0;

        int nWeight = 0;
        if ((dirtyFlags & 225L) != 0L) {
            if ((dirtyFlags & 161L) != 0L) {
                // A null record leaves the value at 0, so the label shows a formatted 0 instead of
                // going blank.
                if (measurement != null) {
                    nWeight = measurement.spo2;
                }
                // The spo2h_value resource is the format pattern and the number is its only
                // argument. The text is built here and applied after the listener step.
                String nwei = String.format(this.txtSpo2Value.getResources().getString(com.midoctor24h.midoctor24h.R.string.spo2h_value), Integer.valueOf(nWeight));
                spo2Text = nwei;
            }

            if ((dirtyFlags & 193L) != 0L) {
                if (measurement != null) {
                    heartRate = measurement.heartRate;
                }

                hrText = String.format(this.txtHeartRateValue.getResources().getString(com.midoctor24h.midoctor24h.R.string.hr_value), Integer.valueOf(heartRate));
            }
        }


        MeasureFragmentBase monitorFragment = this.viewModel;
        OxMeasureBinding.MeasureClickListener clickListener = null;
        if ((dirtyFlags & 144L) != 0L) {
            // A null view model leaves clickListener null, which clears btnContinue's listener
            // below.
            if (monitorFragment != null) {
                clickListener = this.clickListener;
                if (clickListener == null) {
                    clickListener = new OxMeasureBinding.MeasureClickListener();
                    this.clickListener = clickListener;
                }
                clickListener.viewModel = monitorFragment;
            }
        }

        if ((dirtyFlags & 144L) != 0L) {
            this.btnContinue.setOnClickListener(clickListener);
        }

        // Each label is written only when its own mask matched, pairing with the string computed
        // for it above.
        if ((dirtyFlags & 193L) != 0L) {
            TextViewBindingAdapter.setText(this.txtHeartRateValue, hrText);
        }
        if ((dirtyFlags & 161L) != 0L) {
            TextViewBindingAdapter.setText(this.txtSpo2Value, spo2Text);
        }
    }


    /**
     * Handles local ids 0–3. setOxygen() registers the record under 0, so a property change inside
     * it arrives here as case 0 with that property's field id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return
                        this.onChangeMeasurement((OxygenRecord)object, fieldId);
            case 1:
                return
                        this.onChangeObservable((ObservableBoolean)object, fieldId);
            case 2:
                return
                        this.onChangeScreen((ObservableInt)object, fieldId);
            case 3:
                return
                        this.onChangeCount((ObservableInt)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 means the whole record changed and sets 0x1, which refreshes both labels. 50 sets
     * 0x20, which only the SpO2 mask includes, and 15 sets 0x40, which only the heart-rate mask
     * includes. Any other id returns false and causes no rebind.
     */
    private boolean onChangeMeasurement(OxygenRecord measurement, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |=  0x0001L;
                    return true;
                }
            case 50:
            {
                synchronized(this) {
                    this.dirtyFlags |=   0x0020L;
                    return true;
                }
            }
            case 15:
            {
                synchronized(this) {
                    this.dirtyFlags |=   0x0040L;
                    return true;
                }
            }
            default:
                return false;
        }
    }

    private boolean onChangeObservable(ObservableBoolean measurement, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |=  0x0002L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeScreen(ObservableInt screen, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |=  0x0004L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeCount(ObservableInt count, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x0008L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(MeasureFragmentBase viewModel) {
            this.viewModel = viewModel;

        synchronized(this) {
            // 0x10 is matched only by the 144 mask, so this re-applies just the button listener.
            dirtyFlags |= 0x0010L;
        }

        // 6 is the id setVariable() maps to setViewModel. There is no updateRegistration call, so changes inside the view
        // model are not observed.
        notifyPropertyChanged(6);
        super.requestRebind();

    }
    @Override
    public void setOxygen(OxygenRecord measurement) {
            // 0 matches onFieldChange() case 0, which routes to onChangeMeasurement.
            updateRegistration(0, measurement);
            this.measurement = measurement;

        synchronized(this) {
            // 0x1 is in both value masks, so both labels are reformatted from the new record.
            this.dirtyFlags |=  0x0001L;
        }

        // 28 is the id setVariable() maps to setOxygen.
        notifyPropertyChanged(28);
        super.requestRebind();

    }

    /**
     * Overwriting the flags with 0x80 loses nothing, since every mask in executeBindings()
     * includes that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; it turns false only after executeBindings() has zeroed the flags
     * and nothing has marked them since.
     */
    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }


        return false;
    }

    /**
     * Maps variable ids to setters and returns false for ids this layout does not declare. A value
     * of the wrong type throws ClassCastException at the cast, and ids 18 and 41 return true after
     * that cast alone.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            this.setOxygen((OxygenRecord) variable);
        } else if (6 == variableId) {
            this.setViewModel((MeasureFragmentBase) variable);
        } else if (43 == variableId) {
            this.setShowUploadButton((ObservableBoolean) variable);
        } else if (18 == variableId) {
            // accepted but not bound by this layout; only the type is checked
            ObservableInt screen = (ObservableInt) variable;
        } else if (41 == variableId) {
            // accepted but not bound by this layout; only the type is checked
            ObservableInt count = (ObservableInt) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowUploadButton(ObservableBoolean lifecycleOwner) {

    }


    /**
     * Forwards clicks on btnContinue to onMeasureClick() of the view model set by
     * executeBindings(). It is attached only when that view model is non-null.
     */
    public static class MeasureClickListener  implements View.OnClickListener {

        public MeasureFragmentBase viewModel;

        @Override
        public void onClick(View arg0) {
            this.viewModel.onMeasureClick(arg0);
        }


    }

}
