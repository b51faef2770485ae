/*
 * Handles the submit button on the create-password page: a tap submits the new password only while
 * the page's ready flag is set and the phone-state permission check passes.
 */
package app.listeners.login;

import android.Manifest;
import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.home.login_flow.CreatePasswordWithOtp;

public class CreatePasswordClickListener implements RipplesButton.OnRippleClickListener {
    public final CreatePasswordWithOtp createPasswordPage;

    public CreatePasswordClickListener(CreatePasswordWithOtp createPasswordPage) {
        this.createPasswordPage = createPasswordPage;
    }

    @Override
    public void onClick(View v) {
        // The permission check runs only when ready is true; if either test fails the tap does
        // nothing, and the page itself is passed to submitPassword.
        if(createPasswordPage.ready && createPasswordPage.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
            createPasswordPage.submitPassword(createPasswordPage);
        }
    }
}
