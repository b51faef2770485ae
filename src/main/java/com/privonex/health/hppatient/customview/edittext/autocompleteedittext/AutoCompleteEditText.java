package com.privonex.health.hppatient.customview.edittext.autocompleteedittext;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privonex.health.hppatient.controller.BaseActivity;

import java.util.ArrayList;

import app.popup.PopupHelper;
import app.view.edittext.autocomplete.AutoCompleteAdapter;
import app.view.edittext.autocomplete.AutoCompleteFocusListener;
import app.view.edittext.autocomplete.AutoCompleteItem;
import app.view.edittext.autocomplete.AutoCompleteTextWatcher;

/**
 * A text field that suggests matching items (AutoCompleteAdapter) in a popup list while the user
 * types; a tapped suggestion fills the field. The popup closes when the field loses focus.
 */
public class AutoCompleteEditText extends LinearLayout {

    public EditText editText;
    public ListView listView;
    public PopupHelper popupHelper;
    public AutoCompleteAdapter adapter;
    /** The text watcher filters only while this is set; it flips on every change. */
    public boolean filterEnabled = true;
    /** Set once the user has typed. */
    public boolean textEdited;

    public AutoCompleteEditText(Context context) {
        super(context);
        init(context);
    }

    public AutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        if (context instanceof Activity) {
            popupHelper = new PopupHelper((Activity) context);
            popupHelper.anchorView = this;
            popupHelper.popupWindow.setContentView(listView);
            popupHelper.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupHelper.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        editText.addTextChangedListener(new AutoCompleteTextWatcher(this));
        editText.setOnFocusChangeListener(new AutoCompleteFocusListener(this));
    }

    public EditText getEditTextAutoComplete() {
        return editText;
    }

    /** The suggestions; the list given becomes the adapter's match list. */
    public void setItems(ArrayList<AutoCompleteItem> items) {
        adapter = new AutoCompleteAdapter((BaseActivity) getContext(), popupHelper, listView, items);
        adapter.listener = new SelectionListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * Puts a tapped suggestion into the field (see AutoCompleteAdapter); this$0 is the field.
     */
    public static class SelectionListener implements AutoCompleteAdapter.ItemSelectionListener {
        public final AutoCompleteEditText this$0;

        public SelectionListener(AutoCompleteEditText editText) {
            this.this$0 = editText;
        }
    }
}
