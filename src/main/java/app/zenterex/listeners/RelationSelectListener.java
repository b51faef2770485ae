package app.zenterex.listeners;

import android.view.View;

import com.privonex.health.hppatient.customview.dropdown.AppDropDownView;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;

/**
 * Keeps the code of the relation picked for the new family member; the note field shows only for
 * OTHER, where the note names the relation.
 */
public class RelationSelectListener implements DropDownView.OnItemSelectedListener {
    public final AddAccountActivity activity;
    public final AppDropDownView dropDown;

    public RelationSelectListener(AddAccountActivity activity, AppDropDownView dropDown) {
        this.activity = activity;
        this.dropDown = dropDown;
    }

    @Override
    public void onItemSelected(DropDownModel model) {
        activity.relationCode = (String) model.getObject();
        activity.otherEdit.setVisibility("OTHER".equals(activity.relationCode) ? View.VISIBLE : View.GONE);
    }
}
