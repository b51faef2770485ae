package app.binding.oximeter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import app.ui.image.QrCodeInfo;
import app.health.monitor.measure.EcgSettingsModel;
import app.health.monitor.measure.MeasureFragmentBase;
import app.ui.model.NoteRecord;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.widget.EcgWaveView;

import java.util.Objects;

/**
 * Binding for the ECG control strip. Each bound variable owns one bit of dirtyFlags, and 0x80
 * forces every view update.
 */
public class EcgControlsBinding extends EcgBindingBase {

	public NoOpClickListener noOpListener;
	public GainClickListener gainListener;
	public PagerSpeedClickListener pagerSpeedListener;
	public SecondActionClickListener secondActionListener;
	public FirstActionClickListener firstActionListener;
	public long dirtyFlags;
	public final LinearLayout controlsLayout;
	public final FrameLayout chartContainer;
	public final Button pagerSpeedButton;
	public final Button gainButton;
	public final Button toggleButton;

	public EcgControlsBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, null));
	}

	/**
	 * The array order is fixed: 0 controls layout, 1 chart container, 2 wave view, 3 pager speed
	 * button, 4 gain button, 5 back button, 6 toggle button, which is seven slots.
	 */
	private EcgControlsBinding(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, 6,
				(Button) bindings[5],
				(EcgWaveView) bindings[2]);
		dirtyFlags = -1L;
		backButton.setTag(null);
		waveView.setTag(null);
		controlsLayout = (LinearLayout) bindings[0];
		controlsLayout.setTag(null);
		chartContainer = (FrameLayout) bindings[1];
		chartContainer.setTag(null);
		pagerSpeedButton = (Button) bindings[3];
		pagerSpeedButton.setTag(null);
		gainButton = (Button) bindings[4];
		gainButton.setTag(null);
		toggleButton = (Button) bindings[6];
		toggleButton.setTag(null);
		// Tagging the root lets the root view lead back to this binding.
		root.setTag(R.id.dataBinding, this);
		// Every update block in executeBindings() tests a mask that includes 0x80, so the first pass writes all
		// views.
		synchronized (this) {
			// 0x80 is the flag that invalidates every binding
			dirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Any set bit, including 0x80, counts as a pending change.
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		if (28 == variableId) {
			NoteRecord model = (NoteRecord) value;
		} else if (6 == variableId)
			setEntity((MeasureFragmentBase) value);
		else if (12 == variableId)
			setHeartInfo((ObservableField) value);
		else if (43 == variableId)
			setLifecycleOwner((ObservableBoolean) value);
		else if (32 == variableId)
			setSpO2Info((QrCodeInfo) value);
		else if (13 == variableId)
			setHrInfo((QrCodeInfo) value);
		else if (31 == variableId)
			setTrackerInfo((ObservableInt) value);
		else
			return false;
		return true;
	}

	@Override
	public void setEntity(MeasureFragmentBase entity) {
		// The field is stored before the bit is set, so the next executeBindings() pass reads the new value. Bit
		// 0x40 alone drives the click-listener wiring.
		this.entity = entity;
		synchronized (this) {
			dirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(6);
		requestRebind();
	}

	@Override
	public void setHeartInfo(ObservableField heartInfo) {
		updateRegistration(1, heartInfo);
		this.heartInfo = heartInfo;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(12);
		requestRebind();
	}

	@Override
	public void setLifecycleOwner(ObservableBoolean mainState) {
		updateRegistration(2, mainState);
		this.mainState = mainState;
		synchronized (this) {
			dirtyFlags |= 4L;
		}
		notifyPropertyChanged(43);
		requestRebind();
	}

	@Override
	public void setSpO2Info(QrCodeInfo spo2Info) {
		updateRegistration(3, spo2Info);
		this.spo2Info = spo2Info;
		synchronized (this) {
			dirtyFlags |= 8L;
		}
		notifyPropertyChanged(32);
		requestRebind();
	}

	@Override
	public void setHrInfo(QrCodeInfo hrInfo) {
		updateRegistration(4, hrInfo);
		this.hrInfo = hrInfo;
		synchronized (this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(13);
		requestRebind();
	}

	@Override
	public void setModel(NoteRecord model) {
	}

	@Override
	public void setTrackerInfo(ObservableInt trackerInfo) {
		updateRegistration(5, trackerInfo);
		this.trackerInfo = trackerInfo;
		synchronized (this) {
			dirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(31);
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int index, Object observable, int i) {
		switch (index) {
		case 0:
			return onChangeRead0((NoteRecord) observable, i);
		case 1:
			return onChangeLifecycleOwner((ObservableField) observable, i);
		case 2:
			return onChangeHeartInfo((ObservableBoolean) observable, i);
		case 3:
			return onChangeSpO2Info((QrCodeInfo) observable, i);
		case 4:
			return onChangeHrInfo((QrCodeInfo) observable, i);
		case 5:
			return onChangeTrackerInfo((ObservableInt) observable, i);
		default:
			return false;
		}
	}

	/**
	 * Other change ids return false and leave the flags untouched, so they trigger no rebind.
	 */
	private boolean onChangeRead0(NoteRecord item, int i) {
		if (i == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeSpO2Info(QrCodeInfo item, int i) {
		if (i == 0) {
			synchronized (this) {
				dirtyFlags |= 8L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeTrackerInfo(ObservableInt item, int i) {
		if (i == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeLifecycleOwner(ObservableField item, int i) {
		if (i == 0) {
			synchronized (this) {
				dirtyFlags |= 2L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeHrInfo(QrCodeInfo item, int i) {
		if (i == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeHeartInfo(ObservableBoolean item, int i) {
		if (i == 0) {
			synchronized (this) {
				dirtyFlags |= 4L;
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long flags;
		boolean visible;
		MeasureFragmentBase entity;
		ObservableField heartInfo;
		ObservableBoolean mainState;
		QrCodeInfo spo2Info;
		QrCodeInfo hrInfo;
		ObservableInt trackerInfo;
		String gainText;
		String spo2Text;
		int trackerValue;
		float gainValue;
		int visibility;
		FirstActionClickListener action1;
		SecondActionClickListener action2;
		NoOpClickListener noop;
		GainClickListener gain;
		PagerSpeedClickListener pager;

		// The flags are taken and cleared under the lock. Bits set by a setter after this point
		// survive for the next pass.
		synchronized (this) {
			flags = dirtyFlags;
			dirtyFlags = 0L;
		}
		// Fields are copied to locals so that a setter running mid-pass cannot mix old and new
		// values.
		entity = this.entity;
		heartInfo = this.heartInfo;
		mainState = this.mainState;
		spo2Info = this.spo2Info;
		hrInfo = this.hrInfo;
		trackerInfo = this.trackerInfo;
		gainText = null;
		action1 = null;
		action2 = null;
		noop = null;
		gain = null;
		pager = null;

		if ((flags & 0xc0L) != 0L) {
			EcgSettingsModel ecgModel = null;
			if (entity != null) {
				// A non-null entity must be an EcgSettingsModel, or this cast throws.
				ecgModel = (EcgSettingsModel) entity;
				action2 = secondActionListener;
				if (action2 == null) {
					action2 = new SecondActionClickListener();
					secondActionListener = action2;
				}
				action2.model = entity;
				action1 = firstActionListener;
				if (action1 == null) {
					action1 = new FirstActionClickListener();
					firstActionListener = action1;
				}
				action1.model = entity;
			}
			if (ecgModel != null) {
				noop = noOpListener;
				if (noop == null) {
					noop = new NoOpClickListener();
					noOpListener = noop;
				}
				noop.model = ecgModel;
				gain = gainListener;
				if (gain == null) {
					gain = new GainClickListener();
					gainListener = gain;
				}
				gain.model = ecgModel;
				pager = pagerSpeedListener;
				if (pager == null) {
					pager = new PagerSpeedClickListener();
					pagerSpeedListener = pager;
				}
				pager.model = ecgModel;
			}
		}

		gainValue = 0.0f;
		// With no heartInfo the gain falls back to 0.
		if ((flags & 0x82L) != 0L && heartInfo != null) {
			gainValue = heartInfo.b;
		}

		if ((flags & 0x84L) != 0L) {
			visible = false;
			if (mainState != null)
				visible = mainState.b;
			if ((flags & 0x84L) != 0L) {
				if (visible)
					flags |= 512L;
				else
					flags |= 256L;
			}
			// 0 is View.VISIBLE and 8 is View.GONE. The toggle is hidden when there is no
			// mainState.
			visibility = visible ? 0 : 8;
		} else {
			visibility = 0;
		}

		spo2Text = null;
		if ((flags & 0x88L) != 0L) {
			if (spo2Info != null)
				spo2Text = spo2Info.value;
			spo2Text = String.format(pagerSpeedButton.getResources()
					.getString(R.string.pager_speed_value), spo2Text);
		}

		if ((flags & 0x90L) != 0L) {
			if (hrInfo != null)
				gainText = hrInfo.value;
			gainText = String.format(gainButton.getResources()
					.getString(R.string.gain_value), gainText);
		}

		trackerValue = 0;
		if ((flags & 0xa0L) != 0L) {
			if (trackerInfo != null)
				trackerValue = trackerInfo.b;
		}

		// Each view is written only when its own bit or 0x80 is set. For example, flags 0x08
		// updates only the pager speed text.
		if ((flags & 0xc0L) != 0L) {
			backButton.setOnClickListener(action1);
			chartContainer.setOnClickListener(noop);
			pagerSpeedButton.setOnClickListener(pager);
			gainButton.setOnClickListener(gain);
			toggleButton.setOnClickListener(action2);
		}

		if ((flags & 0x82L) != 0L) {
			waveView.setGain(gainValue);
		}
		if ((flags & 0xa0L) != 0L) {
			waveView.setPagerSpeed(trackerValue);
		}
		if ((flags & 0x88L) != 0L) {
			TextViewBindingAdapter.setText(pagerSpeedButton, spo2Text);
		}
		if ((flags & 0x90L) != 0L) {
			TextViewBindingAdapter.setText(gainButton, gainText);
		}
		if ((flags & 0x84L) != 0L) {
			toggleButton.setVisibility(visibility);
		}
	}

	// ------------------------------------------------------------------
	// Click listeners
	// ------------------------------------------------------------------

	public static class SecondActionClickListener implements View.OnClickListener {
		public MeasureFragmentBase model;

		@Override
		public void onClick(View v) {
			// model is always assigned in executeBindings() before this listener is attached.
			model.onStepClick(v);
		}
	}

	public static class NoOpClickListener implements View.OnClickListener {
		public EcgSettingsModel model;

		@Override
		public void onClick(View v) {
			Objects.requireNonNull(model);
		}
	}

	public static class FirstActionClickListener implements View.OnClickListener {
		public MeasureFragmentBase model;

		@Override
		public void onClick(View v) {
			model.onMeasureClick(v);
		}
	}

	public static class PagerSpeedClickListener implements View.OnClickListener {
		public EcgSettingsModel model;

		@Override
		public void onClick(View v) {
			// The preselected index is b minus one, so b = 1 selects entry 0.
			model.showOptionDialog(true, "时间基准(Pager speed)",
					R.array.ecg_pager_speed, model.pagerSpeed.b - 1);
		}
	}

	public static class GainClickListener implements View.OnClickListener {
		public EcgSettingsModel model;

		@Override
		public void onClick(View v) {
			// 0.5 maps to entry 0, and other values are truncated. For example, 2.0 selects entry
			// 2.
			model.showOptionDialog(false, "增益(Gain)",
					R.array.ecg_gain, model.gain.b == 0.5f ? 0 : (int) model.gain.b);
		}
	}
}
