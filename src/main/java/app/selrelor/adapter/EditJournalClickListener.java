/*
 * Opens the MySelreLorEdit screen for a row's model when its edit control is tapped, passing the
 * model as the "SelreLor" extra.
 */
package app.selrelor.adapter;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.selrelor.model.SelreLorModel;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLorEdit;

public class EditJournalClickListener implements View.OnClickListener {

    public final SelreLorAdapter adapter;
    public final SelreLorModel model;

    public EditJournalClickListener(SelreLorAdapter adapter, SelreLorModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity.getApplicationContext(), MySelreLorEdit.class);
        // The model travels as an intent extra, so SelreLorModel must be Serializable or
        // Parcelable.
        intent.putExtra("SelreLor", model);
        // Started for a result with request code 1985, so the adapter's activity receives the
        // outcome in onActivityResult under that code.
        adapter.activity.startActivityForResult(intent, 1985);
    }

}
