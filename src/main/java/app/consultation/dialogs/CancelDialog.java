package app.consultation.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.ViewAttrs;
import com.privonex.health.hppatient.customview.textview.DialogOkCancelTextView;

/**
 * Cancelling an appointment: the user may give a reason; OK hands it to the listener, Cancel only
 * closes. Built in code.
 */
public class CancelDialog extends Dialog {

    public InputListener listener;
    public EditText inputText;

    public CancelDialog(Activity activity, InputListener listener) {
        super(activity);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = ViewAttrs.dpToPx(getContext(), 20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(ViewAttrs.dpToPx(getContext(), 6));
        root.setBackground(background);

        TextView title = new TextView(getContext());
        title.setText(R.string.cancel_appointment_title);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(0xFF212121);
        root.addView(title);

        inputText = new EditText(getContext());
        inputText.setHint(R.string.cancel_appointment_reason_hint);
        root.addView(inputText);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        DialogOkCancelTextView cancel = new DialogOkCancelTextView(getContext());
        cancel.setText(R.string.logout_dialog_cancel);
        cancel.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        cancel.setOnClickListener(new InputDialogCancelClickListener(this));
        buttons.addView(cancel);
        DialogOkCancelTextView ok = new DialogOkCancelTextView(getContext());
        ok.setText(R.string.video_comsultation_status_ok);
        ok.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        ok.setOnClickListener(new InputDialogOkClickListener(this));
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
    }

    /** Gets the reason typed (possibly empty) when the user confirms. */
    public interface InputListener {
        void onSubmit(String text);
    }
}
