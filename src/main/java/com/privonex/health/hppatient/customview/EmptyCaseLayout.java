package com.privonex.health.hppatient.customview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privonex.health.hppatient.customview.button.RipplesButton;

/**
 * The empty case of the app's lists (VerticalListView, VerticalRecyclerView, CustomRecyclerView):
 * an image, a header, a sub-header and an action button, centred.
 */
public class EmptyCaseLayout extends LinearLayout {

    public ImageView imageView;
    /** Holds the two texts. */
    public LinearLayout textLayout;
    public TextView headerText;
    public TextView subHeaderText;
    public RipplesButton actionButton;

    public EmptyCaseLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = ViewAttrs.dpToPx(context, 24);
        setPadding(pad, pad, pad, pad);

        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        textLayout.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextSize(16);
        headerText.setTextColor(0xFF212121);
        textLayout.addView(headerText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        subHeaderText = new TextView(context);
        subHeaderText.setGravity(Gravity.CENTER);
        subHeaderText.setTextSize(14);
        subHeaderText.setTextColor(0xFF616161);
        textLayout.addView(subHeaderText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = ViewAttrs.dpToPx(context, 12);
        addView(textLayout, textParams);

        actionButton = new RipplesButton(context);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = ViewAttrs.dpToPx(context, 16);
        addView(actionButton, buttonParams);
    }

    public void setImage(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    /** ids: header, sub-header, button label; a 0 id leaves that text empty. */
    public void setTexts(int headerId, int subHeaderId, int buttonId) {
        Context context = getContext();
        headerText.setText(headerId == 0 ? "" : context.getText(headerId));
        subHeaderText.setText(subHeaderId == 0 ? "" : context.getText(subHeaderId));
        actionButton.setText(buttonId == 0 ? "" : context.getText(buttonId));
    }
}
