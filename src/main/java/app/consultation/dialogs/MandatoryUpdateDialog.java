package app.consultation.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.ViewAttrs;
import com.privonex.health.hppatient.customview.textview.DialogOkCancelTextView;

/**
 * Tells the user that this version may no longer be used. It cannot be cancelled: its only button
 * opens updateUrl and the dialog stays up. message may be null for the default text.
 */
public class MandatoryUpdateDialog extends Dialog {

    public String message;
    public String updateUrl;

    public TextView titleText;
    public TextView messageText;
    public DialogOkCancelTextView updateButton;

    public MandatoryUpdateDialog(Context context, String message, String updateUrl) {
        super(context);
        this.message = message;
        this.updateUrl = updateUrl;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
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
        titleText.setText(R.string.mandatory_update_dialog_title);
        root.addView(titleText);

        messageText = new TextView(context);
        messageText.setTextSize(15);
        messageText.setTextColor(0xFF616161);
        messageText.setText(message != null ? message : context.getString(R.string.mandatory_update_dialog_message));
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = ViewAttrs.dpToPx(context, 12);
        root.addView(messageText, messageParams);

        updateButton = new DialogOkCancelTextView(context);
        int buttonPad = ViewAttrs.dpToPx(context, 12);
        updateButton.setPadding(buttonPad, buttonPad, buttonPad, buttonPad);
        updateButton.setText(R.string.mandatory_update_dialog_button);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        buttonParams.topMargin = ViewAttrs.dpToPx(context, 16);
        root.addView(updateButton, buttonParams);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUpdateUrl();
            }
        });

        setContentView(root);
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Opens updateUrl in the browser or store; the dialog stays. */
    public void openUpdateUrl() {
        if (updateUrl == null || updateUrl.length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
