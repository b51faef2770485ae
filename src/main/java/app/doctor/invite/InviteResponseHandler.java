/*
 * Handles the live reply to an invite request and reports the outcome through the callback stored
 * in a shared holder, cast to InviteDialogCallback. Cache replies are ignored, while live errors,
 * a missing or false status, and unparseable JSON all end in showFailure. A true status carrying
 * an errors object passes its nested errors array to showErrors instead. Otherwise a toast chosen
 * by inviteType is shown, and the dialog reached through the callback is marked confirmed, its
 * listener notified, then dismissed. The holder's callback must already be an InviteDialogCallback
 * when any non-cache reply arrives, since each of those paths casts it.
 */
package app.doctor.invite;

import android.widget.Toast;

import app.consultation.dialogs.InviteDialogCallback;
import app.net.request.ApiRequester;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteResponseHandler implements ApiRequester.ResponseListener
{
    public final InviteCallbackHolder holder;
    public final BaseActivity activity;
    public final String inviteType;

    public InviteResponseHandler(InviteCallbackHolder holder, BaseActivity activity, String inviteType)
    {
        this.holder = holder;
        this.activity = activity;
        this.inviteType = inviteType;
    }

    @Override
    public void responseFromCache(String response) { }

    @Override
    public void responseFromLiveError(String response)
    {
        ((InviteDialogCallback)holder.callback).showFailure();
    }

    @Override
    public void responseFromLive(String response)
    {
        try
        {
            JSONObject responseStatusObject = new JSONObject(response);
            if (AppUtils.hasValidJsonValue(responseStatusObject, "status"))
            {
                // The analytics entry is logged whenever a status key holds a valid value, before
                // that value is checked, so failed invites are recorded as well.
                String[][] entries = { { "type", activity.getResources().getString(R.string.Clicked_Send_Invite_from_Invite_Doctor) } };
                activity.setMixPanelEntry(entries);
                if (responseStatusObject.optBoolean("status"))
                {
                    if (AppUtils.hasValidJsonValue(responseStatusObject, "errors"))
                    {
                        JSONObject errorsObj = responseStatusObject.optJSONObject("errors");
                        JSONArray arrayErrors =  errorsObj.optJSONArray("errors");
                        ((InviteDialogCallback)holder.callback).showErrors(arrayErrors);
                        return;
                    }

                    // An inviteType other than DIALOG or LIST, in any case, shows no toast but
                    // still confirms and dismisses the dialog below.
                    if(inviteType.equalsIgnoreCase("DIALOG"))
                    {
                        AppUtils.showCustomToast(activity, activity.getResources().getString(R.string.my_doctor_invite_success), Toast.LENGTH_SHORT);
                    }
                    else if(inviteType.equalsIgnoreCase("LIST"))
                    {
                        AppUtils.showCustomToast(activity, activity.getResources().getString(R.string.my_doctor_invite_reminder_sent), Toast.LENGTH_SHORT);
                    }



                    InviteDialogCallback callback = (InviteDialogCallback) holder.callback;
                    // Set before the listener and dismiss run, so code reached from either one
                    // sees the invite as confirmed.
                    callback.dialog.confirmed = true;
                    if(callback.dialog.listener != null)
                        callback.dialog.listener.positiveClicked();

                    callback.dialog.dismiss();

                    return;
                }

            }

            ((InviteDialogCallback) holder.callback).showFailure();


        }

        catch (JSONException e)
        {
            ((InviteDialogCallback)holder.callback).showFailure();
            e.printStackTrace();
        }
    }
}
