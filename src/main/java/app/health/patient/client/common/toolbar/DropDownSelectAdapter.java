package app.health.patient.client.common.toolbar;

import com.privonex.health.hppatient.models.DropDownModel;

import app.toolbar.ToolbarHelper;

/**
 * Passes a pick in the title bar's drop-down on: the drop-down shows the picked item's text, then
 * the screen's listener gets the item.
 */
public class DropDownSelectAdapter {

    public final ToolbarHelper toolbar;
    public final ToolbarHelper.OnDropDownSelectListener listener;

    public DropDownSelectAdapter(ToolbarHelper toolbar, ToolbarHelper.OnDropDownSelectListener listener) {
        this.toolbar = toolbar;
        this.listener = listener;
    }

    public void onItemSelected(DropDownModel model) {
        if (toolbar.dropDown != null && model.getText() != null) {
            toolbar.dropDown.setText(String.valueOf(model.getText()));
        }
        if (listener != null) {
            listener.onSelect(model);
        }
    }
}
