/*
 * Shows a paged list of organizations a new patient can register with. onCreate parses the
 * organizations array from the resp extra. With none or exactly one, it opens
 * MelsaVelSignUpMoreField with id -1 or that organization's id and finishes; otherwise the list
 * stays on screen. loadOrganizations fetches pages of limit items from ApiUrls.organizationListUrl
 * into the shared organizations list, which the adapter displays; onCreate makes the first call,
 * and swipe-refresh and end-of-list listeners are attached too. The fields offset, loading,
 * reachedEnd and pendingReload carry the paging state between calls and response callbacks.
 */
package com.privonex.health.hppatient.home.login_flow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiUrls;
import app.patient.common.base.screens.adapters.OrganizationAdapter;
import app.patient.common.base.screens.login.NewAccountBackListener;
import app.patient.common.base.screens.login.NewAccountEndListener;
import app.patient.common.base.screens.login.NewAccountRefreshListener;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;
import app.net.request.ApiRequester;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;
import com.privonex.health.hppatient.home.login_flow.models.Organization;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseNewAccountActivity extends BaseActivity {

    public CustomRecyclerView recyclerView;
    public ArrayList<Organization> organizations;
    public OrganizationAdapter organizationAdapter;
    public String responseJson = "";
    /**
     * Offset of the last requested page: advanced by limit before a next-page request and moved
     * back if that request fails.
     */
    public int offset = 0;
    public int limit = 10;
    /**
     * Set once a page returns fewer than limit items; it stops the queued next-page load in the
     * success callback.
     */
    public boolean reachedEnd = false;
    /**
     * True while a request is in flight; calls made meanwhile are not sent but recorded in
     * pendingReload.
     */
    public boolean loading = false;
    /**
     * Holds the withOffset value of the last call made during a request, so a later refresh call
     * overwrites a queued next-page request with false.
     */
    public boolean pendingReload = false;
    public SmallTextView titleView;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activty_choose_new_vp_account;
    }

    @Override
    public String getActivityId() {
        return "ChooseNewAccountActivity";
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //Toolbar
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setTitleDrawables(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.choose_vp_title_bar_text);
        progressViewLayout = toolbarHelper.progressLayout;
        toolbarHelper.setOnBackClickListener(new NewAccountBackListener(this));
        Intent intent = getIntent();
        organizations = new ArrayList<>();
        if (intent != null && intent.getExtras() != null) {
            responseJson = intent.getExtras().getString("resp");
            // Each entry keeps only logo, name and id, and any field that fails hasValidJsonValue
            // is left unset on the Organization.
            try {
                JSONObject jsonObject = new JSONObject(responseJson);
                organizations.clear();
                JSONArray mArray = jsonObject.optJSONArray("organizations");

                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject ord = mArray.getJSONObject(i);

                    Organization yo = new Organization();

                    if (AppUtils.hasValidJsonValue(ord, "logo"))
                        yo.setLogo(ord.optString("logo"));
                    if (AppUtils.hasValidJsonValue(ord, "name"))
                        yo.setName(ord.optString("name"));
                    if (AppUtils.hasValidJsonValue(ord, "id"))
                        yo.setId(ord.optString("id"));

                    organizations.add(yo);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // finish() does not end onCreate, so the list setup and the first loadOrganizations
            // call below still run for a screen that is closing.
            if (organizations.isEmpty() ) {
                Intent intent1 = new Intent(this, MelsaVelSignUpMoreField.class);
                intent1.putExtra("id", "-1");
                startActivity(intent1);
                finish();
            } else if ( organizations.size() == 1) {
                Intent intent1 = new Intent(this, MelsaVelSignUpMoreField.class);
                intent1.putExtra("id", organizations.get(0).getId());
                startActivity(intent1);
                finish();
            }

        }

        ImageView imageViewInfo = findViewById(R.id.imageViewInfo);
        RelativeLayout signOutLayout = findViewById(R.id.btnSignOut);
        recyclerView = findViewById(R.id.recycler_view);
        titleView = findViewById(R.id.view4);
        titleView.setText(getResources().getString(R.string.register_switch_between__accounts));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setEmptyCaseImage(R.drawable.empty_case_phr_avatar);
        recyclerView.getDoActionButtonVList().setVisibility(View.GONE);

        try {
            organizationAdapter = new OrganizationAdapter(this, organizations);
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView.setAdapter(organizationAdapter);
        organizationAdapter.notifyDataSetChanged();
        recyclerView.setRvState(CustomRecyclerView.RecyclerViewState.NORMAL);
        SwipeRefreshLayout swipeRL = recyclerView.getSwipeRL();
        recyclerView.swipeRL.setEnabled(true);

        swipeRL.setOnRefreshListener(new NewAccountRefreshListener(this));

        recyclerView.setOnEndListner(new NewAccountEndListener(this));
        reachedEnd = false;
        // offset restarts at 0, so when the first server page arrives it replaces the list parsed
        // from the extra.
        loadOrganizations(false);
    }

    public void loadOrganizations(final boolean withOffset) {
        // A request is already running: remember whether the next page was asked for
        if (loading) {
            pendingReload = withOffset;
            return;
        }
        loading = true;
        if (withOffset) {
            // With limit 10, successive next-page calls request offsets 10, 20, 30, and a refresh
            // resets to 0.
            offset = offset + limit;
        } else {
            offset = 0;
        }


        // The appended parameters begin with "&", so organizationListUrl is expected to carry a
        // query string already.
        String url = ApiUrls.organizationListUrl + "&offset=" + offset + "&limit=" + limit;
        ApiRequester requester = new ApiRequester(this, url, false, progressViewLayout);
        requester.fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromLive(String response) {
                recyclerView.swipeRL.setRefreshing(false);
                // A first-page response replaces the list and later pages append to it.
                if (offset == 0) {
                    organizations.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray mArray = jsonObject.optJSONArray("organizations");

                    for (int i = 0; i < mArray.length(); i++) {
                        JSONObject ord = mArray.getJSONObject(i);
                        Organization yo = new Organization();
                        if (AppUtils.hasValidJsonValue(ord, "logo"))
                            yo.setLogo(ord.optString("logo"));
                        if (AppUtils.hasValidJsonValue(ord, "name"))
                            yo.setName(ord.optString("name"));
                        if (AppUtils.hasValidJsonValue(ord, "id"))
                            yo.setId(ord.optString("id"));

                        organizations.add(yo);
                    }

                    // A short page marks the end: with limit 10, a page of 7 items sets
                    // reachedEnd, while exactly 10 leaves it false even if nothing follows.
                    if (mArray.length() < limit) {
                        reachedEnd = true;
                    }

                    organizationAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // loading is cleared before the queued call runs; otherwise loadOrganizations
                // would only queue it again.
                loading = false;
                if (pendingReload) {
                    pendingReload = false;
                    if (!reachedEnd) {
                        loadOrganizations(true);
                    }
                }
            }

            @Override
            public void responseFromLiveError(String response) {
                recyclerView.swipeRL.setRefreshing(false);
                // A failed next-page request undoes its advance, for example offset 20 back to 10,
                // so the same page is asked for next time; pendingReload is left as it was.
                if (withOffset) {
                    offset = offset - limit;
                }
                loading = false;
            }

            @Override
            public void responseFromCache(String response) {
                // no-op
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
