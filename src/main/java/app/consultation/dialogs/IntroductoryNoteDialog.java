package app.consultation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;

/**
 * Shows an organisation's whole introductory note for new patients, with a close button.
 */
public class IntroductoryNoteDialog extends Dialog {

    public final String note;

    public IntroductoryNoteDialog(Context context, String note) {
        super(context);
        this.note = note;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(40, 40, 40, 20);

        ScrollView scrollView = new ScrollView(context);
        TextView noteText = new TextView(context);
        noteText.setText(note);
        noteText.setTextColor(context.getResources().getColor(R.color.app_label_color));
        scrollView.addView(noteText);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView closeButton = new TextView(context);
        closeButton.setText(R.string.close);
        closeButton.setTextColor(context.getResources().getColor(R.color.link_type_textview));
        closeButton.setPadding(0, 30, 0, 10);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(closeButton);
        setContentView(root);
    }
}
