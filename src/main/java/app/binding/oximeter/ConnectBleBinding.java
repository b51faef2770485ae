/*
 * Binds the Bluetooth connect layout to a MonitorInfoFragment and three QrCodeInfo inputs whose
 * content strings fill four text views. Setters and onFieldChange() OR bits into dirtyFlags under
 * the object's lock and then request a rebind. executeBindings() takes and clears the flags in one
 * locked step and updates only the views whose bits are set. A single ConnectClickListener is
 * created lazily, pointed at the current fragment and attached to the root layout and the status
 * label, so clicks reach clickConnect(). Observable inputs are tied to local field ids through
 * updateRegistration(), and setVariable() maps variable ids to the setters.
 */
package app.binding.oximeter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

import app.health.monitor.measure.MonitorInfoFragment;
import app.ui.image.QrCodeInfo;

/**
 * Binds the Bluetooth connect screen. Dirty bits per input: 0x2 visibleState, 0x8 pagerSpeedState,
 * 0x200 firstAction, 0x1000 model. 0x2000 is set only by the constructor, so the first pass
 * of executeBindings() applies every binding.
 */
public class ConnectBleBinding extends EcgControlsBindingBase  {

    // Views without binding expressions, mapped to their slot in the bindings array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Each bit marks one input as changed since the last executeBindings(). Every read and write of this field
     * happens under the lock on this.
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 3 is not passed to the base constructor, so this label is cast and kept here.
     * executeBindings() sets both its text, from firstAction, and its click listener.
     */
    public final TextViewBase lblConnectStatus;

    /**
     * Created on the first pass that has a non-null model and reused after that; only
     * executeBindings() writes it.
     */
    public ConnectClickListener clickListener;

    // The sixth and seventh actions have no field in the base class.
    public QrCodeInfo pagerSpeedState;
    public QrCodeInfo visibleState;

    static {
        // Slots 6–24 hold views found by id; the lower slots are not in this table, and every slot
        // must stay below the 25 passed to mapBindings().
        VIEW_IDS.put(R.id.your_placeholder, 6);
        VIEW_IDS.put(R.id.lytConnecting, 7);
        VIEW_IDS.put(R.id.imgBluetooth, 8);
        VIEW_IDS.put(R.id.btnConnect, 9);
        VIEW_IDS.put(R.id.lytBLEIssue, 10);
        VIEW_IDS.put(R.id.imgBleIssue, 11);
        VIEW_IDS.put(R.id.lblBleIssueTitle, 12);
        VIEW_IDS.put(R.id.lblBleIssueInfo, 13);
        VIEW_IDS.put(R.id.btnBleIssue, 14);
        VIEW_IDS.put(R.id.lblBtnBleIssue, 15);
        VIEW_IDS.put(R.id.lytLocationIssue, 16);
        VIEW_IDS.put(R.id.imgLocationIssue, 17);
        VIEW_IDS.put(R.id.lblLocationIssueTitle, 18);
        VIEW_IDS.put(R.id.lblLocationIssueInfo, 19);
        VIEW_IDS.put(R.id.btnLocationIssue, 20);
        VIEW_IDS.put(R.id.lblBtnLocationIssue, 21);
        VIEW_IDS.put(R.id.radioG, 22);
        VIEW_IDS.put(R.id.radioB0, 23);
        VIEW_IDS.put(R.id.radioB1, 24);
    }

