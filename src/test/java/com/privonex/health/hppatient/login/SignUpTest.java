package com.privonex.health.hppatient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.TestSupport;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;
import com.privonex.health.hppatient.home.login_flow.ChooseNewAccountActivity;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;
import com.privonex.health.hppatient.home.login_flow.VerifiAccountWithOtp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.Map;

import app.consultation.dialogs.CountryCodeDialog;
import app.consultation.dialogs.RescheduleDialog;
import app.util3.AppUtils;
import standin.StandInServer;

/**
 * "Sign up" on the login screen, an organisation from the paged list, the form (terms, phone
 * check, identification), registerV2, then back on the login screen the new patient signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends LoginTest {

    static ChooseNewAccountActivity organisations(final int count) {
        LoginPageWithSingleField login = startApp();
        LoginSteps.tap(login, R.id.signupButton);
        final ChooseNewAccountActivity choose = TestSupport.open(login, ChooseNewAccountActivity.class);
        waitUntil("the organisation list", new Condition() {
            public boolean holds() {
                return !choose.loading && choose.organizations.size() == count;
            }
        });
        return choose;
    }

    static MelsaVelSignUpMoreField signUpForm(int organisationRow) {
        ChooseNewAccountActivity choose = organisations(3);
        LoginSteps.tapRow(choose.recyclerView.recyclerView, organisationRow);
        final MelsaVelSignUpMoreField form = TestSupport.open(choose, MelsaVelSignUpMoreField.class);
        waitUntil("the organisation's sign-up settings", new Condition() {
            public boolean holds() {
                return form.isLoading;
            }
        });
        return form;
    }

    static void fill(MelsaVelSignUpMoreField form, String first, String last, String email, String phone) {
        LoginSteps.type(form, R.id.txtFirstName, first);
        LoginSteps.type(form, R.id.txtLastName, last);
        form.emailField.setText(email);
        LoginSteps.type(form, R.id.txtPassword, "Secret123");
        LoginSteps.type(form, R.id.txtMobile, phone);
        form.termsCheckBox.setChecked(true);
    }

    @Test
    public void theListLoadsTheNextPageAtItsEnd() {
        for (int k = 1; k <= 9; k++) {
            StandInServer.addOrganization("Clinic " + k);
        }
        final ChooseNewAccountActivity choose = organisations(10);
        RecyclerView list = choose.recyclerView.recyclerView;
        assertEquals("North Family Practice", LoginSteps.rowText(list, 1, R.id.textViewOrganizationName));
        // a short list window, scrolled down to its end
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 100000);
        waitUntil("the second page", new Condition() {
            public boolean holds() {
                return !choose.loading && choose.organizations.size() == 12;
            }
        });
        assertTrue(choose.reachedEnd);
        assertEquals("Clinic 9", LoginSteps.rowText(list, 11, R.id.textViewOrganizationName));
    }

    @Test
    public void aCompleteFormCreatesTheAccountAndTheNewPatientSignsIn() {
        final MelsaVelSignUpMoreField form = signUpForm(1);
        assertEquals("2", form.inviteId);
        // this organisation asks for an identification number and a picture of the document
        assertEquals(View.VISIBLE, form.identifierField.getVisibility());
        fill(form, "Ana", "Lopez", "ana.lopez@example.com", "600100900");
        form.identifierField.setText("X1234567A");
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(form.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        form.fileUploadView.attachButton.performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        waitUntil("the picture to be uploaded", new Condition() {
            public boolean holds() {
                return form.fileUploadView.fileListLayout.getChildCount() == 1;
            }
        });
        // the date of birth from the date dialog
        LoginSteps.tap(form, R.id.timeTopLayoutDoB);
        RescheduleDialog date = (RescheduleDialog) ShadowDialog.getLatestDialog();
        date.datePicker.updateDate(1990, 2, 5);
        date.okButton.performClick();
        assertEquals(AppUtils.convertDateWithLocale("05-03-1990", "dd MMM yyyy", "dd-MM-yyyy"), form.dobField.getText().toString());
        LoginSteps.tap(form, R.id.signUpButton);
        LoginSteps.waitForToast(form.getString(R.string.Account_created_successfully));
        Map<String, Object> account = StandInServer.account("ana.lopez@example.com");
        assertEquals("2", account.get("organizationId"));
        assertEquals("05-03-1990", account.get("dob"));
        assertEquals("X1234567A", account.get("identificationNumber"));
        assertTrue(String.valueOf(account.get("identificationImage")).startsWith(StandInServer.HOST + "/api/files/"));

        // back on the login screen: the new account is not verified yet, so its code signs in
        LoginPageWithSingleField login = TestSupport.start(TestSupport.waitForStart(form, LoginPageWithSingleField.class));
        LoginSteps.type(login, R.id.editTextEmailIdOrPhone, "ana.lopez@example.com");
        LoginSteps.tap(login, R.id.loginButton);
        final VerifiAccountWithOtp verify = TestSupport.open(TestSupport.open(login, com.privonex.health.hppatient.home.login_flow.ChooseAccountActivity.class), VerifiAccountWithOtp.class);
        assertEquals("North Family Practice", verify.titleText.getText().toString());
        waitUntil("the code", new Condition() {
            public boolean holds() {
                return StandInServer.lastOtp("ana.lopez@example.com") != null;
            }
        });
        LoginSteps.type(verify, R.id.editTextPasswordOrOtp, StandInServer.lastOtp("ana.lopez@example.com"));
        waitUntil("the code check", new Condition() {
            public boolean holds() {
                return verify.otpSent;
            }
        });
        LoginSteps.tap(verify, R.id.signinButton);
        TestSupport.waitForStart(verify, MelsaVelHome.class);
    }

    @Test
    public void theEyeShowsThePasswordAsAPasswordNotAnEmailAddress() {
        MelsaVelSignUpMoreField form = signUpForm(1);
        LoginSteps.type(form, R.id.txtPassword, "Secret123");
        form.showPasswordIcon.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, form.passwordField.getInputType());
        assertEquals("Secret123", form.passwordField.getText().toString());
        form.showPasswordIcon.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, form.passwordField.getInputType());
    }

    @Test
    public void aTakenPhoneAndEmailAreMarkedByTheServer() {
        final MelsaVelSignUpMoreField form = signUpForm(0);
        // this organisation shows its introductory note above the terms
        assertEquals(View.VISIBLE, form.termsNoteLayout.getVisibility());
        assertEquals("Welcome to Central Health Clinic. Please fill in your details so that our team can look after you.",
                form.termsNoteText.getText().toString());
        fill(form, "Laura", "Martin", "laura.martin@example.com", "600100200");
        // the country code next to the phone, picked from the list: the number is checked again
        LoginSteps.tap(form, R.id.reloverLay);
        CountryCodeDialog countries = (CountryCodeDialog) ShadowDialog.getLatestDialog();
        assertEquals("34,Spain", countries.countryListView.getAdapter().getItem(0));
        countries.countryListView.performItemClick(null, 0, 0);
        assertEquals("+34", form.phoneCodeField.getText().toString());
        waitUntil("the phone check", new Condition() {
            public boolean holds() {
                return form.mobileField.isErrorShown;
            }
        });
        assertEquals("This phone number is already registered.", form.mobileField.errorText);
        LoginSteps.tap(form, R.id.signUpButton);
        waitUntil("the reply", new Condition() {
            public boolean holds() {
                return form.canSubmit;
            }
        });
        assertEquals("This e-mail is already registered.", form.emailField.getEditText().getError().toString());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }
}
