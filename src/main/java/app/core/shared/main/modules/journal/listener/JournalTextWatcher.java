package app.core.shared.main.modules.journal.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;

/** Sending is enabled while the box holds text or a file is attached. */
public class JournalTextWatcher implements TextWatcher {

    public final MySelreLor activity;

    public JournalTextWatcher(MySelreLor activity) {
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
        activity.enabled = s.toString().trim().length() > 0 || activity.fileUploadView.hasFiles();
    }
}
