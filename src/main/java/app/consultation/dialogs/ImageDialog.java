/*
 * Shows a title-less, cancelable dialog with a remote image, an optional title and subject, and up
 * to two buttons. The constructor only stores the arrays, the URL and the activity. onCreate binds
 * the views, hides parts whose text is empty, applies non-zero colours, starts the image load and
 * sizes the image from the screen height. Button taps go to NegativeClickListener and
 * PositiveClickListener, each built with this dialog.
 */
package app.consultation.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.DialogOkCancelTextView;

import app.imageview.listener.ImageViewTouchListener;

public class ImageDialog extends Dialog
{
    public TextView titleText;
    public TextView subjectText;
    public DialogOkCancelTextView okButton;
    public DialogOkCancelTextView cancelButton;

    public CachedImageView image;
    public String imageUrl;
    /**
     * Four entries, read by position: 0 title, 1 subject, 2 cancel button, 3 OK button; each entry
     * must be non-null, since onCreate calls length() on it.
     */
    public String[] texts;
    /**
     * Four colour ints, where 0 keeps the layout colour; index 2 colours the OK button and index 3
     * the cancel button, the reverse of the order in texts.
     */
    public int[] textColors;
    public Activity activity;
    public ImageDialogListener listener;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_show_dialog_layout);
        setCancelable(true);

        titleText = (TextView) findViewById(R.id.viewTextTitle);
        subjectText = (TextView) findViewById(R.id.viewTextSubjt);
        cancelButton = (DialogOkCancelTextView) findViewById(R.id.buttonCancel);
        okButton = (DialogOkCancelTextView) findViewById(R.id.buttonOk);

        DisplayMetrics metrics = new DisplayMetrics();
        // Full display height in pixels, used below to give the image 60 percent of it.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;

        image = (CachedImageView) findViewById(R.id.imageViewCachedImageView);
        // Placeholder drawable used when loading imageUrl fails.
        image.setImageOnLoadingError(R.drawable.image_not_loaded_placeholder);

        cancelButton.setOnClickListener(new NegativeClickListener(this));
        okButton.setOnClickListener(new PositiveClickListener(this));

        // An empty string sets the view to GONE, so it takes no space; for example, texts
        // {"Title", "", "Close", ""} shows only the title and the cancel button.
        if(texts[0].length() != 0)
            titleText.setText(texts[0]);
        else
            titleText.setVisibility(View.GONE);

        if(texts[1].length() != 0)
            subjectText.setText(texts[1]);
        else
            subjectText.setVisibility(View.GONE);

        if(texts[2].length() != 0)
            cancelButton.setText(texts[2]);
        else
            cancelButton.setVisibility(View.GONE);

        if(texts[3].length() != 0)
            okButton.setText(texts[3]);
        else
            okButton.setVisibility(View.GONE);

        if(textColors[0] != 0)
            titleText.setTextColor(textColors[0]);

        if(textColors[1] != 0)
            subjectText.setTextColor(textColors[1]);

        if(textColors[2] != 0)
            okButton.setTextColor(textColors[2]);

        if(textColors[3] != 0)
            cancelButton.setTextColor(textColors[3]);

        image.loadImage(imageUrl, 3);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.getImageView().setOnTouchListener(new ImageViewTouchListener(image));

        // Example: a 1920-pixel-tall display gives (int)(1920 * 0.6) = 1152 pixels; the cast drops
        // any fraction.
        image.getLayoutParams().height = (int)(height * 0.6);
    }

    public ImageDialog(Activity activity, String[] texts, int[] textColors, String imageUrl, ImageDialogListener listener)
    {
        super(activity);
        this.listener = listener;
        this.activity = activity;
        this.texts = texts;
        this.textColors = textColors;
        this.imageUrl = imageUrl;
    }

    public interface ImageDialogListener
    {
        void positiveClicked();
        void negativeClicked();
    }
}
