package app.askquestions.listener;

import android.widget.TextView;

import app.consultation.dialogs.SpecializationDialog;

/**
 * The specialization dialog's listener on a question screen: the screen holds the picked
 * specialization's name and id.
 */
public class SpecializationSelectionListener implements SpecializationDialog.SpecializationDialogListener
{
    public final Host host;

    public SpecializationSelectionListener(Host host)
    {
        this.host = host;
    }

    /** The screen's specialization field and the id picked. */
    public static class Host
    {
        public TextView specializationText;
        public String specializationId;
    }
}
