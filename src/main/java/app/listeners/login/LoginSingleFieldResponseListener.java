/*
 * Handles the reply to the single-field login request. On success the JSON is mapped onto
 * PatientLogin and, when it lists users, the whole object is passed to ChooseAccountActivity and
 * this page closes. On failure the Volley error goes to AppUtils.parseErrorResponse. Both paths
 * reset canLogin to true first, so the login button works again.
 */
package app.listeners.login;

import android.content.Intent;

import app.net.request.ApiClient;
import app.util3.AppUtils;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.home.login_flow.ChooseAccountActivity;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;

public class LoginSingleFieldResponseListener implements ApiClient.ResponseCallback {
    public final LoginPageWithSingleField singleFieldPage;

    public LoginSingleFieldResponseListener(LoginPageWithSingleField singleFieldPage) {
        this.singleFieldPage = singleFieldPage;
    }

    @Override
    public void responseSuccess(final String jsonResp) {
        singleFieldPage.canLogin = true;
        try {
            com.fasterxml.jackson.databind.ObjectMapper mapper = AppController.getObjectMapper();
            PatientLogin patientLogin = mapper.readValue(jsonResp,
                    PatientLogin.class);

            // A reply with no users list leaves the user on this page with no message, and mapping
            // errors are only logged by the catch below.
            if (patientLogin != null && patientLogin.getUsers()!=null) {

                Intent intent = new Intent(singleFieldPage, ChooseAccountActivity.class);
                // FROM is set to this page's name and USERAUTH carries the parsed login object,
                // which putExtra accepts only because PatientLogin is Serializable or Parcelable.
                intent.putExtra("FROM", "LoginPageWithSingleField");
                intent.putExtra("USERAUTH",patientLogin);
                singleFieldPage.startActivity(intent);
                singleFieldPage.finish();
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFailure(com.android.volley.VolleyError error) {
        singleFieldPage.canLogin = true;
        // Exceptions thrown while parsing the error are swallowed, so they cannot escape this
        // callback.
        try {
            AppUtils.parseErrorResponse(error, singleFieldPage);
        } catch (Exception ex) {
        }
    }
}
