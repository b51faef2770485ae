package app.consultation.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.notify.NotificationRouter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.zenterex.model.ZalveTixModel;
import com.privonex.health.hppatient.modules.zenterex.ui.LoadingAccountActivity;

import org.json.JSONObject;

/**
 * Asks whether to switch to another profile of the family (a member's, or back to the primary
 * one). Confirming opens LoadingAccountActivity with that profile as "Model" and the status the
 * caller gave (0 from the family list, 3 from the drawer's switch-back row, 1 and 4 from a push
 * for another profile, routed again once switched). Cancel only closes the dialog.
 */
public class SetupDialog extends Dialog {
    public final Activity activity;
    public final ZalveTixModel model;
    public final int status;
    public final String message;
    public NotificationRouter router;

    public SetupDialog(Activity activity, ZalveTixModel model, int status, String message) {
        super(activity);
        this.activity = activity;
        this.model = model;
        this.status = status;
        this.message = message;
    }

    public SetupDialog(BaseActivity activity, NotificationRouter router, ZalveTixModel model, int status) {
        this(activity, model, status, "");
        this.router = router;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_switch_account);

        TextView messageView = (TextView) findViewById(R.id.textViewSwitchMessage);
        // Without a message of its own the dialog names the profile it switches to.
        if (message == null || message.trim().isEmpty()) {
            messageView.setText(activity.getString(R.string.fa_switch_alert, model.getPatientName()));
        } else {
            messageView.setText(message);
        }
        findViewById(R.id.buttonSwitchCancel).setOnClickListener(new SimpleDialogCancelClickListener(this));
        findViewById(R.id.buttonSwitchOk).setOnClickListener(new SetupDialogOkClickListener(this));
    }

    /**
     * A profile pushed without a token (a member named by a notification) gets its token first,
     * from the member's relation record; any other one switches straight away.
     */
    public void confirm() {
        if (model.getToken() == null || model.getToken().trim().isEmpty()) {
            String url = ApiUrls.relatedUserUrl + model.getId() + "/getToken?";
            new ApiRequester(activity, url, false, null).fetch(false, new ApiRequester.ResponseListener() {
                @Override
                public void responseFromCache(String response) {
                }

                @Override
                public void responseFromLive(String response) {
                    try {
                        model.setToken(new JSONObject(response).getString("accessToken").trim());
                        openLoadingScreen();
                        SetupDialog.this.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void responseFromLiveError(String response) {
                }
            });
        } else {
            openLoadingScreen();
            dismiss();
        }
    }

    /**
     * The loading screen takes the profile's patient id from relatedPatientId and, when it is
     * done, from id; the callers give that patient id as relatedPatientId (family list, pushes)
     * or as patientId (the primary profile from the drawer).
     */
    public void openLoadingScreen() {
        String patientId = model.getRelatedPatientId() != null ? model.getRelatedPatientId() : model.getPatientId();
        ZalveTixModel account = new ZalveTixModel();
        account.setPatientName(model.getPatientName());
        account.setToken(model.getToken());
        account.setId(patientId);
        account.setRelatedPatientId(patientId);
        Intent intent = new Intent(activity, LoadingAccountActivity.class);
        intent.putExtra("Model", account);
        intent.putExtra("status", status);
        activity.startActivity(intent);
    }
}
