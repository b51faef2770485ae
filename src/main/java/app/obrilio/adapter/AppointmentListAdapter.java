package app.obrilio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.obrilio.config.VideoConfig;
import app.prefs.PreferenceStore;
import app.priralin.list.ObriLioListFragment;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.obrilio.model.ListModel;
import com.privonex.health.hppatient.modules.obrilio.model.ObriLioFragmentDTO;
import com.privonex.health.hppatient.modules.obrilio.model.WraperClass;
import com.privonex.health.hppatient.modules.obrilio.model.WraperClassTwo;
import com.privonex.health.hppatient.modules.obrilio.ui.ObriLioActivity;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rows of ObriLioListFragment's video consultation list. items holds what the list loaded:
 * headers (viewType "1"), appointments ("2") and the footers ("3" all loaded, "4" more to load).
 * manageAppointmentList is the whole list that the state filter reads, and filteredList the
 * rows the filter keeps; the list shows filteredList while it holds rows of the present items.
 * A row's button starts or resumes the call (a confirmed consultation of today, an ongoing one)
 * or opens the payment of an unpaid one that is paid online.
 */
public class AppointmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Fragment fragment;
    public ArrayList<ListModel> items;
    public ArrayList<ListModel> manageAppointmentList;
    public ArrayList<ListModel> filteredList = new ArrayList<>();

    public AppointmentListAdapter(Fragment fragment, ArrayList<ListModel> items) {
        this.fragment = fragment;
        this.items = new ArrayList<>(items);
        this.manageAppointmentList = this.items;
    }

    /** The rows on screen: the filter's rows, unless a reload has replaced the items they came from. */
    public ArrayList<ListModel> rows() {
        return !filteredList.isEmpty() && items.containsAll(filteredList) ? filteredList : items;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(rows().get(position).getViewType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new WraperClassTwo(inflater.inflate(R.layout.adapter_video_list_view_two, parent, false));
        } else if (viewType == 2) {
            return new WraperClass(inflater.inflate(R.layout.adapter_video_consultation_row, parent, false));
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.adapter_video_list_view_three, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ListModel model = rows().get(position);
        if (holder instanceof WraperClassTwo) {
            ((WraperClassTwo) holder).getTextViewTitle().setText(model.getViewTypeTitle());
            return;
        }
        if (!(holder instanceof WraperClass)) {
            ((TextView) holder.itemView.findViewById(R.id.tvPlaceHolder)).setText(
                    holder.getItemViewType() == 3 ? R.string.no_video_consultations_to_show : R.string.loading);
            return;
        }
        WraperClass row = (WraperClass) holder;
        final Context context = holder.itemView.getContext();
        row.getTextViewName().setText(context.getString(R.string.with) + " " + model.getDrName());
        row.getTextViewService().setText(model.getServicesModel() == null ? ""
                : model.getServicesModel().getName() + " (" + model.getServicesModel().getScheduledDurationInMins() + " mins)");
        row.getTextViewTime().setText(model.getDateString() + " " + AppUtils.formatTime(Long.parseLong(model.getConsuTime()))
                + (model.getTimezone().trim().isEmpty() ? "" : ", " + model.getTimezone().trim()));
        row.getTextViewAt().setText(model.getBranchName() == null ? "" : context.getString(R.string.at) + " " + model.getBranchName());
        row.getTextViewStatus().setText(AppUtils.capitalize(AppUtils.getLocalizedState(context,
                stateName(model.getStateId()))));
        if (AppUtils.isNullOrEmpty(model.getProfileImage()) || model.getProfileImage().equalsIgnoreCase("null")) {
            row.getImageViewUser().imageView.setImageResource(AppUtils.getAvatarResForGender(context, model.getDrGender(), false));
        } else {
            row.getImageViewUser().loadImage(model.getProfileImage(), 2);
        }
        row.getTextViewPaid().setText(model.getConsultationFee());
        row.getTextViewPayStatus().setText("1".equals(model.getConsuStatus()) ? R.string.video_consultation_UNPAID
                : model.isPaid() ? R.string.video_consultation_PAID : R.string.video_consultation_FREE);
        row.getStatusNote().setVisibility(AppUtils.isNullOrEmpty(model.getOrganizationNote()) ? View.GONE : View.VISIBLE);
        row.getImageViewResonForAppointment().setVisibility(model.getReason().trim().isEmpty() ? View.GONE : View.VISIBLE);
        row.getImageViewReschedule().setVisibility(View.GONE);
        row.getBaseText().findViewById(R.id.textViewOne).setVisibility(View.GONE);
        row.getBaseText().findViewById(R.id.textViewTwo).setVisibility(View.GONE);

        final TextView button = (TextView) row.getBaseText().findViewById(R.id.textViewThree);
        String stateId = model.getStateId();
        boolean closed = "3".equals(stateId) || "5".equals(stateId) || "10".equals(stateId);
        if ("1".equals(model.getConsuStatus()) && !AppUtils.isNullOrEmpty(model.getInvoice())
                && "1".equals(model.getPayOnline()) && !model.isPastAppointments() && !closed) {
            button.setText(R.string.video_consultation_PAY);
        } else if ("7".equals(stateId)) {
            button.setText(R.string.video_consultation_RESUME_SESSION);
        } else if ("2".equals(stateId) && !model.isPastAppointments() && AppUtils.isSessionAvailable(model.getConsuDate())) {
            button.setText(R.string.video_consultation_START_SESSION);
        } else {
            button.setText("");
        }
        button.setVisibility(button.getText().length() == 0 ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (button.getText().toString().equals(context.getString(R.string.video_consultation_PAY))) {
                    Intent intent = new Intent(fragment.getActivity(), AppPaymentGatewayActivity.class);
                    intent.putExtra("MODEL", model);
                    intent.putExtra("APPOINTMENT_UUID", model.getUUID());
                    fragment.startActivityForResult(intent, ((ObriLioListFragment) fragment).paymentRequestCode);
                } else {
                    startSession(model);
                }
            }
        });
    }

    /** The state's name as the server writes it, for AppUtils.getLocalizedState. */
    public static String stateName(String stateId) {
        String[] names = {"", "pending", "confirmed", "cancelled", "rescheduled", "rejected", "no show", "ongoing",
                "consultation done", "expired", "completed"};
        try {
            return names[Integer.parseInt(stateId)];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Asks the server for the appointment's video session, then opens the call screen with it; the
     * list reloads when the call screen closes.
     */
    public void startSession(final ListModel model) {
        String url = ApiUrls.obriLioSessionUrl + model.getId() + "&token=" + PreferenceStore.getUserAuthToken(fragment.getActivity());
        new ApiRequester(fragment.getActivity(), url, false, null).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (!json.optBoolean("status")) {
                        return;
                    }
                    VideoConfig.apiKey = json.getString("apiKey");
                    VideoConfig.sessionId = json.getString("sessionId");
                    VideoConfig.token = json.getString("token");
                    ObriLioFragmentDTO dto = new ObriLioFragmentDTO();
                    dto.setSessionId(model.getId());
                    dto.setDrName(json.optString("drName", model.getDrName()));
                    dto.setDrProfileIcon(json.optString("drProfileIcon", model.getProfileImage()));
                    dto.setPatientProfileIcon(json.optString("patientProfileIcon", model.getPatientProfileImage()));
                    dto.setSessionDuration(json.optString("sessionDuration", model.getSessionDuration()));
                    dto.setSessionSeconds(json.optString("sessionSeconds", "0"));
                    dto.setRemainingTime(json.has("remainingTime") ? json.getInt("remainingTime") : null);
                    if (!fragment.isAdded() || fragment.getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(fragment.getActivity(), ObriLioActivity.class);
                    intent.putExtra("model", dto);
                    fragment.startActivityForResult(intent, ((ObriLioListFragment) fragment).refreshRequestCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFromLiveError(String errorMessage) {
            }
        });
    }
}
