/*
 * On a row tap, copies the tapped specialization's name and id to the host screen, reached through
 * the dialog's listener, then closes the dialog.
 */
package app.consultation.dialogs;

import android.view.View;
import android.widget.AdapterView;

import app.askquestions.listener.SpecializationSelectionListener;

public class SpecializationItemClickListener implements AdapterView.OnItemClickListener
{
    public final SpecializationDialog dialog;

    @Override
    public void onItemClick(AdapterView<?> parent, View container, int position, long id)
    {
        SpecializationDialog.SpecializationDialogListener listener = dialog.listener;
        // position indexes dialog.items, the same sorted list the adapter shows, so the name
        // matches the tapped row.
        String name = dialog.items.get(position).name;
        String itemId = dialog.items.get(position).getId();

        // The listener must be a SpecializationSelectionListener; any other implementation throws
        // ClassCastException here.
        SpecializationSelectionListener selectionListener = (SpecializationSelectionListener) listener;
        selectionListener.host.specializationText.setText(name);
        selectionListener.host.specializationId = itemId;

        dialog.dismiss();
    }

    public SpecializationItemClickListener(SpecializationDialog dialog)
    {
        this.dialog = dialog;
    }
}
