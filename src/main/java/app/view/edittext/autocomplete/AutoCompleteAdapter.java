/*
 * Backs an autocomplete popup list. Every candidate is kept in allItems, and filter() copies the
 * matches into items, which the list displays. filter() then shows the popup when there is a match
 * and hides it otherwise. A tapped row writes its text into the owning autocomplete edit text and
 * closes the popup. Angle brackets in stored text are shown as parentheses and mapped back when
 * matching.
 */
package app.view.edittext.autocomplete;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.popup.PopupHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.edittext.autocompleteedittext.AutoCompleteEditText;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class AutoCompleteAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<AutoCompleteItem>
            items;
    /**
     * Full candidate set, fixed at construction; items is always rebuilt from this.
     */
    public ArrayList<AutoCompleteItem> allItems = new ArrayList<AutoCompleteItem>();
    public PopupHelper popup;
    public ListView listView;
    public ItemSelectionListener listener;

    public AutoCompleteAdapter(BaseActivity activity,
                               PopupHelper popupHelper,
                               ListView listView,
                               ArrayList<AutoCompleteItem> itemz) {
        popup = popupHelper;
        // The caller's list becomes the displayed list and is emptied, so nothing shows until the
        // first filter call; the caller's list object changes too.
        items = itemz;
        allItems.addAll(items);
        items.clear();
        inflater = LayoutInflater.from(activity);

        this.listView = listView;
    }


    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled row views are reused; a new row is inflated only when none is passed in.
        if (view == null)
            view =
                    inflater.inflate(R.layout
                            .adapter_helath_condition_auto_complete_row,
                    null);
        try {
            final MediumTextViewSecondary textView = view
                    .findViewById(R.id
                            .textViewAutoText);
            // Stored "<" and ">" are shown as "(" and ")"; filter reverses this on the query.
            textView.setText(items.get(i).text.replace("<", "(").replace
                    (">", ")"));
            // The click handler is reset on each bind so a recycled row acts on its current text.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        String text = textView.getText().toString();
                        // The listener must be an AutoCompleteEditText.SelectionListener or this
                        // cast throws ClassCastException, which the surrounding catch only logs.
                        AutoCompleteEditText.SelectionListener selectionListener =
                                (AutoCompleteEditText.SelectionListener) listener;
                        selectionListener.this$0.getEditTextAutoComplete().setText(text);
                        // The cursor goes to the end of the inserted text before the popup is
                        // dismissed.
                        selectionListener.this$0.getEditTextAutoComplete().setSelection(text.length());
                        selectionListener.this$0.popupHelper.popupWindow.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public interface ItemSelectionListener {
    }

    public void filter(String query) {
        // An empty query leaves the list empty, which takes the hide branch below.
        items.clear();
        if (query.length() > 0) {
            for (AutoCompleteItem item : allItems) {
                // Typed parentheses become angle brackets to match the stored form; for "Asthma
                // <child>" shown as "Asthma (child)", typing "(ch" becomes "<ch" and matches.
                query = query.replaceAll("\\)", ">");
                query = query.replaceAll("\\(", "<");
                // Pattern.quote makes the query literal, and (?i) with the surrounding .* gives a
                // case-insensitive substring test.
                if (item.text.matches("(?i).*" + Pattern.quote(query) + ".*"))
                    items.add(item);
            }
        }
        notifyDataSetChanged();
        if (items.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            PopupHelper popup = this.popup;
            Activity activity = popup.activity;
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int heightPixels = metrics.heightPixels;
            int widthPixels = metrics.widthPixels;
            try {
                // Places the popup at 10% of the screen width and 25% of its height, so (108, 480)
                // on 1080x1920.
                popup.popupWindow.showAtLocation(popup.anchorView, 0,
                        (int) (widthPixels * 0.1), (int) (heightPixels * 0.25));
            } catch (WindowManager.BadTokenException e) {
                // activity may no longer be running
            }
        } else {
            listView.setVisibility(View.GONE);
            popup.popupWindow.dismiss();
        }
    }

}
