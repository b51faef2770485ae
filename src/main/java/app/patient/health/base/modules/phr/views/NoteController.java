package app.patient.health.base.modules.phr.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a record's notes in the notes part of a PHR screen: the base view itself when it is a
 * TextView, else the first TextView inside it.
 */
public class NoteController {

    public final View baseView;
    public final TextView notesText;

    public NoteController(View baseView) {
        this.baseView = baseView;
        this.notesText = findText(baseView);
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setNotes(String notes) {
        if (notesText != null) {
            notesText.setText(notes);
        }
    }
}
