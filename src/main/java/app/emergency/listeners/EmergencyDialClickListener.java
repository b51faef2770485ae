/*
 * Ripple-button handler on the emergency call screen. It opens the phone dialer with the
 * activity's contacts number, or shows a short custom toast when no number is set.
 */
package app.emergency.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.emergencycall.ui.EmergencyCallActivity;

import app.text.StringUtils2;
import app.util3.AppUtils;

public class EmergencyDialClickListener implements RipplesButton.OnRippleClickListener {

    public final EmergencyCallActivity activity;

    public EmergencyDialClickListener(EmergencyCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // contacts must not be null, because equals is called on it. An empty string counts as no
        // number available.
        if (!activity.contacts.equals("")) {
            // ACTION_DIAL only prefills the dialer and leaves placing the call to the user, so no
            // call permission is needed.
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            // For example, contacts "5551234" becomes the URI "tel:5551234".
            intent.setData(Uri.parse(StringUtils2.newBuilder("tel:").append(activity.contacts).toString()));
            activity.startActivity(intent);
        } else {
            AppUtils.showCustomToast(activity, activity.getResources().getString(R.string.emergency_available), Toast.LENGTH_SHORT);
        }
    }
}
