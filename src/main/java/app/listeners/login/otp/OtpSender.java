package app.listeners.login.otp;

import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;
import com.privonex.health.hppatient.home.models.signup_models.User;

/**
 * Sends a one-time code to an account's e-mail or phone (sendOtp) and checks a typed code
 * (verifyOtp). Both replies are bound to PatientLogin; status true calls onSuccess, anything else
 * onFailure.
 */
public class OtpSender {

    public interface OtpSenderCallback<T> {
        void onSuccess(T response);

        void onFailure();
    }

    /**
     * type names why the code is sent ("verifyAccount" from the account choice, "" for a resend).
     */
    public static void sendOtp(PatientLogin patientLogin, User user, BaseActivity activity, String type,
                               OtpSenderCallback<PatientLogin> callback) {
        ApiRequester apiRequester = new ApiRequester(activity, ApiUrls.resendPhoneOtpUrl, false, activity.getProgressViewLayout());
        apiRequester.uploadFiles(
                new String[]{"userId", "username", "type", "organizationId"},
                new String[]{user.getId(), username(patientLogin, user), type, user.getOrganization().getId()},
                new ReplyListener(activity, callback));
    }

    /**
     * Checks otp for the account; username is the e-mail, or the phone for phone logins.
     */
    public void verifyOtp(BaseActivity activity, User user, String username, String otp, String type,
                          OtpSenderCallback<PatientLogin> callback) {
        ApiRequester apiRequester = new ApiRequester(activity, ApiUrls.validatePatientOtpUrl, false, activity.getProgressViewLayout());
        apiRequester.uploadFiles(
                new String[]{"userId", "username", "otp", "type", "organizationId"},
                new String[]{user.getId(), username, otp, type, user.getOrganization().getId()},
                new ReplyListener(activity, callback));
    }

    public static String username(PatientLogin patientLogin, User user) {
        return patientLogin.getLoginUsingEmail() ? user.getUsername() : user.getPhone().trim();
    }

    public static class ReplyListener implements ApiRequester.ResponseListener {
        public final BaseActivity activity;
        public final OtpSenderCallback<PatientLogin> callback;

        public ReplyListener(BaseActivity activity, OtpSenderCallback<PatientLogin> callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void responseFromCache(String response) {
        }

        @Override
        public void responseFromLive(String response) {
            PatientLogin reply;
            try {
                reply = AppController.getObjectMapper().readValue(response, PatientLogin.class);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure();
                return;
            }
            if (reply.getStatus()) {
                callback.onSuccess(reply);
            } else {
                callback.onFailure();
            }
        }

        @Override
        public void responseFromLiveError(String errorMessage) {
            callback.onFailure();
        }
    }
}
