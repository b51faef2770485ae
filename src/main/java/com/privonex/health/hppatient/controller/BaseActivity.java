/*
 * Shared base for the app's screens: onCreate reads the session timeout, inflates the layout the
 * subclass names, binds the root view, creates the download manager and applies the stored
 * language, and later lifecycle calls resume or pause downloads, register or drop the headset
 * receiver and apply the inactivity logout. Date, time and language pickers hand their results
 * back through listener fields that must be set before the picker opens. Sign-out goes through
 * signout, then postSignOut, then clearCache, then the login screen, and clearCache also closes
 * the socket shared through AppController. Server responses for init data and organization
 * metadata are parsed into SharedPreferences ("MELSAVEL") and PreferenceStore, which other screens
 * read.
 */
package com.privonex.health.hppatient.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import app.api.ActivityCallbacks;
import app.api.ApiUrls;
import app.analytics.Analytics;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsProperty;
import com.medical.patient.app.common.analytics.user.AnalyticsUser;
import app.download.FileDownloadManager;
import app.net.request.ApiClient;
import app.net.request.ApiRequester;
import app.notify.ActivityHolder;
import app.notify.HeadsetReceiver;
import app.notify.LoggingResponseCallback;
import app.popup.PopupDismisser;
import app.popup.PopupHelper;
import app.prefs.PreferenceStore;
import app.signal.SignalManager;
import app.patient.core.main.support.socket.SocketMessage;
import app.util3.AppUtils;
import app.util3.KeyboardHideListener;
import app.consultation.dialogs.ConfirmDialog;
import app.consultation.dialogs.DatePickerFragment;
import app.consultation.dialogs.FutureDatePickerFragment;
import app.consultation.dialogs.MandatoryUpdateDialog;
import app.consultation.dialogs.PermissionDialog;
import app.consultation.dialogs.TimePickerFragment;
import com.medical.patient.app.download.DownloadListener;
import com.medical.patient.app.metrics.AnalyticsPair;
import ihealth.sync.IHealthSyncManager;

