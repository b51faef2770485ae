/*
 * On the central Q&A footer tap, logs an analytics entry, then finishes the activity with result
 * code defaultYear and CENTERPANEL set to true.
 */
package app.selectdoctor.listeners;

import android.content.Intent;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

public class CentralQaClickListener implements View.OnClickListener {
    public final SelectDoctorMainList activity;

    public CentralQaClickListener(SelectDoctorMainList selectDoctorMainList) {
        this.activity = selectDoctorMainList;
    }

    @Override
    public void onClick(View view) {
        this.activity.setMixPanelEntry(new String[][]{new String[]{"type", this.activity.getResources().getString(R.string.Clicked_Central_Q_A_from_Select_Doctor_Footer_Section)}});
        Intent intent = new Intent();
        // MonitoringQuestionsFragment opens AskNewQuestionCenterPanel on this flag when no
        // ORGANIZATIONID is returned.
        intent.putExtra("CENTERPANEL", true);
        SelectDoctorMainList selectDoctorMainList = this.activity;
        selectDoctorMainList.setResult(selectDoctorMainList.defaultYear, intent);
        this.activity.finish();
    }
}
