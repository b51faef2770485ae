package app.core.shared.main.modules.journal.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLorEdit;

/** The edit screen's save button is enabled while the comment holds text. */
public class EditTextWatcher implements TextWatcher {

    public final MySelreLorEdit activity;

    public EditTextWatcher(MySelreLorEdit activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.findViewById(com.midoctor24h.midoctor24h.R.id.submitEditComment).setEnabled(s.toString().trim().length() > 0);
    }
}