import com.google.android.material.snackbar.Snackbar;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.VPSubscriptionExpiredActivity;
import com.privonex.health.hppatient.home.login_flow.ChooseNewAccountActivity;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;
import com.privonex.health.hppatient.managers.internet.NetworkChangedBroadcastReceiver;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.dnurseBP.activity.DnurseBGActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must supply getLayoutResourceId and getActivityId. The class is also the callback
 * target for the picker fragments and for network-change events.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements ActivityCallbacks, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
        NetworkChangedBroadcastReceiver.NetworkChangeListener {
    /**
     * Used as the intent extra key in postSignOut; the value stored under it is the int reason
     * passed to signout.
     */
    public static final String AUTO_LOG_OUT_REASON = "1";
    /**
     * Static, so one stack is shared by every instance; getActivityStack creates it on first use.
     */
    private static Stack<String> activityList;
    /**
     * Request code used when the dNurse dialog's positive button opens DnurseBGActivity, so the
     * result comes back to this activity's onActivityResult with 227.
     */
    public final int REQUEST_READ_ENTRY_FROM_DNURSE = 227;
    public final int REQUEST_ADD_TRACKER_FROM_GRAPH = 705;
    /**
     * Set in init from R.id.baseLayout, so every subclass layout must contain that id.
     * hideSoftKey, setBg and showInAppNotification use it without a null check and would throw if
     * it were missing.
     */
    public View baseLayout;
    /**
     * Null until a subclass calls setProgressViewLayout. It is handed to ApiRequester by
     * VPlistValidation, callMetaData and signout.
     */
    public View progressViewLayout;
    /**
     * Replaced on each showDateDialog or showDateDialogUpdated call; onDateSet forwards to
     * whichever listener was stored last.
     */
    public DateSetListiner dateSetListiner;
    /**
     * Stored by showTimeDialog and read by onTimeSet; it must be set before a time arrives, or
     * onTimeSet throws a NullPointerException.
     */
    public TimeSetListiner timeSetListiner;
    public FileDownloadListiner fileDownloadListiner;
    /**
     * Filled in setBg with the English and Spanish strings, in that order; showPopUpListLanguage
     * shows these as its choices and maps the picked text to a language code.
     */
    public String[] listLanguages;
    public String mLangaugeSelected = "US";
    /**
     * Static, so the last metadata response is visible to every screen. getValue in callMetaData
     * writes it before parsing.
     */
    public static String metaData;
    /**
     * Created in init with this activity, paused in onPause and resumed in onResume.
     */
    public FileDownloadManager fileDownloadManager;
    /**
     * When true, showInAppNotification shows nothing; toggled only through
     * hideInAppNotification(boolean).
     */
    private boolean hideInAppNotification;
    private boolean ignoreSession = false;

    /**
     * Gates two things: receiver registration in onResume, and the dialog inside the receiver's
     * listener.
     */
    private boolean isDNurseDeviceDetectionEnabled;
    private HeadsetReceiver dnurseInsertedBroadcastReciever;
    private ConfirmDialog dNurseDeviceFoundDialog;
    /**
     * Forwarded to DnurseBGActivity as the ARGUMENT_CALLING_FROM extra; it stays 0 until
     * setRestrictDNurseDeviceNavigationFlow is called.
     */
    private int dNurseDeviceNavigationFlowCurrentScreen;

    /**
     * Read once in onCreate; the default 1000 * 60 * 30 is 1,800,000 ms, that is 30 minutes.
     */
    private long SESSION_TIMEOUT;
    /**
     * Created lazily by showMandatoryUpdate(String) and kept for the activity's life, so later
     * responses can show it again or dismiss it.
     */
    private MandatoryUpdateDialog mandatoryUpdateDialog;
    private boolean activityRestarted;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before setContentView, so the value is in place before anything else in onCreate
        // runs.
        SESSION_TIMEOUT = getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getLong("APP_SESSION_TIMEOUT", 1000 * 60 * 30);

        // Must come before init, because init looks up baseLayout in the inflated view tree. init
        // must in turn come before hideSoftKey and setBg, which both use baseLayout.
        setContentView(getLayoutResourceId());
        String nativeActivityName = getActivityId();
        init();
        hideSoftKey();
        setBg();
        ArrayList<View> customFitExpandTabs = new ArrayList<>();
        setCoachMarkInBase();
        // The static overload only acts on the login screen, where it asks AppUtils to fetch
        // server settings; every other screen skips it.
        showMandatoryUpdate(this);
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * getActivityId must not return null here, because a switch on a null String throws a
     * NullPointerException.
     */
    private void setCoachMarkInBase() {
        String activityId = getActivityId();
        switch (activityId) {
            case "MelsaVelHome":
            case "RemoteMonitoringOnDashboard":
                break;
        }
    }

    /**
     * Copies a local file into the public Downloads folder and returns its MediaStore Uri, or
     * null. On Android Q and later only PDFs get a MediaStore entry; any other MIME type returns
     * null. On older versions the file is copied with copyFile and null is still returned.
     */
    public Uri saveFile(Context context, String fileUrl) {

        Uri contentUri = null;
        String mime = AppUtils.getMimeType(fileUrl);
        // The name is the text after the last slash: "/data/x/report.pdf" gives "report.pdf", and
        // a path ending in "/" gives "", which returns null straight away.
        int dotPosition = fileUrl.lastIndexOf("/");
        String fileName = fileUrl.substring(dotPosition + 1);

        if (fileName.length() == 0) return null;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            // IS_PENDING keeps the new entry hidden from other apps while bytes are written; it is
            // cleared after the copy finishes.
            values.put(MediaStore.MediaColumns.IS_PENDING, true);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);

            // Only a MIME type ending in "pdf" gets a row. For anything else contentUri stays
            // null, the copy block is skipped and the method returns null.
            if (mime != null && mime.endsWith("pdf"))
                contentUri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);

            if (contentUri != null) {
                try {
                    Uri uriSP = Uri.parse(fileUrl);
                    // FileProvider only maps files under paths set up for this authority; for any
                    // other path getUriForFile throws IllegalArgumentException, which the catch
                    // below prints before the method returns null.
                    Uri resourceUriFile = FileProvider.getUriForFile(context,
                            "com.midoctor24h.midoctor24h.provider",
                            new File(uriSP.getPath()));
                    InputStream inputStream = context.getContentResolver().openInputStream(resourceUriFile);
                    OutputStream outputStream = context.getContentResolver().openOutputStream(contentUri);

                    saveFileToStream(inputStream, outputStream);

                    // Reuses the same ContentValues with IS_PENDING flipped to false, so the
                    // update also rewrites the other columns set above.
                    values.put(MediaStore.Images.Media.IS_PENDING, false);
                    context.getContentResolver().update(contentUri, values, null, null);
                    return contentUri;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            //Old way of saving (legacy)
            try {
                File from = new File(fileUrl);
                // Legacy branch writes directly into the public Downloads directory; copyFile
                // leaves an existing file of the same name untouched and copies nothing.
                File to = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName);
                Boolean directoryPresent = copyFile(from, to);
            } catch (Exception e) {
                e.printStackTrace();
                String id = e.getMessage();
            }
        }
        return null;
    }

    /**
     * Closes both streams: the output by try-with-resources and the input in finally, even if the
     * copy fails. Read and write errors are printed and rethrown to the caller, as is a failure
     * while closing the input.
     */
    private void saveFileToStream(InputStream fileInputStream, OutputStream fileOutputstream) throws IOException {
        try {
            try (OutputStream out = fileOutputstream) {
                byte[] buffer = new byte[4096];
                int length;

                // read returns -1 only at end of stream, and only length bytes are written because
                // the last read may fill the buffer partly: a 10,000 byte file is copied as 4096,
                // 4096 and 1808.
                while ((length = fileInputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        } finally {
            fileInputStream.close();
        }
    }

    /**
     * Copies only when the destination does not yet exist and returns false otherwise. True means
     * the destination was newly created; a copy error inside is printed rather than thrown, while
     * an error closing a channel is thrown.
     */
    public static Boolean copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.exists()) {
            destFile.createNewFile();

            FileChannel source = null;
            FileChannel destination = null;

            try {
                source = new FileInputStream(sourceFile).getChannel();
                destination = new FileOutputStream(destFile).getChannel();
                // One transferFrom call starting at position 0, with the source's size taken when
                // the copy starts.
                destination.transferFrom(source, 0, source.size());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (source != null) {
                    source.close();
                }
                if (destination != null) {
                    destination.close();
                }
            }
            return true;

        }
        return false;
    }

    /**
     * Layout inflated in onCreate; it must contain a view with id baseLayout.
     */
    public abstract int getLayoutResourceId();

    public View getProgressViewLayout() {
        return progressViewLayout;
    }

    public void setProgressViewLayout(View progressViewLayout) {
        this.progressViewLayout = progressViewLayout;
    }

    public View getBaseLayout() {
        return baseLayout;
    }

    /**
     * Used as the key in setCoachMarkInBase; must be non-null.
     */
    public abstract String getActivityId();

    @Override
    public void onDestroy() {
        int level = Analytics.logLevel;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the login and account-choice screens the stored custom app id is reset to "" each
        // time the screen resumes.
        if(this instanceof LoginPageWithSingleField||
                this instanceof ChooseNewAccountActivity||
                this instanceof LoginPageWithSingleField){
            PreferenceStore.setCustampAppId("",this.getApplicationContext());
        }
        // Pairs with AppController.activityPaused in onPause.
        AppController.activityResumed();
        if (fileDownloadManager != null)
            fileDownloadManager.resume();
        // Registered on every resume and removed in onPause, so the receiver is live only while
        // the screen is in the foreground. Enabling detection after onResume takes effect from the
        // next resume.
        if (isDNurseDeviceDetectionEnabled) {
            this.registerReceiver(dnurseInsertedBroadcastReciever,
                    new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }

        try {
            // APP_REMEMBER_SESSION(false): Auto-Logout is active but it clears the session onResume after particular time interval
            // APP_REMEMBER_SESSION(true): Auto-logout is disabled, will stay logged in
            if (!getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getBoolean("APP_REMEMBER_SESSION", false)) {
                // A stored time of 0 means there is no pause timestamp to check. Elapsed time is
                // cut to whole minutes: 31 min 10 s gives 31, which is over 30 and signs out,
                // while 30 min 59 s gives 30 and does not.
                if (!(PreferenceStore.getDefaultTime(this) == 0)) {
                    long timeDifferenceInMilies = Calendar.getInstance().getTimeInMillis() - PreferenceStore.getDefaultTime(this);
                    long lastPausedTimeInMints = timeDifferenceInMilies / (1000 * 60);
                    System.out.println(lastPausedTimeInMints + " 2420192222");
                    if (lastPausedTimeInMints > 30) {
                        // Reason 1899 makes signout call the server before the local logout in
                        // postSignOut.
                        signout(1899);
                    }
                    // The timestamp is reset to 0 after the check, whatever the outcome, so a
                    // stored time is checked at most once.
                    PreferenceStore.setDefaultTime(0, this);
                }
            }
        } catch (Exception e) {
        }
    }

    //NetworkChangeListener method overrides
    @Override
    public void onNetworkChanged(boolean isInternetConnected) {
        // Sends a SocketMessage through the shared socket only when the network is back and a
        // non-blank socket token is stored. clearCache empties that token, so after logout nothing
        // is sent.
        if (isInternetConnected && !PreferenceStore.getSocketToken(this).trim().isEmpty()) {
            SignalManager socket = getSocket();
            SocketMessage message = new SocketMessage();
            PreferenceStore.getSocketToken(this);
            socket.send(message);
        }
    }

    /**
     * Must run after setContentView. The download manager is given this activity, and
     * startDownload later casts it back to BaseActivity.
     */
    private void init() {
        baseLayout = findViewById(R.id.baseLayout);
        fileDownloadManager = new FileDownloadManager(this);
    }

    private void hideSoftKey() {
        // KeyboardHideListener becomes the click listener of the root layout, so it receives taps
        // on the screen background.
        baseLayout.setOnClickListener(new KeyboardHideListener(this));
    }

    private void setBg() {
        baseLayout.setBackgroundColor(getResources().getColor(R.color.app_bg));
        listLanguages = new String[]{
                getResources().getString(R.string.English),
                getResources().getString(R.string.Spanish),
        };

        // Any stored language other than "en_US" (case ignored) switches to Spanish through
        // setLang, which also rewrites the stored language and phone code. The English branch only
        // applies the US locale and leaves stored values as they are.
        if (!PreferenceStore.getLanguage(getApplicationContext()).equalsIgnoreCase("en_US")) {
                setLang("es-rES");
            } else {
                AppUtils.applyLocale(getApplicationContext(), Locale.US.toString());
            }
    }

    /**
     * Fetches the feature list with a GET and stores the raw response under FEATURE_MATRIX in
     * "MELSAVEL". commit writes synchronously on the callback's thread.
     */
    public static void appFeature(BaseActivity activityManager) {
        String appFeatureListUrl = ApiUrls.appFeatureListUrl;
        final BaseActivity activity = activityManager;
        new ApiClient(appFeatureListUrl, false, null).sendGet(activityManager, new ApiClient.ResponseCallback() {
            @Override
            public void responseSuccess(String data) {
                String featureMetrix = data.toString();
                SharedPreferences.Editor edit = activity.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit();
                edit.putString("FEATURE_MATRIX", featureMetrix);
                edit.commit();
            }

            @Override
            public void responseFailure(VolleyError error) {
                String failureResponse = "14Jul2017  responseFailure" + error;
                String errorMsg = error.getMessage();
                String localizedMsg = error.getLocalizedMessage();
            }
        });
    }

    /**
     * These static flags return fixed values and read no state.
     */
    public static int readFAUHelp() {
        return 0;
    }

    public static boolean readDeviceStatus() {
        return true;
    }

    public static boolean showReact() {
        return false;
    }

    public static boolean showEmergency() {
        return false;
    }

    public static boolean showCredits() {
        return false;
    }

    /**
     * Differs from the instance overload that takes an update URL: this one only triggers a
     * server-settings fetch, and only on the login screen.
     */
    public static void showMandatoryUpdate(BaseActivity activity) {

        if (activity instanceof LoginPageWithSingleField) {
            AppUtils.fetchServerSettings(activity);
        }
    }

    /**
     * Requests the unread notification count only when an auth token is stored. A successful
     * response with a valid "value" updates the home toolbar badge.
     */
    public static void getunreadCount(final Context activity) {
        try {
            String authtoken = PreferenceStore.getUserAuthToken(activity);
            // The outer catch also absorbs a null token, since equals on null throws here.
            if (!authtoken.equals("")) {
                String[] fields = {
                        "userId", "userType"
                };
                Object[] values1 = {
                        PreferenceStore.getUserUuid(activity), "CUSTOMER"
                };

                String url = ApiUrls.unreadNotificationCountUrl;
                for (int i = 0; i < 2; ++i) {
                    final String name = "name" + fields;
                    final String value = "value" + values1;
                }
                // fields and values1 are matched by index, so the post body holds userId with the
                // stored user UUID and userType with "CUSTOMER".
                new ApiClient(url, false,null).postJson(activity, fields, values1, new ApiClient.ResponseCallback() {
                    @Override
                    public void responseSuccess(String data) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(data);

                            try {
                                // The badge update casts the context to MelsaVelHome. From
                                // any other context the cast fails inside this try, and only the
                                // badge update is lost.
                                if (AppUtils.hasValidJsonValue(jsonObject, "value"))
                                    ((MelsaVelHome) activity).toolbarBuilder.updateBadge(jsonObject.optString("value"), ((MelsaVelHome) activity));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void responseFailure(VolleyError error) {
                        String failureResponse = "getunreadCountfailureResponse" + error;
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posts an empty body to the clear-count URL. The tab and the stored user id are appended to
     * it as given, and the response goes to LoggingResponseCallback.
     */
    public void clearUserUnreadNotificationBubbleCount(String tab) {
        ActivityHolder holder = new ActivityHolder(this);
        try {
            String[] keys = new String[0];
            String[] values = new String[0];
            String url = ApiUrls.clearNotificationCountUrl + "&tab=" + tab + "&id=" + PreferenceStore.getUserId(holder.activity);
            new ApiClient(url, false, null).sendPost(holder.activity, keys, values, new LoggingResponseCallback(holder));
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it shows the rationale
     * dialog or requests the permission with code 6000 and returns false, and the caller has to
     * try again after the user answers.
     */
    public boolean checkManifestPermition(String permission) {

        int check = ContextCompat.checkSelfPermission(BaseActivity.this, permission);
        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permission)) {
                AppUtils.showPhonePermissionDialog(this);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        6000);
            }

            return false;
        } else {
            return true;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            switch (requestCode) {
                case 6000: {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    } else {

                        String permission = permissions[0];

                        AppUtils.showPhonePermissionDialog(this);
                    }
                    return;
                }
                default:
                    // Other request codes are passed on to the framework or to fragments.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Final, so subclasses can mute these snackbars only through hideInAppNotification and cannot
     * change how they are shown.
     */
    public final void showInAppNotification(String str) {
        if (!hideInAppNotification) {
            Snackbar snackbar1 = Snackbar.make(baseLayout, str, Snackbar.LENGTH_LONG);
            snackbar1.show();
        }
    }

    public void hideInAppNotification(boolean hideInAppNotification) {
        this.hideInAppNotification = hideInAppNotification;
    }

    public SignalManager getSocket() {
        // One socket held by AppController and shared by every activity; clearCache closes its
        // connection.
        return AppController.getInstance().getSocket();
    }

    /**
     * No-op hook for subclasses that react to socket messages.
     */
    public void onReceivingSocketMessage(String key, Object value) {
    }

    /**
     * Resets the stored user, session, organization and device settings to empty or false values,
     * unbinds the iHealth account and closes the socket. It runs on every sign-out through
     * postSignOut.
     */
    public void clearCache() {
        PreferenceStore.setCustomerFullName("", this);
        PreferenceStore.setUsername("", this);
        PreferenceStore.setUserPhone("", this);
        PreferenceStore.setUserAuthToken("", this);
        // Resets the cached notification JSON with every counter at 0 instead of emptying it.
        PreferenceStore.setNotificationJson("{\"module\":\"notification\",\"phrUnreadCount\":0,\"trackersUnreadCount\":0,\"reviewNotesUnreadCount\":0,\"questionReplyUnreadCount\":0,\"questionCount\":0,\"videoAppointmentCount\":0,\"inPersonAppointmentCount\":0,\"questionAnswerCount\":0,\"videoAppointmentConfirmCount\":0,\"inPersonAppointmentConfirmCount\":0,\"totalConsultationCount\":0,\"totalPhrCount\":0,\"missedTrackerEntryCount\":0}",this);
        PreferenceStore.setSelreLorTextCache("", this);
        SharedPreferences settings = getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit1 = settings.edit();
        edit1.putString("ASKQUESTIONTEXTCACHE", "");
        edit1.commit();
        SharedPreferences settings2 = getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit2 = settings2.edit();
        edit2.putString("ASKCENTERQUESTIONTEXTCACHE", "");
        edit2.commit();
        PreferenceStore.setGoogleFitEnabled(false, this);
        PreferenceStore.setOmronHem9210Enabled(this, false);
        PreferenceStore.setHasBloodPressure(this, false);
        PreferenceStore.setHasBloodSugar(this, false);
        PreferenceStore.setUserData(this, "");
        PreferenceStore.setPatientInfo(this, "");
        PreferenceStore.setSensorPulseDataRequestPayload("",this);
        PreferenceStore.setSensorPulseDataRequestPayloadDateTime("",this);
        PreferenceStore.setOrganizationContacts(this, "{}");

        PreferenceStore.setOrganizationId("", this);
        PreferenceStore.setOrganizationUuid("", this);

        PreferenceStore.setOrganizationName(this, "");
        PreferenceStore.setOrganizationAdminAddress(this, "");
        PreferenceStore.setUserUuid("", this);
        PreferenceStore.setSessionToken(this, "");
        PreferenceStore.setPrimaryToken(this, "");
        PreferenceStore.setBackgroundStatus(this, "");

        SharedPreferences creditSettings = getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = creditSettings.edit();
        editor.putString("CREDIT", "false");
        editor.commit();

        // The loop bound of 5 matches these five tracker keys, and each key's stored value is set
        // to "".
        String[] clearCacheString = {
                "Blood Sugar", "Temperature", "Waist Measurement", "Weight", "Height"
        };

        for (int i = 0; i < 5; ++i) {
            PreferenceStore.setStringByKey("", this, clearCacheString[i]);
        }
        new IHealthSyncManager(this).unbindAccount();

        setPeople(null);

        SharedPreferences pref1 = getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = pref1.edit();
        // The socket token is emptied before the connection is closed, so onNetworkChanged, which
        // needs a non-blank token, sends nothing afterward.
        editor1.putString("SOCKET_TOKEN", "");
        editor1.commit();

        getSocket().connection.close();
    }

    @Override
    public void onRestart(){
        super.onRestart();
        // Set on every restart and never reset in this class.
        activityRestarted = true;
    }
    @Override
    public void onStart(){
        super.onStart();
        // AppController reports whether the app was in the background. The first screen started
        // after that tells AppController and then calls the onApplicationEnterForeground hook.
        if(AppController.getInstance().getWasInBackground()){
            AppController.getInstance().onApplicationEnteringForeground();
            onApplicationEnterForeground();
        }
    }
    /**
     * No-op by default; subclasses override it to act when the app returns to the foreground.
     */
    public void onApplicationEnterForeground() {}

    @Override
    public void onPause() {
        super.onPause();
        AppController.activityPaused();
        if (fileDownloadManager != null)
            fileDownloadManager.pause();
        try {
            // Wrapped in try because unregisterReceiver throws IllegalArgumentException for a
            // receiver that was never registered, which happens whenever detection is off.
            unregisterReceiver(dnurseInsertedBroadcastReciever);
        } catch (Exception e) {

        }
    }

    /**
     * Sets two global analytics properties, the source "android" and the analytics version "2.0".
     */
    public static final void setPeople(AnalyticsUser user) {

        //Set the source Android
        Analytics.setProperty(AnalyticsProperty.PROPERTY_SOURCE, "android");
        Analytics.setProperty(AnalyticsProperty.PROPERTY_ANALYTICS_VERSION, "2.0");
    }

    public void setIgnoreSession(boolean ignoreSession) {
        this.ignoreSession = ignoreSession;
    }

    /**
     * The receiver is created once and kept. Turning detection off leaves it in place, but its
     * listener checks the flag on each event, so plug events are then ignored.
     */
    public void setDNurseDeviceDetectionEnabled(boolean status){
        this.isDNurseDeviceDetectionEnabled = status;
        if(status && dnurseInsertedBroadcastReciever ==null){
            dnurseInsertedBroadcastReciever = new HeadsetReceiver();
            dnurseInsertedBroadcastReciever.listener = new HeadsetReceiver.DeviceDetectionListener() {
                @Override
                public void onDeviceDetected(boolean inserted) {
                    if(isDNurseDeviceDetectionEnabled && inserted) {
                        // Skips the dialog once the activity is destroyed, because showing a
                        // dialog on a destroyed activity's window fails.
                        if(!isDestroyed()) {
                            showDNurseDeviceFoundDialog();
                        }
                    }
                }
            };
        }
    }

    /**
     * Each row must have at least two entries, key first and value second; a shorter row throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setMixPanelEntry(String[][] metricsPair){
        ArrayList<AnalyticsPair> mixPanelProperties = new ArrayList<>();
        for(int i=0;i<metricsPair.length;i++){
            String key = metricsPair[i][0];
            String value = metricsPair[i][1];
            mixPanelProperties.add(new AnalyticsPair(key, value));
        }
    }

    public void setUpUserDetailsForAnalyticsFromSharedPreference() {
        AnalyticsUser user = new AnalyticsUser();

        // Only a non-blank user id is copied into the user object before setPeople is called.
        String userId = PreferenceStore.getUserId(this);
        if(userId!=null && !userId.trim().isEmpty())
            user.userId = userId;

        String userFullName = PreferenceStore.getUserFullName(this);
        if(userFullName!=null && !userFullName.trim().isEmpty()) {
        }

        String email = PreferenceStore.getUsername(this);
        if(email!=null && !email.trim().isEmpty()) {
        }

        String address = getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("USERPHONE", "");
        if(address!=null && !address.trim().isEmpty()) {
        }

        setPeople(user);
    }

    private void showDNurseDeviceFoundDialog(){
        // ConfirmDialog takes the title, description, negative label and positive label in this
        // order, and the colors array matches them by index.
        String[] contentArray = new String[]{
                getString(R.string.dnurse_device_found_dialog_title),
                getString(R.string.dnurse_device_found_dialog_desc),
                getString(R.string.dnurse_device_found_dialog_button_negative),
                getString(R.string.dnurse_device_found_dialog_button_positive)
        };
        int[] colorsArray = new int[]{
                AppUtils.getColorCompat(this,R.color.app_label_color),
                AppUtils.getColorCompat(this,R.color.app_label_color_secondary),
                AppUtils.getColorCompat(this,R.color.app_label_color),
                AppUtils.getColorCompat(this,R.color.app_label_color)
        };
        final Activity activity = this;
        // Built once, so the texts, colors and screen value used by the positive button come from
        // the first call. The isShowing check stops repeated plug events from opening it twice.
        if(dNurseDeviceFoundDialog == null) {
            dNurseDeviceFoundDialog = new ConfirmDialog(this, contentArray, colorsArray, new ConfirmDialog.DialogClickListener() {
                @Override
                public void negativeClicked() {

                }

                @Override
                public void positiveClicked() {
                    activity.startActivityForResult(new Intent(activity, DnurseBGActivity.class)
                            .putExtra("ARGUMENT_CALLING_FROM", dNurseDeviceNavigationFlowCurrentScreen), REQUEST_READ_ENTRY_FROM_DNURSE);
                }
            });
            // Clears the window's default background so only the dialog's own layout is drawn.
            dNurseDeviceFoundDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        if(!dNurseDeviceFoundDialog.isShowing()){
            dNurseDeviceFoundDialog.show();
        }
    }

    private void showVerifyPhoneNumberDialog(String message) {
        Dialog dialog = new PermissionDialog(this, message, new PermissionDialog.PermissionDialogListener() {
            @Override
            public void negativeClicked() {

            }

            @Override
            public void positiveClicked() {
                // Opens the system settings page of this app
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package" scheme with this app's package name picks this app's details page
                // in the system settings; the result returns with request code 6002.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 6002);
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

    public void setRestrictDNurseDeviceNavigationFlow(int value){
        this.dNurseDeviceNavigationFlowCurrentScreen = value;
    }

    /**
     * Acts only when "status" is true. It stores network count, country and organization details,
     * opens the subscription-expired screen when "vpRestricted" is true, and shows or dismisses
     * the mandatory-update dialog from "updateInfo". A parse error is printed, and fields stored
     * before it stay stored.
     */
    public void oninitNativeResponse(String initResponseText){
        try {
            JSONObject jsonObject = new JSONObject(initResponseText);


            if (AppUtils.hasValidJsonValue(jsonObject, "status")) {
                boolean status = jsonObject.optBoolean("status");
                if (status) {
                    JSONObject updateInfo = jsonObject.optJSONObject("updateInfo");
                    if (AppUtils.hasValidJsonValue(jsonObject, "alreNoCount")) {
                        String alreNoCount = jsonObject.optString("alreNoCount");
                        SharedPreferences pref = getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("HEALTHNETWORKCOUNT", alreNoCount);
                        editor.commit();
                    }
                    if (AppUtils.hasValidJsonValue(jsonObject, "countryId")) {
                        String cid = jsonObject.optString("countryId");
                        SharedPreferences pref = getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("COUNTRYID", cid);
                        editor.commit();
                    }

                    // The whole organization object is stored as a string; the block below also
                    // stores some of its fields one by one.
                    if (AppUtils.hasValidJsonValue(jsonObject, "organization"))
                        PreferenceStore.setOrganizationContacts(this, jsonObject.optString("organization"));

                    if (AppUtils.hasValidJsonValue(jsonObject, "organization")) {
                        JSONObject organizationObject = jsonObject.optJSONObject("organization");
                        if(organizationObject != null) {
                            PreferenceStore.setOrganizationAdminAddress(this, organizationObject.optString("contactEmail", ""));
                            PreferenceStore.setOrganizationUuid(organizationObject.optString("uuid", ""), this);
                        }
                        PreferenceStore.setOrganizationId(organizationObject.optString("id", ""),this);
                        PreferenceStore.setOrganizationName(this, organizationObject.optString("name", ""));
                    }

                    if (AppUtils.hasValidJsonValue(jsonObject, "vpRestricted")) {
                        boolean vpRestricted = jsonObject.optBoolean("vpRestricted", false);
                        if (vpRestricted) {
                            Intent vpRestrictedActivity = new Intent(this, VPSubscriptionExpiredActivity.class);
                            // CLEAR_TASK together with NEW_TASK empties the task, so the
                            // expired-subscription screen becomes its root. The rest of the
                            // response is still processed after startActivity.
                            vpRestrictedActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            vpRestrictedActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(vpRestrictedActivity);
                        }
                    }

                    if(AppUtils.hasValidJsonValue(updateInfo,"mandatoryVersion")){
                        String appMandatoryVersion = updateInfo.optString("mandatoryVersion");
                        int versionMatch = AppUtils.compareVersions(appMandatoryVersion, AppUtils.getAppVersion(this));

                        // A positive compareVersions result for the mandatory version against the
                        // installed one shows the update dialog, if an update URL exists. Any
                        // other result dismisses a dialog left open by an earlier response.
                        if(versionMatch>0){

                            if(AppUtils.hasValidJsonValue(updateInfo,"updateUrl")){
                                showMandatoryUpdate(updateInfo.optString("updateUrl"));
                            }
                        }
                        else{
                            if(mandatoryUpdateDialog!=null && mandatoryUpdateDialog.isShowing()){
                                mandatoryUpdateDialog.dismiss();
                            }
                        }
                    }
                }
            }

        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * The dialog keeps the URL from its first creation; later calls with a different URL show the
     * same dialog.
     */
    public void showMandatoryUpdate(String updateUrl){
        if(mandatoryUpdateDialog ==null){
            mandatoryUpdateDialog = new MandatoryUpdateDialog(this,null, updateUrl);
            mandatoryUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        if(!mandatoryUpdateDialog.isShowing())
            mandatoryUpdateDialog.show();
    }

    public final void startTimer(AnalyticsEvents event) {
        int level = Analytics.logLevel;
        String analyticsTaskMessage = "Timer started for " + event;
    }

    /**
     * Returns a new builder for the given event, for the caller to complete.
     */
    public final Analytics.EventBuilder stopTimerWithProperties(AnalyticsEvents event) {
        return new Analytics.EventBuilder(event);
    }

    public final void stopTimer(AnalyticsEvents event) {
        int level = Analytics.logLevel;
        String analyticsTaskMessage = "Timer stopped for " + event;
    }

    public final void track(AnalyticsEvents event) {
        int level = Analytics.logLevel;
    }

    public final Analytics.EventBuilder trackWithProperties(AnalyticsEvents event) {
        return new Analytics.EventBuilder(event);
    }

    /**
     * Callback given the path of a finished download.
     */
    public interface FileDownloadListiner {
        public void downLoadCompleted(String filePath);
    }

    public void setFileDownloadListiner(String url, Activity activity, FileDownloadListiner fileDownloadListiner) {
        this.fileDownloadListiner = fileDownloadListiner;
        startDownload(url);
    }

    /**
     * Enqueues only when both storage permissions are already granted. Otherwise
     * checkManifestPermition prompts the user and nothing is queued, so the call must be repeated
     * later.
     */
    public void startDownload(String url) {
        FileDownloadManager fileDownloadManager = this.fileDownloadManager;
        DownloadListener downloadListener = new DownloadListener(this);
        if (((BaseActivity) fileDownloadManager.activity).checkManifestPermition("android.permission.WRITE_EXTERNAL_STORAGE")
                && ((BaseActivity) fileDownloadManager.activity)
                .checkManifestPermition("android.permission.READ_EXTERNAL_STORAGE")) {
            fileDownloadManager.downloadListener = downloadListener;
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            File file = new File(url);
            String mime = AppUtils.getMimeType(url);
            // A URL whose MIME type AppUtils cannot work out is sent as "application/pdf".
            request.setMimeType(mime == null ? "application/pdf" : mime);
            // Keeps the URL's last path segment as the name when it has an extension; otherwise
            // the current time in milliseconds is used, such as "1700000000000".
            fileDownloadManager.fileName = AppUtils.getFileExtension(file.getName()).length() != 0 ? file.getName()
                    : "" + Calendar.getInstance().getTimeInMillis();
            request.setDescription(fileDownloadManager.activity.getString(R.string.downloading_info_text));
            Log.e("PATH", url);
            request.allowScanningByMediaScanner();
            // The system notification shows while the download runs and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            Activity activity = fileDownloadManager.activity;
            AppUtils.showToast(activity, activity.getResources().getString(R.string.downloading_info_text), 0);
            try {
                String title;
                // Files without a document extension are saved as PDF, named after the part before "token"
                if (!file.getName().endsWith(".pdf") && !file.getName().endsWith(".txt")
                        && !file.getName().endsWith(".html") && !file.getName().endsWith(".doc")
                        && !file.getName().endsWith(".docx") && !file.getName().endsWith(".xls")
                        && !file.getName().endsWith(".xlsx") && !file.getName().endsWith(".ppt")
                        && !file.getName().endsWith(".pptx")) {
                    // Example: a last segment of "report?id=5&token=ab" splits into "report?id=5&"
                    // and becomes "reportid=5.pdf" once "?" and "&" are removed. A name without
                    // "token" is kept whole.
                    String[] nameParts = file.getName().split("token");
                    // setDestinationInExternalFilesDir writes to this app's own external files
                    // directory, not to the shared Downloads folder.
                    request.setDestinationInExternalFilesDir(fileDownloadManager.activity, Environment.DIRECTORY_DOWNLOADS,
                            nameParts[0].replace("?", "").replace("&", "") + ".pdf");
                    title = nameParts[0].replace("?", "").replace("&", "") + ".pdf";
                } else {
                    request.setDestinationInExternalFilesDir(fileDownloadManager.activity, Environment.DIRECTORY_DOWNLOADS,
                            fileDownloadManager.fileName);
                    title = fileDownloadManager.fileName;
                }
                request.setTitle(title);
            } catch (Exception e) {
                request.setDestinationInExternalFilesDir(fileDownloadManager.activity, Environment.DIRECTORY_DOWNLOADS,
                        fileDownloadManager.fileName);
                request.setTitle(fileDownloadManager.fileName);
            }
            long downloadId = fileDownloadManager.downloadManager.enqueue(request);
            SharedPreferences.Editor editor = fileDownloadManager.preferences.edit();
            // The queue id returned by DownloadManager is committed under PREF_DOWNLOAD_ID in the
            // manager's preferences.
            editor.putLong("PREF_DOWNLOAD_ID", downloadId);
            editor.commit();
        }
    }

    /**
     * Same flow as showDateDialog, but it opens FutureDatePickerFragment. Both use the tag
     * "date_picker" and the same listener field, so the listener set last receives the date.
     */
    public void showDateDialogUpdated(DateSetListiner dateSetListiner) {
        this.dateSetListiner = dateSetListiner;
        FragmentManager topFragmentManager1 = getSupportFragmentManager();
        new FutureDatePickerFragment(this).show(topFragmentManager1, "date_picker");
    }

    public void showDateDialog(DateSetListiner dateSetListiner) {

        this.dateSetListiner = dateSetListiner;
        FragmentManager topFragmentManager1 = getSupportFragmentManager();
        new DatePickerFragment(this).show(topFragmentManager1, "date_picker");
    }

    public void showTimeDialog(TimeSetListiner timeSetListiner) {
        this.timeSetListiner = timeSetListiner;
        FragmentManager topFragmentManager1 = getSupportFragmentManager();
        new TimePickerFragment(this).show(topFragmentManager1, "time_picker");
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // DatePicker months are 0-based, so 1 is added: March arrives as 2 and is passed on as 3.
        dateSetListiner.onDateReceive(view, year, monthOfYear + 1, dayOfMonth);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Passes the hour in 24-hour form as the picker reports it, with no conversion.
        timeSetListiner.onTimeReceive(view, hourOfDay, minute);
    }

    public interface DateSetListiner {
        void onDateReceive(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    public interface TimeSetListiner {
        void onTimeReceive(TimePicker view, int hourOfDay, int minute);
    }


    public void showPopUpListLanguage(Integer selectedIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // selectedIndex is unboxed to int, so a null argument throws a NullPointerException before
        // the dialog is built. The index is only the pre-checked row.
        builder.setSingleChoiceItems(listLanguages, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String selectionIndexValue = listLanguages[which];
                // Compares the chosen row's text with each localized language name. For the
                // English and Spanish entries in listLanguages, Spanish stores "es-rES" with phone
                // code "ES", and English falls to the last branch with "en_US" and "IN".
                if (selectionIndexValue.equalsIgnoreCase(getResources().getString(R.string.Russian))) {
                    PreferenceStore.setLanguage(getApplicationContext(), "ru-rRU");
                    LocaleHelperBaseActivity("ru-rRU");
                    PreferenceStore.setDefaultPhoneCode("RU", getApplicationContext());

                } else if (selectionIndexValue.equalsIgnoreCase(getResources().getString(R.string.BrazilianPortuguese))) {
                    PreferenceStore.setLanguage(getApplicationContext(), "pt_BR");
                    LocaleHelperBaseActivity("pt_BR");
                    PreferenceStore.setDefaultPhoneCode("BR", getApplicationContext());

                } else if (selectionIndexValue.equalsIgnoreCase(getResources().getString(R.string.French))) {
                    PreferenceStore.setLanguage(getApplicationContext(), "fr");
                    LocaleHelperBaseActivity("fr");
                    PreferenceStore.setDefaultPhoneCode("FR", getApplicationContext());

                } else if (selectionIndexValue.equalsIgnoreCase(getResources().getString(R.string.Spanish))) {
                    PreferenceStore.setLanguage(getApplicationContext(), "es-rES");
                    LocaleHelperBaseActivity("es-rES");
                    PreferenceStore.setDefaultPhoneCode("ES", getApplicationContext());

                }  else if (selectionIndexValue.equalsIgnoreCase(getResources().getString(R.string.Thai))) {
                    PreferenceStore.setLanguage(getApplicationContext(), "th");
                    LocaleHelperBaseActivity("th");
                    PreferenceStore.setDefaultPhoneCode("TH", getApplicationContext());
                }else if (selectionIndexValue.equalsIgnoreCase(getResources().getString(R.string.hindi))) {
                    PreferenceStore.setLanguage(getApplicationContext(), "hi");
                    LocaleHelperBaseActivity("hi");
                    PreferenceStore.setDefaultPhoneCode("IN", getApplicationContext());
                }else if (selectionIndexValue.equalsIgnoreCase(getResources().getString(R.string.Lativian))) {
                    PreferenceStore.setLanguage(getApplicationContext(), "lv");
                    LocaleHelperBaseActivity("lv");
                    PreferenceStore.setDefaultPhoneCode("LV", getApplicationContext());

                } else {
                    PreferenceStore.setLanguage(getApplicationContext(), "en_US");
                    LocaleHelperBaseActivity("en_US");
                    PreferenceStore.setDefaultPhoneCode("IN", getApplicationContext());

                }
                // LocaleHelperBaseActivity has already asked for a recreate, so this dismisses the
                // dialog of the activity being replaced.
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Applies the language, sets the resources configuration from the stored language code, and
     * then recreates the activity so its views are inflated again with the new strings.
     */
    public void LocaleHelperBaseActivity(String language) {

        AppUtils.applyLocale(this, language);
        setLanguage(this, PreferenceStore.getLanguageCode(this));
        recreate();
    }

    private void setLanguage(Context context, String lang) {
        // "pt-br" is mapped to "pt" because the single-argument Locale constructor takes a
        // language code only.
        if (lang.equals("pt-br"))
            lang = "pt";
        Locale myLocale = new Locale(lang);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // Changes the configuration of this context's resources, so string lookups made later
        // through it use the new locale.
        res.updateConfiguration(conf, dm);

    }


    public void showSingleTextPopup(String textValue, PopupHelper.PopupPlacement popupPlacement, View view) {
        PopupHelper popup = new PopupHelper(this);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Point p = new Point();
        p.x = location[0];
        // x is the view's left edge on screen. TOP_* places the popup 0.8 of the view's layout
        // height below its top edge, and BOTTOM_* the same distance above: a view at y=500 with
        // height 100 gives 580 or 420.
        switch (popupPlacement) {
            case TOP_RIGHT: {
                // The height comes from the layout params, so a view sized with WRAP_CONTENT (-2)
                // moves the popup by just -1 pixel.
                p.y = (int) (location[1] + (view.getLayoutParams().height * 0.8));
                break;
            }
            case TOP_LEFT: {
                p.y = (int) (location[1] + (view.getLayoutParams().height * 0.8));
                break;
            }
            case BOTTOM_RIGHT: {
                p.y = (int) (location[1] - (view.getLayoutParams().height * 0.8));
                break;
            }
            case BOTTOM_LEFT: {
                p.y = (int) (location[1] - (view.getLayoutParams().height * 0.8));
                break;
            }
        }

        int selectedImageResource = -1;
        LayoutInflater layoutInflater = (LayoutInflater) popup.activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        RelativeLayout relativeLayout = (RelativeLayout) popup.activity.findViewById(R.id.popup_element);
        View popupView = layoutInflater.inflate(R.layout.custom_popup_layout, relativeLayout);
        MediumTextViewSecondary messageTV = (MediumTextViewSecondary) popupView.findViewById(R.id.textViewMessage);
        RelativeLayout bgLayout = (RelativeLayout) popupView.findViewById(R.id.bgLayout);

        switch (popupPlacement) {
            case TOP_RIGHT: {
                selectedImageResource = R.drawable.pop_up_background_top_right;
                bgLayout.setBackgroundResource(selectedImageResource);
                break;
            }
            case TOP_LEFT: {
                selectedImageResource = R.drawable.pop_up_background_top_left;
                bgLayout.setBackgroundResource(selectedImageResource);
                break;
            }
            case BOTTOM_RIGHT: {
                selectedImageResource = R.drawable.pop_up_background_bottom_right;
                bgLayout.setBackgroundResource(selectedImageResource);
                break;
            }
            case BOTTOM_LEFT: {
                selectedImageResource = R.drawable.pop_up_background_bottom_left;
                bgLayout.setBackgroundResource(selectedImageResource);
                break;
            }
        }

        messageTV.setText(textValue);
        messageTV.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        popup.popupWindow.setContentView(popupView);
        // The popup is sized from the measured text: a 200 by 40 message gives a 260 by 100
        // window.
        popup.popupWindow.setWidth((int) (messageTV.getMeasuredWidth() * 1.3));
        popup.popupWindow.setHeight((int) (messageTV.getMeasuredHeight() * 2.5));
        popup.popupWindow.setFocusable(true);
        popup.popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Both coordinates are shifted by 30 pixels; the 580 from the TOP example above becomes
        // 610.
        popup.popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, p.x + 30, p.y + 30);
        Handler handler = new Handler();
        // PopupDismisser is run after 3000 ms on the thread this method runs on.
        handler.postDelayed(new PopupDismisser(popup), 3000);
    }

    /**
     * Matching ignores case, and every code not listed, "en_US" included, gives "IN". The mapping
     * repeats the one in showPopUpListLanguage.
     */
    public void setPhoneCode(String languageCode) {
        if (languageCode.equalsIgnoreCase("ru-rRU")) {
            PreferenceStore.setDefaultPhoneCode("RU", getApplicationContext());

        } else if (languageCode.equalsIgnoreCase("pt_BR")) {
            PreferenceStore.setDefaultPhoneCode("BR", getApplicationContext());

        } else if (languageCode.equalsIgnoreCase("fr")) {
            PreferenceStore.setDefaultPhoneCode("FR", getApplicationContext());

        } else if (languageCode.equalsIgnoreCase("es-rES")) {
            PreferenceStore.setDefaultPhoneCode("ES", getApplicationContext());

        } else if (languageCode.equalsIgnoreCase("th")) {
            PreferenceStore.setDefaultPhoneCode("TH", getApplicationContext());
        }
        else if (languageCode.equalsIgnoreCase("hi")) {
            PreferenceStore.setDefaultPhoneCode("IN", getApplicationContext());

        }
        else if (languageCode.equalsIgnoreCase("lv")) {
            PreferenceStore.setDefaultPhoneCode("LV", getApplicationContext());

        } else {
            PreferenceStore.setDefaultPhoneCode("IN", getApplicationContext());

        }
    }

    /**
     * Stores and applies the language and its phone code; unlike LocaleHelperBaseActivity it does
     * not recreate the activity.
     */
    public void setLang(String languageCode) {
        PreferenceStore.setLanguage(this, languageCode);
        AppUtils.applyLocale(getApplicationContext(), languageCode);
        setPhoneCode(languageCode);
        setLanguage(this, PreferenceStore.getLanguageCode(this));

    }


    public void VPlistValidation() {
        // Requests the first page of the organization list, up to 10 entries from offset 0. Only a
        // live response is passed on; cached data and errors are dropped.
        String url = ApiUrls.organizationListUrl + "&offset=0&limit=10";
        ApiRequester apiRequester = new ApiRequester(this, url, false, progressViewLayout);
        apiRequester.fetch(false, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {

            }

            @Override
            public void responseFromLive(String response) {
                parseMTPApiResponse(response);
            }

            @Override
            public void responseFromLiveError(String response) {

            }
        });
    }

    public void parseMTPApiResponse(String response) {
        try {
            // Parsing first means malformed JSON throws before the next screen starts, so nothing
            // opens. Valid JSON is passed unchanged as the "resp" extra.
            JSONObject mtpJsonObject = new JSONObject(response);
            Intent nextScreen = new Intent(this, ChooseNewAccountActivity.class);
            nextScreen.putExtra("resp", response);
            startActivity(nextScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void callMetaData() {

        String authtoken = "Authorization=Bearer" + PreferenceStore.getUserAuthToken
                (AppController.getInstance().getBaseContext());
        // Nothing is requested unless an organization UUID is stored; the field list in the query
        // selects the metadata sections the server returns.
        if (PreferenceStore.getOrganizationUuid(getApplicationContext()) != null &&
                !PreferenceStore.getOrganizationUuid(getApplicationContext()).isEmpty()) {

            String metaDataurl = ApiUrls.metaDataUrl + PreferenceStore.getOrganizationUuid(getApplicationContext()) +
                    "?fields=organization-details,branches,departments,employees,subscription-info,question-config,tax-rates,roles,service-offerings,service-configs,branding-config,organization-date-time,offering-availability";
            ApiRequester apiRequester = new ApiRequester(this, metaDataurl, false, getProgressViewLayout());
            apiRequester.fetch(false, new ApiRequester.ResponseListener() {
                @Override
                public void responseFromCache(String response) {
                    // Cached and live responses go through the same getValue, so whichever arrives
                    // is applied the same way.
                    getValue(response);
                }

                @Override
                public void responseFromLive(String response) {
                    getValue(response);
                }

                private void getValue(String data) {
                    // The raw text is kept in the static field and in preferences before parsing,
                    // so it is stored even if parsing fails.
                    metaData = data;
                    PreferenceStore.setMetadata(getApplicationContext(), metaData);

                    try {
                        JSONObject obj = new JSONObject(metaData);
                        if (obj.has("questionsEnabled")) {
                            boolean questionenable = obj.getBoolean("questionsEnabled");
                            PreferenceStore.setQuestionStatus(getApplicationContext(), questionenable);

                        }
                        if (obj.has("serviceOfferingConfigs")) {
                            JSONArray array = obj.getJSONArray("serviceOfferingConfigs");

                            // Entries of the same type overwrite each other, so the last one wins.
                            // A JSONException stops the loop, and flags stored before it stay
                            // stored.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject array_obj = array.getJSONObject(i);
                                if (array_obj.has("type")) {
                                    String type = array_obj.getString("type");
                                    if (type.equals("VIDEO_CONSULTATION")) {
                                        if (array_obj.has("serviceEnabled")) {
                                            String serviceEnabled = array_obj.getString("serviceEnabled");
                                            // Video is enabled when the status is "ACTIVE" and
                                            // either there are no properties or
                                            // onlineBookingOptions is anything but "DISABLED". It
                                            // is disabled when the status is not "ACTIVE". With
                                            // properties but no onlineBookingOptions the stored
                                            // flag stays as it was.
                                            if (serviceEnabled.equals("ACTIVE")) {

                                                if (array_obj.has("properties")) {
                                                    JSONObject properties = array_obj.getJSONObject("properties");
                                                    if (properties.has("onlineBookingOptions")) {
                                                        if (!properties.getString("onlineBookingOptions").equals("DISABLED")) {
                                                            PreferenceStore.setVideoStatus(getApplicationContext(), true);
                                                        } else {
                                                            PreferenceStore.setVideoStatus(getApplicationContext(), false);

                                                        }
                                                    }
                                                } else {
                                                    PreferenceStore.setVideoStatus(getApplicationContext(), true);

                                                }
                                            } else {
                                                PreferenceStore.setVideoStatus(getApplicationContext(), false);

                                            }
                                        }
                                    } else if (type.equals("PHYSICAL_CONSULTATION")) {
                                        if (array_obj.has("serviceEnabled")) {
                                            String serviceEnabled = array_obj.getString("serviceEnabled");
                                            // Same rule as the video entry, written to the clinic
                                            // flag: "ACTIVE" with onlineBookingOptions "ONLINE"
                                            // stores true, and "INACTIVE" stores false.
                                            if (serviceEnabled.equals("ACTIVE")) {

                                                if (array_obj.has("properties")) {
                                                    JSONObject properties = array_obj.getJSONObject("properties");
                                                    if (properties.has("onlineBookingOptions")) {
                                                        if (!properties.getString("onlineBookingOptions").equals("DISABLED")) {
                                                            PreferenceStore.setClinicStatus(getApplicationContext(), true);
                                                        } else {
                                                            PreferenceStore.setClinicStatus(getApplicationContext(), false);

                                                        }
                                                    }
                                                } else {
                                                    PreferenceStore.setClinicStatus(getApplicationContext(), true);

                                                }
                                            } else {
                                                PreferenceStore.setClinicStatus(getApplicationContext(), false);

                                            }
                                        }
                                    }
                                }
                            }
                        }

                    } catch (JSONException e) {
                    }
                }

                @Override
                public void responseFromLiveError(String response) {

                }
            });
        }
    }

    public void signout(int reson) {
        String signoutUrl = "";
        // Reason 401 adds clearToken=1 to the request; every other reason sends only the token.
        if (reson == 401) {
            signoutUrl = ApiUrls.signoutUrl + "clearToken=1&token=";
        } else {
            signoutUrl = ApiUrls.signoutUrl + "token=";
        }

        // The token is read here, before postSignOut's clearCache empties it.
        signoutUrl = signoutUrl + PreferenceStore.getUserAuthToken(this);
        // Only reasons 1899 and 401 contact the server. postSignOut runs right after for every
        // reason, without waiting for a response, so the local logout does not depend on the
        // network.
        if (reson == 1899 || reson == 401) {
            ApiRequester apiRequester = new ApiRequester(this, signoutUrl, false, getProgressViewLayout());
            apiRequester.fetch(false, new ApiRequester.ResponseListener() {
                @Override
                public void responseFromCache(String response) {

                }

                @Override
                public void responseFromLive(String response) {

                }

                @Override
                public void responseFromLiveError(String response) {

                }

                private void parseApiLogOutResponse(String response) {
                    try {
                        JSONObject apiLogOutResponseJsonObject = new JSONObject(response);
                        boolean status = false;
                        if (apiLogOutResponseJsonObject.has("status")) {
                            status = apiLogOutResponseJsonObject.optBoolean("status");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            });
        }
        postSignOut(reson);
    }

    /**
     * Clears all cached user data and then opens the login screen with the reason as an extra.
     * finishAffinity closes this activity and those below it in the task that share its affinity.
     */
    public void postSignOut(int reason) {
        clearCache();
        Intent intent = new Intent(BaseActivity.this, LoginPageWithSingleField.class);
        intent.putExtra(AUTO_LOG_OUT_REASON, reason);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
        finish();
    }

    public void clearActivityStack() {
        // getActivityStack creates the shared stack if needed, so clearing works even before
        // anything was pushed.
        BaseActivity.getActivityStack().clear();
    }

    //getting stack
    private static Stack<String> getActivityStack() {
        // Created on first access; every instance reads and writes this one static stack.
        if (BaseActivity.activityList == null) {
            BaseActivity.activityList = new Stack<String>();
        }
        return BaseActivity.activityList;
    }
}
