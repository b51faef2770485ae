/*
 * Shows a title-less, cancelable dialog with a title, an info line and up to three option buttons.
 * onCreate finds five text views and collects them in optionViews. It fills them by index from the
 * labels and optionColors arrays given to the constructor, and both arrays must be non-null. A
 * single ThreeOptionClickListener serves all three buttons and tells them apart by view id.
 */
package app.consultation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.DialogOkCancelTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

import androidx.core.content.ContextCompat;

public class ThreeOptionDialog extends Dialog
{
    public MediumTextView titleLabel;
    public MediumTextViewSecondary infoLabel;
    public DialogOkCancelTextView option1Button;
    public DialogOkCancelTextView option2Button;
    public DialogOkCancelTextView option3Button;
    /**
     * The order is fixed: 0 title, 1 info, 2 option 1, 3 option 2, 4 option 3; labels and
     * optionColors are read with the same indices.
     */
    public TextViewBase[] optionViews;

    public String[] labels;
    /**
     * Holds colour resource ids, resolved through ContextCompat.getColor, not raw colour values.
     */
    public int[] optionColors;

    public ThreeOptionDialogListener listener;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_three_option_custom_dialog_layout);
        setCancelable(true);

        titleLabel = (MediumTextView) findViewById(R.id.lblTitle);
        infoLabel = (MediumTextViewSecondary) findViewById(R.id.lblInfo);
        option1Button = (DialogOkCancelTextView) findViewById(R.id.btnOption1);
        option2Button = (DialogOkCancelTextView) findViewById(R.id.btnOption2);
        option3Button = (DialogOkCancelTextView) findViewById(R.id.btnOption3);

        optionViews = new TextViewBase[]
        {
            titleLabel, infoLabel, option1Button, option2Button, option3Button
        };

        ThreeOptionClickListener clickListener = new ThreeOptionClickListener(this);

        option1Button.setOnClickListener(clickListener);
        option2Button.setOnClickListener(clickListener);
        option3Button.setOnClickListener(clickListener);

        for(int i = 0; i < optionViews.length; ++i)
        {
            // A short array, a null entry or a blank label makes the view INVISIBLE, which keeps
            // its space; for example, labels {"Title", "Info", "Yes"} shows option 1 and hides
            // options 2 and 3.
            if(labels.length <= i || labels[i] == null || labels[i].trim().isEmpty())
                optionViews[i].setVisibility(View.INVISIBLE);
            else
            {
                // Labels are trimmed before display.
                optionViews[i].setText(labels[i].trim());
                optionViews[i].setVisibility(View.VISIBLE);
            }

            // Colours apply to hidden views too; a shorter optionColors array leaves the remaining
            // views at their layout colours.
            if(optionColors.length > i)
                optionViews[i].setTextColor(ContextCompat.getColor(getContext(), optionColors[i]));
        }
    }

    public ThreeOptionDialog(Context context, String[] labels, int[] optionColors, ThreeOptionDialogListener listener)
    {
        super(context);
        this.listener = listener;
        this.labels = labels;
        this.optionColors = optionColors;
    }

    public interface ThreeOptionDialogListener
    {
    }
}
