/*
 * Binds a list of encounter models to a RecyclerView using two card kinds. View type 0 is a row
 * showing only a date string. View type 1 is a report card showing patient name, a type icon, type
 * and clinic, author and date, payment status, and a draft marker, and it opens the detail screen
 * on click. Binding the last row also pages further: when the host is a ConsultationLogFragment,
 * its offset and size are advanced and it is asked to load more encounters. The list and fragment
 * are public fields that ConsultationClickListener reads again when a click happens.
 */
package app.consultation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.consultation.model.Encounter;
import com.privonex.health.hppatient.modules.consultation.model.EncounterAdapterModel;
import com.privonex.health.hppatient.modules.consultation.model.Invoice;
import com.privonex.health.hppatient.modules.consultation.model.RecyclerViewHolder;

import java.util.List;

import app.consultation.adapter.allergy.AllergyViewHolder;
import app.consultation.adapter.report.ReportViewHolder;
import app.consultation.logdetail.ConsultationLogFragment;
import app.util3.AppUtils;

public class ConsultationAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from the caller and may be null, which counts as zero rows. Other methods
     * index it without a null check, relying on RecyclerView only asking for positions below
     * getItemCount.
     */
    public List<EncounterAdapterModel> encounters;
    /**
     * Used for string lookup, the tint color's context and paging. Paging and click-to-open only
     * act when this is a ConsultationLogFragment.
     */
    public Fragment fragment;

    public ConsultationAdapter(Fragment fragment, List<EncounterAdapterModel> logConsultationListResults) {
        this.encounters = logConsultationListResults;
        this.fragment = fragment;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        RecyclerViewHolder recycleviewobj = null;
        // viewType comes from the model's getViewType, and only 0 and 1 get a holder here.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_consultation_fragment_row_zero, null);
                recycleviewobj = new AllergyViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_consultation_fragment_row_one, null);
                recycleviewobj = new ReportViewHolder(view);
                break;
        }
        return recycleviewobj;
    }

    @Override
    public int getItemCount() {
        return encounters != null ? encounters.size() : 0;
    }

    //returns the view type from the model
    @Override
    public int getItemViewType(int position) {
        return encounters.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderone, final int position) {

        // Get the current encounter
        EncounterAdapterModel currentEncounterModel=encounters.get(position);
        Encounter currentEncounter=currentEncounterModel.getEncounter();

        RecyclerViewHolder holder = (RecyclerViewHolder) holderone;
        // The holder's own type is the one onCreateViewHolder built it for, so each branch's cast
        // matches the holder's class.
        final int itemType = holder.getItemViewType();
        switch (itemType) {
            case 0:
                AllergyViewHolder allergyViewHolder = (AllergyViewHolder) holder;
                // Type 0 rows read only the model's date string and never touch the encounter.
                allergyViewHolder.title.setText(encounters.get(position).getDateString());
                break;
            case 1:
                // Any exception while filling a card is printed and swallowed. The card's views are
                // cleared first, so views set before the failure show the new values and the rest
                // show nothing left over from the recycled holder's last row.
                ReportViewHolder cleared = (ReportViewHolder) holder;
                cleared.title.setText("");
                cleared.subTitle.setText("");
                cleared.createdBy.setText("");
                // Resource id 0 removes the image. Color 0 is fully transparent, so the tint has
                // no visible effect.
                cleared.imageView.setImageResource(0);
                cleared.imageView.setColorFilter(0);
                cleared.paymentStatus.setText("");
                cleared.statusIcon.setImageResource(0);
                cleared.draftLayout.setVisibility(View.GONE);
                cleared.reportBase.setOnClickListener(null);
                try {
                    String consultationName = "";
                    String clinicName = "";
                    String paymentStatusString = "";
                    // This default icon stays in place for status codes that set no icon of their
                    // own, which are 3 (failed) and 5 (cancelled).
                    int iconId = R.drawable.payment_unpaid_icon;

                    ReportViewHolder reportViewHolder = (ReportViewHolder) holder;

                    // The patient's full name is trimmed. With no encounter or no patient, the
                    // title is empty.
                    if(currentEncounter != null && currentEncounter.getPatient() != null){
                        consultationName = currentEncounter.getPatient().getFullName();
                        consultationName = consultationName.trim();
                        reportViewHolder.title.setText(consultationName);
                    }else {
                        consultationName = "";
                        reportViewHolder.title.setText(consultationName);
                    }

                    // Type labels are matched case-insensitively against fixed strings, and any
                    // other label gets the medical-report icon. A null type text throws here, so
                    // filling stops at the catch and the remaining cleared views stay blank.
                    if (currentEncounter.getTypeTxt().equalsIgnoreCase("Clinic Consultation")) {
                        reportViewHolder.imageView.setImageResource(R.drawable.log_con_clinic_consultation);
                    } else if (currentEncounter.getTypeTxt().equalsIgnoreCase("Medical Report Review")) {
                        reportViewHolder.imageView.setImageResource(R.drawable.log_con_medical_reports_icon);
                    } else if (currentEncounter.getTypeTxt().equalsIgnoreCase("Remote Monitoring Followup")) {
                        reportViewHolder.imageView.setImageResource(R.drawable.log_con_remote_monitoring);
                    } else if (currentEncounter.getTypeTxt().equalsIgnoreCase("Video Consultation")) {
                        reportViewHolder.imageView.setImageResource(R.drawable.log_con_video_consultation);
                    } else if (currentEncounter.getTypeTxt().equalsIgnoreCase("Patient Question Followup")) {
                        reportViewHolder.imageView.setImageResource(R.drawable.log_con_patient_question);
                    } else {
                        reportViewHolder.imageView.setImageResource(R.drawable.log_con_medical_reports_icon);
                    }

                    // The organization name is trimmed and falls back to empty when there is no
                    // consultation or no name.
                    if (currentEncounter.getConsultation() != null && currentEncounter.getConsultation().getOrganizationName() != null) {
                        clinicName = currentEncounter.getConsultation().getOrganizationName();
                        clinicName = clinicName.trim();
                    }else {
                        clinicName = "";
                    }

                    String consultationTypeText = currentEncounter.getTypeTxt().trim();

                    String consultationOrTypeText = consultationTypeText.trim();
                    // The clinic is appended only when present. For example, type "Video
                    // Consultation" with organization " Central Clinic " gives "Video Consultation
                    // @ Central Clinic", and with no organization it gives just "Video
                    // Consultation".
                    if (!clinicName.trim().isEmpty()) {
                        consultationOrTypeText += " @ " + clinicName;
                    }

                    reportViewHolder.subTitle.setText(consultationOrTypeText);

                    String createdBy = "";
                    if(currentEncounter.getDoctor() != null){
                        // With no doctor the name is empty, so the line reads as the label, two
                        // spaces, then "@" and the date part.
                        createdBy = currentEncounter.getDoctor().getName().trim();
                    } else {
                        createdBy = "";
                    }
                    // split(",")[0] keeps only the text before the first comma of the timezone
                    // creation string, or the whole string when there is no comma.
                    reportViewHolder.createdBy.setText(fragment.getString(R.string.log_postesd_by_care_team) + " " + createdBy + " @ " + currentEncounter.getDateCreatedTimezone().split(",")[0]);


                    //Set payment status
                    currentEncounter.getType();
                    Invoice billInvoice=currentEncounter.getBillInvoice();
                    if (billInvoice != null) {
                        Integer ps = billInvoice.getPaymentStatus();
                        // A null status becomes -1 because switching on a null Integer would throw
                        // on unboxing. -1 then falls to the default branch, which leaves the text
                        // empty and the icon id 0.
                        ps = ps == null ? -1 : ps;
                        // Codes 1 to 6 map to unpaid, paid, failed, refunded, cancelled and
                        // pay-at-clinic. Paid and pay-at-clinic share the paid icon.
                        switch (ps) {
                            case 1:
                                paymentStatusString = fragment.getString(R.string.payment_payment_status_unpaid);
                                iconId = R.drawable.payment_unpaid_icon;
                                break;
                            case 2:
                                iconId = R.drawable.payment_paid_icon;
                                paymentStatusString = fragment.getString(R.string.payment_payment_status_paid);
                                break;
                            case 3:
                                paymentStatusString = fragment.getString(R.string.payment_payment_status_failed);
                                break;
                            case 4:
                                paymentStatusString = fragment.getString(R.string.payment_payment_status_refunded);
                                iconId = R.drawable.payment_refund_icon;
                                break;
                            case 5:
                                paymentStatusString = fragment.getString(R.string.payment_payment_status_cancelled);
                                break;
                            case 6:
                                iconId = R.drawable.payment_paid_icon;
                                paymentStatusString = fragment.getString(R.string.payment_payment_status_pay_at_clinic);
                                break;
                            default:
                                iconId = 0;
                                break;
                        }

                        ((ReportViewHolder) holder).paymentStatus.setText(paymentStatusString);
                        ((ReportViewHolder) holder).statusIcon.setImageResource(iconId);

                    } else {
                        ((ReportViewHolder) holder).paymentStatus.setText(paymentStatusString);
                        ((ReportViewHolder) holder).statusIcon.setImageResource(0);
                    }

                  // for drafts

                    if ("draft".equalsIgnoreCase(currentEncounter.getPublishStatus())) {
                        // The "draft" literal is the receiver, so a null publish status just
                        // counts as not a draft. A draft gets a tinted type icon and a visible
                        // draft badge, and every other status resets both.
                        reportViewHolder.imageView.setColorFilter(AppUtils.getColorCompat(fragment.getContext(), R.color.consultation_log_draft));
                        reportViewHolder.draftLayout.setVisibility(View.VISIBLE);
                    } else {
                        reportViewHolder.imageView.setColorFilter(0);
                        reportViewHolder.draftLayout.setVisibility(View.GONE);
                    }

                    ((ReportViewHolder) holder).reportBase.setOnClickListener(new ConsultationClickListener(ConsultationAdapter.this, position));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }

        // Load more encounters when the last item is bound
        if (getItemCount() != 0) {
            // This runs on every bind of the last position, whatever its view type. For example,
            // offset 0 and size 25 become 25 and 50 before loadEncounters is called. Binding the
            // last row again advances both by 25 once more.
            if (position == getItemCount() - 1) {
                if (fragment != null && fragment instanceof ConsultationLogFragment) {
                    ConsultationLogFragment consultationLogFragment = (ConsultationLogFragment) fragment;

                            consultationLogFragment.pageOffset += 25;
                            consultationLogFragment.pageSize += 25;

                    consultationLogFragment.loadEncounters();
                }
            }
        }
    }
}
