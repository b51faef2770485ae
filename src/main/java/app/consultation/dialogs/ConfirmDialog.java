package app.consultation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privonex.health.hppatient.customview.ViewAttrs;
import com.privonex.health.hppatient.customview.textview.DialogOkCancelTextView;

/**
 * A confirmation with a title, a message and two buttons, built in code.
 * texts and colors are in the same order: title, message, negative label, positive label. A
 * button whose label is empty is not shown; a colour of 0 keeps the default. Either button calls
 * the listener (which may be null) and then closes the dialog.
 */
public class ConfirmDialog extends Dialog {

    public CharSequence[] texts;
    public int[] colors;
    public DialogClickListener listener;

    public TextView titleText;
    public TextView messageText;
    public DialogOkCancelTextView negativeButton;
    public DialogOkCancelTextView positiveButton;

    public ConfirmDialog(Context context, CharSequence[] texts, int[] colors, DialogClickListener listener) {
        super(context);
        this.texts = texts;
        this.colors = colors;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = ViewAttrs.dpToPx(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, ViewAttrs.dpToPx(context, 8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(ViewAttrs.dpToPx(context, 6));
        root.setBackground(background);

        titleText = new TextView(context);
        titleText.setTextSize(18);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setTextColor(0xFF212121);
        root.addView(titleText);

        messageText = new TextView(context);
        messageText.setTextSize(15);
        messageText.setTextColor(0xFF616161);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = ViewAttrs.dpToPx(context, 12);
        root.addView(messageText, messageParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = ViewAttrs.dpToPx(context, 16);
        root.addView(buttons, buttonsParams);

        int buttonPad = ViewAttrs.dpToPx(context, 12);
        negativeButton = new DialogOkCancelTextView(context);
        negativeButton.setPadding(buttonPad, buttonPad, buttonPad, buttonPad);
        buttons.addView(negativeButton);
        positiveButton = new DialogOkCancelTextView(context);
        positiveButton.setPadding(buttonPad, buttonPad, buttonPad, buttonPad);
        buttons.addView(positiveButton);

        apply(titleText, 0);
        apply(messageText, 1);
        apply(negativeButton, 2);
        apply(positiveButton, 3);

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.negativeClicked();
                }
                dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.positiveClicked();
                }
                dismiss();
            }
        });

        setContentView(root);
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void apply(TextView view, int index) {
        CharSequence text = texts != null && texts.length > index ? texts[index] : null;
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (colors != null && colors.length > index && colors[index] != 0) {
            view.setTextColor(colors[index]);
        }
    }

    /**
     * The two buttons of the dialog.
     */
    public interface DialogClickListener {
        void negativeClicked();

        void positiveClicked();
    }
}
