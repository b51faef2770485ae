/*
 * Abstract data-binding class that holds final references to a layout's buttons, icons, text
 * views, spinners, progress bar and divider, plus three variables whose setters are left to
 * subclasses. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding and keeps view references in fields, so callers reach views through these
 * fields. Subclasses implement the abstract setters to store a variable and refresh the views that
 * depend on it.
 */
package app.binding.oximeter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.health.monitor.measure.MeasureFragmentBase;
import app.ui.image.QrCodeInfo;
import app.ui.model.GlucoseRecord;

import com.privonex.health.hppatient.customview.textview.TextViewBase;

public abstract class DeviceSettingsBinding extends ViewDataBinding {

    /**
     * viewModel, primaryText and secondaryText are plain fields that nothing here assigns, so they
     * stay null until a subclass's setter stores a value.
     */
    public MeasureFragmentBase viewModel;

    public QrCodeInfo primaryText;

    public QrCodeInfo secondaryText;

    public final Button confirmButton;

    public final TextViewBase titleView;

    public final ImageView iconStart;

    public final ImageView iconEnd;

    public final ImageView iconTop;

    public final ImageView iconBottom;

    public final ImageView iconClose;

    public final TextViewBase messageView;

    public final ProgressBar progressBar;

    public final Button cancelButton;

    public final AppCompatSpinner unitSpinner;

    public final AppCompatSpinner periodSpinner;

    public final TextViewBase labelOne;

    public final TextViewBase labelTwo;

    public final TextViewBase labelThree;

    public final TextViewBase labelFour;
    /**
     * The first three arguments go straight to ViewDataBinding; each final view field is fixed
     * here and cannot be replaced later.
     */
    public DeviceSettingsBinding(Object _bindingComponent,
                                 View _root, int _localFieldCount, Button confirmButton,
                                 TextViewBase titleView, ImageView iconStart, ImageView iconEnd, ImageView iconTop,
                                 ImageView iconBottom, ImageView iconHelp, ImageView iconClose,
                                 LinearLayout actionContainer, ConstraintLayout contentContainer,
                                 TextViewBase messageView, ProgressBar progressBar, Button cancelButton,
                                 AppCompatSpinner unitSpinner, AppCompatSpinner periodSpinner,
                                 AppCompatSpinner intervalSpinner, TextViewBase labelOne,
                                 TextViewBase labelTwo, TextViewBase labelThree, TextViewBase labelFour,
                                 View divider0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.iconClose = iconClose;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.cancelButton = cancelButton;
        this.unitSpinner = unitSpinner;
        this.periodSpinner = intervalSpinner;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.divider = divider0;
    }

    public final View divider;

    /**
     * Abstract: the subclass decides how the value is stored and which views it refreshes.
     */
    public abstract void setViewModel(MeasureFragmentBase viewModel);


    public abstract void setPrimaryText(QrCodeInfo primaryText);

    /**
     * Takes a GlucoseRecord that no field here stores, so its effect depends entirely on the
     * subclass.
     */
    public abstract void setButtonStyle(GlucoseRecord buttonDrawable);

    public abstract void setSecondaryText(QrCodeInfo secondaryText);
}
