/*
 * Runs a checkout screen for an item passed in the launching intent under "MODEL": a question, an
 * appointment, an appointment list entry or a care package. onCreate binds views, sets up the web
 * view and toolbar, then branches on the model type to fill the service summary and start a
 * request. For appointments, handlePaymentStatus turns the fetched invoice into a free exit, a
 * credits-only confirm or a billing form. That form is prefilled from the profile and country
 * list, sent by submitPayment, and server field errors are mapped back by showFieldErrors.
 * viewState tells back navigation whether the summary or the form is showing.
 */
package com.privonex.health.hppatient.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.toolbar.ToolbarHelper;
import app.patient.base.core.ui.dropdown.CountryDropDownListener;
import app.patient.base.core.payment.ProfileLoadListener;
import app.patient.base.core.payment.SubmitListener;
import app.patient.base.core.payment.CountrySelectListener;
import app.patient.base.core.payment.ConfirmFreeListener;
import app.patient.base.core.payment.ConfirmPaidListener;
import app.patient.base.core.payment.ToolbarBackListener;
import app.patient.base.core.payment.WebViewClientListener;
import app.patient.base.core.payment.WebChromeListener;
import app.patient.base.core.payment.StateChangeListener;
import app.patient.base.core.payment.ContinueClickListener;
import app.patient.base.core.payment.EditClickListener;
import app.patient.base.core.payment.SaveClickListener;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.controller.BaseModel;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.dropdown.LineDropDownView;
import com.privonex.health.hppatient.customview.dropdown.materialdropdown.MaterialDownView;
import com.privonex.health.hppatient.customview.edittext.floating_edittext.FloatingEditTextExt;
import com.privonex.health.hppatient.customview.edittext.floating_edittext.FloatingMultiLineEditTextExt;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.customview.webview.AdvancedWebView;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.appointments.model.AppointmentsModel;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.modules.obrilio.model.ListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose views and state are public fields. Every listener object here is built with this
 * instance and so shares that state. It also implements AdvancedWebView.Listener to receive page
 * callbacks from the embedded web view.
 */
public class AppPaymentGatewayActivity extends BaseActivity implements AdvancedWebView.Listener {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Member Declarations
     */
    public WebView paymentWebView;
    public TextViewBase dateTimeText;
    public ToolbarHelper actionBarHelper;
    public RelativeLayout availableLayout;
    public LineDropDownView mobileCodeInput;
    public FloatingEditTextExt pinCodeInput, stateInput, cityInput, phoneInput;
    public TextViewBase continueLabel, totalAmountText, requestDescText, requestText, serviceChargeText, nameText, emailText, phoneText, phoneCodeText, countryText,
            applyCreditsText, creditText, availableText, pinCodeText, stateText, cityText, addressLineOneText, addressLineTwoText, errorText;
    public View continueButton;
    /**
     * appointmentUuid stays empty unless an appointment branch reads APPOINTMENT_UUID. countryId
     * stays empty until the profile response supplies one, and it is sent as-is with the billing
     * form. sourceType, modelId and modelType are assigned per model branch in onCreate.
     */
    public String appointmentUuid = "", sourceType, modelId, modelType, countryId = "";
    public Activity activityContext;
    public AdvancedWebView webView;
    public FloatingEditTextExt nameInput, addressLineOneInput, addressLineTwoInput;
    public FloatingMultiLineEditTextExt emailInput;
    public ImageView editImage;
    /**
     * saveButton always posts the billing form through SaveClickListener. confirmButton's label
     * and click listener depend on the invoice outcome in handlePaymentStatus, or on the package
     * branch in onCreate.
     */
    public RipplesButton saveButton, confirmButton;
    /**
     * paymentLayout holds the read-only summary and billLayout the editable billing form;
     * populateSummary and onBackPressed each show one and hide the other. billingCard is shown
     * only when a billing address must be collected.
     */
    public RelativeLayout paymentLayout, payLayout, billLayout, billingCard;
    public MaterialDownView countrySpinner;
    public AppointmentsModel appointmentModel;
    public ListModel listModel;
    public AskQuestionModel askQuestionModel;
    public CCPackageModel packageModel;

    /**
     * Handed to settings.setUserAgentString in configureWebView, so pages loaded in the web view
     * see this string instead of the device's default user agent.
     */
    public String userAgent = "Mozilla/5.0 (Linux; Android 4.4; Nexus 4 Build/KRT16H) AppleWebKit/537.36\t(KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
    public TextViewBase serviceText;
    /**
     * viewState 0 means the summary is showing. onBackPressed treats any other value as the
     * billing form being open and returns to the summary instead of finishing.
     */
    public int pendingCount = 0, viewState = 0;

