package com.privonex.health.hppatient.home.termsandconditions;

import android.content.Context;
import android.os.Bundle;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

/**
 * Read-only terms page opened from the sign-up forms. Shows the "terms" extra (the sign-up
 * configuration's terms), else the terms stored at the last login.
 */
public class MelsaVelTermsAndConditions extends BaseActivity {

    public TextViewBase termsText;

    @Override
    public String getActivityId() {
        return "MelsaVelTermsAndConditions";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_terms_and_conditions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        termsText = (TextViewBase) findViewById(R.id.termsText);
        String terms = getIntent().getStringExtra("terms");
        if (terms == null) {
            terms = getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("TERMS", "");
        }
        termsText.setText(terms);
    }
}
