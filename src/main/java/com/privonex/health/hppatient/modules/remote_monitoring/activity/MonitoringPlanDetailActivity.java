package com.privonex.health.hppatient.modules.remote_monitoring.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One monitoring plan. The notification router starts it with the package id in the "2" extra; the screen itself belongs to the
 * monitoring part of the app, which writes it (this plain form only lets the router's intent name it).
 */
public class MonitoringPlanDetailActivity extends AppCompatActivity {
}
