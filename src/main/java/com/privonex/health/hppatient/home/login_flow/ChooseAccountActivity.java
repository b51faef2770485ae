/*
 * Lets a patient pick one of the accounts in the PatientLogin passed as the USERAUTH extra, then
 * routes to the next login step for that account. onCreate saves the first user's UUID, selects
 * the account at once when there is exactly one user, and fills a vertical list through
 * AccountAdapter. selectAccount writes the chosen organization's API, CC and operations URLs to
 * the MELSAVEL preferences and updates ApiUrls. It then starts password creation, login or
 * verification with request code 1999. onActivityResult closes this screen when that step
 * succeeds, while back navigation, or a failed step with one account, returns to
 * LoginPageWithSingleField.
 */
package com.privonex.health.hppatient.home.login_flow;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ApiUrls;
import app.patient.common.base.screens.adapters.AccountAdapter;
import app.patient.common.base.screens.login.AccountVerifyCallback;
import app.patient.common.base.screens.login.ChooseAccountBackListener;
import app.patient.common.base.screens.login.SignOutClickListener;
import app.listeners.login.otp.OtpSender;
import app.listeners.login.otp.OtpSender.OtpSenderCallback;
import app.toolbar.ToolbarHelper;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalRecyclerView;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;
import com.privonex.health.hppatient.home.models.signup_models.User;

public class ChooseAccountActivity extends BaseActivity {

