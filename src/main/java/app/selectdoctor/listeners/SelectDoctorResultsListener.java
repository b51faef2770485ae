/*
 * Restores the select-doctor screen when search ends. Clearing puts previousDoctors back into the
 * list, and closing shows the filters again.
 */
package app.selectdoctor.listeners;

import android.view.View;

import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

import app.toolbar.ToolbarHelper;

public class SelectDoctorResultsListener implements ToolbarHelper.SearchCloseListener {
    public final SelectDoctorMainList activity;

    public SelectDoctorResultsListener(SelectDoctorMainList selectDoctorMainList) {
        this.activity = selectDoctorMainList;
    }

    @Override
    public void onSearchCleared() {
        // Paging is turned off first, so showing the last restored row does not call loadNextPage.
        this.activity.adapter.loadMoreEnabled = false;
        this.activity.doctors.clear();
        this.activity.doctors.addAll(this.activity.previousDoctors);
        this.activity.doctorList.refreshList();
    }

    @Override
    public void onSearchClosed() {
        this.activity.filtersTypeLayout.setVisibility(View.VISIBLE);
        boolean notFromQuestions = this.activity.notFromQuestions;
    }
}
