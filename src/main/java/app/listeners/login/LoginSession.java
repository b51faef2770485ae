package app.listeners.login;

import android.content.Intent;

import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;
import com.privonex.health.hppatient.home.models.signup_models.User;
import com.privonex.health.hppatient.home.privacypolicy.MelsaVelTerms;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores a successful login reply the way LoginResponseListener does, for the other pages that
 * sign in (OTP verification, password creation): the user, the organisation and the patient uuid.
 */
public final class LoginSession {

    private LoginSession() {
    }

    /**
     * Returns true when the page may complete the login. When the patient has not agreed to the
     * terms ("isAgreedtoterms" "0"), the terms screen is opened with the token instead, the page is
     * finished and false is returned.
     */
    public static boolean store(BaseActivity page, PatientLogin patientLogin, User user, String response) throws JSONException {
        User signedIn = patientLogin.getUserAuth().getUser();
        if (signedIn.getId() != null)
            PreferenceStore.setUserId(signedIn.getId(), page);
        if (signedIn.getProfileIcon() != null)
            PreferenceStore.setUserProfileImage(signedIn.getProfileIcon(), page);
        if (signedIn.getFullName() != null) {
            PreferenceStore.setCustomerFullName(signedIn.getFullName(), page);
            PreferenceStore.setPrimaryUserFullName(signedIn.getFullName(), page);
        }
        if (signedIn.getUsername() != null)
            PreferenceStore.setUsername(signedIn.getUsername(), page);
        if (signedIn.getNodeId() != null)
            PreferenceStore.setUserNodeId(signedIn.getNodeId(), page);
        if (patientLogin.getOrgUuid() != null)
            PreferenceStore.setOrganizationUuid(patientLogin.getOrgUuid(), page);

        if (patientLogin.getOrganization() != null) {
            PreferenceStore.setOrganizationId(user.getOrganization().getId(), page);
            PreferenceStore.setTerms(patientLogin.getOrganization().getTerms(), page);
            PreferenceStore.setHasAdherence(user.getOrganization().getHasAdherence() + "", page);
            PreferenceStore.setOrganizationName(page, user.getOrganization().getName());
        }

        JSONArray patients = new JSONObject(response).getJSONArray("patient");
        JSONObject patient = patients.getJSONObject(0);
        PreferenceStore.setUserUuid(patient.getString("uuid"), page);
        PreferenceStore.setPatientUuid(page, patient.getString("uuid"));
        if (AppUtils.hasValidJsonValue(patient, "isAgreedtoterms") && patient.getString("isAgreedtoterms").equals("0")) {
            Intent intent = new Intent(AppController.getAppContext(), MelsaVelTerms.class);
            intent.putExtra("token", patientLogin.getAuthToken());
            page.startActivity(intent);
            page.finish();
            return false;
        }
        return true;
    }
}
