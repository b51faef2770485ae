package com.privonex.health.hppatient.home.privacypolicy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;

/**
 * Terms gate after a login whose patient has not agreed to the organisation's terms. Shows the
 * terms stored at login; agreeing stores the "token" extra and opens home, declining returns to
 * the login without a session.
 */
public class MelsaVelTerms extends BaseActivity {

    public TextViewBase termsText;
    public RipplesButton agreeButton;
    public TextViewBase declineButton;
    public String token = "";

    @Override
    public String getActivityId() {
        return "MelsaVelTerms";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_terms_gate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            token = getIntent().getExtras().getString("token");
        }
        termsText = (TextViewBase) findViewById(R.id.termsText);
        agreeButton = (RipplesButton) findViewById(R.id.agreeButton);
        declineButton = (TextViewBase) findViewById(R.id.declineButton);

        termsText.setText(getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("TERMS", ""));

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agree();
            }
        });
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decline();
            }
        });
    }

    @Override
    public void onBackPressed() {
        decline();
    }

    public final void agree() {
        PreferenceStore.setUserAuthToken(token, this);
        PreferenceStore.setPrimaryToken(this, token);
        Intent intent = new Intent(this, MelsaVelHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public final void decline() {
        startActivity(new Intent(this, LoginPageWithSingleField.class));
        finish();
    }
}
