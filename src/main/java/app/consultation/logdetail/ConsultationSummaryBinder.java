/*
 * Fills the consultation detail screen from a loaded consultation summary. onLoaded casts the
 * loader's result and then updates each section in a fixed order: appointment, encounter (reason,
 * clinical summary and history, draft state, attachments), prescriptions, goals, monitoring
 * trackers, billing invoice and monitoring plan. Each section's container on the detail screen is
 * shown, hidden or made invisible depending on whether its data is present. Row containers are
 * emptied before rows are inflated into them, so a repeated load replaces rows instead of stacking
 * them. The binder also writes the screen's isDraft flag and attachImages list, and may start
 * loadLabOrders.
 */
package app.consultation.logdetail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.consultation.model.Goals;
import com.privonex.health.hppatient.modules.consultation.model.History;
import com.privonex.health.hppatient.modules.consultation.model.LastInvoice;
import com.privonex.health.hppatient.modules.consultation.model.LogConsultationSummary;
import com.privonex.health.hppatient.modules.consultation.model.PrescriptionItems;
import com.privonex.health.hppatient.modules.consultation.model.RmSubscription;
import com.privonex.health.hppatient.modules.consultation.model.Trackable;
import com.privonex.health.hppatient.modules.consultation.ui.LogConsultationDetal;
import com.privonex.health.hppatient.modules.brivavio.models.Attachments;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.consultation.loader.ConsultationLoader;
import app.trackers.TrackerIcons;
import app.util3.AppUtils;

/**
 * Binder that receives {@link LogConsultationSummary consultation details}
 * from {@link ConsultationLoader consultation details loader}
 */
public class ConsultationSummaryBinder implements ConsultationLoader.LoadCallback {
    /**
     * Screen whose views and fields every step of onLoaded writes to.
     */
    public final LogConsultationDetal detailView;

    public ConsultationSummaryBinder(LogConsultationDetal detailView) {
        this.detailView = detailView;
    }

