package com.medical.patient.app.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.privonex.health.hppatient.controller.BaseActivity;

/**
 * Receives the system's download-complete broadcast and, for the download the screen started
 * last (PREF_DOWNLOAD_ID), hands the saved file's location to the screen's FileDownloadListiner.
 */
public class DownloadListener extends BroadcastReceiver {

    public final BaseActivity activity;

    public DownloadListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (id != activity.fileDownloadManager.preferences.getLong("PREF_DOWNLOAD_ID", -2)) {
            return;
        }
        Cursor cursor = activity.fileDownloadManager.downloadManager.query(new DownloadManager.Query().setFilterById(id));
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
            cursor.close();
        }
        if (path != null && activity.fileDownloadListiner != null) {
            activity.fileDownloadListiner.downLoadCompleted(path);
        }
    }
}
