/*
 * Handles the server reply to a login request from the OTP-or-password page. A successful reply is
 * parsed into PatientLogin, the remember-me choice and user and organization details are saved,
 * and the patient uuid and terms flag are read from the raw JSON; the user is then sent to
 * MelsaVelTerms or login is completed with the auth token. A false status shows the server's error
 * text as a toast. Both the reply and error paths set submitEnabled back to true first, so the
 * page accepts another submission.
 */
package app.listeners.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;
import com.privonex.health.hppatient.home.privacypolicy.MelsaVelTerms;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseListener implements ApiRequester.ResponseListener {
    public final LoginPageWithOtpOrPassword loginPage;

    public LoginResponseListener(LoginPageWithOtpOrPassword loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void responseFromLive(final String response) {
        // Re-enabled before parsing so that a malformed reply, which the outer catch only logs,
        // still leaves the submit action usable.
        loginPage.submitEnabled = true;
        try {
            com.fasterxml.jackson.databind.ObjectMapper mapper = AppController.getObjectMapper();
            PatientLogin patientLogin = mapper.readValue(response,
                    PatientLogin.class);

            // A false status shows getErr() as a toast; a true status with no userAuth or no user
            // falls through with no message and no navigation.
            if (patientLogin.getStatus()) {
                if (patientLogin.getUserAuth() != null) {
                    if (patientLogin.getUserAuth().getUser() != null) {
                        try {

                            if (null != patientLogin.getUserAuth()) {

                                // The checkbox state goes under APP_REMEMBER_SESSION in the
                                // MELSAVEL preferences opened with mode 0 (private), and commit
                                // writes it synchronously before the later steps.
                                Boolean isRemeberCb_Checked = loginPage.rememberMeCheckBox.isChecked();
                                SharedPreferences myPrefs = loginPage.getSharedPreferences(
                                        "MELSAVEL", 0);
                                SharedPreferences.Editor prefsEditor = myPrefs.edit();
                                prefsEditor.putBoolean("APP_REMEMBER_SESSION", isRemeberCb_Checked);
                                prefsEditor.commit();


                                // Each user field is written only when present, so a null value
                                // skips its setter instead of storing null.
                                if (patientLogin.getUserAuth().getUser() != null) {
                                    if (patientLogin.getUserAuth().getUser().getId() != null)
                                        PreferenceStore.setUserId(patientLogin.getUserAuth().getUser().getId(), loginPage);

                                    if (patientLogin.getUserAuth().getUser().getProfileIcon() != null)
                                        PreferenceStore.setUserProfileImage(patientLogin.getUserAuth().getUser().getProfileIcon(), loginPage);

                                    // The full name is stored twice, as the customer name and as
                                    // the primary user name.
                                    if (patientLogin.getUserAuth().getUser().getFullName() != null) {
                                        PreferenceStore.setCustomerFullName(patientLogin.getUserAuth().getUser().getFullName(), loginPage);
                                        PreferenceStore.setPrimaryUserFullName(patientLogin.getUserAuth().getUser().getFullName(), loginPage);


                                    }

                                    if (patientLogin.getUserAuth().getUser().getUsername() != null)
                                        PreferenceStore.setUsername(patientLogin.getUserAuth().getUser().getUsername(), loginPage);

                                    if (patientLogin.getUserAuth().getUser().getNodeId() != null)
                                        PreferenceStore.setUserNodeId(patientLogin.getUserAuth().getUser().getNodeId(), loginPage);

                                    if (patientLogin.getOrgUuid() != null)
                                        PreferenceStore.setOrganizationUuid(patientLogin.getOrgUuid(), loginPage);
                                }
                                // Runs only when the reply carries an organization; the id,
                                // adherence flag and name are read from the page's user object,
                                // while the terms and org uuid come from the reply.
                                if (patientLogin.getOrganization() != null) {
                                    PreferenceStore.setOrganizationId(loginPage.user.getOrganization().getId(), loginPage);
                                    PreferenceStore.setOrganizationUuid(patientLogin.getOrgUuid(), loginPage);
                                    PreferenceStore.setTerms(patientLogin.getOrganization().getTerms(), loginPage);
                                    PreferenceStore.setHasAdherence(loginPage.user.getOrganization().getHasAdherence() + "", loginPage);
                                    PreferenceStore.setOrganizationName(loginPage, loginPage.user.getOrganization().getName());
                                    loginPage.user.getOrganization().getId();
                                }


                                // The patient uuid and terms flag come from a second, plain JSON
                                // parse of the same response, using the first element of the
                                // patient array; a missing array, element or uuid throws
                                // JSONException and shows the generic error toast instead of
                                // completing login.
                                try {
                                    JSONObject mainObject = new JSONObject(response);
                                    JSONArray jsonArray = mainObject.getJSONArray("patient");
                                    JSONObject uObject = jsonArray.getJSONObject(0);
                                    PreferenceStore.setUserUuid(uObject.getString("uuid"), loginPage);
                                    PreferenceStore.setPatientUuid(loginPage, uObject.getString("uuid"));
                                    String isAgree = "";

                                    // When isAgreedtoterms is absent or not valid for
                                    // AppUtils.hasValidJsonValue, the else branch completes login
                                    // directly.
                                    boolean hasIsAgree= AppUtils.hasValidJsonValue( uObject,"isAgreedtoterms");

                                    if(hasIsAgree) {
                                        isAgree = uObject.getString("isAgreedtoterms");
                                     // Only the exact string "0" routes to the terms screen,
                                     // handing it the auth token and closing this page; any other
                                     // value, such as "1", completes login here.
                                     if (isAgree.equals("0")) {
                                         Intent intent = new Intent(AppController.getAppContext(), MelsaVelTerms.class);
                                         intent.putExtra("token", patientLogin.getAuthToken());
                                         loginPage.startActivity(intent);
                                         loginPage.finish();
                                     } else {
                                         loginPage.completeLogin(patientLogin.getAuthToken());
                                     }
                                    }
                                    else
                                        loginPage.completeLogin(patientLogin.getAuthToken());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    AppUtils.showCustomToast(loginPage, loginPage.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                                }


                            }


                        } catch (Exception e) {
                            // Any other exception while saving the session is logged and shown as
                            // the generic error toast.
                            e.printStackTrace();
                            AppUtils.showCustomToast(loginPage, loginPage.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                        }
                    }

                }
            } else {
                // The server's own error text is shown unchanged.
                AppUtils.showCustomToast(loginPage, patientLogin.getErr(), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            // Failure to map the whole reply onto PatientLogin is only logged; the user sees no
            // toast.
            e.printStackTrace();
        }
    }

    @Override
    public void responseFromLiveError(String error) {
        // A failed request only re-enables submission; no message is shown from here.
        loginPage.submitEnabled = true;
    }

    /**
     * Cached responses are ignored; only live replies drive the login.
     */
    @Override
    public void responseFromCache(String response) {
    }

}
