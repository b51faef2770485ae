/*
 * Shows a stored emergency contact with a call button. onCreate builds the toolbar with
 * EmergencyCallCallbacks and registers its progress layout. It then loads the "CONTACTS"
 * preference string into contacts and phoneText, and hands button clicks to
 * EmergencyDialClickListener.
 */
package com.privonex.health.hppatient.modules.emergencycall.ui;

import android.content.Context;
import android.os.Bundle;

import app.emergency.listeners.EmergencyCallCallbacks;
import app.emergency.listeners.EmergencyDialClickListener;

import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

public class EmergencyCallActivity extends BaseActivity {
    public RipplesButton callButton;
    public TextViewBase phoneText;
    public String contacts = "";
    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_emergency_ui;
    }

    @Override
    public String getActivityId() {
        return "EmergencyCallActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper toolbar = new ToolbarHelper(this);
        toolbar.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbar.setOnActionListener(new EmergencyCallCallbacks(this));
        toolbar.setTitle(R.string.add_emergecy_contact_title_bar_text);
        // The toolbar's progress layout is handed to the base activity so it can be shown and
        // hidden there.
        progressViewLayout = toolbar.progressLayout;
        setProgressViewLayout(progressViewLayout);
        phoneText = findViewById(R.id.txtPhone);
        callButton = findViewById(R.id.btnCall);
        // Reads the private "MELSAVEL" preferences; the phone text is empty when "CONTACTS"
        // was never stored.
        contacts = getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("CONTACTS", "");

        phoneText.setText(contacts);

        // The listener gets the whole activity, whose public phoneText and contacts fields are
        // filled above.
        callButton.setOnClickListener(new EmergencyDialClickListener(this));
    }
}
