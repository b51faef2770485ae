package app.toolbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.privonex.health.hppatient.models.DropDownModel;

import java.util.ArrayList;
import java.util.List;

import app.health.patient.client.common.toolbar.DropDownSelectAdapter;

/**
 * The drop-down that can take the title's place in the title bar: shows the chosen item's text,
 * and a tap lists the items; picking one goes to the DropDownSelectAdapter.
 */
public class ToolbarDropDown extends TextView {

    public final ArrayList<DropDownModel> items = new ArrayList<>();
    public DropDownSelectAdapter selectAdapter;

    public ToolbarDropDown(Context context) {
        super(context);
    }

    public ToolbarDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarDropDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the items and the adapter that handles a pick, and opens the list on a tap. */
    public void bind(final Activity activity, List<DropDownModel> models, DropDownSelectAdapter adapter) {
        items.clear();
        if (models != null) {
            items.addAll(models);
        }
        selectAdapter = adapter;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showList(activity);
            }
        });
    }

    /** Opens the list of the items under the drop-down. */
    public void showList(Activity activity) {
        if (items.isEmpty()) {
            return;
        }
        ArrayList<String> texts = new ArrayList<>();
        for (DropDownModel model : items) {
            texts.add(model.getText() == null ? "" : String.valueOf(model.getText()));
        }
        final ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, texts));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                if (selectAdapter != null) {
                    selectAdapter.onItemSelected(items.get(position));
                }
            }
        });
        popup.show();
    }
}