    /**
     * Takes the activity as a parameter rather than using this, so any response handler holding a
     * reference can apply an invoice reply. The reply's "status" picks one of three outcomes,
     * compared case-insensitively; any other status, including a missing one, leaves the screen
     * unchanged.
     */
    public static void handlePaymentStatus(AppPaymentGatewayActivity target, String response) {

        JSONObject json = null;
        try {
            // A reply that is not valid JSON, or a PAID reply without a "paymentinvoice" object,
            // throws JSONException. The catch below only logs it, and every view update after the
            // failing line is skipped.
            json = new JSONObject(response);
            String status = json.optString("status");
            if ("FREE".equalsIgnoreCase(status)) {
                {
                    // Nothing is owed, so the user is told and the screen closes at once with
                    // RESULT_OK via finishWithResult.
                    AppUtils.showCustomToast(target, target.getString(R.string.payment_gateway_free_server), Toast.LENGTH_SHORT);
                }
                target.finishWithResult();
            } else if ("PAID".equalsIgnoreCase(status)) {
                JSONObject paymentInvoice = json.getJSONObject("paymentinvoice");

                // The currency code stays empty when the invoice lacks it. Amounts then show with
                // a leading space, e.g. " 25" instead of "USD 25".
                String currencyCode = "";
                if (AppUtils.hasValidJsonValue(paymentInvoice, "currencyCode")) {
                    currencyCode = paymentInvoice.optString("currencyCode");
                }
                if (AppUtils.hasValidJsonValue(paymentInvoice, "totalAmount")) {
                    target.totalAmountText.setText(currencyCode + " " + paymentInvoice.optString("totalAmount"));
                }


                if (AppUtils.hasValidJsonValue(paymentInvoice, "baseAmount")) {
                    target.creditText.setText(currencyCode + " " + (paymentInvoice.optString("baseAmount")));
                }
                if (AppUtils.hasValidJsonValue(paymentInvoice, "totalCreditAmount")) {
                    // Credits are labelled with the R.string.credits text rather than a currency,
                    // e.g. "5 " followed by that label.
                    target.availableText.setText(paymentInvoice.optString("totalCreditAmount") + " " + target.activityContext.getResources().getString(R.string.credits));
                }

                // The zero test compares text, so only the exact string "0" hides the credits row.
                // A missing key also gives "" from optString, which is not "0", so the row stays
                // visible.
                if (paymentInvoice.optString("totalCreditAmount").equals("0")) {
                    target.availableLayout.setVisibility(View.GONE);
                    target.applyCreditsText.setVisibility(View.GONE);
                } else {
                    target.availableLayout.setVisibility(View.VISIBLE);
                    target.applyCreditsText.setVisibility(View.VISIBLE);
                }


                // Credits-only path: credits are non-zero and the total is exactly "0". For
                // example, totalCreditAmount "5" with totalAmount "0" hides billing and confirms
                // as a free order. Both "0" goes to the billing branch below.
                if (!paymentInvoice.optString("totalCreditAmount").equals("0") && paymentInvoice.optString("totalAmount").equals("0")) {
                    target.billingCard.setVisibility(View.GONE);

                    target.confirmButton.setText(target.getResources().getString(R.string.confirmorder));
                    // ConfirmFreeListener is given this activity, and no billing address is loaded
                    // or required on this path.
                    target.confirmButton.setOnClickListener(new ConfirmFreeListener(target));


                } else {
                    // Both fetches run before the card becomes visible; their responses later fill
                    // the country dropdown and prefill the form. The confirm button switches to
                    // ConfirmPaidListener.
                    target.loadCountries();
                    target.loadUserProfile();
                    target.billingCard.setVisibility(View.VISIBLE);
                    target.confirmButton.setOnClickListener(new ConfirmPaidListener(target));

                }


            } else if ("ALREDYPAID".equalsIgnoreCase(status)) {
                // Unlike FREE, an already-paid reply only shows a toast and leaves the activity
                // open.
                AppUtils.showCustomToast(target, target.getString(R.string.app_payment_already_done), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


    }

    /**
     * Copies the billing form into the read-only summary, trimming each value, then returns to the
     * summary state. It reads the inputs directly, so it should run after the user has edited
     * them.
     */
    public void populateSummary() {
        pinCodeText.setText(pinCodeInput.getText().trim());
        stateText.setText(stateInput.getText().trim());
        cityText.setText(cityInput.getText().trim());
        addressLineOneText.setText(addressLineOneInput.getText().trim());
        addressLineTwoText.setText(addressLineTwoInput.getText().trim());
        nameText.setText(nameInput.getText().trim());
        emailText.setText(emailInput.getText().trim());
        countryText.setText(countrySpinner.getText());
        // The phone and its calling code are copied only when the phone input is non-empty. An
        // empty phone input leaves the earlier summary values in place.
        if (!phoneInput.getText().equals("")) {
            phoneText.setText(phoneInput.getText());
            phoneCodeText.setText(mobileCodeInput.getText().trim());
        }


        // Each address and phone summary line has its visibility recomputed from its own new text.
        // Name and email are not passed here, so their visibility stays as before.
        AppUtils.setVisibilityIfNotNull(pinCodeText.getText().toString(), pinCodeText);
        AppUtils.setVisibilityIfNotNull(stateText.getText().toString(), stateText);
        AppUtils.setVisibilityIfNotNull(cityText.getText().toString(), cityText);
        AppUtils.setVisibilityIfNotNull(addressLineOneText.getText().toString(), addressLineOneText);
        AppUtils.setVisibilityIfNotNull(addressLineTwoText.getText().toString(), addressLineTwoText);
        AppUtils.setVisibilityIfNotNull(countryText.getText().toString(), countryText);
        AppUtils.setVisibilityIfNotNull(phoneText.getText().toString(), phoneText);
        AppUtils.setVisibilityIfNotNull(phoneCodeText.getText().toString(), phoneCodeText);


        // Resetting viewState to 0 keeps the summary view, toolbar title and onBackPressed in
        // agreement; the next back press will finish the activity.
        viewState = 0;
        paymentLayout.setVisibility(View.VISIBLE);
        actionBarHelper.setTitle(R.string.payment_activity_title);
        billLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_app_payment_gateway;
    }

    @Override
    public String getActivityId() {
        return "AppPaymentGatewayActivity";
    }


    /**
     * Validates the billing form, then posts it as parallel key and value arrays to
     * ApiUrls.saveAddressUrl. The caller's flag s is passed through unchanged to SubmitListener,
     * which handles the reply.
     */
    public void submitPayment(int s) {
        AppUtils.hideKeyboard(AppPaymentGatewayActivity.this);

        // Any earlier error banner is cleared first, so only a fresh failure shows it again.
        errorText.setVisibility(View.GONE);
        // Email is optional, but if given it must be longer than four characters. "a@b." (4
        // characters) is rejected and nothing is sent; an empty email passes.
        if (!AppUtils.isEmpty2(emailInput.getEditText()) && emailInput.getText().length() <= 4) {
            emailInput.setError(getResources().getString(R.string.email_expected_range));
            return;
        }


        // Keys and values are matched by index, 15 of each, so any field added or reordered must
        // change both arrays together.
        String[] keys = {"name"
                , "phoneCallingCode"
                , "phone"
                , "email"
                , "address"
                , "street"
                , "city"
                , "stateName"
                , "countryName"
                , "countryId"
                , "stateId"
                , "cityId"
                , "zip"
                , "organizationId"
                , "token"};

        // stateId and cityId are always sent as "-1"; state and city go only as free text.
        // countryName comes from the dropdown's displayed text and countryId from the stored
        // field.
        String[] values = {
                nameInput.getText().toString(),
                mobileCodeInput.getText(),
                phoneInput.getText().toString(),
                emailInput.getText().toString(),
                addressLineOneInput.getText().toString(),
                addressLineTwoInput.getText().toString(),
                cityInput.getText().toString(),
                stateInput.getText().toString(),
                countrySpinner.getText(),
                countryId,
                "-1",
                "-1",
                pinCodeInput.getText().toString(),
                PreferenceStore.getOrganizationId(this),
                PreferenceStore.getUserAuthToken(this)
        };

        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            String value = values[i];
        }
        String url = ApiUrls.saveAddressUrl;
        // progressViewLayout was set from the toolbar in onCreate, so the request can show the
        // toolbar's progress view.
        ApiRequester apiRequester = new ApiRequester(this, url, false, progressViewLayout);
        apiRequester.uploadFiles(keys, values, new SubmitListener(this, s));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every view lookup below runs after the base class's onCreate. The model branch near the
        // end relies on progressViewLayout being set by setProgressViewLayout before it starts
        // requests.
        super.onCreate(savedInstanceState);
        payLayout = findViewById(R.id.layPay);
        billLayout = findViewById(R.id.layBill);
        activityContext = this;
        stateInput = (FloatingEditTextExt) findViewById(R.id.editStateEditText);
        cityInput = (FloatingEditTextExt) findViewById(R.id.editCityEditText);
        pinCodeInput = (FloatingEditTextExt) findViewById(R.id.editTextPinCode);
        mobileCodeInput = (LineDropDownView) findViewById(R.id.editTextMobileCode);
        phoneInput = (FloatingEditTextExt) findViewById(R.id.editTextMobileNo);
        LineDropDownView countrySpinnerOld = (LineDropDownView) findViewById(R.id.dropCountry);
        countrySpinner = (MaterialDownView) findViewById(R.id.dropNewCountry);
        nameInput = (FloatingEditTextExt) findViewById(R.id.editTextUserName);
        addressLineOneInput = (FloatingEditTextExt) findViewById(R.id.editTextAddressLineOne);
        addressLineTwoInput = (FloatingEditTextExt) findViewById(R.id.editTextAddressLineTwo);
        emailInput = (FloatingMultiLineEditTextExt) findViewById(R.id.editTextEmail);
        saveButton = (RipplesButton) findViewById(R.id.saveButton);
        confirmButton = (RipplesButton) findViewById(R.id.saveProcssed);
        pinCodeText = (TextViewBase) findViewById(R.id.textTextPinCode);
        stateText = (TextViewBase) findViewById(R.id.textStateEditText);
        cityText = (TextViewBase) findViewById(R.id.textCityEditText);
        addressLineOneText = (TextViewBase) findViewById(R.id.textTextAddressLineOne);
        addressLineTwoText = (TextViewBase) findViewById(R.id.textTextAddressLineTwo);
        emailText = (TextViewBase) findViewById(R.id.textTextEmail);
        nameText = (TextViewBase) findViewById(R.id.textTextName);
        countryText = (TextViewBase) findViewById(R.id.textCountry);
        paymentLayout = (RelativeLayout) findViewById(R.id.layPayment);
        phoneText = (TextViewBase) findViewById(R.id.textTextPhone);
        phoneCodeText = (TextViewBase) findViewById(R.id.textTextPhoneCode);
        serviceText = (TextViewBase) findViewById(R.id.textService);
        dateTimeText = (TextViewBase) findViewById(R.id.textDateTime);
        creditText = (TextViewBase) findViewById(R.id.textCredit);
        availableText = (TextViewBase) findViewById(R.id.textAvailable);
        applyCreditsText = (TextViewBase) findViewById(R.id.apply_credits);
        availableLayout = (RelativeLayout) findViewById(R.id.relAvailable);
        totalAmountText = (TextViewBase) findViewById(R.id.textTotalAmount);
        errorText = (TextViewBase) findViewById(R.id.txterror);
        editImage = (ImageView) findViewById(R.id.imgEdit);
        webView = (AdvancedWebView) findViewById(R.id.webView);
        continueLabel = (TextViewBase) findViewById(R.id.lblContinue);
        continueButton = findViewById(R.id.btnContinue);
        billingCard = (RelativeLayout) findViewById(R.id.card_billing);
        RelativeLayout card_service = (RelativeLayout) findViewById(R.id.card_service);
        requestDescText = (TextViewBase) findViewById(R.id.textRequest1);
        requestText = (TextViewBase) findViewById(R.id.textRequest);
        serviceChargeText = (TextViewBase) findViewById(R.id.textServiceCharge);

        LineDropDownView mobileCodeDropDown = mobileCodeInput;
        // The calling-code dropdown defaults to AppUtils.getCountryCode and offers every entry of
        // R.array.CountryCodes; each entry is both the stored value and the shown text.
        String phoneCode = AppUtils.getCountryCode(this);
        String[] codes = getResources().getStringArray(R.array.CountryCodes);

        ArrayList<DropDownModel> list = new ArrayList<DropDownModel>();

        for (String ppCountryObj : codes) {
            DropDownModel obj = new DropDownModel();
            obj.setObject(ppCountryObj);
            obj.setText(ppCountryObj);
            list.add(obj);
        }
        mobileCodeDropDown.setText(phoneCode);

        StateChangeListener stateChangeListener = new StateChangeListener(this, mobileCodeDropDown);
        // The picker opens only if the resource array has entries. With an empty array the
        // dropdown keeps its default code and does nothing on tap.
        if (list.size() > 0) {
            mobileCodeDropDown.dropDownTrigger.setOnClickListener(new CountryDropDownListener(mobileCodeDropDown, this, list, stateChangeListener));
        }


        // The web view is hidden and configured here with this activity's clients. Nothing in this
        // activity makes it visible again or loads a page.
        webView.setVisibility(View.GONE);

        configureWebView(webView.getSettings());

        webView.setWebViewClient(new WebViewClientListener(this));

        webView.setWebChromeClient(new WebChromeListener(this));


        actionBarHelper = new ToolbarHelper(this);
        actionBarHelper.setIcon(R.drawable.logo_back, 0, 0, 0);
        actionBarHelper.setTitle(R.string.payment_activity_title);
        // Must come before the model branch: the requests started there pass progressViewLayout
        // and would otherwise get the base class's value.
        setProgressViewLayout(actionBarHelper.progressView);
        actionBarHelper.setBackListener(new ToolbarBackListener(this));

        // With no extras or no "MODEL", no request is made and no summary is filled; only the
        // buttons below are wired.
        if (getIntent().getExtras() != null) {
            if (null != getIntent().getExtras().getSerializable("MODEL")) {
                BaseModel model = (BaseModel) getIntent().getExtras().getSerializable("MODEL");
                int resource;

                // Question payment: the question payment endpoint is queried with the model id,
                // the timezone offset and the auth token. ProfileLoadListener, built with this
                // activity, receives the reply.
                if (model instanceof AskQuestionModel) {
                    sourceType = "question";
                    resource = R.string.payment_gateway_continue_button_question;

                    String id = model.getId();
                    String url = ApiUrls.questionPaymentUrl + id + "&timezoneOffset=" + AppUtils.getTimezoneOffset() + "&token=" + PreferenceStore.getUserAuthToken(this);


                    ApiRequester apiRequester = new ApiRequester(this, url, false, progressViewLayout);
                    apiRequester.fetch(false, new ProfileLoadListener(this));

                    askQuestionModel = (AskQuestionModel) getIntent().getExtras().getSerializable("MODEL");
                    String title = askQuestionModel.getTitle();


                    serviceText.setText(activityContext.getResources().getString(R.string.ask_question_ask_a_doctor));

                    // Only an exactly empty title hides the date line. A title of spaces passes
                    // the first test and is shown as-is.
                    if (title.equals("") && title.trim().isEmpty()) {
                        dateTimeText.setVisibility(View.GONE);
                    } else {
                        dateTimeText.setText(title);
                    }

                    modelType = "questions";

                    modelId = askQuestionModel.getId();

                    String url2 = String.format(ApiUrls.appPathUrl, sourceType);
                    continueLabel.setText(resource);
                } else if (model instanceof AppointmentsModel) {
                    appointmentUuid = getIntent().getExtras().getString("APPOINTMENT_UUID");
                    sourceType = "appointmnts";


                    loadPaymentInvoice(appointmentUuid);

                    appointmentModel = (AppointmentsModel) getIntent().getExtras().getSerializable("MODEL");

                    // getRequestedTime must be numeric text; it is read as a minute count by
                    // formatMinutesAmPm, and non-numeric text makes Long.parseLong throw. The ", "
                    // separator is added even when the timezone is blank.
                    String dateTime = activityContext.getResources().getString(R.string.at1) + " " + appointmentModel.getRequestedDate().trim() + " " + AppUtils.formatMinutesAmPm(Long.parseLong(appointmentModel.getRequestedTime())) + ", " + (appointmentModel.getTimezone().trim().isEmpty() ? "" : appointmentModel.getTimezone().trim());
                    dateTimeText.setText(dateTime);

                    String serviceCharge = "";
                    // The service line reads as name, " ( ", duration in minutes, the
                    // R.string.mins text, " )". The line is hidden when the services model or its
                    // name is missing or blank.
                    if (appointmentModel.getServicesModel() != null && appointmentModel.getServicesModel().getName() != null && !appointmentModel.getServicesModel().getName().trim().isEmpty()) {
                        serviceCharge = appointmentModel.getServicesModel().getName() + " ( " + appointmentModel.getServicesModel().getScheduledDurationInMins() + activityContext.getResources().getString(R.string.mins) + " )";

                    }

                    if (serviceCharge.equals("") && serviceCharge.trim().isEmpty()) {
                        serviceText.setVisibility(View.GONE);
                    } else {
                        serviceText.setText(serviceCharge);
                    }
                    modelType = "appointments";
                    modelId = appointmentModel.getId();

                    String url2 = String.format(ApiUrls.appPathUrl, sourceType);
                    continueLabel.setText(R.string.payment_gateway_continue_button_video_appointment);
                } else if (model instanceof ListModel) {
                    appointmentUuid = getIntent().getExtras().getString("APPOINTMENT_UUID");
                    sourceType = "appointmnts";
                    loadPaymentInvoice(appointmentUuid);
                    listModel = (ListModel) getIntent().getExtras().getSerializable("MODEL");

                    // Only the date text before the first comma is kept. Here ", " is added only
                    // when the timezone is non-blank. getConsuTime must be numeric text for
                    // parseLong.
                    dateTimeText.setText(TextUtils.concat(listModel.getDateString().split(",")[0], " ", AppUtils.formatMinutesAmPm(Long.parseLong(listModel.getConsuTime())), listModel.getTimezone().trim().isEmpty() ? "" : ", " + listModel.getTimezone().trim()));

                    String serviceCharge = "";
                    if (listModel.getServicesModel() != null && listModel.getServicesModel().getName() != null && !listModel.getServicesModel().getName().trim().isEmpty()) {
                        serviceCharge = listModel.getServicesModel().getName() + " ( " + listModel.getServicesModel().getScheduledDurationInMins() + activityContext.getResources().getString(R.string.mins) + " )";

                    }

                    if (serviceCharge.equals("") && serviceCharge.trim().isEmpty()) {
                        serviceText.setVisibility(View.GONE);
                    } else {
                        serviceText.setText(serviceCharge);
                    }
                    modelType = "appointments";
                    modelId = listModel.getId();

                    String url2 = String.format(ApiUrls.appPathUrl, sourceType);
                    continueLabel.setText(R.string.payment_gateway_continue_button_video_appointment);
                } else if (model instanceof CCPackageModel) {

                    resource = R.string.Subscription_Details;
                    packageModel = (CCPackageModel) getIntent().getExtras().getSerializable("MODEL");
                    loadCountries();
                    loadUserProfile();
                    billingCard.setVisibility(View.VISIBLE);

                    requestText.setText(getResources().getString(R.string.subscription_payment));
                    requestDescText.setText(getResources().getString(R.string.subscription_des));
                    serviceChargeText.setText(getResources().getString(R.string.setup_fee));
                    confirmButton.setText(getResources().getString(R.string.confirm_subscription));

                    serviceText.setText(packageModel.getName());
                    // The setup fee and total are fixed strings in this branch rather than values
                    // from the server, and the credits line is hidden.
                    creditText.setText("USD " + "10");
                    totalAmountText.setText("USD " + "20");
                    applyCreditsText.setVisibility(View.GONE);
                    // The date line shows the "paymentFrequency" intent extra instead of a date.
                    dateTimeText.setText(getIntent().getStringExtra("paymentFrequency"));
                    String url2 = String.format(ApiUrls.appPathUrl, sourceType);
                    continueLabel.setText(R.string.Subscription_Details);

                }
            }
        }


        // These three listeners are attached in every case, after any model branch, each holding
        // this activity.
        continueButton.setOnClickListener(new ContinueClickListener(this));
        editImage.setOnClickListener(new EditClickListener(this));


        saveButton.setOnClickListener(new SaveClickListener(this));


    }

    /**
     * The AdvancedWebView.Listener page events are received but ignored; none changes the screen.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageCommitVisible(String url) {
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }


    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, long contentLength, String mimetype, String filename) {
    }

    /**
     * Overridden methods of Activity class
     */
    @Override
    public void onBackPressed() {
        // Back always clears the error banner first. In the summary state it finishes with
        // RESULT_OK, so the caller cannot tell a back press from a free order. From the billing
        // form it returns to the summary without saving edits.
        errorText.setVisibility(View.GONE);
        if (viewState == 0) {
            finishWithResult();
        } else {
            actionBarHelper.setTitle(R.string.payment_activity_title);
            viewState = 0;
            billLayout.setVisibility(View.GONE);
            paymentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lifecycle callback overrides
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Registers this activity as the web view's listener and applies its settings. onCreate passes
     * in the web view's own settings. The user agent comes from the userAgent field, so changing
     * that field after this call has no effect.
     */
    public final void configureWebView(WebSettings settings) {
        webView.setCallback(this, this);

        webView.setGeolocationEnabled(false);
        // Mixed content, cookies and third-party cookies are turned on at the AdvancedWebView
        // level; DOM storage, JavaScript, zoom and pop-up windows through WebSettings.
        webView.setMixedContentAllowed(true);
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setUserAgentString(userAgent);

        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setPluginState(WebSettings.PluginState.ON);
    }

    /**
     * Always reports RESULT_OK with an empty Intent, so the caller receives no extras whichever
     * path ended the screen.
     */
    public final void finishWithResult() {
        Intent resultData = new Intent();
        setResult(Activity.RESULT_OK, resultData);
        finish();
    }

    /**
     * Fetches the country list for the billing dropdown. Cached and live replies go through the
     * same parser, so the dropdown may be filled twice, once per reply. Errors are ignored,
     * leaving the dropdown unchanged.
     */
    public void loadCountries() {
        String url = ApiUrls.countriesUrl + "&token=" + PreferenceStore.getUserAuthToken(this);
        ApiRequester apiRequester = new ApiRequester(this, url, false, getProgressViewLayout());
        apiRequester.fetch(true, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
                parseResponse(response);
            }

            @Override
            public void responseFromLive(String response) {
                parseResponse(response);
            }

            @Override
            public void responseFromLiveError(String response) {
            }

            void parseResponse(String response) {
                try {
                    JSONObject result = new JSONObject(response);

                    // The list is used only when "status" is present and true; otherwise the
                    // dropdown is left as it was.
                    if (AppUtils.hasValidJsonValue(result, "status") && result.optBoolean("status")) {
                        ArrayList<DropDownModel> list = new ArrayList<DropDownModel>();
                        JSONArray categories = result.optJSONArray("countries");
                        for (int i = 0; i < categories.length(); i++) {
                            JSONObject category = categories.getJSONObject(i);
                            DropDownModel obj = new DropDownModel();
                            // Each country's id is stored as the item value and its name as the
                            // shown text.
                            obj.setObject(category.optString("id"));
                            obj.setText(category.optString("name"));
                            list.add(obj);
                        }

                        if (list.size() > 0) {
                            // The pick is written into this screen (ItemClickListener).
                            countrySpinner.setItems(list, new CountrySelectListener(AppPaymentGatewayActivity.this));
                        } else {
                            // An empty country array puts placeholder text in the dropdown instead
                            // of items.
                            countrySpinner.setText("Country");
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads the saved billing address and fills both the summary texts and the form inputs. Like
     * loadCountries, it parses cached and live replies the same way, so a later live reply
     * overwrites values from the cache.
     */
    public void loadUserProfile() {
        String url = ApiUrls.billingAddressUrl + "&token=" + PreferenceStore.getUserAuthToken(this);
        ApiRequester apiRequester = new ApiRequester(this, url, false, getProgressViewLayout());
        apiRequester.fetch(true, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromLive(String response) {

                parseResponse(response);
            }

            @Override
            public void responseFromCache(String response) {
                parseResponse(response);
            }

            @Override
            public void responseFromLiveError(String response) {
            }

            void parseResponse(String response) {


                try {
                    JSONObject result = new JSONObject(response);
                    if (AppUtils.hasValidJsonValue(result, "firstName")) {
                        nameText.setText(result.optString("firstName"));
                        nameInput.setText(result.optString("firstName"));
                    }


                    if (AppUtils.hasValidJsonValue(result, "lastName")) {
                        // Appends the last name to whatever nameText holds. With firstName "Ana"
                        // and lastName "Ruiz" the result is "Ana Ruiz".
                        nameText.setText(nameText.getText().toString() + " " + result.optString("lastName"));
                        // nameText already holds the full name at this point
                        nameInput.setText(nameText.getText().toString());
                    }


                    if (AppUtils.hasValidJsonValue(result, "email")) {
                        emailText.setText(result.optString("email"));
                        emailInput.setText(result.optString("email"));
                        emailText.setVisibility(View.VISIBLE);
                    }

                    if (AppUtils.hasValidJsonValue(result, "phoneNumber")) {
                        phoneInput.setText(AppUtils.removeWhitespace(result.optString("phoneNumber")));


                        // An empty calling code, or the text "null" that optString returns for a
                        // JSON null, falls back to the device's country code. Otherwise whitespace
                        // is stripped, e.g. "+ 34" becomes "+34".
                        mobileCodeInput.setText(result.optString("phoneCallingCode") == null || result.optString("phoneCallingCode").length() == 0 || result.optString("phoneCallingCode").equalsIgnoreCase("null") ? AppUtils.getCountryCode(activityContext) : AppUtils.removeWhitespace(result.optString("phoneCallingCode")));

                        phoneCodeText.setText(result.optString("phoneCallingCode") == null || result.optString("phoneCallingCode").length() == 0 || result.optString("phoneCallingCode").equalsIgnoreCase("null") ? AppUtils.getCountryCode(activityContext) : AppUtils.removeWhitespace(result.optString("phoneCallingCode")));


                        phoneText.setText(AppUtils.removeWhitespace(result.optString("phoneNumber")));


                        phoneText.setVisibility(View.VISIBLE);
                        phoneCodeText.setVisibility(View.VISIBLE);
                    } else {
                        // Without a phone number only the number is hidden; phoneCodeText keeps
                        // its current visibility.
                        phoneText.setVisibility(View.GONE);
                    }


                    // setVisibilityIfValid's result decides whether the summary text and related
                    // inputs are written. countryId is stored only in this case, so a profile
                    // without a country leaves countryId as it was.
                    if (AppUtils.setVisibilityIfValid(result, "countryName", countryText)) {
                        countryText.setText(result.optString("countryName"));
                        // replace("null", "") strips the text that optString yields for a JSON
                        // null, so the dropdown and inputs never show it.
                        countrySpinner.setText(result.optString("countryName").replace("null", ""));
                        countryId = result.optString("countryId");

                    }

                    AppUtils.setVisibilityIfNotNull(countryText.getText().toString(), countryText);

                    if (AppUtils.setVisibilityIfValid(result, "stateName", stateText)) {
                        stateText.setText(result.optString("stateName"));
                        stateInput.setText(result.optString("stateName").replace("null", ""));
                    }


                    if (AppUtils.setVisibilityIfValid(result, "city", cityText)) {
                        cityText.setText(result.optString("city"));
                    }
                    // City, zip, address and street inputs are written even when the key is
                    // missing. Those inputs are cleared to "" rather than keeping user edits,
                    // whereas the state input is written only for a valid value.
                    cityInput.setText(result.optString("city").replace("null", ""));

                    if (AppUtils.setVisibilityIfValid(result, "zip", pinCodeText)) {
                        pinCodeText.setText(result.optString("zip"));
                    }
                    pinCodeInput.setText(result.optString("zip").replace("null", ""));

                    if (AppUtils.setVisibilityIfValid(result, "address", addressLineOneText)) {
                        addressLineOneText.setText(result.optString("address"));
                    }
                    addressLineOneInput.setText(result.optString("address").replace("null", ""));

                    if (AppUtils.setVisibilityIfValid(result, "street", addressLineTwoText)) {
                        addressLineTwoText.setText(result.optString("street"));
                    }
                    addressLineTwoInput.setText(result.optString("street").replace("null", ""));



                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });
    }

    /**
     * Requests the invoice for one appointment UUID with the timezone offset and token. The
     * request uses fetch(false, ...), and only the live reply is acted on. Cache replies and
     * errors are ignored, so a failed request leaves the summary without amounts.
     */
    public final void loadPaymentInvoice(String uuid) {
        String url = ApiUrls.recommendNodeUrl + uuid + "&timezoneOffset=" + AppUtils.getTimezoneOffset() + "&token=" + PreferenceStore.getUserAuthToken(this);
        ApiRequester apiRequester = new ApiRequester(this, url, false, progressViewLayout);
        apiRequester.fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromLive(String response) {

                // The static handler gets this activity explicitly because the call comes from
                // inside the anonymous listener.
                handlePaymentStatus(AppPaymentGatewayActivity.this, response);
            }

            @Override
            public void responseFromCache(String response) {

            }

            @Override
            public void responseFromLiveError(String response) {
            }
        });

    }

    /**
     * Maps the server's per-field errors onto inputs, stopping at the first entry whose "field" is
     * recognised. Only one input is flagged at a time; later errors appear after the user
     * resubmits.
     */
    public void showFieldErrors(JSONArray errorDetails) {

        for (int i = 0; i < errorDetails.length(); i++) {
            try {
                // An entry without "field" or "message" throws and is skipped by the empty catch,
                // and the loop moves to the next entry.
                JSONObject errorDetail = errorDetails.getJSONObject(i);
                String field = errorDetail.getString("field");
                String message = errorDetail.getString("message");

                // Server field names follow the keys sent by submitPayment: "stateName" is the
                // state input, "zip" the pin code and "street" the second address line.
                if (field.equals("stateName")) {
                    stateInput.setError(message);
                    errorText.setVisibility(View.VISIBLE);
                    stateInput.setFocusable(true);
                    return;
                } else if (field.equals("address")) {
                    addressLineOneInput.setError(message);
                    errorText.setVisibility(View.VISIBLE);
                    addressLineOneInput.setFocusable(true);
                    return;
                } else if (field.equals("zip")) {
                    pinCodeInput.setError(message);
                    errorText.setVisibility(View.VISIBLE);
                    pinCodeInput.setFocusable(true);
                    return;
                } else if (field.equals("countryName")) {

                    // A country error is set on the dropdown, since the country is chosen there
                    // rather than typed.
                    countrySpinner.setError(message);
                    errorText.setVisibility(View.VISIBLE);
                    countrySpinner.setFocusable(true);
                    return;

                } else if (field.equals("phone")) {
                    phoneInput.setError(message);
                    errorText.setVisibility(View.VISIBLE);
                    phoneInput.setFocusable(true);
                    return;
                } else if (field.equals("city")) {
                    cityInput.setError(message);
                    errorText.setVisibility(View.VISIBLE);
                    cityInput.setFocusable(true);
                    return;
                } else if (field.equals("street")) {
                    addressLineTwoInput.setError(message);
                    errorText.setVisibility(View.VISIBLE);
                    addressLineTwoInput.setFocusable(true);
                    return;
                } else if (field.equals("email")) {
                    emailInput.setError(message);
                    errorText.setVisibility(View.VISIBLE);
                    emailInput.setFocusable(true);
                    return;
                } else if (field.equals("name")) {
                    nameInput.setError(message);
                    errorText.setVisibility(View.VISIBLE);
                    nameInput.setFocusable(true);
                    return;
                }
            } catch (JSONException e) {
            }
        }


    }
}
