package com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One medical report of the health record. The notification router starts it with the push model in the "GCMMODEL" extra; the screen itself belongs to the
 * health record part of the app, which writes it (this plain form only lets the router's intent name it).
 */
public class MedicalReportDetailViewActivity extends AppCompatActivity {
}
