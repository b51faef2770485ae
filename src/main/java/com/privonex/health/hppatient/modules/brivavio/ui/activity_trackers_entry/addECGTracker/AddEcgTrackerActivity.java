package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addECGTracker;

import android.os.Bundle;
import android.view.View;

import app.tracker.ecg.add.AddEcgTrackerCallback;
import app.tracker.ecg.add.AddEcgTrackerClickListener;
import app.tracker.ecg.add.EcgTrackerActivityContract;
import app.tracker.ecg.add.EcgTrackerPresenter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.TrackerFieldsEntry;

/**
 * Logs an ECG reading by hand (its values from the tracker template): the toolbar's save icon and
 * the save button submit through the ECG presenter, whose answer closes the screen.
 */
public class AddEcgTrackerActivity extends TrackerFieldsEntry implements EcgTrackerActivityContract {
    public EcgTrackerPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new EcgTrackerPresenter(this);
        toolbar.setIcons(R.drawable.logo_back, 0, 0, R.drawable.notifications_save_icon);
        toolbar.setListener(new AddEcgTrackerCallback(this));
        saveButton.setOnClickListener(new AddEcgTrackerClickListener(this));
    }

    public static void submitEntry(AddEcgTrackerActivity activity) {
        activity.submit();
    }

    @Override
    public void onSaveAnswer(String response) {
        presenter.requestCallback.responseFromLive(response);
    }

    @Override
    public void showLoading() {
        getProgressViewLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public void hideLoading() {
        getProgressViewLayout().setVisibility(View.GONE);
    }

    @Override
    public void onSaveFailed() {
        hideLoading();
        super.onSaveAnswer("");
    }

    @Override
    public void onSaveStarted() {
        showLoading();
    }

    @Override
    public void onSaveSucceeded() {
        hideLoading();
    }

    @Override
    public void onEcgUploaded(String response) {
        onSaveSucceeded();
        super.onSaveAnswer(response);
    }
}
