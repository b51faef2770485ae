package com.privonex.health.hppatient.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.appointments.model.AppointmentsModel;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanDetailActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanSubscriptionsActivity;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The payment screen for a care plan subscription, an appointment and a question: the invoice
 * states, credits that cover the bill or not, the billing address, and the payment page, which
 * stays unpaid until the test marks the order paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends MonitoringTest {

    static String text(AppPaymentGatewayActivity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    static void waitForText(final AppPaymentGatewayActivity pay, final int id, final String text) {
        waitUntil(text, new Condition() {
            public boolean holds() {
                return text(pay, id).equals(text);
            }
        });
    }

    /** The payment screen for appointment 703 (80, card only), as the booking result handler opens it (AppointmentsListFragment). */
    static AppPaymentGatewayActivity payAppointment(MelsaVelHome home, String id, String uuid) {
        AppointmentsModel appointment = new AppointmentsModel();
        appointment.setId(id);
        appointment.setUuid(uuid);
        appointment.setRequestedDate("19-01-2027");
        appointment.setRequestedTime("660");
        appointment.setTimezone("Europe/Madrid");
        Intent intent = new Intent(home, AppPaymentGatewayActivity.class);
        intent.putExtra("MODEL", appointment);
        intent.putExtra("APPOINTMENT_UUID", uuid);
        return start(intent);
    }

    static Map<String, Object> order(String type, String modelId) {
        for (Map<String, Object> o : monitoringList("orders")) {
            if (type.equals(o.get("type")) && modelId.equals(o.get("modelId"))) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void anAppointmentIsPaidOnThePaymentPageWhichStaysUnpaidUntilTheTestMarksIt() {
        MelsaVelHome home = signIn(LAURA);
        AppPaymentGatewayActivity pay = payAppointment(home, "703", "a0000000-0000-4000-8000-000000000703");
        waitForText(pay, R.id.textTotalAmount, "USD 80");
        // No credit for this service: the credit rows hide and the billing card shows the saved address.
        assertEquals(View.GONE, pay.availableLayout.getVisibility());
        assertEquals(View.VISIBLE, pay.billingCard.getVisibility());
        waitForText(pay, R.id.textTextName, "Laura Martin");
        assertEquals("Calle Mayor 1", text(pay, R.id.textTextAddressLineOne));
        waitUntil("the country list", new Condition() {
            public boolean holds() {
                return pay.countrySpinner.autoCompleteView.getAdapter() != null && pay.countrySpinner.autoCompleteView.getAdapter().getCount() == 4;
            }
        });

        pay.confirmButton.performClick();
        waitUntil("the payment page", new Condition() {
            public boolean holds() {
                return shadowOf(pay.webView).getLastLoadedUrl() != null;
            }
        });
        assertEquals(View.VISIBLE, pay.webView.getVisibility());
        String page = shadowOf(pay.webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http://127.0.0.1:8765/ops/app/payment?type=appointments&id=703&token="));

        // The billing stand-in answers unpaid; only the test's own call marks the order paid.
        assertTrue(get(page).contains("<p id=\"state\">unpaid</p>"));
        assertFalse((Boolean) order("appointments", "703").get("paid"));
        markPaid("appointments", "703");
        assertTrue(get(page).contains("<p id=\"state\">paid</p>"));

        pay.findViewById(R.id.btnContinue).performClick();
        assertTrue(pay.isFinishing());
        AppPaymentGatewayActivity again = payAppointment(home, "703", "a0000000-0000-4000-8000-000000000703");
        waitUntil("the already paid answer", new Condition() {
            public boolean holds() {
                return again.getString(R.string.app_payment_already_done).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void aCarePlanRenewalShowsTheSubscriptionAndTheBillingAddress() {
        MonitoringPlanDetailActivity detail = CarePlanDetailTest.openPlanDetail();
        detail.findViewById(R.id.lytSubscriptionDetails).performClick();
        final MonitoringPlanSubscriptionsActivity subscription = open(detail, MonitoringPlanSubscriptionsActivity.class);
        waitUntil("the subscription", new Condition() {
            public boolean holds() {
                return subscription.findViewById(R.id.lytCurrentSubscription).getVisibility() == View.VISIBLE;
            }
        });
        subscription.findViewById(R.id.textRenew).performClick();
        AppPaymentGatewayActivity pay = open(subscription, AppPaymentGatewayActivity.class);
        assertEquals("Blood pressure care plan", text(pay, R.id.textService));
        assertEquals("Monthly", text(pay, R.id.textDateTime));
        assertEquals("USD 20", text(pay, R.id.textTotalAmount));
        assertEquals(pay.getString(R.string.confirm_subscription), pay.confirmButton.getText().toString());
        waitForText(pay, R.id.textTextName, "Laura Martin");
        assertEquals(View.VISIBLE, pay.billingCard.getVisibility());
    }

    @Test
    public void aQuestionsInvoiceIsFreeOrToBePaid() {
        MelsaVelHome home = signIn(LAURA);
        // The question list's pay action (MonitoringQuestionsFragment.openPayment) sends the question.
        AskQuestionModel free = new AskQuestionModel();
        free.setId("901");
        free.setTitle("Is my morning reading too high?");
        Intent intent = new Intent(home, AppPaymentGatewayActivity.class);
        intent.putExtra("MODEL", free);
        final AppPaymentGatewayActivity freePay = start(intent);
        waitUntil("the free answer", new Condition() {
            public boolean holds() {
                return freePay.isFinishing();
            }
        });
        assertEquals(freePay.getString(R.string.payment_gateway_free_server), ShadowToast.getTextOfLatestToast());

        AskQuestionModel pending = new AskQuestionModel();
        pending.setId("902");
        pending.setTitle("Should I change my evening dose?");
        intent.putExtra("MODEL", pending);
        AppPaymentGatewayActivity pay = start(intent);
        waitForText(pay, R.id.textTotalAmount, "USD 15");
        assertEquals("Should I change my evening dose?", text(pay, R.id.textDateTime));
        assertEquals(pay.getString(R.string.payment_gateway_continue_button_question), text(pay, R.id.lblContinue));
        assertEquals(View.VISIBLE, pay.billingCard.getVisibility());
    }

    @Test
    public void creditsThatCoverTheBillConfirmTheOrderWithoutBilling() {
        serverList("appointments").get(1).put("isPaid", false);
        MelsaVelHome home = signIn(LAURA);
        final AppPaymentGatewayActivity pay = payAppointment(home, "702", "a0000000-0000-4000-8000-000000000702");
        waitForText(pay, R.id.textTotalAmount, "USD 0");
        assertEquals("USD 30", text(pay, R.id.textCredit));
        assertEquals("7 credits", text(pay, R.id.textAvailable));
        assertEquals(View.GONE, pay.billingCard.getVisibility());
        assertEquals(pay.getString(R.string.confirmorder), pay.confirmButton.getText().toString());

        pay.confirmButton.performClick();
        waitUntil("the order confirmed with a credit", new Condition() {
            public boolean holds() {
                return pay.isFinishing();
            }
        });
        assertEquals("credit", order("appointments", "702").get("paidWith"));
        assertEquals("6", monitoringList("credits").get(0).get("creditsRemaining"));
    }

    @Test
    public void anEmptyBillingFieldIsRefusedAndTheCountryComesFromTheList() {
        MelsaVelHome home = signIn(LAURA);
        final AppPaymentGatewayActivity pay = payAppointment(home, "703", "a0000000-0000-4000-8000-000000000703");
        waitForText(pay, R.id.textTextName, "Laura Martin");
        pay.findViewById(R.id.imgEdit).performClick();
        assertEquals(View.VISIBLE, pay.billLayout.getVisibility());
        pay.cityInput.setText("");
        pay.saveButton.performClick();
        waitUntil("the refused field", new Condition() {
            public boolean holds() {
                return pay.errorText.getVisibility() == View.VISIBLE;
            }
        });
        assertNotNull(pay.cityInput.getEditText().getError());
        assertEquals(View.VISIBLE, pay.billLayout.getVisibility());
        assertEquals("Madrid", monitoringList("billingAddresses").get(0).get("city"));

        pay.cityInput.setText("Toledo");
        // A pick in the country list (its third row).
        waitUntil("the country list", new Condition() {
            public boolean holds() {
                return pay.countrySpinner.autoCompleteView.getAdapter() != null && pay.countrySpinner.autoCompleteView.getAdapter().getCount() == 4;
            }
        });
        pay.countrySpinner.autoCompleteView.getOnItemClickListener().onItemClick(null, null, 2, 2);
        assertEquals("Portugal", pay.countrySpinner.getText());
        pay.saveButton.performClick();
        waitUntil("the saved address in the summary", new Condition() {
            public boolean holds() {
                return pay.billLayout.getVisibility() == View.GONE;
            }
        });
        assertEquals("Toledo", text(pay, R.id.textCityEditText));
        assertEquals("Toledo", monitoringList("billingAddresses").get(0).get("city"));
        assertEquals("4", monitoringList("billingAddresses").get(0).get("countryId"));
        assertEquals("Portugal", text(pay, R.id.textCountry));
    }
}