    public VerticalRecyclerView recyclerView;
    public RelativeLayout signOutLayout;
    public static final int defaultIndex = 0;
    public AccountAdapter adapter;
    public PatientLogin patientLogin;
    public OtpSenderCallback<PatientLogin> verifyCallback;
    /**
     * Starts true and is cleared on the first OTP send in selectAccount, so at most one
     * verifyAccount OTP is sent per instance of this screen; nothing shown sets it back to true.
     */
    public boolean verifyRequested = true;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activty_choose_vp_account;
    }

    @Override
    public String getActivityId() {
        return "ChooseAccountActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1999 is the request code every launch in selectAccount uses. A result other than OK
        // leaves the user here to pick another account, except with a single account: that one was
        // selected automatically in onCreate, so the screen returns to login instead.
        if(requestCode == 1999) {
            if(resultCode == Activity.RESULT_OK) {
                finish();
            } else if (patientLogin.getUsers().size()==1) {
                returnToLogin();
            }
        }
    }

    @Override
    public void onBackPressed() {
        returnToLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //Toolbar
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setTitleDrawables(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.choose_vp_title_bar_text);
        progressViewLayout = toolbarHelper.progressLayout;
        toolbarHelper.setOnBackClickListener(new ChooseAccountBackListener(this));
        Intent intent = getIntent();
        // patientLogin is set only here and the code below needs it, so this screen must be
        // started with a USERAUTH extra holding at least one user.
        if (intent != null && intent.getExtras() != null) {
            patientLogin = (PatientLogin) intent.getExtras().getSerializable("USERAUTH");
            String from = intent.getExtras().getString("FROM");
            User patient = patientLogin.getUsers().get(0);
            patient.getUuid();
            // Saves the first user's UUID under the MELSAVEL preferences. get(0) needs at
            // least one user.
            SharedPreferences.Editor editor = getSharedPreferences("MELSAVEL", MODE_PRIVATE).edit();
            editor.putString("UUID", patientLogin.getUsers().get(0).getUuid());
            editor.commit();
        }
        verifyCallback = new AccountVerifyCallback(this);
        // With exactly one account the choice is made at once (the size()!=0 test is covered by
        // size()==1), and the list below is still built.
        if (patientLogin.getUsers().size()!=0 && patientLogin.getUsers().size()==1) {
            selectAccount(0);
        }

        ImageView imageViewInfo = findViewById(R.id.imageViewInfo);
        signOutLayout = findViewById(R.id.btnSignOut);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.getRecyclerViewCustom().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setEmptyCaseImage(R.drawable.empty_case_phr_avatar);
        recyclerView.getDoActionButtonVList().setVisibility(View.GONE);

        try {
            // If the constructor throws, adapter stays null and that null is what setAdapter
            // receives.
            adapter = new AccountAdapter(this, patientLogin.getUsers());
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView.setAdapter(adapter);
        recyclerView.refreshView();

        signOutLayout.setOnClickListener(new SignOutClickListener(this));
        AppController.getInstance().loadBundle();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void selectAccount(int index) {
        // index must be inside the users list; get throws otherwise, before either try block runs.
        User user = patientLogin.getUsers().get(index);
        //change url here
        try {
            // Each URL is written with its own editor and committed at once, so the keys reach
            // MELSAVEL one at a time. Any exception in this block is discarded, and the navigation
            // below runs either way.
            String BASE_URL = user.getOrganization().getApiUrl();
            SharedPreferences.Editor editor = getSharedPreferences("MELSAVEL", MODE_PRIVATE).edit();
            editor.putString("APP_BASE_URL", BASE_URL);

            editor.commit();


            String CC_URL = user.getOrganization().getCcapiUrl();
            editor = getSharedPreferences("MELSAVEL", MODE_PRIVATE).edit();
            editor.putString("APP_CC_URL", CC_URL);
            editor.commit();

            String OPERATIONS_URL = user.getOrganization().getOperationUrl();
            editor = getSharedPreferences("MELSAVEL", MODE_PRIVATE).edit();
            editor.putString("APP_OPERATIONS_URL", OPERATIONS_URL);
            editor.commit();

            String ID = user.getOrganization().getId();
            PreferenceStore.setCustampAppId(user.getOrganization().getId(), getApplicationContext());
            // ApiUrls gets the same three URLs that were just saved, read again from the
            // organization.
            ApiUrls.updateBaseUrls(
                    user.getOrganization().getApiUrl(),
                    user.getOrganization().getCcapiUrl(),
                    user.getOrganization().getOperationUrl(),
                    "1");
        } catch (Exception e){}

        try {
            if (patientLogin==null||patientLogin.getUsers()==null||patientLogin.getUsers().get(index)==null) { return; }
            // An unclaimed account (flag 0) goes to password creation. A claimed one goes to login
            // when the contact used for login is verified, email or phone as getLoginUsingEmail
            // says, and to verification otherwise. The creation and verification paths send a
            // verifyAccount OTP first, but only if none was sent yet.
            if (user.getUserAccountClaimed() == 0) {
                Intent intent = new Intent(this, CreatePasswordWithOtp.class);
                if(verifyRequested) {
                    verifyRequested = false;
                    OtpSender.sendOtp(patientLogin, user, this, "verifyAccount", verifyCallback);
                }
                // Every target gets the chosen user and the whole PatientLogin and is started with
                // 1999, so onActivityResult handles the outcome.
                intent.putExtra("USER", user);
                intent.putExtra("USERAUTH", patientLogin);
                startActivityForResult(intent, 1999);
            } else {
                if(patientLogin.getLoginUsingEmail()) {
                    if(user.getEmailVerified()) {
                        Intent intent = new Intent(this, LoginPageWithOtpOrPassword.class);
                        intent.putExtra("USER", user);
                        intent.putExtra("USERAUTH", patientLogin);
                        startActivityForResult(intent, 1999);
                    } else {
                        Intent intent = new Intent(this, VerifiAccountWithOtp.class);
                        if(verifyRequested) {
                            verifyRequested = false;
                            OtpSender.sendOtp(patientLogin, user, this, "verifyAccount", verifyCallback);
                        }
                        intent.putExtra("USER", user);
                        intent.putExtra("USERAUTH", patientLogin);
                        startActivityForResult(intent, 1999);
                    }
                } else {
                    if(user.getPhoneVerified()) {
                        Intent intent = new Intent(this, LoginPageWithOtpOrPassword.class);
                        intent.putExtra("USER", user);
                        intent.putExtra("USERAUTH", patientLogin);
                        startActivityForResult(intent, 1999);
                    } else {
                        Intent intent = new Intent(this, VerifiAccountWithOtp.class);
                        if(verifyRequested) {
                            verifyRequested = false;
                            OtpSender.sendOtp(patientLogin, user, this, "verifyAccount", verifyCallback);
                        }
                        intent.putExtra("USER", user);
                        intent.putExtra("USERAUTH", patientLogin);
                        startActivityForResult(intent, 1999);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by onBackPressed and by the single-account failure path: opens LoginPageWithSingleField
     * and finishes this screen so it does not stay in the back stack.
     */
    public final void returnToLogin() {
        Intent intent = new Intent(ChooseAccountActivity.this, LoginPageWithSingleField.class);
        startActivity(intent);
        finish();
    }
}
