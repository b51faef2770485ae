/*
 * The constructor takes the profile activity but keeps no reference to it, and the click body is
 * empty, so presses on the attached ripple button cause no behaviour.
 */
package app.doctorprofile.listeners;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

// Ripple click handler that intentionally does nothing.
public class NoOpClickListener implements RipplesButton.OnRippleClickListener {

    public NoOpClickListener(DoctorsProfile activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