    /**
     * Fills a 25-slot array from the inflated root, using VIEW_IDS for the views listed there, and
     * delegates to the private constructor.
     */
    public ConnectBleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, VIEW_IDS));
    }

    private ConnectBleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 must equal the local field ids dispatched in onFieldChange() (0–10). Arguments are positional, so
        // a reordered index silently swaps views of the same type.
        super(bindingComponent, root, 11, (RelativeLayout) bindings[14], (RelativeLayout) bindings[9], (RelativeLayout) bindings[20], (RelativeLayout) bindings[4], (ImageView) bindings[11], (ImageView) bindings[8], (ImageView) bindings[17], (TextViewBase) bindings[13], (TextViewBase) bindings[12], (TextViewBase) bindings[15], (TextViewBase) bindings[21], (TextViewBase) bindings[2], (TextViewBase) bindings[1], (TextViewBase) bindings[19], (TextViewBase) bindings[18], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[16], (RadioButton) bindings[23], (RadioButton) bindings[24], (RadioGroup) bindings[22], (TextViewBase) bindings[5], (FrameLayout) bindings[6]);
        // Views that carry binding expressions have their layout tag cleared once they are mapped.
        this.rootLayout.setTag(null);
        this.gainLabel.setTag(null);
        this.pagerSpeedLabel.setTag(null);
        this.contentLayout.setTag(null);
        this.lblConnectStatus = (TextViewBase) bindings[3];
        this.lblConnectStatus.setTag(null);
        this.titleLabel.setTag(null);
        // Registers this binding on the root under R.id.dataBinding, so a lookup from the root
        // view returns it.
        root.setTag(com.midoctor24h.midoctor24h.R.id.dataBinding, this);
        synchronized(this) {
            // 0x2000 is the initial-pass bit. Every check in executeBindings() includes it, so nothing is
            // skipped on first bind.
            this.dirtyFlags = 0x2000L;
        }
        // Schedules the first pass instead of running it inline; until that pass runs,
        // hasPendingBindings() reports true.
        this.requestRebind();
    }

    /**
     * Works in two phases: first compute each value whose bits are set, then write those values to
     * the views. Each mask adds the 0x2000 initial bit to one input's bit. For example, 8194 is
     * 0x2002, so after setSeventhAction() sets 0x2 only the gainLabel branch runs, while the first
     * pass runs all of them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass leaves fresh bits for the next pass instead of having them erased.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Inputs are copied to locals once, so the compute and apply phases use the same reference
        // even if a setter runs meanwhile.
        QrCodeInfo visibleState = this.visibleState;
        String fragmentname = null;
        if ((dirtyFlags & 8194L) != 0L) {
            // A null state leaves the text null, and the setText call further down then clears
            // gainLabel.
            if (visibleState != null) {
                fragmentname = visibleState.content;
            }
        }

        QrCodeInfo gainState = this.pagerSpeedState;
        String model = null;
        if ((dirtyFlags & 8200L) != 0L) {
            if (gainState != null) {
                model = gainState.content;
            }
        }

        MonitorInfoFragment monitorFragment = this.model;
        ConnectBleBinding.ConnectClickListener clickListener = null;
        // 12288 is 0x3000, the model bit 0x1000 plus the initial bit.
        if ((dirtyFlags & 12288L) != 0L) {
            // With a null model clickListener stays null, so both views get a null listener; with
            // a fragment, the one cached listener is reused and only retargeted.
            if (monitorFragment != null) {
                clickListener = this.clickListener;
                if (clickListener == null) {
                    clickListener = new ConnectBleBinding.ConnectClickListener();
                    this.clickListener = clickListener;
                }

                clickListener.viewModel = monitorFragment;
            }
        }

        QrCodeInfo foodState = this.firstAction;
        String statusText = null;
        if ((dirtyFlags & 8704L) != 0L) {
            if (foodState != null) {
                statusText = foodState.content;
            }
        }

        // Both views share the one listener, so a click on either calls clickConnect() on the
        // current fragment.
        if ((dirtyFlags & 12288L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
            this.lblConnectStatus.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 8194L) != 0L) {
            TextViewBindingAdapter.setText(this.gainLabel, fragmentname);
        }

        if ((dirtyFlags & 8200L) != 0L) {
            TextViewBindingAdapter.setText(this.pagerSpeedLabel, model);
        }

        // 8704 is 0x2200, the firstAction bit 0x200 plus the initial bit; the same text goes to
        // both the status label and the title label.
        if ((dirtyFlags & 8704L) != 0L) {
         TextViewBindingAdapter.setText(this.lblConnectStatus, statusText);
        TextViewBindingAdapter.setText(this.titleLabel, statusText);
        }

    }
    @Override
    public void setFirstAction(QrCodeInfo gainState) {
            // The 9 passed to updateRegistration is the local field id that onFieldChange() routes to onChangeFirstAction,
            // which also sets 0x200. Keep these paired.
            updateRegistration(9, gainState);
            // The field is assigned before the dirty bit is set, so the pass that the bit triggers
            // reads the new value.
            this.firstAction = gainState;

        // The bit is ORed under the lock, so it cannot be lost when executeBindings() clears the
        // flags at the same moment.
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }

        // 3 is the same id that setVariable() maps to setFirstAction.
        notifyPropertyChanged(3);
        super.requestRebind();

    }
    @Override
    public void setModel(MonitorInfoFragment monitorFragment) {
            // There is no updateRegistration call here, so only this setter marks the fragment dirty; onFieldChange() has no
            // case for it.
            this.model = monitorFragment;

        synchronized(this) {
            // 0x1000 is the model bit that the 12288 mask in executeBindings() tests.
            dirtyFlags |= 0x1000L;
        }

        // 11 is the id that setVariable() maps to setModel.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setSixthAction(QrCodeInfo speedState){
        // 3 matches onFieldChange() case 3, which also sets bit 0x8.
        updateRegistration(3, speedState);
        this.pagerSpeedState = speedState;

        synchronized(this) {
            dirtyFlags |= 8L;
        }

        // 25 is the id that setVariable() maps to this setter.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setSeventhAction(QrCodeInfo visibleState){
        // 1 matches onFieldChange() case 1, which also sets bit 0x2.
        updateRegistration(1, visibleState);
        this.visibleState = visibleState;

        synchronized(this) {
            dirtyFlags |= 2L;
        }

        // 26 is the id that setVariable() maps to this setter.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Assigning 0x2000 instead of ORing it drops the other bits without losing any work, because
     * every check in executeBindings() includes 0x2000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any bit is set, whichever input it belongs to. It turns false only
     * once executeBindings() has zeroed the flags and nothing has marked them since.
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
     * Dispatches by variable id to the matching setter and returns false for an id this layout
     * does not declare. A value of the wrong type for a known id throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            this.setAdapter((RecyclerView.Adapter) variable);
        } else if (20 == variableId) {
            this.setVisible((ObservableBoolean) variable);
        } else if (26 == variableId) {
            this.setSeventhAction((QrCodeInfo) variable);
        } else if (10 == variableId) {
            this.setNinthAction((QrCodeInfo) variable);
        } else if (25 == variableId) {
            this.setSixthAction((QrCodeInfo) variable);
        } else if (44 == variableId) {
            this.setFourthAction((QrCodeInfo) variable);
        } else if (24 == variableId) {
            this.setFifthAction((QrCodeInfo) variable);
        } else if (14 == variableId) {
            this.setSecondAction((QrCodeInfo) variable);
        } else if (17 == variableId) {
            this.setThirdAction((QrCodeInfo) variable);
        } else if (19 == variableId) {
            this.setSpeed((ObservableInt) variable);
        } else if (11 == variableId) {
            this.setModel((MonitorInfoFragment) variable);
        } else if (3 == variableId) {
            this.setFirstAction((QrCodeInfo) variable);
        } else if (33 == variableId) {
            this.setEighthAction((QrCodeInfo) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSpeed(ObservableInt speed) {

    }

    @Override
    public void setVisible(ObservableBoolean visible) {



    }

    @Override
    public void setNinthAction(QrCodeInfo ninthAction) {

    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {

    }
    @Override
    public void setFourthAction(QrCodeInfo fourthAction) {

    }

    @Override
    public void setFifthAction(QrCodeInfo fifthAction) {

    }

    @Override
    public void setSecondAction(QrCodeInfo secondAction) {

    }

    @Override
    public void setThirdAction(QrCodeInfo thirdAction) {

    }

        @Override
        public void setEighthAction(QrCodeInfo eighthAction) {

    }


    /**
     * Called with the local field id given to updateRegistration() and the field id of the changed
     * property. Each case casts to the type registered under that id and hands off to a handler
     * that sets that input's bit. The setters here register local ids 1, 3 and 9, and ids outside
     * 0–10 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeVisible((ObservableBoolean)object, fieldId);
            case 1:
                return this.onChangeSeventhAction((QrCodeInfo)object, fieldId);
            case 2:
                return this.onChangeSecondAction((QrCodeInfo)object, fieldId);
            case 3:
                return this.onChangeSixthAction((QrCodeInfo)object, fieldId);
            case 4:
                return this.onChangeThirdAction((QrCodeInfo)object, fieldId);
            case 5:
                return this.onChangeFifthAction((QrCodeInfo)object, fieldId);
            case 6:
                return this.onChangeNinthAction((QrCodeInfo)object, fieldId);
            case 7:
                return this.onChangeEighthAction((QrCodeInfo)object, fieldId);
            case 8:
                return this.onChangeSpeed((ObservableInt)object, fieldId);
            case 9:
                return this.onChangeFirstAction((QrCodeInfo)object, fieldId);
            case 10:
                return this.onChangeFourthAction((QrCodeInfo)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each onChange handler reacts only to field id 0, which reports the whole observable as
     * changed, by setting its input's bit. Any other field id returns false, so no rebind is
     * requested.
     */
    private boolean onChangeVisible(ObservableBoolean visible, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x0001L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * 0x8 is the same bit setSixthAction() sets, so a change inside the registered pagerSpeedState
     * re-reads its content into pagerSpeedLabel on the next pass.
     */
    private boolean onChangeSixthAction(QrCodeInfo sixthAction, int fieldId) {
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


    /**
     * 0x2 makes the next pass refresh gainLabel from visibleState.content.
     */
    private boolean onChangeSeventhAction(QrCodeInfo seventhAction, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x0002L;
                    return true;
                }

            default:
                return false;
        }
    }

    /**
     * 0x200 makes the next pass re-apply firstAction.content to both the status label and the
     * title label.
     */
    private boolean onChangeFirstAction(QrCodeInfo firstAction, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x0200L;
                    return true;
                }

            default:
                return false;
        }
    }

    private boolean onChangeNinthAction(QrCodeInfo ninthAction, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x0040L;
                    return true;
                }

            default:
                return false;
        }
    }

    private boolean onChangeEighthAction(QrCodeInfo eighthAction, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x0080L;
                    return true;
                }

            default:
                return false;
        }
    }

    private boolean onChangeSpeed(ObservableInt speed, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x0100L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeFourthAction(QrCodeInfo fourthAction, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x0400L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeFifthAction(QrCodeInfo fifthAction, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x0020L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeThirdAction(QrCodeInfo thirdAction, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x0010L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeSecondAction(QrCodeInfo secondAction, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x0004L;
                    return true;
                }
            default:
                return false;
        }
    }


    /**
     * Forwards clicks to clickConnect() on the fragment set by executeBindings(). The listener is
     * attached only on passes where that fragment is non-null, so an attached instance always has
     * one.
     */
    public static class ConnectClickListener  implements View.OnClickListener {
        /**
         * Reassigned on every pass in which the model bit or the initial bit is set.
         */
        public MonitorInfoFragment viewModel;

        @Override
        public void onClick(View arg0) {
            this.viewModel.clickConnect(arg0);
        }
    }

}
