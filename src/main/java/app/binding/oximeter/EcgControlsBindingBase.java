/*
 * Declares the abstract base of a generated layout binding. It passes the component and view to
 * ViewDataBinding and keeps six of the layout's views as fields: the root, two labels, the content
 * layout, the mode radio group and the title. The other constructor arguments are not stored.
 * Subclasses implement the setters that push a model, an adapter, a speed, a visibility flag and
 * the QR info items into the binding.
 */
package app.binding.oximeter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.image.QrCodeInfo;
import app.health.monitor.measure.MonitorInfoFragment;

import com.privonex.health.hppatient.customview.textview.TextViewBase;

public abstract class EcgControlsBindingBase extends ViewDataBinding {

	public final RelativeLayout rootLayout;
	public final TextViewBase gainLabel;
	public final TextViewBase pagerSpeedLabel;
	public final ConstraintLayout contentLayout;
	public final RadioGroup modeGroup;
	public final TextViewBase titleLabel;

	/**
	 * Plain holders for bound values; a subclass setter assigns them before it schedules a rebind.
	 */
	public MonitorInfoFragment model;
	public QrCodeInfo firstAction;
	public QrCodeInfo secondAction;
	public QrCodeInfo thirdAction;

	public EcgControlsBindingBase(Object component, View view, int variableCount,
			RelativeLayout modeLayout, RelativeLayout footerLayout,
			RelativeLayout headerLayout, RelativeLayout rootLayout,
			ImageView iconView1, ImageView iconView2, ImageView iconView3,
			TextViewBase title1, TextViewBase value1,
			TextViewBase title2, TextViewBase value2,
			TextViewBase gainLabel, TextViewBase pagerSpeedLabel,
			TextViewBase badge, TextViewBase badgeLabel,
			ConstraintLayout gainLayout, ConstraintLayout pagerSpeedLayout,
			ConstraintLayout contentLayout, ConstraintLayout chartLayout,
			RadioButton radio1, RadioButton radio2,
			RadioGroup modeGroup, TextViewBase titleLabel,
			FrameLayout chartContainer) {
		// variableCount becomes ViewDataBinding's count of observable slots that a subclass can
		// register with.
		super(component, view, variableCount);
		this.rootLayout = rootLayout;
		this.gainLabel = gainLabel;
		this.pagerSpeedLabel = pagerSpeedLabel;
		this.contentLayout = contentLayout;
		this.modeGroup = modeGroup;
		this.titleLabel = titleLabel;
	}

	public abstract void setFirstAction(QrCodeInfo item);

	public abstract void setSecondAction(QrCodeInfo item);

	public abstract void setModel(MonitorInfoFragment model);

	public abstract void setThirdAction(QrCodeInfo item);

	public abstract void setFourthAction(QrCodeInfo item);

	public abstract void setSpeed(ObservableInt speed);

	public abstract void setVisible(ObservableBoolean visible);

	public abstract void setFifthAction(QrCodeInfo item);

	public abstract void setSixthAction(QrCodeInfo item);

	public abstract void setSeventhAction(QrCodeInfo item);

	public abstract void setEighthAction(QrCodeInfo item);

	public abstract void setAdapter(RecyclerView.Adapter adapter);

	public abstract void setNinthAction(QrCodeInfo item);
}
