package com.privonex.health.hppatient.modules.creditspayment.ui;

import android.os.Bundle;
import android.widget.ListView;

import app.api.ApiUrls;
import app.credits.adapter.CreditsListAdapter;
import app.credits.listener.CreditsActivityListener;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.creditspayment.models.CreditPaymentModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * My payments: the patient's consultation credit packages, a page of pageSize at a time from
 * offset; the adapter asks for the next page when the last row is drawn.
 */
public class CreditsPaymentActivity extends BaseActivity {
    public int offset = 0;
    public int pageSize = 10;
    public int loadedItemCount = 0;
    public ArrayList<CreditPaymentModel> credits = new ArrayList<CreditPaymentModel>();
    public CreditsListAdapter adapter;
    public ToolbarHelper toolbarHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setOnActionListener(new CreditsActivityListener(this));
        toolbarHelper.setTitle(R.string.my_payment);
        progressViewLayout = toolbarHelper.progressLayout;
        setProgressViewLayout(progressViewLayout);

        adapter = new CreditsListAdapter(this, credits);
        ((ListView) findViewById(R.id.listViewCredits)).setAdapter(adapter);
        fetchCredits();
    }

    /**
     * Asks for the page at offset and adds its packages to the list.
     */
    public void fetchCredits() {
        String url = ApiUrls.availableCreditsUrl + PreferenceStore.getUserUuid(this) + "?offset=" + offset + "&limit=" + pageSize;
        new ApiRequester(this, url, false, getProgressViewLayout()).fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                try {
                    JSONArray list = new JSONObject(response).getJSONArray("credits");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        CreditPaymentModel model = new CreditPaymentModel();
                        model.setName(item.optString("name"));
                        model.setService(item.optString("service"));
                        model.setCredits(item.optString("credits"));
                        model.setStatus(item.optString("status"));
                        model.setCreditsRemaining(item.optString("creditsRemaining"));
                        model.setCreditsUsed(item.optString("creditsUsed"));
                        model.setUsedCredits(item.optString("usedCredits", "0"));
                        model.setPastcreditsUsed(item.optString("pastcreditsUsed"));
                        model.setPastcreditsRemaining(item.optString("pastcreditsRemaining"));
                        model.setPosition(item.optString("position"));
                        model.setValidFromTs(item.optString("validFromTs"));
                        model.setValidTillTs(item.optString("validTillTs", "-1"));
                        credits.add(model);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFromLiveError(String response) {
            }
        });
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_credits_payment;
    }

    @Override
    public String getActivityId() {
        return "CreditsPaymentActivity";
    }
}
