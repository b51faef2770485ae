package app.zenterex.listeners;

import android.view.View;

import com.privonex.health.hppatient.customview.dropdown.AppDropDownView;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.zenterex.ui.EditAccountActivity;

/**
 * Keeps the code of the relation picked for the family member being edited; the note field shows
 * only for OTHER.
 */
public class EditRelationSelectListener implements DropDownView.OnItemSelectedListener {
    public final EditAccountActivity activity;
    public final AppDropDownView dropDown;

    public EditRelationSelectListener(EditAccountActivity activity, AppDropDownView dropDown) {
        this.activity = activity;
        this.dropDown = dropDown;
    }

    @Override
    public void onItemSelected(DropDownModel model) {
        activity.relationCode = (String) model.getObject();
        activity.changed = true;
        activity.otherEdit.setVisibility("OTHER".equals(activity.relationCode) ? View.VISIBLE : View.GONE);
    }
}
