/*
 * Dialog that shows a title, an optional list backed by the model's trackableUpdater adapter, a
 * hidden add-item button and a cancel button. Views are looked up in onCreate, which Dialog runs
 * on the first show, so show and setTitle rely on them only after that. The list's height follows
 * the adapter's item count, capped at six rows, and is recomputed on every show.
 */
package app.listdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.customview.textview.DialogOkCancelTextView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

import app.util3.AppUtils;
import app.health.patient.core.modules.monitoring.records.logs.adapters.LogItemAdapter;
import app.monitoring.logs.UpdateDialogCallback;

/**
 * Dialog showing a titled list of items with a cancel button
 */

public class MultiItemListDialog extends Dialog {
    public Activity activity;

    /**
     * Must be null or an UpdateDialogCallback, since onCreate and show cast it to that type.
     */
    public Model model;

    public String dialogTitle;
    public TextViewBase titleView;
    public VerticalListView itemList;
    public DialogOkCancelTextView cancelButton;

    public MultiItemListDialog(Activity activity, String title, Model model) {
        super(activity);
        this.activity = activity;
        this.model = model;
        this.dialogTitle = title;
    }

    public interface Model {

    }

    /**
     * titleView is set only in onCreate, so this works only after the dialog has been shown once.
     */
    @Override
    public void setTitle(int title) {
        titleView.setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android rejects window feature requests once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_multi_item_list);
        setCancelable(true);

        titleView = (TextViewBase) findViewById(R.id.lblTitle);
        itemList = (VerticalListView) findViewById(R.id.verticalRecyclerView);
        cancelButton = (DialogOkCancelTextView) findViewById(R.id.btnCancel);
        View btnAddNewItem = findViewById(R.id.btnAddItem);

        final ListItemHolder addHolder = new ListItemHolder(btnAddNewItem, null);
        // The add-item row is always hidden here; the model only decides whether it gets a
        // listener.
        btnAddNewItem.setVisibility(View.GONE);
        if (model != null) {
            addHolder.title.setText("");
            addHolder.icon.setImageResource(0);
            // This replaces the delayed listener that ListItemHolder put on the same view, so a
            // click on it acts at once.
            btnAddNewItem.setOnClickListener(new ShowingDismissListener(this));
        }

        cancelButton.setTextColor(AppUtils.getColorCompat(getContext(), R.color.app_label_color));

        UpdateDialogCallback callback = (UpdateDialogCallback) model;
        LogItemAdapter adapter = callback != null ? callback.trackableUpdater : null;
        if (adapter != null) {
            itemList.setAdapter(((UpdateDialogCallback) model).trackableUpdater);
            itemList.refresh();
            updateListHeight(((UpdateDialogCallback) model).trackableUpdater.getCount());
            itemList.setVisibility(View.VISIBLE);
        } else {
            itemList.setVisibility(View.GONE);
        }

        titleView.setText(dialogTitle);

        cancelButton.setOnClickListener(new DismissClickListener(MultiItemListDialog.this));
    }

    @Override
    public void show() {
        // On the first show itemList is still null because onCreate runs inside super.show();
        // onCreate then sizes the list itself.
        if (itemList != null) {
            itemList.refresh();
        }

        UpdateDialogCallback callback = (UpdateDialogCallback) model;
        if (callback != null && callback.trackableUpdater != null) {
            updateListHeight(callback.trackableUpdater.getCount());
        }
        super.show();
    }

    public final void updateListHeight(int count) {
        // Height is count rows of 36dp, at most six. For example, 10 items at density 2.0 give 6 ×
        // 72 = 432 px, and zero items give a height of 0.
        int max = 6;

        if (count > max) {
            count = max;
        }
        int pixel = 36;
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, activity.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, count * height);

        if (itemList != null) {
            itemList.setLayoutParams(layoutParams);
        }
    }
}
