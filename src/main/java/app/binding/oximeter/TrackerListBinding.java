/*
 * Binds a list layout. A custom recycler view receives the bound adapter and item click listener,
 * and an empty-state text view is shown while the observed item count is zero. setVariable stores
 * values in the base fields, sets dirty bits and requests a rebind. executeBindings snapshots and
 * clears the bits under lock and applies only the affected updates. The count is an ObservableInt
 * registered in local slot 0, so its changes arrive through onFieldChange and refresh the empty
 * view.
 */
package app.binding.oximeter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

import app.util.AppUtils;

public class TrackerListBinding extends TrackerListBindingBase {

    // Dirty bits: 0x1 item info, 0x2 adapter, 0x4 item click listener, 0x8 everything.
    public long dirtyFlags = -1L;
    public final FrameLayout container;
    public final CustomRecyclerView recyclerView;

    public TrackerListBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed. Three slots hold the tagged views that the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Receives the views mapped from the layout so they can be handed to the super constructor.
    private TrackerListBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Local field count 1 matches the single registration slot used for the item count.
        super(bindingComponent, root, 1, (TextView) os[2]);
        this.container = (FrameLayout) os[0];
        this.container.setTag(null);
        this.recyclerView = (CustomRecyclerView) os[1];
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Sets only bit 0x8. Masks 9, 0xa and 0xc all include it, so the first pass binds
            // everything.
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
        long localDirtyFlags;
        // Copying and clearing under one lock keeps bits that a concurrent setter adds for the
        // next pass.
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int emptyVisibility = 0;

        final RecyclerView.Adapter adapter = super.adapter;
        final ObservableInt itemCount = super.itemInfo;
        final CustomRecyclerView.ActionButtonClickListener itemClickListener = super.itemClickListener;
        // Mask 9 covers the item count or everything. A null ObservableInt counts as zero, so the
        // empty view is shown.
        if ((localDirtyFlags & 9L) != 0) {

            int itemCount2 = 0;
            if (itemCount != null) {
                itemCount2 = itemCount.get();
            }
            boolean emptyVisible = (itemCount2 == 0);
            if ((localDirtyFlags & 9L) != 0) {
                if (emptyVisible != false) {
                    localDirtyFlags |= 32;
                }
                else {
                    localDirtyFlags |= 16;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. With count 0 the empty text is visible; with
            // count 3 it is gone.
            if (emptyVisible != false) {
                emptyVisibility = 0;
            } else {
                emptyVisibility = 8;
            }
        }
        // Mask 0xc covers the click listener or everything. A null listener is passed through as
        // is.
        if ((0xcL & localDirtyFlags) != 0) {
            this.recyclerView.setOnItemClickListener(itemClickListener);
        }
        // The adapter goes to the inner RecyclerView of the custom view, obtained through
        // getRecyclerView.
        if ((0xaL & localDirtyFlags) != 0) {
            AppUtils.setRecyclerAdapter(this.recyclerView.getRecyclerView(), adapter);
        }
        if ((localDirtyFlags & 9) != 0) {
            this.emptyView.setVisibility(emptyVisibility);
        }
    }

    @Override
    public boolean onFieldChange(final int mLocalFieldId, final Object object, final int fieldId) {
        switch (mLocalFieldId) {
            case 0:
                return onChangeItemInfo((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (38 == variableId) {
            super.adapter = (RecyclerView.Adapter) variable;
            synchronized (TrackerListBinding.this) {
                dirtyFlags = dirtyFlags | 0x2L;
            }
            notifyPropertyChanged(38);
            requestRebind();
        }
        else if (27 == variableId) {
            // Registers the count in slot 0 so later calls to its set method reach
            // onChangeItemInfo and rebind the empty view.
            updateRegistration(0, (ObservableInt) variable);
            super.itemInfo = (ObservableInt) variable;
            synchronized (TrackerListBinding.this) {
                dirtyFlags = dirtyFlags | 0x1L;
            }
            notifyPropertyChanged(27);
            requestRebind();
        } else if (23 ==variableId) {
            super.itemClickListener = (CustomRecyclerView.ActionButtonClickListener) variable;
            synchronized (TrackerListBinding.this) {
                dirtyFlags = dirtyFlags | 0x4L;
            }
            notifyPropertyChanged(23);
            requestRebind();
        }else {
            return false;
        }
        return true;
    }

    /**
     * Only fieldId 0, the id an ObservableInt reports when its value changes, marks bit 0x1. Other
     * ids return false.
     */
    private boolean onChangeItemInfo(final ObservableInt itemInfo, final int fieldId) {
        if (fieldId == 0) {
            synchronized (TrackerListBinding.this) {
                dirtyFlags = dirtyFlags | 0x1L;
            }
        }else {
            return false;
        }
        return true;
    }
}
