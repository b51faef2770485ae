package com.privonex.health.hppatient.customview.dropdown.materialdropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.privonex.health.hppatient.customview.ViewAttrs;
import com.privonex.health.hppatient.models.DropDownModel;

import java.util.ArrayList;

import app.view.dropdown.DismissListener;
import app.view.dropdown.ItemClickListener;

/**
 * A drop-down field: a tap opens the list of the items' texts under the field; a pick goes to
 * ItemClickListener with the DropDownCallback given to setItems.
 */
public class MaterialDownView extends LinearLayout {

    public DropDownAutoCompleteView autoCompleteView;

    public MaterialDownView(Context context) {
        super(context);
        init(context, null);
    }

    public MaterialDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        autoCompleteView = new DropDownAutoCompleteView(context);
        autoCompleteView.setHint(ViewAttrs.getText(context, attrs, android.R.attr.hint));
        addView(autoCompleteView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItems(ArrayList<DropDownModel> models, DropDownCallback callback) {
        ArrayList<String> texts = new ArrayList<String>();
        for (DropDownModel model : models) {
            texts.add(model.getText());
        }
        autoCompleteView.setAdapter(new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_dropdown_item_1line, texts));
        autoCompleteView.setOnItemClickListener(new ItemClickListener(this, callback, models));
        autoCompleteView.setOnDismissListener(new DismissListener(this));
    }

    public String getText() {
        return autoCompleteView.getText().toString();
    }

    public void setText(String text) {
        autoCompleteView.setText(text, false);
    }

    public void setError(CharSequence error) {
        autoCompleteView.setError(error);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        autoCompleteView.setFocusable(focusable);
        autoCompleteView.setFocusableInTouchMode(focusable);
    }

    /**
     * The owner's answer to a pick (see ItemClickListener).
     */
    public interface DropDownCallback {
    }

    /**
     * The field: not typed into; a tap shows or hides the whole list. dropDownShown follows it.
     */
    public static class DropDownAutoCompleteView extends AutoCompleteTextView {
        public boolean dropDownShown;

        public DropDownAutoCompleteView(Context context) {
            super(context);
            setThreshold(0);
            setKeyListener(null);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dropDownShown) {
                        dismissDropDown();
                        dropDownShown = false;
                    } else if (getAdapter() != null) {
                        showDropDown();
                        dropDownShown = true;
                    }
                }
            });
        }
    }
}
