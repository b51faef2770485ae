package app.auth;

import android.os.AsyncTask;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.util3.AppUtils;

import com.privonex.health.hppatient.managers.messagelistener.messageservice.MessageService;

public class OtpRequestTask extends AsyncTask<Void, Void, Void> {

  public final MessageService service;

  public OtpRequestTask(MessageService service) {
    this.service = service;
  }

  @Override public void onPreExecute() {}

  /**
   * Runs on the worker thread. It posts the device id and ApiUrls.OTP, and the callback stops the
   * service once the request is answered or fails.
   */
  @Override public Void doInBackground(Void... params) {
    String otp = ApiUrls.OTP;
    String[] keys = {"deviceId", "otp"};
    String[] values = {AppUtils.getDeviceId(service), otp};
    new ApiClient(ApiUrls.patientLoginAuthUrl, false, null)
        .getForm(service, keys, values, new AuthResponseCallback(service, service));
    return null;
  }

  @Override public void onPostExecute(Void aVoid) {}
}
