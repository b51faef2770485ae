package com.privonex.health.hppatient.fragments.TalteVia.ui.healthnetworkprofile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.prefs.PreferenceStore;
import app.taltevia.profile.ui.ProfileTabsFragment;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfileFollowers;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfileFollowing;

/**
 * The user's health network profile: name, how many nodes it follows and recommends (the timeline
 * reply fills these in), and the profile's pages (ProfileTabsFragment: the timeline). The counts
 * open the lists of the followed, following and recommended profiles.
 */
public class AlreNoProfileActivity extends BaseActivity {
    public ToolbarHelper toolbarHelper;
    public TextView nameText;
    public TextView followingText;
    public TextView recommendingText;
    public TextView followersText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.health_networks_my_profile);
        setProgressViewLayout(toolbarHelper.progressLayout);
        nameText = findViewById(R.id.textViewProfileName);
        followingText = findViewById(R.id.textViewFollowingCount);
        recommendingText = findViewById(R.id.textViewRecommendingCount);
        followersText = findViewById(R.id.textViewFollowersCount);
        nameText.setText(PreferenceStore.getUserFullName(this));
        followingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AlreNoProfileActivity.this, DoctorsProfileFollowing.class));
            }
        });
        followersText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AlreNoProfileActivity.this, DoctorsProfileFollowers.class).putExtra("TYPE", "FOLLOWERS"));
            }
        });
        recommendingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AlreNoProfileActivity.this, DoctorsProfileFollowers.class).putExtra("TYPE", "RECOMMENDED"));
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.profileTabsContainer, new ProfileTabsFragment()).commitNow();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_health_network_profile;
    }

    @Override
    public String getActivityId() {
        return "AlreNoProfileActivity";
    }
}
