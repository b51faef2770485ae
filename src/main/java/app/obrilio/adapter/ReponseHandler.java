package app.obrilio.adapter;

import android.content.Intent;

import app.net.request.ApiRequester;
import app.obrilio.config.VideoConfig;

import com.privonex.health.hppatient.modules.obrilio.model.ObriLioFragmentDTO;
import com.privonex.health.hppatient.modules.obrilio.ui.ObriLioActivity;

import org.json.JSONObject;

/**
 * The server's video session for a call started from ObriLioAdapter: the session goes into
 * VideoConfig and the call screen opens with the doctor's and patient's pictures. The adapter
 * may start a call again once this answer is in.
 */
public class ReponseHandler implements ApiRequester.ResponseListener {
    public final ObriLioAdapter adapter;
    public final ObriLioAdapter.PartyInfo doctorInfo;
    public final ObriLioAdapter.PartyInfo patientInfo;
    public final boolean canResume;

    public ReponseHandler(ObriLioAdapter adapter, ObriLioAdapter.PartyInfo doctorInfo, ObriLioAdapter.PartyInfo patientInfo,
                          boolean canResume) {
        this.adapter = adapter;
        this.doctorInfo = doctorInfo;
        this.patientInfo = patientInfo;
        this.canResume = canResume;
    }

    @Override
    public void responseFromCache(String response) {
    }

    @Override
    public void responseFromLive(String response) {
        adapter.callStarted = false;
        try {
            JSONObject json = new JSONObject(response);
            if (!json.optBoolean("status")) {
                return;
            }
            VideoConfig.apiKey = json.getString("apiKey");
            VideoConfig.sessionId = json.getString("sessionId");
            VideoConfig.token = json.getString("token");
            ObriLioFragmentDTO dto = new ObriLioFragmentDTO();
            dto.setSessionId(json.optString("appointmentId"));
            dto.setDrName(doctorInfo.name);
            dto.setDrProfileIcon(doctorInfo.imageUrl);
            dto.setPatientProfileIcon(patientInfo.imageUrl);
            dto.setSessionDuration(json.optString("sessionDuration"));
            dto.setSessionSeconds(json.optString("sessionSeconds", "0"));
            dto.setRemainingTime(json.has("remainingTime") ? json.getInt("remainingTime") : null);
            Intent intent = new Intent(adapter.activity, ObriLioActivity.class);
            intent.putExtra("model", dto);
            adapter.activity.startActivityForResult(intent, adapter.scheduleRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFromLiveError(String errorMessage) {
        adapter.callStarted = false;
    }
}
