/*
 * Links the toolbar search to the select-doctor activity. A submitted query logs an analytics
 * entry, restarts paging, loads the matching doctors and hides the filter bar. Back finishes the
 * activity.
 */
package app.selectdoctor.listeners;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

import app.toolbar.ToolbarHelper;

public class SearchQueryListener implements ToolbarHelper.SearchListener {
    public final SelectDoctorMainList activity;

    public SearchQueryListener(SelectDoctorMainList selectDoctorMainList) {
        this.activity = selectDoctorMainList;
    }

    @Override
    public void onSearchSubmitted(String query) {
        String[][] strArr = {new String[]{"type", this.activity.getResources().getString(R.string.Clicked_Search_from_Select_Doctor)}};
        this.activity.setMixPanelEntry(strArr);
        SelectDoctorMainList selectDoctorMainList = this.activity;
        // Reset before loadDoctors, so every new query starts from page 1.
        selectDoctorMainList.pageNum = 1;
        selectDoctorMainList.loadDoctors(query);
        // SelectDoctorResultsListener.onSearchClosed shows the filter bar again.
        this.activity.filtersTypeLayout.setVisibility(View.GONE);
        boolean notFromQuestions = this.activity.notFromQuestions;
    }

    @Override
    public void onBackClicked() {
        this.activity.finish();
    }

    @Override
    public void onSearchOpened() {
    }

    @Override
    public void onMenuClicked() {
    }
}
