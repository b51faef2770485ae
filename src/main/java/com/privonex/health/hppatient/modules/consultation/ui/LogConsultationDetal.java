/*
 * Shows the detail of one consultation encounter received in the intent. onCreate binds the views
 * into public fields and fills the header from the encounter: type title and icon, doctor and
 * organization subtitle, creation time and draft marking. It then requests the consultation
 * summary by encounter id and auth token, handing the response to a ConsultationSummaryCallback
 * with a ConsultationSummaryBinder built on this activity. loadLabOrders fetches lab orders by
 * encounter UUID, and addLabOrderRow inflates one row per order item into labBase.
 * buildLabeledText joins a trimmed label and value, each in its own color.
 */
package com.privonex.health.hppatient.modules.consultation.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.consultation.loader.ConsultationLoader;
import app.consultation.loader.ConsultationSummaryCallback;
import app.consultation.logdetail.ConsultationActions;
import app.consultation.logdetail.ConsultationSummaryBinder;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import app.attachments.AttachmentImageAdapter;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.controller.BaseModel;
import com.privonex.health.hppatient.customview.listview.HorizontalListView;
import com.privonex.health.hppatient.customview.textview.BlackTextView;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.consultation.model.Encounter;
import com.privonex.health.hppatient.modules.consultation.model.EncounterAdapterModel;
import com.privonex.health.hppatient.modules.consultation.model.LabOrder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogConsultationDetal extends BaseActivity {
    public BaseActivity                 activity;
    public ToolbarHelper                titleBar;
    public BlackTextView                subTitle;
    public BlackTextView                appointmentTime;
    public BlackTextView                practiceSummary;
    public SmallTextView                appointmentClinic;
    public SmallTextView                appointmentInfo;
    public RelativeLayout               draftLayout;
    public BlackTextView                monitoringName;
    public SmallTextView                monitoringDate;
    public SmallTextView                monitoringPayDetails;
    public LinearLayout                 monitoringPlanBase;
    public LinearLayout                 monitoringGoals;
    public BlackTextView                totalAmount;
    public TextViewBase                 payStatus;
    public View                         subScreenView;
    public View                         reasonBase;
    public BlackTextView                clinicalSummary;
    public BlackTextView                reasonForConsultation;
    public TextViewBase timeText;
    public BlackTextView                reportTitle;
    public ImageView                    reportImage;
    public TextViewBase paymentStatusLabel;
    public LinearLayout                 appointmentBase;
    public LinearLayout                 labBase;
    public LinearLayout                 prescriptionBase;
    public LinearLayout         historySection;
    public LinearLayout         historyBaseLinear;
    public LinearLayout         billingInvoiceBase;
    public LinearLayout         goalsSection;
    public LinearLayout                 prescriptionsLabelBase;
    public LinearLayout                 labOrderLabelBase;
    public String                       prescribedQuantityLabel;
    public String                       prescribedNoteLabel;
    public LinearLayout                 goalsContainer;
    /**
     * Becomes true only once a live lab order response holds at least one order; it stays false on
     * empty, failed or unparsable responses.
     */
    public Boolean hasLabOrders = false;
    public EncounterAdapterModel encounterModel;
    public LinearLayout                 practiceLocationBase;
    public View                         clinicalSummaryBase;
    public BaseModel                    patient;
    public String                       organizationName;
    public View                         attachmentBase;
    public TextViewBase                 attachmentsLabel;
    public HorizontalListView           imageList;
    public AttachmentImageAdapter attachmentAdapter;
    public ArrayList<AttachImageModel>  attachImages;
    /**
     * True when the encounter's publish status equals "draft", ignoring case; set in onCreate.
     */
    public boolean                      isDraft;
    /**
     * Passed as the flags argument of every setSpan call in buildLabeledText.
     */
    public static final int             DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar = new ToolbarHelper(this);
        titleBar.setIcons(R.drawable.logo_back, 0, 0, R.drawable.payment_download_pdf_icon);
        titleBar.setTitle(R.string.Log_Consultations_detais);
        setProgressViewLayout(titleBar.progressLayout);
        ConsultationActions actionHolder = new ConsultationActions(this);
        titleBar.setOnActionClickListener(actionHolder);
        activity = this;

        // getExtras() and the "MODEL" entry must both be present, because the encounter is read
        // from this model right away; without it creation fails here.
        encounterModel = (EncounterAdapterModel) getIntent().getExtras().getSerializable("MODEL");
        // The patient extra is optional; when absent it is taken from the encounter after the
        // header is filled.
        patient = (BaseModel) getIntent().getSerializableExtra("patient");
        // Like the subtitle checks below, a missing consultation or organization name leaves this
        // null. The trimmed value fills practiceSummary later.
        organizationName = (encounterModel.getEncounter().getConsultation() != null
                && encounterModel.getEncounter().getConsultation().getOrganizationName() != null)
                ? encounterModel.getEncounter().getConsultation().getOrganizationName().trim() : null;

        this.historySection = (LinearLayout) findViewById(R.id.textViewHIstoryBase);
        this.billingInvoiceBase = (LinearLayout) findViewById(R.id.textViewBillingInvoiceBase);
        this.monitoringPlanBase = (LinearLayout) findViewById(R.id.textViewPrescribedMonitoringPlanBase);
        this.goalsSection = (LinearLayout) findViewById(R.id.textViewGoalsBase);
        this.prescriptionsLabelBase = (LinearLayout) findViewById(R.id.textViewPrescriptionsLabelBase);
        this.historyBaseLinear = (LinearLayout) findViewById(R.id.historyBaseLin);
        this.appointmentBase        = (LinearLayout) findViewById(R.id.appointmenBase);
        this.appointmentTime        = (BlackTextView) findViewById(R.id.textViewAppointmentTime);
        this.appointmentClinic      = (SmallTextView) findViewById(R.id.textViewAppointmentClinic);
        this.appointmentInfo        = (SmallTextView) findViewById(R.id.textViewAppointmentINfo);
        this.draftLayout            = (RelativeLayout) findViewById(R.id.lytIsDraft);
        this.monitoringName          = (BlackTextView) findViewById(R.id.prescribedMonitoringName);
        this.monitoringDate         = (SmallTextView) findViewById(R.id.prescribedMonitoringDate);
        this.monitoringPayDetails   = (SmallTextView) findViewById(R.id.prescribedMonitoringPayDetails);
        this.monitoringGoals        = (LinearLayout) findViewById(R.id.goalsPrescribedMonitoring);
        this.totalAmount            = (BlackTextView) findViewById(R.id.textViewTotalAmount);
        this.payStatus              = (TextViewBase) findViewById(R.id.textViewPayStatus);
        this.goalsContainer         = (LinearLayout) findViewById(R.id.goalsBase);
        this.labBase                = (LinearLayout) findViewById(R.id.labBase);
        this.labOrderLabelBase      = (LinearLayout) findViewById(R.id.textViewLabOrderLabelBase);
        this.prescriptionBase       = (LinearLayout) findViewById(R.id.prescriptionBase);
        this.clinicalSummary        = (BlackTextView) findViewById(R.id.textViewClinicalSummary);
        this.reasonForConsultation  = (BlackTextView) findViewById(R.id.textViewResonForConsultation);
        RelativeLayout reportBase   = (RelativeLayout) findViewById(R.id.reportBase);
        this.reportTitle            = (BlackTextView) findViewById(R.id.textViewReportTitle);
        this.reportImage            = (ImageView) findViewById(R.id.imageViewReport);
        this.paymentStatusLabel     = (TextViewBase) findViewById(R.id.lblPaymentStatus);
        this.subTitle               = (BlackTextView) findViewById(R.id.textViewSubTitle);
        this.timeText               = (TextViewBase) findViewById(R.id.textViewTime);
        subScreenView               = findViewById(R.id.subScreen);
        reasonBase                  = findViewById(R.id.reasonBase);
        this.practiceSummary        = (BlackTextView) findViewById(R.id.textViewpracticeSummary);
        this.practiceLocationBase   = (LinearLayout) findViewById(R.id.practicelocationbase);
        this.clinicalSummaryBase    = findViewById(R.id.patientClinicalSummaryBase);

        // Attachments:
        this.attachmentBase         = findViewById(R.id.lytBaseAttachment);
        this.attachmentsLabel       = (TextViewBase) findViewById(R.id.lblAttachments);
        this.imageList              = (HorizontalListView) findViewById(R.id.horizontalImageListView);

        // Starts empty and is the list handed to the adapter of the horizontal image list.
        this.attachImages           = new ArrayList<>();

        this.attachmentAdapter      = new AttachmentImageAdapter(this, imageList, this.attachImages);
        imageList.setAdapter(this.attachmentAdapter);

        this.prescribedQuantityLabel= getString(R.string.consultation_add_label_prescription_prescribed_quantity_label);
        this.prescribedNoteLabel    = getString(R.string.consultation_add_label_prescription_prescribed_note_label);

        Encounter encounter = encounterModel.getEncounter();

        reportTitle.setText(encounter.getTypeTxt());

        // For the subtitle: doctor name and organization
        String firstString = "";
        // Builds the subtitle from the trimmed doctor name and organization name, skipping blank
        // parts. For example, doctor "D" and organization "O" give "D @ O"; no doctor gives "@ O";
        // no organization gives just "D"; neither gives an empty subtitle.
        String secondString = "";
        if( encounter.getDoctor() != null &&
            encounter.getDoctor().getName() != null && !encounter.getDoctor().getName().trim().isEmpty() ) {
            firstString = encounter.getDoctor().getName().trim();
        }
        if( encounter.getConsultation() != null &&
                encounter.getConsultation().getOrganizationName() != null &&
                !encounter.getConsultation().getOrganizationName().trim().isEmpty() ) {
            secondString = new StringBuilder(firstString).append(firstString.trim().isEmpty()? "" : " ").append("@ ").append(encounter.getConsultation().getOrganizationName().trim()).toString();
        } else {
            secondString = firstString;
        }

        subTitle.setText(secondString);

        timeText.setText(encounter.getDateCreatedTimezone());

        // Set the Report Image:
        if( encounter.getTypeTxt().equalsIgnoreCase("Clinic Consultation") ) {
            // Picks the icon by comparing the type text while ignoring case; any other type falls
            // back to the medical reports icon. getTypeTxt() must not be null, since
            // equalsIgnoreCase is called on it.
            reportImage.setImageResource(R.drawable.log_con_clinic_consultation);
        } else if (encounter.getTypeTxt().equalsIgnoreCase("Medical Report Review") ) {
            reportImage.setImageResource(R.drawable.log_con_medical_reports_icon);
        } else if (encounter.getTypeTxt().equalsIgnoreCase("Remote Monitoring Followup")) {
            reportImage.setImageResource(R.drawable.log_con_remote_monitoring);
        } else if (encounter.getTypeTxt().equalsIgnoreCase("Video Consultation")) {
            reportImage.setImageResource(R.drawable.log_con_video_consultation);
        } else if (encounter.getTypeTxt().equalsIgnoreCase("Patient Question Followup")) {
            reportImage.setImageResource(R.drawable.log_con_patient_question);
        } else {
            reportImage.setImageResource(R.drawable.log_con_medical_reports_icon);
        }

        // Calling equalsIgnoreCase on the constant means a null publish status simply counts as
        // not draft.
        isDraft = "draft".equalsIgnoreCase(encounter.getPublishStatus());
        if(isDraft) {
            // Draft encounters tint the icon with the draft color and show the draft layout.
            reportImage.setColorFilter(AppUtils.getColorCompat(this, R.color.consultation_log_draft));
            draftLayout.setVisibility(View.VISIBLE);
        } else {
            // Color 0 is fully transparent. It replaces any draft tint with one that leaves the
            // icon's colors unchanged.
            reportImage.setColorFilter(0);
            draftLayout.setVisibility(View.GONE);
        }

        if( patient==null ) {
            patient = encounterModel.getEncounter().getPatient();
        }

        // The query string is appended directly to the base summary URL, so that URL must already
        // end where parameters can follow. The token comes from stored preferences.
        String url = ApiUrls.logConsultationSummaryUrl;
        url += "encounterId=" + encounterModel.getEncounter().getId();
        url += "&token=" + PreferenceStore.getUserAuthToken(LogConsultationDetal.this);
        ConsultationLoader consultationLoader = ConsultationLoader.getInstance();
        ConsultationSummaryBinder summaryBinder = new ConsultationSummaryBinder(this);
        // The requester is stored on the shared ConsultationLoader instance, so a later detail
        // screen replaces it. The callback receives both the loader and the binder built on this
        // activity.
        consultationLoader.requester = new ApiRequester(this, url, false, getProgressViewLayout());
        consultationLoader.requester.fetch(true, new ConsultationSummaryCallback(consultationLoader, summaryBinder));

        // Both branches hide the practice location row. They differ only in whether
        // practiceSummary shows the organization name or is cleared.
        if( this.organizationName!=null && !this.organizationName.isEmpty() ) {
            practiceLocationBase.setVisibility(View.GONE);
            practiceSummary.setText(organizationName);
        } else {
            practiceLocationBase.setVisibility(View.GONE);
            practiceSummary.setText("");
        }

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_log_consultation_detail_view;
    }

    @Override
    public String getActivityId() {
        return "LogConsultationDetal";
    }

    /**
     * Trims label and value, treating null as empty. It colors the label with the small label
     * color and the value with the medium label color, then joins them with one space. If only one
     * is non-empty, that part is returned alone in its color; if both are empty the result is "".
     * For example, label " Qty: " and value "2 " give "Qty: 2".
     */
    public final CharSequence buildLabeledText( CharSequence labelStr, CharSequence valueStr ) {
        if(labelStr==null) {
            labelStr = "";
        } else {
            labelStr = labelStr.toString().trim();
        }
        if(valueStr==null) {
            valueStr = "";
        } else {
            valueStr = valueStr.toString().trim();
        }
        // Spans are set before the emptiness checks; on an empty string a span from 0 to 0 is
        // still valid.
        SpannableString labelSpan = new SpannableString(labelStr);
        SpannableString valueSpan = new SpannableString(valueStr);
        labelSpan.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(this,R.color.app_small_label_color)), 0, labelStr.length(), DEFAULT_FLAG);
        valueSpan.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(this,R.color.app_label_color_medium)), 0, valueStr.length(), DEFAULT_FLAG);
        if(TextUtils.isEmpty(labelStr)&&TextUtils.isEmpty(valueStr)) {
            return "";
        }
        if(TextUtils.isEmpty(labelStr)) {
            return valueSpan;
        }
        if(TextUtils.isEmpty(valueStr)) {
            return labelSpan;
        }
        // TextUtils.concat keeps both color spans in the joined result.
        return TextUtils.concat(labelSpan," ",valueSpan);
    }

    /**
     * Fetches lab orders for this encounter by its UUID, while the summary request in onCreate
     * uses getId(), and adds one row to labBase per order item.
     */
    public final void loadLabOrders() {
        String url = ApiUrls.labOrderListUrl;
        url += "encounterId="+encounterModel.getEncounter().getUuid();
        // activity is set in onCreate; if it is still null, no progress layout is passed.
        ApiRequester loader = new ApiRequester(this.activity, url, false, this.activity==null? null : this.activity.getProgressViewLayout());
        loader.fetch(true, new ApiRequester.ResponseListener() {
            // Cached responses are ignored; only a live response adds rows.
            @Override
            public void responseFromCache(String response) {

            }

            @Override
            public void responseFromLive(String response) {
                // An empty body means there is nothing to show. Otherwise the body must hold a
                // "labOrderList" array, and each entry of it a "labOrderItems" array.
                if(response.equals("")) { return; }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray json_array = jsonObject.getJSONArray("labOrderList");
                    // An empty list returns before hasLabOrders or the section label change, so
                    // the label base keeps the visibility the layout gave it.
                    if (json_array.length() == 0) return;
                    hasLabOrders = true;
                    labOrderLabelBase.setVisibility(View.VISIBLE);
                    for (int i = 0; i < json_array.length(); i++) {
                        JSONObject jsonTotalObject = json_array.getJSONObject(i);
                        JSONArray labOrderItems = jsonTotalObject.getJSONArray("labOrderItems");
                        // Items are flattened across all orders. For example, two orders with
                        // three and two items give five rows, in response order.
                        for (int j = 0; j < labOrderItems.length(); j++) {
                            JSONObject jsonObject1 = labOrderItems.getJSONObject(j);
                            LabOrder labOrder = new LabOrder();
                            // getString throws if a key is missing or null, and the catch below
                            // then ends parsing. Rows added before that point stay on screen.
                            labOrder.setId(jsonObject1.getString("id"));
                            labOrder.setTestName(jsonObject1.getString("name"));
                            labOrder.setTestReason(jsonObject1.getString("reason"));
                            labOrder.setSupporting(jsonObject1.getString("supportingInfo"));
                            labOrder.setInstructions(jsonObject1.getString("patientInstructions"));
                            labOrder.setPriority(jsonObject1.getString("prority"));
                            labOrder.setDuedate(jsonObject1.getString("dueDate"));
                            addLabOrderRow(LogConsultationDetal.this, labOrder);
                        }
                    }
                } catch (Exception e) {

                }
            }

            // A failed request leaves the lab section unchanged.
            @Override
            public void responseFromLiveError(String error) {
            }
        });
    }

    /**
     * Inflates one lab row, fills it from labOrder and appends it to detail.labBase. Reason,
     * supporting info, instructions and due date each show their label and value only when the
     * trimmed text is non-empty, so those getters must not return null.
     */
    public static void addLabOrderRow(LogConsultationDetal detail, LabOrder labOrder) {
        LayoutInflater inflater = LayoutInflater.from(detail);
        // Inflating with labBase as parent but without attaching gives the row that parent's
        // layout params; it is attached later with addView.
        final View view = inflater.inflate(R.layout.log_consultation_detail_lab_row, detail.labBase, false);
        BlackTextView testNameTxt = view.findViewById(R.id.textViewTextName);
        testNameTxt.setText(labOrder.getTestName());
        TextView reasonLbl = (SmallTextView) view.findViewById(R.id.textReason);
        BlackTextView reasonTxt = view.findViewById(R.id.textViewSub);
        reasonTxt.setText(labOrder.getTestReason());
        boolean reasonVisible = !labOrder.getTestReason().trim().isEmpty();
        reasonLbl.setVisibility(reasonVisible ? View.VISIBLE : View.GONE);
        reasonTxt.setVisibility(reasonVisible ? View.VISIBLE : View.GONE);
        TextView supportingLbl = (SmallTextView) view.findViewById(R.id.textViewSupportingLabel);
        BlackTextView supportingTxt = view.findViewById(R.id.textViewSupporting);
        supportingTxt.setText(labOrder.getSupporting());
        boolean supportingVisible = ! labOrder.getSupporting().trim().isEmpty();
        supportingLbl.setVisibility(supportingVisible ? View.VISIBLE : View.GONE);
        supportingTxt.setVisibility(supportingVisible ? View.VISIBLE : View.GONE);
        TextView patientNoteLbl = (SmallTextView) view.findViewById(R.id.textViewNoteLabel);
        TextView patientNoteTxt = (BlackTextView) view.findViewById(R.id.textViewNoteValue);
        patientNoteLbl.setVisibility(reasonVisible ? View.VISIBLE : View.GONE);
        patientNoteTxt.setText(labOrder.getInstructions());
        boolean instructionsVisible = ! labOrder.getInstructions().trim().isEmpty();
        // The note label and value follow whether the trimmed instructions are non-empty.
        patientNoteLbl.setVisibility(instructionsVisible ? View.VISIBLE : View.GONE);
        patientNoteTxt.setVisibility(instructionsVisible ? View.VISIBLE : View.GONE);
        BlackTextView labPriority = view.findViewById(R.id.textViewPriority);
        TextView targetDateLbl = (SmallTextView) view.findViewById(R.id.textViewTargetDateLabel);
        BlackTextView targetDateTxt = view.findViewById(R.id.textViewTargetDate);
        String priority = null;
        // priority stays null when the order has no priority or no category matches; setText(null)
        // then shows an empty field.
        if ((labOrder.getPriority() != null) && !labOrder.getPriority().trim().isEmpty()) {
            String priorities = labOrder.getPriority().trim();
            String[] priorityCategory = detail.getResources().getStringArray(R.array.priority_category);
            // The first entry of the first matching category is shown
            search:
            for (String s : priorityCategory) {
                // Each array entry is a comma-separated list of spellings; a case-insensitive
                // match on any of them selects that entry's first item. For example, an entry
                // "A,b,c" turns priority "C" into "A".
                String[] priorityCmp = s.split(",");
                for (String aPriorityCmp : priorityCmp) {
                    if (aPriorityCmp.equalsIgnoreCase(priorities)) {
                        priority = s.split(",")[0];
                        // The labeled break leaves both loops at the first match, so earlier
                        // entries win over later ones.
                        break search;
                    }
                }
            }
        }
        labPriority.setText(priority);
        boolean targetDateVisible = !labOrder.getDuedate().trim().isEmpty();
        targetDateLbl.setVisibility(targetDateVisible ? View.VISIBLE : View.GONE);
        targetDateTxt.setVisibility(targetDateVisible ? View.VISIBLE : View.GONE);
        // A blank due date shows as empty text. Otherwise the untrimmed value is passed to
        // AppUtils.convertDateWithLocale with the patterns "dd MMM yyyy" and "dd-MM-yyyy".
        String date = labOrder.getDuedate().trim().isEmpty() ? "" : AppUtils.convertDateWithLocale(labOrder.getDuedate(), "dd MMM yyyy", "dd-MM-yyyy");
        targetDateTxt.setText(date);

        // Rows are appended after any already in labBase; nothing here clears it first.
        detail.labBase.addView(view);
    }
}
