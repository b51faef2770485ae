package com.privonex.health.hppatient.modules.remote_monitoring.ui;

import android.app.Activity;

/** The older remote monitoring list's detail screen (nothing opens it; it gets the RemoteMonitoringModel as "MODEL"). */
public class RemoteMonitoringDetailView extends Activity {
}
