package app.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

/**
 * Holds what a screen's file download needs: the system DownloadManager, the preferences that
 * keep the last download id, and the receiver told when a download completes. The receiver is
 * registered while the screen is resumed.
 */
public class FileDownloadManager {

    public final Activity activity;
    public final DownloadManager downloadManager;
    public final SharedPreferences preferences;
    public BroadcastReceiver downloadListener;
    public String fileName;
    private boolean registered;

    public FileDownloadManager(Activity activity) {
        this.activity = activity;
        this.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        this.preferences = activity.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
    }

    public void resume() {
        if (downloadListener != null && !registered) {
            activity.registerReceiver(downloadListener, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            registered = true;
        }
    }

    public void pause() {
        if (registered) {
            activity.unregisterReceiver(downloadListener);
            registered = false;
        }
    }
}