    /**
     * A failed load leaves the screen exactly as it was.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onLoaded(Object t) {
        // The loader hands over an untyped result; a null passes the cast and is handled below,
        // while any other type would throw here.
        final LogConsultationSummary consultationSummary = (LogConsultationSummary) t;
        final LogConsultationDetal fragment = detailView;
        final int flag = LogConsultationDetal.DEFAULT_FLAG;

        System.out.println(consultationSummary + " 05072019");
        // A null summary returns before anything is shown, so the content area and toolbar icons
        // keep their earlier state.
        if (consultationSummary == null) {
            return;
        } else {
            // The content area and the back and PDF-download toolbar icons only appear once a real
            // summary has arrived.
            fragment.subScreenView.setVisibility(View.VISIBLE);
            fragment.titleBar.setIcons(R.drawable.logo_back, 0, 0, R.drawable.payment_download_pdf_icon);

        }

        //setting for Appointment details
        if (consultationSummary.getAppointment() != null) {
            fragment.appointmentBase.setVisibility(View.VISIBLE);

            // A rescheduled appointment shows its scheduled time and any other state shows its
            // requested time. The text reads "<date string>, <formatted time> <timezone>". If
            // either the time or the date string is null, the previous text stays.
            if(consultationSummary.getAppointment().getState().equalsIgnoreCase("rescheduled")){
                if (consultationSummary.getAppointment().getScheduledTime() != null &&  consultationSummary.getAppointment().getScheduledDateStringcc() != null)
                    fragment.appointmentTime.setText(TextUtils.concat(consultationSummary.getAppointment().getScheduledDateStringcc(), ", ", AppUtils.formatTime(Long.parseLong(consultationSummary.getAppointment().getScheduledTime())), " ", consultationSummary.getAppointment().getTimezone()));
            }
            else {
                if (consultationSummary.getAppointment().getRequestedTime() != null &&  consultationSummary.getAppointment().getRequestedDateStringcc() != null)
                    fragment.appointmentTime.setText(TextUtils.concat(consultationSummary.getAppointment().getRequestedDateStringcc(), ", ", AppUtils.formatTime(Long.parseLong(consultationSummary.getAppointment().getRequestedTime())), " ", consultationSummary.getAppointment().getTimezone()));
            }
            // The clinic line is shown only for a non-blank organization name, prefixed with "@ ".
            if (consultationSummary.getAppointment().getOrganization() != null && consultationSummary.getAppointment().getOrganization().getName() != null && !consultationSummary.getAppointment().getOrganization().getName().trim().isEmpty()) {
                fragment.appointmentClinic.setText(TextUtils.concat("@ ", consultationSummary.getAppointment().getOrganization().getName()));
                fragment.appointmentClinic.setVisibility(View.VISIBLE);
            } else {
                fragment.appointmentClinic.setVisibility(View.GONE);
            }
            // Blank or missing reasons hide the line rather than showing an empty row.
            if (consultationSummary.getAppointment().getReason() != null && !consultationSummary.getAppointment().getReason().trim().isEmpty()) {
                fragment.appointmentInfo.setText(consultationSummary.getAppointment().getReason());
                fragment.appointmentInfo.setVisibility(View.VISIBLE);
            } else {
                fragment.appointmentInfo.setVisibility(View.GONE);
            }

        } else {
            fragment.appointmentBase.setVisibility(View.GONE);
        }


        if (consultationSummary.getEncounter() != null) {
            // The lab order count arrives as a string. A null or non-numeric value throws inside
            // the try and lab orders are simply not loaded. hasLabOrders keeps later summaries
            // from loading them again.
            try {
                if (Integer.valueOf(consultationSummary.getEncounter().getLabOrderCount()) != 0 && !fragment.hasLabOrders)
                    fragment.loadLabOrders();
            } catch (Exception es) {

            }

            // This check uses length only, so a whitespace-only encounter reason is still shown,
            // unlike the trimmed appointment checks above.
            if (consultationSummary.getEncounter().getReason() != null && consultationSummary.getEncounter().getReason().length() != 0) {
                fragment.reasonForConsultation.setText(consultationSummary.getEncounter().getReason());
                fragment.reasonBase.setVisibility(View.VISIBLE);
            } else {
                fragment.reasonBase.setVisibility(View.GONE);
            }
            // Only the first review note is considered, and it is shown only when its
            // isPatientVisible flag is exactly 1; a null flag hides it.
            if (consultationSummary.getEncounter().getReviewNotes() != null &&
                    !consultationSummary.getEncounter().getReviewNotes().isEmpty() &&
                    consultationSummary.getEncounter().getReviewNotes().get(0).getIsPatientVisible() != null &&
                    consultationSummary.getEncounter().getReviewNotes().get(0).getIsPatientVisible() == 1) {
                fragment.clinicalSummaryBase.setVisibility(View.VISIBLE);
                consultationSummary.getEncounter().getReviewNotes().get(0).getId();
                fragment.clinicalSummary.setText(consultationSummary.getEncounter().getReviewNotes().get(0).getMessageText());
                // Old history rows are removed first so a reload does not duplicate them.
                fragment.historyBaseLinear.removeAllViews();
                if (consultationSummary.getEncounter().getReviewNotes().get(0).getHistory() != null && consultationSummary.getEncounter().getReviewNotes().get(0).getHistory().size() != 0) {
                    for (History history : consultationSummary.getEncounter().getReviewNotes().get(0).getHistory()) {

                        // Both values are trimmed below, so each history entry needs a non-null
                        // date and text.
                        final String historyDate = history.getDateCreated();
                        final String dd = history.getHistory();

                        final View view = LayoutInflater.from(fragment)
                                .inflate(R.layout.log_consultation_detail_history_row, fragment.historyBaseLinear, false);
                        final TextView tvDate = ((SmallTextView) view.findViewById(R.id.textViewNotesDate));
                        final TextView tvNote = ((SmallTextView) view.findViewById(R.id.textViewNotesText));

                        tvDate.setText(historyDate.trim());
                        tvNote.setText(dd.trim());
                        fragment.historyBaseLinear.addView(view);
                    }
                    // The history section is shown only after at least one row was added;
                    // otherwise INVISIBLE keeps its space in the layout.
                    fragment.historySection.setVisibility(View.VISIBLE);
                } else {
                    fragment.historySection.setVisibility(View.INVISIBLE);
                }

            } else {
                fragment.clinicalSummaryBase.setVisibility(View.GONE);
                fragment.historySection.setVisibility(View.INVISIBLE);
                fragment.historyBaseLinear.removeAllViews();
            }

            // The assignment stores in isDraft whether the publish status equals "draft", ignoring
            // case, and the branch uses the same value; a null status gives false.
            if (fragment.isDraft = "draft".equalsIgnoreCase(consultationSummary.getEncounter().getPublishStatus())) {
                fragment.reportImage.setColorFilter(AppUtils.getColor(fragment, R.color.consultation_log_draft));
                fragment.draftLayout.setVisibility(View.VISIBLE);
            } else {
                // A filter of 0 removes the draft tint that an earlier load may have applied.
                fragment.reportImage.setColorFilter(0);
                fragment.draftLayout.setVisibility(View.GONE);
            }

            if (consultationSummary.getEncounter().getAttachments() != null && !consultationSummary.getEncounter().getAttachments().isEmpty()) {
                fragment.attachmentBase.setVisibility(View.VISIBLE);

                // The label defaults to plural and switches to singular only for exactly one
                // attachment.
                int attachTxtResId = R.string.log_consultation_list_title_attachment_plural;
                if (consultationSummary.getEncounter().getAttachments().size() == 1) {
                    attachTxtResId = R.string.log_consultation_list_title_attachment_singular;
                }
                fragment.attachmentsLabel.setText(attachTxtResId);
                // attachImages is shared with attachmentAdapter, so it is cleared, refilled and
                // followed by a refresh for the adapter to show the new items.
                fragment.attachImages.clear();
                for (Attachments attachments : consultationSummary.getEncounter().getAttachments()) {
                    // Each attachment is mapped with its title as the image path, its link as the
                    // download URL and the encounter id as the question content id. It is given
                    // the type "ON_BUBBLE" and marked as not temporary.
                    AttachImageModel attachImg = new AttachImageModel();
                    attachImg.setAttachmentId(attachments.getId());
                    attachImg.setImageFilePath(attachments.getTitle());
                    attachImg.setTYPE("ON_BUBBLE");
                    attachImg.setIsTempImage(false);
                    attachImg.setQuestionContentId(consultationSummary.getEncounter().getId());
                    attachImg.setDownloadURL(attachments.getLink());
                    fragment.attachImages.add(attachImg);
                }
                fragment.attachmentAdapter.refresh();
            } else {
                fragment.attachmentBase.setVisibility(View.GONE);
            }
        } else {
            // With no encounter, every encounter-driven section is hidden and isDraft is reset, so
            // draft state from an earlier load cannot persist.
            fragment.reasonBase.setVisibility(View.GONE);
            fragment.clinicalSummaryBase.setVisibility(View.GONE);
            fragment.historySection.setVisibility(View.INVISIBLE);
            fragment.historyBaseLinear.removeAllViews();
            fragment.isDraft = false;
            fragment.reportImage.setColorFilter(0);
            fragment.draftLayout.setVisibility(View.GONE);
            fragment.attachmentBase.setVisibility(View.GONE);
        }
        // These three containers are emptied on every load; trackers are later appended to
        // monitoringGoals, and goal and prescription rows are rebuilt below.
        fragment.prescriptionBase.removeAllViews();
        fragment.goalsContainer.removeAllViews();
        fragment.monitoringGoals.removeAllViews();
        // The prescriptions label appears whenever an items list exists, even an empty one.
        if (consultationSummary.getPrescription() != null && consultationSummary.getPrescription().getItems() != null) {
            fragment.prescriptionsLabelBase.setVisibility(View.VISIBLE);
            for (PrescriptionItems prescriptionItems : consultationSummary.getPrescription().getItems()) {
                System.out.println(prescriptionItems.getDosage() == null ? "" : prescriptionItems.getDosage().replaceAll("<br/>", "\n").replace(".", ",").trim() + " 05072019");
                // Each "<br/>" becomes a line break and every "." becomes ",". For example, "1.5
                // tab<br/>daily" becomes "1,5 tab" and "daily" on two lines.
                final String dosageText = prescriptionItems.getDosage() == null ? "" : prescriptionItems.getDosage().replaceAll("<br/>", "\n").replace(".", ",").trim();
                // A line break separates dosage and the labeled quantity only when there is dosage
                // text. With no dosage, the row starts with the quantity.
                final CharSequence dosage = TextUtils.concat(dosageText,
                        dosageText.trim().isEmpty() ? "" : "\n",
                        fragment.buildLabeledText(fragment.prescribedQuantityLabel, prescriptionItems.getQuantity().trim()));
                CharSequence note = "";
                // A note is built only for a non-blank howTaken value; otherwise it stays "" and
                // the note view keeps its layout visibility.
                if (prescriptionItems.getMedication().getHowTaken() != null && !prescriptionItems.getMedication().getHowTaken().trim().isEmpty()) {
                    note = fragment.buildLabeledText(fragment.prescribedNoteLabel, prescriptionItems.getMedication().getHowTaken());
                }
                System.out.println(prescriptionItems.getDosage() + " 050720190");
                String medicationName = "";
                if (prescriptionItems.getMedication().getName() != null && !prescriptionItems.getMedication().getName().trim().isEmpty()) {
                    medicationName = prescriptionItems.getMedication().getName().trim();
                    // Strength is appended only when dosageStrength splits on commas into exactly
                    // two parts with a non-blank first part.
                    if (prescriptionItems.getMedication().getDosageStrength() != null) {
                        String[] dosageStrArray = prescriptionItems.getMedication().getDosageStrength().split(",");
                        if (dosageStrArray.length == 2 && !dosageStrArray[0].trim().isEmpty()) {
                            try {
                                // medStr is split on spaces, and its first token is localized as a
                                // number before the second token is appended. For example, "500
                                // mg" gives "Name 500 mg". A single-token medStr makes the index
                                // throw, and the catch then appends the whole trimmed medStr
                                // instead.
                                String[] medstrArray = prescriptionItems.getMedication().getMedStr().trim().split(" ");

                                if (prescriptionItems.getMedication().getMedStr() != null && !prescriptionItems.getMedication().getMedStr().trim().isEmpty()) {
                                    medicationName = medicationName + " " + AppUtils.localizeNumber(fragment, medstrArray[0])+ " " + medstrArray[1];
                                }
                            } catch (Exception e) {
                                if (prescriptionItems.getMedication().getMedStr() != null)
                                    medicationName = medicationName + " " + prescriptionItems.getMedication().getMedStr().trim();
                            }
                        }
                    }

                }
                System.out.println(medicationName + " 05072019");
                // Trimming removes the leading space left when the name was empty but strength
                // text was still appended.
                medicationName = medicationName.trim();
                final String prescribedItem = medicationName;

                final View goalView = LayoutInflater.from(fragment).inflate(R.layout.log_consultation_detail_prescription_row, fragment.prescriptionBase, false);
                final TextView itemName = (TextViewBase) goalView.findViewById(R.id.textViewNotesDate);
                final TextView itemDose = (SmallTextView) goalView.findViewById(R.id.textViewNotesText);
                final TextView itemNote = (SmallTextView) goalView.findViewById(R.id.textViewNotes);

                itemName.setText(prescribedItem.trim());
                itemDose.setText(dosage);
                // The note row is made visible only when a note was built above.
                if (!note.equals("")) {
                    itemNote.setVisibility(View.VISIBLE);
                    itemNote.setText(note);
                }
                fragment.prescriptionBase.addView(goalView);
            }
        } else {
            // Without prescription data the label hides, and the container is already empty from
            // the clearing above.
            fragment.prescriptionsLabelBase.setVisibility(View.GONE);
        }

        if (consultationSummary.getGoals() != null && consultationSummary.getGoals().size() != 0) {
            for (Goals goals : consultationSummary.getGoals()) {
                String goalName = "";
                String goalNameDetail = "";
                String goalItemDate = "";
                if (goals.getName() != null)
                    goalName = goals.getName().trim();
                if (goals.getDescription() != null)
                    goalNameDetail = goals.getDescription().trim();
                if (goals.getProposedAchievementDateTxt() != null && !goals.getProposedAchievementDateTxt().trim().isEmpty()) {
                    // The proposed date is reformatted through convertDateFormat with the patterns
                    // "dd MMM yyyy" and "dd-MMM-yyyy". If that yields blank, the raw trimmed text
                    // is shown instead.
                    goalItemDate = AppUtils.convertDateFormat(goals.getProposedAchievementDateTxt(), "dd MMM yyyy", "dd-MMM-yyyy");
                    if (goalItemDate.trim().isEmpty()) {
                        if (goals.getProposedAchievementDateTxt() != null) {
                            goalItemDate = goals.getProposedAchievementDateTxt().trim();
                        }
                    }
                }

                // Goals with no name, description or date are skipped, so no empty rows are added.
                if (goalName.trim().isEmpty() && goalNameDetail.trim().isEmpty() && goalItemDate.trim().isEmpty()) {
                    continue;
                }
                final View goalView = LayoutInflater.from(fragment).inflate(R.layout.log_consultation_detail_goal_row, fragment.goalsContainer, false);
                final TextView goalNameView = (TextViewBase) goalView.findViewById(R.id.textViewGoalTitle);
                final TextView goalDetailsView = (TextViewBase) goalView.findViewById(R.id.textViewSubGoalTitle);
                final TextView goalDateView = (TextViewBase) goalView.findViewById(R.id.textViewTargetDate);

                goalNameView.setText(goalName);
                // The description line collapses when blank, leaving the title and date.
                goalDetailsView.setVisibility(goalNameDetail.trim().isEmpty() ? View.GONE : View.VISIBLE);
                goalDetailsView.setText(goalNameDetail);

                goalDateView.setText(goalItemDate);
                fragment.goalsContainer.addView(goalView);
                System.out.println(goalName + " " + goalNameDetail + " 05072019");
            }
            // A goals list whose entries were all skipped hides the whole section, as a missing
            // list does.
            if (fragment.goalsContainer.getChildCount() != 0) {
                fragment.goalsSection.setVisibility(View.VISIBLE);
            } else {
                fragment.goalsSection.setVisibility(View.GONE);
            }
        } else {
            fragment.goalsSection.setVisibility(View.GONE);
        }

        // Trackers are added only when the whole chain down to the trackables list is present.
        // There is no else branch, because the container was already emptied above.
        if (consultationSummary.getEncounter() != null && consultationSummary.getEncounter().getRmSubscription() != null && consultationSummary.getEncounter().getRmSubscription().getCcPackage() != null && consultationSummary.getEncounter().getRmSubscription().getCcPackage().getTrackables() != null) {
            for (Trackable trackables : consultationSummary.getEncounter().getRmSubscription().getCcPackage().getTrackables()) {
                final String trackerInstructionUpdate = trackables.getName();
                final String trackerTarget = trackables.getTrackerInstruction();
                final String trackerInstructionFrequency = trackables.getFrequencyOfMonitoring();

                final View goalView = LayoutInflater.from(fragment).inflate(R.layout.log_consultation_detail_prescribed_monitoring_row, fragment.monitoringGoals, false);
                final TextView trackerTitle = (TextViewBase) goalView.findViewById(R.id.textViewMonitoringTitle);
                final TextView trackerFrequencyUpdate = (TextViewBase) goalView.findViewById(R.id.lblDetail1);
                final TextView monitoringFrequency = (TextViewBase) goalView.findViewById(R.id.lblDetail2);
                final ImageView trackerImage = (ImageView) goalView.findViewById(R.id.imageViewMonitoringTrackerImage);

                // The icon is chosen from the tracker's name, even when that name is blank and the
                // title is hidden.
                trackerImage.setImageResource(TrackerIcons.getIconRes(trackerInstructionUpdate));
                if (trackerInstructionUpdate != null && !trackerInstructionUpdate.trim().isEmpty()) {
                    trackerTitle.setVisibility(View.VISIBLE);
                    trackerTitle.setText(AppUtils.getTrackerDisplayName(fragment, trackerInstructionUpdate));
                } else {
                    trackerTitle.setVisibility(View.GONE);
                }

                // The same flag is reused for each detail line, so each line shows only when its
                // own text is non-blank.
                boolean isPrinted = false;
                if (trackerTarget != null && !trackerTarget.trim().isEmpty()) {
                    isPrinted = true;
                    trackerFrequencyUpdate.setText(
                            fragment.buildLabeledText(
                                    fragment.getString(R.string.monitoring_plan_detail_monitored_health_trackers_update_label),
                                    trackerTarget
                            )
                    );
                }
                trackerFrequencyUpdate.setVisibility(isPrinted ? View.VISIBLE : View.GONE);

                isPrinted = false;
                if (trackerInstructionFrequency != null && !trackerInstructionFrequency.trim().isEmpty()) {
                    isPrinted = true;
                    monitoringFrequency.setText(
                            fragment.buildLabeledText(fragment.getString(R.string.monitoring_plan_detail_monitored_health_trackers_monitoring_frequency_label), trackerInstructionFrequency)
                    );
                }
                monitoringFrequency.setVisibility(isPrinted ? View.VISIBLE : View.GONE);

                fragment.monitoringGoals.addView(goalView);
            }
        }


        // The invoice section needs a total amount; a missing invoice or total hides it.
        if (consultationSummary.getBillingInvoice() != null && consultationSummary.getBillingInvoice().getTotalAmount() != null) {
            final StringBuilder totalAmount = new StringBuilder();
            if (consultationSummary.getBillingInvoice().getCurrencyCode() != null && !consultationSummary.getBillingInvoice().getCurrencyCode().trim().isEmpty()) {
                totalAmount.append(consultationSummary.getBillingInvoice().getCurrencyCode().trim());

            }
            // A space follows the currency only when it is longer than one character. For example,
            // "USD" with 12.5 gives "USD 12.50", while "$" gives "$12.50"; the decimal separator
            // follows appLocale.
            if (totalAmount.toString().trim().length() > 1) {
                totalAmount.append(" ");
            }
            totalAmount.append(String.format(AppUtils.appLocale, "%.02f", consultationSummary.getBillingInvoice().getTotalAmount()));
            fragment.totalAmount.setText(totalAmount.toString().trim());
            // Status text is wrapped in parentheses, for example "(Paid)".
            fragment.payStatus.setText(TextUtils.concat("(", consultationSummary.getBillingInvoice().getPaymentStatusText(), ")"));

            int color = 0;
            // A null status maps to -1, which matches no case, so the color stays 0 and the text
            // keeps its previous color. Statuses 2 and 6 use the paid color, 1, 3 and 5 the unpaid
            // color, and 4 the draft color.
            switch (consultationSummary.getBillingInvoice().getPaymentStatus() == null ? -1 : consultationSummary.getBillingInvoice().getPaymentStatus()) {
                case 2:
                case 6:
                    color = R.color.consultation_log_payment_paid;
                    break;
                case 1:
                case 3:
                case 5:
                    color = R.color.consultation_log_payment_unpaid;
                    break;
                case 4:
                    color = R.color.consultation_log_payment_draft;
                    break;
            }
            if (color != 0) {
                fragment.payStatus.setTextColor(AppUtils.getColor(fragment, color));
            }
            fragment.billingInvoiceBase.setVisibility(View.VISIBLE);
        } else {
            fragment.billingInvoiceBase.setVisibility(View.GONE);
        }

        if (consultationSummary.getEncounter() != null && consultationSummary.getEncounter().getRmSubscription() != null) {
            final RmSubscription rmSubscription = consultationSummary.getEncounter().getRmSubscription();
            // From here on, the plan section uses the subscription's package name, renewal date
            // and last invoice.
            fragment.monitoringName.setText(rmSubscription.getCcPackage().getName());

            // lastRenewed is read as epoch milliseconds by Date and shown as "dd MMM yyyy" in
            // appLocale.
            final long lastRenewed = rmSubscription.getLastRenewed();
            final Date date = new Date(lastRenewed);
            final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", AppUtils.appLocale);
            String planDate = dateFormat.format(date);

            String invoiceNumber = "";
            String payDetails = "";
            final LastInvoice lastInvoice = rmSubscription.getLastInvoice();
            if (lastInvoice != null) {

                if (lastInvoice.getInvoiceNumber() != null && !lastInvoice.getInvoiceNumber().trim().isEmpty())
                    invoiceNumber = lastInvoice.getInvoiceNumber().trim();

                if (!invoiceNumber.equals("")) {
                    // When an invoice number exists, the formatted invoice string is appended to
                    // the date line after a comma.
                    planDate = planDate + ", " + fragment.getString(R.string.payment_invoice_number, invoiceNumber);
                }

                // This uses the same currency spacing rule as the billing invoice. A total of
                // exactly 0 leaves payDetails blank, so no amount is shown for free plans.
                if (lastInvoice.getTotalAmount() != null) {
                    String currencyTxt = "";
                    if (lastInvoice.getCurrencyCode() != null && !lastInvoice.getCurrencyCode().trim().isEmpty())
                        currencyTxt = "" + lastInvoice.getCurrencyCode().trim();
                    if (currencyTxt.trim().length() > 1)
                        currencyTxt = currencyTxt + " ";
                    currencyTxt = currencyTxt + String.format(AppUtils.appLocale, "%.02f", lastInvoice.getTotalAmount());
                    if (lastInvoice.getTotalAmount() != 0)
                        payDetails = currencyTxt;
                }

                System.out.println(payDetails + " 05072019");
                // Pay details are only written when a last invoice exists, so without one the view
                // keeps its earlier text.
                fragment.monitoringPayDetails.setText(payDetails.trim());
            }
            fragment.monitoringDate.setText(planDate);

            if (lastInvoice == null) {
                fragment.paymentStatusLabel.setVisibility(View.GONE);
            } else {
                fragment.paymentStatusLabel.setVisibility(View.VISIBLE);
                int payStatusResId = 0;
                int payStatusColorResId = R.color.consultation_log_payment_paid;
                // A zero total shows the free label in the paid color. Otherwise status 2 shows
                // paid, status 1 shows unpaid in the unpaid color, and any other status clears
                // both ids.
                if (lastInvoice.getTotalAmount() != null && lastInvoice.getTotalAmount() == 0) {
                    payStatusResId = R.string.log_consultation_list_free;
                } else {
                    switch (lastInvoice.getPaymentStatus()) {
                        case 2:
                            payStatusResId = R.string.log_consultation_list_paid;
                            break;
                        case 1:
                            payStatusColorResId = R.color.consultation_log_payment_unpaid;
                            payStatusResId = R.string.log_consultation_list_unpaid;
                            break;
                        default:
                            payStatusColorResId = 0;
                            payStatusResId = 0;
                            break;
                    }
                }

                // A cleared id hides the label instead of showing a stale or empty status.
                if (payStatusResId != 0) {
                    fragment.paymentStatusLabel.setText(payStatusResId);
                    fragment.paymentStatusLabel.setTextColor(AppUtils.getColor(fragment, payStatusColorResId));
                } else {
                    fragment.paymentStatusLabel.setVisibility(View.GONE);
                }
            }

            // The plan section is shown whenever a subscription exists, even without a last
            // invoice.
            fragment.monitoringPlanBase.setVisibility(View.VISIBLE);
        } else {
            fragment.monitoringPlanBase.setVisibility(View.GONE);
        }
    }
}
