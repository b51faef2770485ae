/*
 * Collects static helpers for a patient health app. It maps tracker codes to display names, field
 * names, units and cached template models, queues tracker readings offline in shared preferences
 * and uploads them in bulk, and parses server JSON into models for branches, services, doctors,
 * timings and questions. It also has blocking HTTP helpers, theme, tint, drawable and animation
 * helpers, Bluetooth and location checks, byte, hash, frame-encoding and parameter-signing
 * helpers, Firebase messaging analytics logging, component-graph validation and a QR mask penalty
 * count. The helpers share four static fields: the last toast, the cached Bluetooth adapter, the
 * parsed tracker template map and the latest bulk-upload listener. The tracker helpers run in a
 * chain: a numeric code becomes a display name, and that name is the key into the template map
 * that loadTrackableModels parses once from stored JSON.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.DependencyCycleException;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import app.net.request.ApiClient;
import app.trackers.sync.DataSyncListener;
import app.trackers.sync.SyncFlags;
import app.trackers.sync.TrackableMapStore;
import app.trackers.sync.TrackerSyncResponseHandler;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.L;
import app.common.CommonUtils;
import app.health.callback.StringCallback;
import app.database.DebugLog;
import app.health.model.LogSettings;
import app.health.params.ParamUtils;
import app.health.request.AccountResponse;
import app.transfer.file.FrameParser;
import app.api.ApiUrls;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.models.BranchModel;
import com.privonex.health.hppatient.models.ConsultationTimingsModel;
import com.privonex.health.hppatient.models.DoctorOrOrganizationModel;
import com.privonex.health.hppatient.models.EmployeeModel;
import com.privonex.health.hppatient.models.ServicesModel;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.BaseSensorModel;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.BloodPressureModel;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.BloodSugarModel;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.OfflineTrackerDataModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableModel;
import com.privonex.health.hppatient.modules.settings.models.UserUnitSettingsModel;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.KotlinVersion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so the class is never instantiated, and every piece of shared state
 * below is process-wide.
 */
public final class AppUtils {
    /**
     * The last toast shown by showToast. Keeping it lets the next call cancel it, so only the
     * newest message stays on screen however many calls arrive close together.
     */
    public static Toast toast;

    /**
     * Filled lazily by getBluetoothAdapter. It stays null until the first call, and also after a
     * call that got no adapter, in which case the next call asks the system again.
     */
    public static BluetoothAdapter bluetoothAdapter = null;

    public static SyncFlags sensorHelper;
    /**
     * Set by postBulkTrackerEntries to the caller's listener just before the upload is sent. Each
     * call replaces the previous listener.
     */
    public static DataSyncListener sensorCallback;
    /**
     * Parsed tracker templates, filled once by loadTrackableModels and looked up by
     * getTrackableModel by display name. Nothing here resets it, so a template stored after the
     * first successful load is not seen until the process restarts. After a failed parse it stays
     * null and the next call tries again.
     */
    public static Map<String, TrackableModel> trackableCache;

    /**
     * Wraps the Firebase helper that builds a library-version component whose version is taken
     * from the Context by the given extractor when the component is resolved.
     */
    public static Component<?> createContextComponent(final String name, final LibraryVersionComponent.VersionExtractor<Context> callback) {
        return LibraryVersionComponent.fromContext(name, callback);
    }

    /**
     * Picks a cache directory in three tiers: the external app cache when asked for and possible,
     * then Context.getCacheDir(), then a hard-coded internal path. The result is never null, but
     * the last tier's directory is not created here.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String externalStorageState = "";
        try {
            // A NullPointerException from the storage query leaves the state as "", which fails
            // the "mounted" test below and sends the call to the internal cache.
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            // storage state unavailable, fall back to the internal cache
        }
        // All three must hold: the caller prefers external, the storage is mounted, and
        // WRITE_EXTERNAL_STORAGE returns 0, which is PackageManager.PERMISSION_GRANTED.
        if (preferExternal && "mounted".equals(externalStorageState)
                && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            // Builds <external storage>/Android/data/<package name>/cache by hand from the
            // external storage root.
            File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
            appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
            // An existing directory is used as it is. The .nomedia marker is only made when this
            // call creates the directory.
            if (!appCacheDir.exists()) {
                if (appCacheDir.mkdirs()) {
                    try {
                        // A .nomedia file tells the media scanner to skip the folder, so cached
                        // images do not show up in galleries. Failing to create it is only logged
                        // and does not reject the directory.
                        new File(appCacheDir, ".nomedia").createNewFile();
                    } catch (IOException e) {
                        L.i("Can't create \".nomedia\" file in application external cache directory");
                    }
                } else {
                    L.w("Unable to create external cache directory");
                    // Resetting to null lets the internal-cache fallback below take over when
                    // mkdirs fails.
                    appCacheDir = null;
                }
            }
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            // Last resort when getCacheDir() gives null. The path is built from the package name,
            // for example "/data/data/<package>/cache/".
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            L.w("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Returns the raw data of a theme attribute looked up in the view's context. A missing
     * attribute throws IllegalArgumentException, and the message names the view's canonical class
     * name.
     */
    public static int getThemeAttrData(View view, int resId) {
        return getRequiredThemeAttrData(view.getContext(), resId, view.getClass().getCanonicalName());
    }

    /**
     * A referenced resource id is looked up through AppCompatResources.getColorStateList first.
     * The typed array's own value is used only when there is no id or that lookup gives null.
     */
    public static ColorStateList getTintColorStateList(Context context, TintTypedArray helperTintTypedArray, int index) {
        if (helperTintTypedArray.getWrappedTypeArray().hasValue(index)) {
            // A resource id of 0 means the attribute holds a literal color rather than a
            // reference, so the AppCompat lookup is skipped.
            int themeResId = helperTintTypedArray.getWrappedTypeArray().getResourceId(index, 0);
            if (themeResId != 0) {
                ColorStateList existing = AppCompatResources.getColorStateList(context, themeResId);
                if (existing != null) {
                    return existing;
                }
            }
        }
        return helperTintTypedArray.getColorStateList(index);
    }

    /**
     * Fills the four data slots of a tracker log entry from one logged value. Only the field
     * definitions in logSubmitResponse supply the display label. The result is the given model, or
     * a new one when null is passed; when the needed fields are not found it comes back unchanged.
     * For example, code "56" with fields Appetite="2" and scaleValue="3", where option value "3"
     * has label "Mild", gives data "Mild", dataTwo "2", dataThree "3" and dataFour "Mild".
     */
    public static IndividualTrackerLogModel fillTrackerLogModel(IndividualTrackerLogModel model, JSONObject logResponse, JSONObject logSubmitResponse) {
        if(model == null){
            model = new IndividualTrackerLogModel();
        }

        // With no logged values there is nothing to copy, so the model goes back untouched.
        if (logResponse == null) {
            return model;
        }
        // The trackable code comes from the submit response, not the log. A missing key gives ""
        // from optString, which ends the call here.
        String trackableCode = logSubmitResponse.optString("trackableId");
        if (trackableCode.trim().isEmpty()) {
            return model;
        }
        JSONObject primaryTrackerLogResponse = null;
        JSONObject secondaryTrackerLogResponse = null;
        // The codes fall into three groups: 56 needs both a primary and a secondary field; 57-69
        // (without 59 and 64) and 71 use only the secondary field; every other code uses only the
        // primary field.
        switch (trackableCode) {
            case "56":
                if (logResponse.optJSONArray("fields") != null && logResponse.optJSONArray("fields").length() != 0) {
                    String primary = getPrimaryFieldName(trackableCode);
                    String secondary = getSecondaryFieldName(trackableCode);
                    // Every element is scanned, so when two fields share a name the later one
                    // wins.
                    for (int i = 0; i < logResponse.optJSONArray("fields").length(); i++) {
                        JSONObject jo = logResponse.optJSONArray("fields").optJSONObject(i);
                        if (secondary.equalsIgnoreCase(jo.optString("name"))) {
                            secondaryTrackerLogResponse = jo;
                        } else if (primary.equalsIgnoreCase(jo.optString("name"))) {
                            primaryTrackerLogResponse = jo;
                        }
                    }

                    // Both fields must be present; if either is missing the model keeps its
                    // previous slots.
                    if (primaryTrackerLogResponse == null || secondaryTrackerLogResponse == null) {
                        break;
                    }
                    // The label is resolved from the secondary field's value through
                    // getFieldLabel, which picks the matching option label when the field has
                    // options.
                    String dropDownText = getFieldLabel(logSubmitResponse.optJSONArray("fields"), secondaryTrackerLogResponse);
                    model.setData(dropDownText);
                    model.setDataTwo(primaryTrackerLogResponse.optString("value"));
                    model.setDataThree(secondaryTrackerLogResponse.optString("value"));
                    model.setDataFour(dropDownText);

                }
                break;
            case "71":
            case "57":
            case "58":
            case "60":
            case "61":
            case "62":
            case "63":
            case "65":
            case "66":
            case "67":
            case "68":
            case "69":
                // For these codes the secondary name is "scaleValue", or "glycemiaepisode" for 71.
                if (logResponse.optJSONArray("fields") != null && logResponse.optJSONArray("fields").length() != 0) {
                    String secondary = getSecondaryFieldName(trackableCode);
                    for (int i = 0; i < logResponse.optJSONArray("fields").length(); i++) {
                        JSONObject jo = logResponse.optJSONArray("fields").optJSONObject(i);
                        if (secondary.equalsIgnoreCase(jo.optString("name"))) {
                            secondaryTrackerLogResponse = jo;
                        }
                    }
                    if (secondaryTrackerLogResponse == null) {
                        break;
                    }
                    String dropDownText = getFieldLabel(logSubmitResponse.optJSONArray("fields"), secondaryTrackerLogResponse);
                    model.setData(dropDownText);
                    // dataTwo is cleared because these trackers have no primary value.
                    model.setDataTwo("");
                    model.setDataThree(secondaryTrackerLogResponse.optString("value"));
                    model.setDataFour(dropDownText);

                }
                break;
            default:
                if (logResponse.optJSONArray("fields") != null && logResponse.optJSONArray("fields").length() != 0) {
                    // getPrimaryFieldName returns null for codes outside its table, and the null
                    // check below then means no field can match and the model stays unchanged. For
                    // example, code "51" looks for "ketoneType".
                    String primary = getPrimaryFieldName(trackableCode);
                    for (int i = 0; i < logResponse.optJSONArray("fields").length(); i++) {
                        JSONObject jo = logResponse.optJSONArray("fields").optJSONObject(i);
                        if (primary != null && primary.equalsIgnoreCase(jo.optString("name"))) {
                            primaryTrackerLogResponse = jo;
                        }
                    }
                    if (primaryTrackerLogResponse == null) {
                        break;
                    }
                    String dropDownText = getFieldLabel(logSubmitResponse.optJSONArray("fields"), primaryTrackerLogResponse);
                    model.setData(dropDownText);
                    model.setDataTwo(primaryTrackerLogResponse.optString("value"));
                    // Only the label and primary value are kept here; dataThree and dataFour are
                    // cleared.
                    model.setDataThree("");
                    model.setDataFour("");

                }
        }


        return model;
    }

    /**
     * Only MaterialShapeDrawable backgrounds are handled, and the elevation is set only when the
     * value actually changes.
     */
    public static void setCompatShadowSize(View view, float height) {
        Drawable background = view.getBackground();
        if (!(background instanceof MaterialShapeDrawable)) {
            return;
        }
        MaterialShapeDrawable state = (MaterialShapeDrawable) background;
        if (state.getElevation() == height) {
            return;
        }
        state.setElevation(height);
    }

    /**
     * Switches the app to the chosen language and returns a context whose resources use it.
     * Resource lookups only use the new locale through the returned context. Side effects: the raw
     * choice is saved in default preferences, a short code is saved through PreferenceStore, the
     * JVM default locale changes, and CommonUtils.currentLocale is updated.
     */
    public static Context applyLocale(Context context, String language) {
        String setLan = "";
        Locale locale;

        Context context2 = context;
        final String CONSTANTS_LAN = "Locale.Helper.Selected.Language";
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context2);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply() writes in the background, so a read straight after this call may still see the
        // previous value on disk, though not in memory.
        editor.putString(CONSTANTS_LAN, language);
        editor.apply();
        // Matching is exact and case-sensitive, so "es" or "pt-BR" do not match any branch and
        // fall through to US English with code "en".
        if (language.equals("pt_BR")) {
            locale = new Locale("pt", "BR");
            setLan = "pt-br";
        } else if (language.equals("es-rES")) {
            locale = new Locale("es", "ES");
            setLan = "es";
        } else if (language.equals("ru-rRU")) {
            locale = new Locale("ru", "RU");
            setLan = "ru";
        } else if (language.equals("fr")) {
            locale = new Locale("fr", "FR");
            setLan = "fr";
        } else if (language.equals("th")) {
            locale = new Locale("th", "TH");
            setLan = "th";
        } else if (language.equals("hi")) {
            // The country part is taken as given ("hi", "lv"), so these locales have a lowercase,
            // non-standard country code.
            locale = new Locale("hi", "hi");
            setLan = "hi";
        } else if (language.equals("lv")) {
            locale = new Locale("lv", "lv");
            setLan = "lv";
        } else {
            locale = Locale.US;
            setLan = "en";
        }
        // Stores the short code rather than the raw choice; for example "pt_BR" is stored as
        // "pt-br" and "es-rES" as "es".
        PreferenceStore.setLanguageCode(context, setLan);
        // Changing the default locale also changes number formatting elsewhere. For example,
        // convertBloodSugarUnit prints a comma decimal separator after "fr" is applied.
        Locale.setDefault(locale);
        CommonUtils.currentLocale = locale;
        Configuration configuration = context.getResources().getConfiguration();
        // The configuration carries the new locale into createConfigurationContext on the next
        // line, and that context is what the caller gets back.
        configuration.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(configuration);
        configuration.setLayoutDirection(locale);
        String updatedLocale = "updateResourcesLegacyout" + locale;
        return localizedContext;
    }

    /**
     * Sums getElevation() of every View ancestor; the walk ends at the first parent that is not a
     * View. Applies only when the drawable's elevation overlay is enabled. The drawable is updated
     * only when the sum changes.
     */
    public static void updateParentElevation(View view, final MaterialShapeDrawable materialShapeDrawable) {
        if (materialShapeDrawable.isElevationOverlayEnabled()) {
            float parentElevation = 0;
            ViewParent ancestor = view.getParent();
            while (ancestor instanceof View) {
                final View ancestorView = (View) ancestor;

                parentElevation += ancestorView.getElevation();
                ancestor = ancestor.getParent();
            }
            if (materialShapeDrawable.getParentAbsoluteElevation() != parentElevation) {
                materialShapeDrawable.setParentAbsoluteElevation(parentElevation);
            }
        }
    }

    /**
     * Builds the rounded, left-to-right colored track for a tracker's seek bar. It returns null
     * for a null or blank code, and a gradient with no colors for any code that has no palette.
     */
    public static Drawable createSeekBarGradient(Context context, String trackableCode) {
        Drawable drawable = null;
        Boolean isPositive = null;
        if (trackableCode != null && !trackableCode.trim().isEmpty()) {
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            int[] colors;
            if (trackableCode.trim().isEmpty()) {
                colors = new int[0];
            } else {
                if (!trackableCode.trim().isEmpty()) {
                    // "56" takes the positive palette, and the listed symptom codes take the
                    // negative one. Any other code leaves isPositive null.
                    switch (trackableCode) {
                        case "56":
                            isPositive = true;
                            break;
                        case "48":
                        case "49":
                        case "55":
                        case "57":
                        case "58":
                        case "60":
                        case "61":
                        case "62":
                        case "63":
                        case "65":
                        case "66":
                        case "67":
                        case "68":
                        case "69":
                        case "70":
                        case "71":
                            isPositive = false;
                            break;
                        default:
                            break;
                    }
                }
                if (isPositive == null) {
                    colors = new int[0];
                } else {
                    // Colors come from an array resource. getColor with default 0 turns a
                    // non-color entry into transparent. recycle() returns the TypedArray to the
                    // system, so it must not be used after this loop.
                    final TypedArray typedArray = context.getResources()
                            .obtainTypedArray(isPositive ? R.array.trackers_with_seek_bar_positive : R.array.trackers_with_seek_bar_negative);
                    colors = new int[typedArray.length()];
                    for (int i = 0; i < typedArray.length(); i++) {
                        colors[i] = typedArray.getColor(i, 0);
                    }
                    typedArray.recycle();
                }
            }
            drawable = new GradientDrawable(orientation, colors);
            // The 50 dp corner radius is turned into pixels through CommonUtils.dpToPx before it
            // is applied.
            float mRadius = 50.0F;
            ((GradientDrawable) drawable).setCornerRadius(CommonUtils.dpToPx(mRadius, context.getResources()));
        }
        return drawable;
    }


    /**
     * Returns true when a copy should stop. A null listener never stops it. The listener's
     * onBytesCopied gets progress and total; when it returns true the copy goes on. The percentage
     * only matters when it returns false: below 75 % the copy stops, at 75 % or more it is let
     * through. total
     * must not be zero, because the percentage divides by it; copyStreamWithProgress never passes
     * zero.
     */
    public static boolean isProgressBelowThreshold(IoUtils.CopyListener progressListener, int progress, int total) {
        if (progressListener != null) {
            boolean shouldContinue = progressListener.onBytesCopied(progress, total);
            final int minStep = 75;
            if (!shouldContinue) {
                // Worked numbers: with progress 600 and total 1000 the percentage is 60, so a
                // listener that returns false stops the copy. With progress 800 it is 80, so the
                // copy goes on.
                int percent = progress * 100 / total;
                if (percent < minStep) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when the intent carries the extra "google.c.a.e" equal to "1" and is not a
     * direct-boot delivery. A null intent, missing extras or any other value gives false.
     */
    public static boolean isHighPriorityMessage(Intent intent) {
        if (intent == null) {
            return false;
        }
        String action = intent.getAction();
        // Messages delivered through the direct-boot receive action always give false, whatever
        // their extras hold.
        if ("com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(action)) {
            return false;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }

        String priorityReduced = extras.getString("google.c.a.e");
        return "1".equals(priorityReduced);
    }

    /**
     * Shows a short toast and cancels any toast this method showed before. A null context does
     * nothing and leaves the previous toast showing.
     */
    public static void showToast(final Context context, final String message) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Uploads every queued offline tracker entry in one POST. The response goes to
     * TrackerSyncResponseHandler. The stored queue is not cleared here.
     */
    public static void postBulkTrackerEntries(Context mContext, DataSyncListener listener) {
        sensorCallback = listener;
        // Parameter names are matched with the values below by position, so both arrays must keep
        // the same length and order.
        final String[] BULK_TRACKER_PARAMETERS = {
                "token",
                "bulkTrackerEntryData",
                "timezoneoffset",
                "tz",
                "deviceType",
                "takenFrom"
        };
        String bulkTrackerParamValues = "";
        String externalBulkEntry = PreferenceStore.getOfflineTrackerEntries(AppController.getAppContext());
        // Every backslash is removed from the stored text. For example, a stored {\"a\":1} becomes
        // {"a":1}, but backslashes inside string values are removed as well.
        String singleTrackerData = externalBulkEntry.replaceAll("\\\\", "");
        bulkTrackerParamValues += singleTrackerData;
        // Values in the same order as the names: auth token, entry JSON, timezone offset in
        // minutes, timezone id, device type "1" and takenFrom "5".
        String[] paramValues = {
                PreferenceStore.getUserAuthToken(AppController.getAppContext()),
                bulkTrackerParamValues,
                CommonUtils.getTimezoneOffsetMinutes(),
                CommonUtils.getTimeZoneId(),
                "1",
                String.valueOf(5)
        };

        final String url = ApiUrls.addBulkTrackerEntryUrl;

        for (int i = 0; i < BULK_TRACKER_PARAMETERS.length; i++) {
            String.format("name: %s, value: %s", BULK_TRACKER_PARAMETERS[i], paramValues[i]);
        }

        View layout = null;
        // A progress view is passed only when the caller is a BaseActivity; any other context
        // sends with a null layout.
        if (mContext instanceof BaseActivity) {
            layout = (((BaseActivity) mContext).getProgressViewLayout());

        }

        ApiClient apiClient = new ApiClient(url, false, layout);
        // The request is sent with the application context, not the caller's, so it does not hold
        // on to an activity.
        apiClient.sendPost(AppController.getAppContext(), BULK_TRACKER_PARAMETERS, paramValues, new TrackerSyncResponseHandler());

    }

    /**
     * Scores runs of same-valued cells along each row (isHorizontal) or column of a QR matrix. A
     * run of five or more costs 3 plus 1 for each cell beyond five. For example, a run of 7 costs
     * 3 + 2 = 5, and runs of 4 or fewer cost nothing.
     */
    public static int computeRunPenalty(final ByteMatrix mat, boolean isHorizontal) {

        // With isHorizontal, x walks the rows (height) and y the cells in each row, which is how
        // the row-major array is read below. Otherwise the roles swap.
        int lengthX = isHorizontal ? mat.getHeight() : mat.getWidth();

        int lengthY = isHorizontal ? mat.getWidth() : mat.getHeight();

        int penalty = 0;
        final int penaltyTo5SameCell = 3;
        byte[][] grid = mat.getArray();
        for (int x = 0; x < lengthX; x++) {
            // Starting at -1 with length 0 makes the first cell of a line set the run length to 1,
            // whether it opens a new run or matches -1.
            byte runColor = (byte) -1;
            int runLength = 0;
            for (int y = 0; y < lengthY; y++) {
                byte val = isHorizontal ? grid[x][y] : grid[y][x];
                if (val == runColor) {
                    runLength++;
                } else {
                    // A run is scored only when it ends: either here, when the value changes, or
                    // after the loop, for a run that reaches the end of the line.
                    if (runLength >= 5) {
                        penalty += penaltyTo5SameCell + (runLength - 5);
                    }
                    runColor = val;
                    runLength = 1;
                }
            }
            // Scores the run that is still open at the end of the line, which the loop above never
            // closes.
            if (runLength >= 5) {
                penalty += penaltyTo5SameCell + (runLength - 5);
            }
        }
        return penalty;
    }


    /**
     * Returns the tracker template map, parsing the stored template JSON on the first call only.
     * An IOException from Jackson is printed and null is returned, with the cache still empty so
     * the next call parses again.
     */
    public static Map<String, TrackableModel> loadTrackableModels() {
        try {
            if (trackableCache == null) {
                ObjectMapper mapper = AppController.getObjectMapper();
                String response = PreferenceStore.getTrackerTemplate(AppController.getAppContext());
                // TrackableMapStore supplies the full generic Map<String, TrackableModel> type, so
                // Jackson builds TrackableModel values rather than plain maps.
                TypeReference typeReference = new TrackableMapStore();
                JsonParser parser = mapper.getFactory().createParser(response);
                TypeFactory typeFactory = mapper.getTypeFactory();
                trackableCache = (Map<String, TrackableModel>) mapper.readValue(parser,
                        typeFactory.constructType(typeReference.getType()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return trackableCache;
    }

    /**
     * Returns the unit label for a tracker, or "" when none is found. The eight unit-selectable
     * trackers (see isSupportedTrackerType) read their label from the inline table and the user's
     * chosen unit index. All other trackers take the unit from their template fields.
     */
    public static String getTrackableUnit(Context context, String trackableCode) {
        String valueField = getValueFieldName(trackableCode);
        String unit = "";
        if (isSupportedTrackerType(trackableCode)) {
            try {
                // Derives the table key from the display name, for example "Waist Measurement"
                // becomes "waist_measurement" and "Blood Sugar" becomes "blood_sugar".
                String trackableName = AppUtils.getTrackableDisplayName(trackableCode).toLowerCase().replaceAll(" ", "_");
                String unitMaintainerString = "{\"temperature\":{\"1\":\"Celsius(\u00b0C)\",\"2\":\"Fahrenheit(\u00b0F)\"},\"weight\":{\"1\":\"kg\",\"2\":\"lb\"},\"waist_measurement\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"},\"blood_sugar\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"},\"height\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"},\"cholesterol\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"},\"urine_glucose\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"},\"blood_ketone\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}}";

                JSONObject unitMaintainerMap = new JSONObject(unitMaintainerString);
                // A null unit index becomes the key "null", which no table entry has, so optString
                // gives "".
                Integer unitValue = getUserUnitValue(context, trackableCode);
                JSONObject trackerUnit = unitMaintainerMap.optJSONObject(trackableName);
                // Worked lookup: code "3" with unit index 2 gives "blood_sugar" then "2", so the
                // unit is "mmol/L"; code "2" with index 1 gives "kg".
                String unitMaintainerInString = trackerUnit.optString("" + unitValue);
                unit = unitMaintainerInString;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            TrackableModel trackableModel = getTrackableModel(trackableCode);
            if (trackableModel != null) {
                // With a value-field name, only the field of that name, matched
                // case-insensitively, supplies the trimmed unit. If no such field exists, the unit
                // stays "".
                if (valueField != null && !valueField.trim().isEmpty()) {
                    for (TrackableFieldModel trackableFieldModel : trackableModel.getFields()) {
                        if (valueField.equalsIgnoreCase(trackableFieldModel.getName())) {
                            unit = trackableFieldModel.getUnit() == null ? unit : trackableFieldModel.getUnit().trim();
                            break;
                        }
                    }
                } else if (trackableModel.getFields() != null && !trackableModel.getFields().isEmpty() && trackableModel.getFields().get(0).getUnit() != null) {
                    unit = trackableModel.getFields().get(0).getUnit();
                }
            }
        }

        return unit;
    }

    /**
     * Appends sensor readings to the JSON array of offline entries stored in preferences. Nothing
     * is sent; postBulkTrackerEntries later uploads the whole array.
     */
    public static void saveOfflineTrackerEntries(BaseSensorModel... sensorModels) {
        // An empty call returns before touching storage.
        if (sensorModels.length == 0) {
            return;
        }
        JSONArray offlineTrackerEntryData = new JSONArray();
        try {
            for (BaseSensorModel entryModel : sensorModels) {
                // If toJSON fails part way, the entries converted before the failure are still
                // appended; the failing one and those after it are dropped.
                offlineTrackerEntryData.put(entryModel.toJSON());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String externalBulkEntry = PreferenceStore.getOfflineTrackerEntries(AppController.getAppContext());
            // The stored text must parse as a JSON array. If it does not, the JSONException skips
            // the write, and the new readings are lost along with it.
            JSONArray singleTrackerData = new JSONArray(externalBulkEntry);
            for (int i = 0; i < offlineTrackerEntryData.length(); i++) {
                singleTrackerData.put(offlineTrackerEntryData.opt(i));
            }

            SharedPreferences settings;
            final String CONTINUOUS_CARE = "MELSAVEL";
            // The write goes straight to file MELSAVEL, key OFFLINETRACKERENTRIES. These
            // names have to stay in step with what PreferenceStore.getOfflineTrackerEntries reads,
            // or the appended entries are not seen by the next read.
            settings = AppController.getAppContext().getSharedPreferences(CONTINUOUS_CARE, Context.MODE_PRIVATE);
            SharedPreferences.Editor e = settings.edit();

            final String OFFLINE_TRACKER_ENTRIES = "OFFLINETRACKERENTRIES";
            String bulkTrackerData = singleTrackerData.toString();
            e.putString(OFFLINE_TRACKER_ENTRIES, bulkTrackerData);
            // commit() writes synchronously, so the next read of the preferences sees the new
            // array.
            e.commit();
            PreferenceStore.getOfflineTrackerEntries(AppController.getAppContext());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an 8-digit hex string of an Adler-style checksum. The low 16 bits hold 1 plus the
     * sum of all bytes, and the high 16 bits hold the sum of all running totals, each reduced mod
     * 65521. For example, {1, 2} gives s1 = 4 and s2 = 2 + 4 = 6, which prints as "00060004".
     */
    public static String computeAdler32Hex(final byte[] bytes) {
        int s1 = 0;
        int s2 = 0;
        for (byte b : bytes) {
            s1 += b;
        }
        // Bytes are Java's signed bytes, so values from 0x80 up add negative amounts. The modulus
        // is applied once, after the whole sum.
        s1 = (s1 + 1) % 65521;
        for (int i = 0; i < bytes.length; i += 1) {
            int sum = 0;
            // Each step recomputes the running total from the start, so the work grows with the
            // square of the input length.
            for (int j = 0; j <= i; j++) {
                sum += bytes[j];
            }
            sum += 1;
            s2 += sum;
        }
        s2 = s2 % 65521;
        // s2 is shifted into the upper half and OR-ed with s1; "%08x" pads to eight hex digits.
        return String.format("%08x", s1 | (s2 << 16));
    }

    /**
     * Sends a blocking GET and returns the status code in level and the body in tag. The body is
     * set only for HTTP 200. A network failure sets tag to "" and leaves level at its LogSettings
     * default.
     */
    public static LogSettings sendGetRequest(String url, HashMap<String, String> params, TreeMap<String, String> headers, final StringCallback callback) {
        final LogSettings response = new LogSettings();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and write wait up to 20 s; read waits up to 80 s, for slow responses.
        builder.connectTimeout(20000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(80000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20000L, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();

        // The parameters are added as a sorted query string; when none result, the URL is used as
        // passed.
        String sortParam = ParamUtils.buildSortedQuery(params, true);
        if (sortParam != null && !sortParam.equals(""))
            url += "?" + sortParam;
        DebugLog.log(AppUtils.class, "url = " + url);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("content-type", "text/html");
        requestBuilder.addHeader("User-Agent", "OkHttp");
        requestBuilder.url(url);
        Request request = requestBuilder.build();

        // The callback receives the request's description before the call is made, not the
        // response.
        if (callback != null) {
            callback.onText(request.toString());
        }

        try {
            // execute() blocks the calling thread. On Android a network call on the main thread
            // throws NetworkOnMainThreadException, so this must run on a worker thread.
            Response httpresponse = client.newCall(request).execute();
            response.setLevel(httpresponse.code());
            // Non-200 responses record only the code, and tag keeps its default.
            if (httpresponse.code() == 200) {
                response.setTag(httpresponse.body().string());
            }
            // Closing releases the connection. The body was already fully read by string() when
            // the code was 200.
            httpresponse.close();

        } catch (IOException e) {
            e.printStackTrace();
            response.tag = "";
            if (DebugLog.enabled)
                System.out.println("");
        }
        return response;
    }


    /**
     * Wraps the Firebase helper that builds a component reporting a fixed library name and
     * version.
     */
    public static Component<?> createStringComponent(final String name, final String version) {
        return LibraryVersionComponent.create(name, version);
    }

    /**
     * 1 gives CutCornerTreatment; 0 and any other value give RoundedCornerTreatment.
     */
    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        switch (cornerFamily) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new CutCornerTreatment();
            default:
                return new RoundedCornerTreatment();
        }
    }

    /**
     * Fixed pool with threadsCount core and maximum threads. LIFO uses a LIFOLinkedBlockingDeque,
     * and everything else an unbounded FIFO queue. With an unbounded queue the pool never grows
     * beyond its core size. threadsCount must be at least 1, or ThreadPoolExecutor throws
     * IllegalArgumentException.
     */
    public static Executor createTaskExecutor(int threadsCount, int priority, final QueueProcessingType type) {
        return DefaultConfigurationFactory.createExecutor(threadsCount, priority, type);
    }

    /**
     * Checks component registrations before use. An interface may have only one provider unless
     * its key allows a set, and the dependency links must not form a cycle. A duplicate provider
     * throws IllegalArgumentException. A remaining cycle throws DependencyCycleException with the components left
     * over. An empty list passes.
     */
    public static void validateComponentGraph(List<Component<?>> components) {
        // Keys are Dep values, so the same interface appears under two keys when some providers
        // are values and others are set members.
        Map<Dep, Set<ComponentNode>> componentDependencies = new HashMap<>(components.size());

        // Index components by the interfaces they provide
        for (Component<?> component : components) {
            ComponentNode resolved = new ComponentNode(component);
            for (Class<?> anInterface : component.getProvidedInterfaces()) {
                // The key's second argument is !component.isValue(). Keys whose set flag is true may
                // collect several providers; all others accept only the first.
                Dep key = new Dep(anInterface, !component.isValue());

                if (!componentDependencies.containsKey(key)) {
                    componentDependencies.put(key, new HashSet<ComponentNode>());
                }
                Set<ComponentNode> dependencies = componentDependencies.get(key);
                if (!dependencies.isEmpty() && !key.set) {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", anInterface));
                }

                dependencies.add(resolved);
            }
        }

        // Link components to their direct dependencies
        for (Set<ComponentNode> components2 : componentDependencies.values()) {
            for (ComponentNode rawDependent : components2) {
                for (Dependency rawDependency : rawDependent.component.getDependencies()) {
                    // Dependencies that are not direct injections are never linked, so they take no part in
                    // the cycle check.
                    if (!rawDependency.isDirectInjection()) {
                        continue;
                    }
                    // The lookup uses the dependency's own set flag, so a set dependency only
                    // links to providers registered under a key whose set flag is true.
                    final Set<ComponentNode> dependencies = componentDependencies.get(new Dep(rawDependency.getInterface(), rawDependency.isSet()));
                    if (dependencies == null)
                        continue;
                    for (ComponentNode dependency : dependencies) {
                        // Links go both ways: the dependent's dependencies gain the dependency,
                        // and the dependency's dependents gain the dependent. The pass below
                        // walks dependencies and shrinks dependents.
                        rawDependent.dependencies.add(dependency);
                        dependency.dependents.add(rawDependent);
                    }
                }
            }
        }

        // Each component gets exactly one ComponentNode, shared by every key it provides. This set therefore
        // counts each component once and can be compared with components.size().
        final Set<ComponentNode> components2 = new HashSet<>();
        for (Set<ComponentNode> componentSet : componentDependencies.values()) {
            components2.addAll(componentSet);
        }
        // check for cyclic dependencies
        Set<ComponentNode> independentComponents = new HashSet<>();
        for (ComponentNode component : components2) {
            if (component.isRoot())
                independentComponents.add(component);
        }

        // Counts the nodes taken off the queue. In an acyclic graph every node is taken off
        // exactly once.
        int nameCount = 0;
        // Repeatedly takes an entry that has no dependents left and removes it from the
        // dependents of its dependencies, which may let those qualify in turn. Entries on a cycle never qualify, so fewer
        // than components.size() get counted.
        while (!independentComponents.isEmpty()) {
            // Worked example: A depends on B. A has no dependents, so it starts as a root. Taking
            // A removes it from B's dependents, B becomes a root, and the count reaches 2. If B
            // also depended on A, neither would ever be a root, and the count would stay 0 against
            // a size of 2.
            ComponentNode independent = independentComponents.iterator().next();
            independentComponents.remove(independent);
            nameCount++;

            for (ComponentNode dependent : independent.dependencies) {
                dependent.dependents.remove(independent);
                if (dependent.isRoot())
                    independentComponents.add(dependent);
            }
        }
        // A component that provides no interfaces gets no node and is never counted, so the graph
        // passes only when every component provides at least one interface.
        if (nameCount != components.size()) {
            ArrayList<Component<?>> inComponents = new ArrayList<>();
            for (ComponentNode component : components2) {
                // Reported are the entries that never qualified and still have dependencies.
                if (!component.isRoot() && !component.dependencies.isEmpty()) {
                    inComponents.add(component.component);
                }
            }
            throw new DependencyCycleException(inComponents);
        }
    }

    /**
     * A component in validateComponentGraph, with the links to the components it depends on and to
     * those that depend on it.
     */
    public static final class ComponentNode {
        /**
         * The registration this node stands for; equality of nodes is identity, so each component
         * needs exactly one node.
         */
        public final Component<?> component;
        public final Set<ComponentNode> dependencies = new HashSet<>();
        /**
         * Filled when the graph is linked and emptied during the cycle pass, so isRoot results
         * change as the pass runs.
         */
        public final Set<ComponentNode> dependents = new HashSet<>();

        public ComponentNode(Component<?> component) {
            this.component = component;
        }

        /**
         * True when no remaining component depends on this one.
         */
        public boolean isRoot() {
            return dependents.isEmpty();
        }
    }

    /**
     * Key of validateComponentGraph: a provided interface, and whether it may gather several
     * providers into a set.
     */
    public static final class Dep {
        public final Class<?> anInterface;
        public final boolean set;

        public Dep(Class<?> anInterface, boolean set) {
            this.anInterface = anInterface;
            this.set = set;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Dep)) {
                return false;
            }
            Dep dep = (Dep) obj;
            // Both the interface and the set flag must match, so a set key and a value key for one
            // interface are distinct.
            return dep.anInterface.equals(anInterface) && dep.set == set;
        }

        @Override
        public int hashCode() {
            // Combines both fields the way equals compares them; for an interface hash h the set
            // key hashes to 31h + 1 and the value key to 31h.
            return anInterface.hashCode() * 31 + (set ? 1 : 0);
        }
    }

    /**
     * Scales src's own alpha by alpha and draws the result over rgb. For example, an opaque src
     * with alpha 0.5 gets alpha round(127.5) = 128 before compositing.
     */
    public static int blendWithAlpha(int rgb, int src, float alpha) {
        int srcWithAlpha = ColorUtils.setAlphaComponent(src, Math.round(Color.alpha(src) * alpha));
        return ColorUtils.compositeColors(srcWithAlpha, rgb);
    }

    /**
     * Builds Firebase messaging analytics parameters from notification extras and logs them under
     * origin "fcm". A null bundle is treated as empty, and then only the message-type parameter
     * can be added.
     */
    public static void logNotificationEvent(String event, Bundle notificationData) {
        if (notificationData == null) {
            notificationData = new Bundle();
        }
        Bundle params = new Bundle();

        // Campaign id and name are copied when present, even if empty. Label and channel below are
        // copied only when non-empty.
        String messageId = notificationData.getString("google.c.a.c_id");
        if (messageId != null) {
            params.putString("_nmid", messageId);
        }

        String messageName = notificationData.getString("google.c.a.c_l");
        if (messageName != null) {
            params.putString("_nmn", messageName);
        }

        String label = notificationData.getString("google.c.a.m_l");
        if (!TextUtils.isEmpty(label)) {
            params.putString("label", label);
        }

        String channel = notificationData.getString("google.c.a.m_c");
        if (!TextUtils.isEmpty(channel)) {
            params.putString("message_channel", channel);
        }

        String topic = getTopic(notificationData);
        if (topic != null) {
            params.putString("_nt", topic);
        }

        String messageTime = notificationData.getString("google.c.a.ts");
        if (messageTime != null) {
            try {
                // Non-numeric timestamps, or ones above Integer.MAX_VALUE, fail to parse. They are
                // logged as warnings and left out, and the event is still sent.
                params.putInt("_nmt", Integer.parseInt(messageTime));
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e);
            }
        }

        // Checks for the key first; getString then gives null for a value that is not a String,
        // and such a value is skipped.
        String useDeviceTime = notificationData.containsKey("google.c.a.udt") ? notificationData.getString("google.c.a.udt") : null;
        if (useDeviceTime != null) {
            try {
                params.putInt("_ndt", Integer.parseInt(useDeviceTime));
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e);
            }
        }
        String messageTypeParam = NotificationParams.isNotification(notificationData) ? "display" : "data";
        // The display/data type is attached only to the "_nr" and "_nf" events.
        if ("_nr".equals(event) || "_nf".equals(event)) {
            params.putString("_nmc", messageTypeParam);
        }
        // Priority 3 is Log.DEBUG, so the payload is written to logcat only when debug logging is
        // enabled for this tag.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            String loggedBundle = String.valueOf(params);
            // 37 is the combined length of "Logging to scion event=" (23) and " scionPayload="
            // (14), so the builder never has to grow.
            StringBuilder builder = new StringBuilder(event.length() + 37 + loggedBundle.length());
            builder.append("Logging to scion event=").append(event).append(" scionPayload=").append(loggedBundle);
            String message = builder.toString();
            Log.d("FirebaseMessaging", message);
        }

        // FirebaseApp.getInstance() throws IllegalStateException if the default app has not been
        // initialized.
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        AnalyticsConnector analytics = firebaseApp.get(AnalyticsConnector.class);
        // Without the analytics library no connector is registered, and the event is dropped with
        // a warning.
        if (analytics != null) {
            analytics.logEvent("fcm", event, params);
        } else {
            Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
        }
    }

    /**
     * Sends data as a blocking POST and returns the status code in state and the body text in
     * body. The body comes from the error stream for 400 and above. I/O failures propagate to the
     * caller.
     */
    public static AccountResponse sendPostRequest(String urlPath, byte[] data) throws IOException {
        StringBuffer sb = new StringBuffer();
        URL url = new URL(urlPath);
        OkHttpClient client = new OkHttpClient();
        Proxy proxy = client.proxy();
        String protocol = url.getProtocol();
        OkHttpClient.Builder builder = client.newBuilder();
        builder.proxy(proxy);
        OkHttpClient proxiedClient = builder.build();
        HttpURLConnection conn;
        // Only http and https URLs are accepted; any other scheme throws IllegalArgumentException
        // before a connection is opened.
        if (protocol.equals("http")) {
            conn = (HttpURLConnection) url.openConnection();
        } else if (protocol.equals("https")) {
            conn = (HttpURLConnection) url.openConnection();
        } else {
            throw new IllegalArgumentException("Unexpected protocol: " + protocol);
        }

        // Both the connect and the read wait up to 8 s.
        final int CONNECT_TIMEOUT = 8000, READ_TIMEOUT = 8000;
        /* Conn param */
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestMethod("POST");
        conn.setDoInput(true);
        conn.setDoOutput(true);
        // Sets an explicit length so the body is sent with a fixed length rather than in chunks.
        conn.setRequestProperty("Content-Length", "" + data.length);

        conn.connect();
        int responseCode;
        try {
            /* Write */
            OutputStream os = conn.getOutputStream();
            os.write(data);
            os.close();

            responseCode = conn.getResponseCode();
            InputStream is;
            // getInputStream() throws for error codes, so responses of 400 and above are read from
            // the error stream instead. A null stream leaves the body "".
            if (responseCode < 400) {
                is = conn.getInputStream();
            } else {
                is = conn.getErrorStream();
            }

            if (is != null) {
                BufferedReader r = new BufferedReader(
                        new InputStreamReader(is));
                try {
                    String line;
                    while ((line = r.readLine()) != null) {
                        // Line breaks are dropped, so a multi-line body comes back joined into one
                        // line.
                        sb.append(line);
                    }
                } finally {
                    r.close();
                }
            }
        } finally {
            // disconnect() in finally releases the connection even when writing or reading throws.
            conn.disconnect();
        }
        String result = sb.toString();
        AccountResponse response = new AccountResponse();
        response.state = responseCode;
        response.body = result;
        return response;

    }

    /**
     * Converts dp to pixels with the screen density; for example, 16 dp at density 3.0 gives 48.0.
     */
    public static float convertDipToPixels(Context context, int dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }


    /**
     * Opens the location settings screen. If no activity handles it, the general settings screen
     * is opened instead, and if that fails too a short toast is shown.
     */
    public static void openLocationSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets the settings screen start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The same intent is reused with only its action changed, so its flags carry over.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                activity.startActivity(intent);
            } catch (Exception ez) {
                ez.printStackTrace();
                Toast.makeText(activity, "Can not find the GPS setting page.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the 16-byte MD5 of the input, or null only when the platform has no MD5 provider.
     */
    public static byte[] md5DigestSafe(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes, 0, bytes.length);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    /**
     * Builds a frame. When packetLength is non-zero the frame holds the marker 0x64, a 2-byte
     * big-endian length and the payload. When packetIndex is not -1, the marker 0x65 and a 4-byte
     * big-endian index follow. For example, index 1 with the single payload byte 0xAA gives 64 00
     * 01 AA 65 00 00 00 01.
     */
    public static byte[] encodeFrame(int packetIndex, byte[] packetData, int packetLength) {
        final byte HB = 0x64, POKA = 0x65;
        final int LENGTH_HB = 2;
        byte[] finalData;

        // Sizes: payload plus 3 for data only, payload plus 8 for data and index, and 5 for an
        // index alone.
        if (packetLength != 0 && packetIndex == -1) {
            finalData = new byte[packetLength + LENGTH_HB + 1];
        } else if (packetLength != 0) {
            finalData = new byte[packetLength + LENGTH_HB + 1 + 1 + 4];
        } else {
            finalData = new byte[1 + 4];
        }
        int dataIndex = 0;
        if (packetLength != 0) {

            finalData[0] = HB;
            // Only the low 16 bits of the length are kept; for example, 70000 (0x11170) is written
            // as 11 70.
            byte[] hb_data = longToBytes(packetLength, LENGTH_HB);
            finalData[1] = hb_data[0];
            finalData[2] = hb_data[1];
            // packetData must hold at least packetLength bytes, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(packetData, 0, finalData, 3, packetLength);
            dataIndex = packetLength + 3;
        }
        // An index of -1 means no index trailer is added.
        if (packetIndex == -1)
            return finalData;

        // The index follows the payload, or starts at position 0 when there is no payload.
        finalData[dataIndex] = POKA;
        for (int i = 0; i < 4; i++) {
            byte[] poka_data_bytes = longToBytes(packetIndex, 4);
            finalData[dataIndex + i + 1] = poka_data_bytes[i];
        }
        return finalData;
    }

    /**
     * Lists the consultation slots of one branch that offer a given service. Each match yields a
     * model with day, start and end. An empty or unmatched response gives an empty list.
     */
    public static ArrayList<ConsultationTimingsModel> parseConsultationTimings(String responseFromLive, String serviceOfferingId, String branchId) {
        ArrayList<ConsultationTimingsModel> consultationTimingsModels = new ArrayList<>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseFromLive);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (CommonUtils.hasValue(jsonObject, "timings")) {
            JSONArray jsonArrayTiming = jsonObject.optJSONArray("timings");
            if (!(jsonArrayTiming.length() > 0))
                return consultationTimingsModels;
            for (int i = 0; i < jsonArrayTiming.length(); i++) {
                JSONObject jsonObjectTimings = null;
                try {
                    jsonObjectTimings = jsonArrayTiming.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!CommonUtils.hasValue(jsonObjectTimings, "branchId")) {
                    continue;
                }
                final Object branchIdInJsonObject = jsonObjectTimings.opt("branchId");
                // branchId.equals is given the raw JSON value, so only a JSON string equal to
                // branchId matches; a numeric branchId in the JSON never does.
                if (!branchId.equals(branchIdInJsonObject)) {
                    continue;
                }
                if (CommonUtils.hasValue(jsonObjectTimings, "slots")) {
                    JSONArray jsonArraySlots = jsonObjectTimings.optJSONArray("slots");
                    if (jsonArraySlots.length() > 0) {
                        for (int j = 0; j < jsonArraySlots.length(); j++) {
                            JSONObject jsonObjectSlot = null;
                            try {
                                jsonObjectSlot = jsonArraySlots.getJSONObject(j);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String SLOTSFOUND = "SlotsFound";
                            SLOTSFOUND += jsonObjectSlot;
                            if (CommonUtils.hasValue(jsonObjectSlot, "serviceOfferingIds")) {
                                JSONArray jsonArrayServiceOfferingIds = jsonObjectSlot.optJSONArray("serviceOfferingIds");
                                for (int k = 0; k < jsonArrayServiceOfferingIds.length(); k++) {
                                    String idInJSONArray = jsonArrayServiceOfferingIds.optString(k);
                                    // A slot that lists the same service id twice produces two
                                    // identical models.
                                    if (serviceOfferingId.equals(idInJSONArray)) {
                                        final String serviceOfferringIdFound = jsonArrayServiceOfferingIds.optString(k);
                                        final ConsultationTimingsModel consultationTimingsModel = new ConsultationTimingsModel();

                                        // Each timing field is optional; a missing one leaves that
                                        // model property at its default.
                                        if (CommonUtils.hasValue(jsonObjectSlot, "dayOfWeek")) {
                                            consultationTimingsModel.setDayOfWeek(jsonObjectSlot.optString("dayOfWeek"));
                                            jsonObjectSlot.optString("dayOfWeek");
                                        }
                                        if (CommonUtils.hasValue(jsonObjectSlot, "startTime")) {
                                            consultationTimingsModel.setStartTime(jsonObjectSlot.optLong("startTime"));
                                        }

                                        if (CommonUtils.hasValue(jsonObjectSlot, "endTime")) {
                                            consultationTimingsModel.setEndTime(jsonObjectSlot.optLong("endTime"));
                                        }

                                        consultationTimingsModels.add(consultationTimingsModel);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String ConsultationTimigModelToString = "consultationTimingsModels";
        ConsultationTimigModelToString += consultationTimingsModels;
        return consultationTimingsModels;
    }

    /**
     * Returns a color resource id, not a color value, for an appointment status code. Codes "1"
     * and "6" use the new-appointment color. Null, blank and unknown codes all use the no-show
     * color.
     */
    public static int getAppointmentStatusColor(String status) {
        if (status != null && !status.trim().isEmpty()) {
            int colorId = R.color.NEW_APPOINTMENT_COLOUR;
            switch (status) {
                case "1":
                case "6":
                    break;
                case "2":
                    colorId = R.color.CONFIRMED_APPOINTMENT_COLOUR;
                    break;
                case "3":
                    colorId = R.color.CANCELLED_APPOINTMENT_COLOUR;
                    break;
                case "4":
                    colorId = R.color.RESCHEDULED_APPOINTMENT_COLOUR;
                    break;
                case "5":
                    colorId = R.color.REJECTED_APPOINTMENT_COLOUR;
                    break;
                case "7":
                    colorId = R.color.INPROGRESS_APPOINTMENT_COLOUR;
                    break;
                case "8":
                    colorId = R.color.COMPLETED_APPOINTMENT_COLOUR;
                    break;
                case "9":
                    colorId = R.color.EXPIRED_APPOINTMENT_COLOUR;
                    break;
                case "10":
                    colorId = R.color.CONCLUDED_APPOINTMENT_COLOUR;
                    break;
                case "11":
                    colorId = R.color.CONFIRMWALKIN_APPOINTMENT_COLOUR;
                    break;
                default:
                    colorId = R.color.NOSHOW_APPOINTMENT_COLOUR;
            }

            return colorId;
        }
        return R.color.NOSHOW_APPOINTMENT_COLOUR;
    }

    /**
     * Returns the cost of a service at a branch as a string, or null when no offering and branch
     * pair matches. When several match, the last one wins, and a match without "cost" gives "".
     */
    public static String parseServiceCost(String responseFromLive, String serviceOfferingId, String branchId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseFromLive);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String serviceCost = null;
        if (CommonUtils.hasValue(jsonObject, "serviceOfferings")) {
            JSONArray jsonArrayServiceOfferings = jsonObject.optJSONArray("serviceOfferings");
            if (!(jsonArrayServiceOfferings.length() > 0))
                return serviceCost;
            for (int i = 0; i < jsonArrayServiceOfferings.length(); i++) {
                JSONObject jsonObjectServiceOfferings = null;
                try {
                    jsonObjectServiceOfferings = jsonArrayServiceOfferings.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!CommonUtils.hasValue(jsonObjectServiceOfferings, "id")) {
                    continue;
                }
                final Object idInJsonObjectServiceOfferings = jsonObjectServiceOfferings.opt("id");
                // The id is compared with the raw JSON value, so only a string id can match
                // serviceOfferingId.
                if (!serviceOfferingId.equals(idInJsonObjectServiceOfferings)) {
                    continue;
                }
                if (CommonUtils.hasValue(jsonObjectServiceOfferings, "branches")) {
                    JSONArray jsonArrayBranches = jsonObjectServiceOfferings.optJSONArray("branches");
                    if (jsonArrayBranches.length() > 0) {
                        for (int j = 0; j < jsonArrayBranches.length(); j++) {
                            JSONObject jsonObject1Branches = null;
                            try {
                                jsonObject1Branches = jsonArrayBranches.getJSONObject(j);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (!CommonUtils.hasValue(jsonObject1Branches, "branchId")) {
                                continue;
                            }
                            final String branchIdFound = jsonObject1Branches.optString("branchId");
                            if (branchId.equals(branchIdFound)) {
                                serviceCost = jsonObject1Branches.optString("cost");
                            }
                        }
                    }
                }
            }
        }
        return serviceCost;
    }

    /**
     * Returns the device Bluetooth adapter and caches it in the static field. The platform returns
     * null when the device has no Bluetooth, and a null result is looked up again on the next
     * call.
     */
    public static BluetoothAdapter getBluetoothAdapter(Context currentity) {
        if (bluetoothAdapter == null) {
            BluetoothManager bluetoothManager = (BluetoothManager) currentity.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        return bluetoothAdapter;
    }

    /**
     * Returns the currency code of the given branch, or a single space when no branch matches or
     * the code is missing. When several entries match, the last readable code wins.
     */
    public static String parseCurrencyCode(String responseFromLive, String branchId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseFromLive);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String currencyCode = null;
        if (CommonUtils.hasValue(jsonObject, "branches")) {
            JSONArray jsonArrayBranches = jsonObject.optJSONArray("branches");
            if (jsonArrayBranches.length() > 0) {
                for (int i = 0; i < jsonArrayBranches.length(); i++) {
                    JSONObject jsonObjectBranches = null;
                    try {
                        jsonObjectBranches = jsonArrayBranches.getJSONObject(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!CommonUtils.hasValue(jsonObjectBranches, "id")) {
                        continue;
                    }
                    final String idInJsonObjectBranches = jsonObjectBranches.optString("id");
                    if (!branchId.equals(idInJsonObjectBranches)) {
                        continue;
                    }
                    try {
                        // getString throws for a missing code; the exception is printed and any
                        // code found earlier is kept.
                        currencyCode = jsonObjectBranches.getString("currencyCode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (currencyCode == null) {
            currencyCode = " ";
        }
        return currencyCode;
    }


    /**
     * Builds an employee model from JSON, setting only the fields present. Academics are flattened
     * into one string; for example,
     * [{qualification:"MBBS"},{qualification:"MD",specializationName:"Cardio"}] becomes "MBBS
     * ,MD(Cardio)".
     */
    public static EmployeeModel parseEmployeeModel(String messageBody) {
        EmployeeModel employeeModel = new EmployeeModel();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(messageBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (CommonUtils.hasValue(jsonObject, "id")) {
            employeeModel.setId(jsonObject.optString("id"));
        }
        if (CommonUtils.hasValue(jsonObject, "uuid")) {
            employeeModel.setUuid(jsonObject.optString("uuid"));
        }
        if (CommonUtils.hasValue(jsonObject, "firstName")) {
            employeeModel.setFirstName(jsonObject.optString("firstName"));
        }
        if (CommonUtils.hasValue(jsonObject, "lastName")) {
            employeeModel.setLastName(jsonObject.optString("lastName"));
        }
        if (CommonUtils.hasValue(jsonObject, "honorific")) {
            employeeModel.setHonorific(jsonObject.optString("honorific"));
        }
        if (CommonUtils.hasValue(jsonObject, "designation")) {
            employeeModel.setDesignation(jsonObject.optString("designation"));
        }
        if (CommonUtils.hasValue(jsonObject, "profileIcon")) {
            employeeModel.setProfileIcon(jsonObject.optString("profileIcon"));
        }
        if (CommonUtils.hasValue(jsonObject, "acadamics")) {
            try {
                JSONArray jsonArrayAcademics = jsonObject.getJSONArray("acadamics");
                String acadamicsString = "";
                // An empty array sets "" explicitly, while a missing key leaves academics at the
                // model's default.
                if (jsonArrayAcademics.length() != 0) {

                    for (int i = 0; i < jsonArrayAcademics.length(); i++) {
                        JSONObject jsonObjectAcademics = jsonArrayAcademics.getJSONObject(i);
                        if (i != 0) {
                            acadamicsString += " ,";
                        }
                        if (CommonUtils.hasValue(jsonObjectAcademics, "qualification")) {
                            acadamicsString += jsonObjectAcademics.optString("qualification");
                        }
                        if (CommonUtils.hasValue(jsonObjectAcademics, "specializationName")) {
                            acadamicsString += ("(" + jsonObjectAcademics.optString("specializationName") + ")");
                        }
                        // The setter runs after each entry with the text built so far, so a
                        // JSONException part way through keeps the entries joined before it.
                        employeeModel.setAcadamics(acadamicsString);
                    }
                } else employeeModel.setAcadamics("");
            } catch (JSONException e) {
            }

        }

        return employeeModel;
    }

    /**
     * Returns a theme attribute's raw data, such as a color int, or defaultValue when the theme
     * does not define it.
     */
    public static int getThemeAttrDataOrDefault(Context context, int resId, int defaultValue) {
        TypedValue typedValue = resolveThemeAttribute(context, resId);
        if (typedValue != null) {
            return typedValue.data;
        }
        return defaultValue;
    }

    /**
     * Parses consultation entries into models, but only when "status" is true. A JSONException
     * ends the parse early and returns the models built so far.
     */
    public static ArrayList<DoctorOrOrganizationModel> parseConsultationDoctors(String responseFromLive) {
        ArrayList<DoctorOrOrganizationModel> doctorOrOrganizationModels = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responseFromLive);
            if ((CommonUtils.hasValue(jsonObject, "status") && jsonObject.optBoolean("status"))) {
                if (CommonUtils.hasValue(jsonObject, "consultation")) {
                    JSONArray jsonArrayConsultation = jsonObject.optJSONArray("consultation");
                    if (!(jsonArrayConsultation.length() > 0))
                        return doctorOrOrganizationModels;
                    for (int i = 0; i < jsonArrayConsultation.length(); i++) {
                        JSONObject jsonObjectConsultation = jsonArrayConsultation.getJSONObject(i);
                        DoctorOrOrganizationModel doctorOrOrganizationModel = new DoctorOrOrganizationModel();
                        if (CommonUtils.hasValue(jsonObjectConsultation, "id")) {
                            doctorOrOrganizationModel.setConsultationId(jsonObjectConsultation.optString("id"));
                        }
                        if (CommonUtils.hasValue(jsonObjectConsultation, "appointmentSlot")) {
                            doctorOrOrganizationModel.setAppointmentSlot(jsonObjectConsultation.optInt("appointmentSlot"));
                        }
                        if (CommonUtils.hasValue(jsonObjectConsultation, "organizationName")) {
                            doctorOrOrganizationModel.setName(jsonObjectConsultation.optString("organizationName"));
                        }
                        if (CommonUtils.hasValue(jsonObjectConsultation, "isAppointmentOnCallOnly")) {
                            doctorOrOrganizationModel.setIsAppointmentOnCallOnly(jsonObjectConsultation.optBoolean("isAppointmentOnCallOnly"));
                        }
                        if (CommonUtils.hasValue(jsonObjectConsultation, "designation")) {
                            doctorOrOrganizationModel.setDesignation(jsonObjectConsultation.optString("designation"));
                        }
                        if (CommonUtils.hasValue(jsonObjectConsultation, "contactNumber")) {
                            doctorOrOrganizationModel.setContactNumber(jsonObjectConsultation.optString("contactNumber"));
                        }
                        if (CommonUtils.hasValue(jsonObjectConsultation, "timings")) {
                            // Timings are kept as raw JSON text for a later parse, such as by
                            // parseConsultationTimings.
                            doctorOrOrganizationModel.setTimeingResp(jsonObjectConsultation.optString("timings"));
                        }
                        if (CommonUtils.hasValue(jsonObjectConsultation, "location")) {
                            // getJSONObject throws when "location" is not an object, which ends
                            // the whole parse through the outer catch.
                            JSONObject jsonObjectLocation = jsonObjectConsultation.getJSONObject("location");
                            if (CommonUtils.hasValue(jsonObjectLocation, "address")) {
                                doctorOrOrganizationModel.setAddress(jsonObjectLocation.optString("address"));
                            }
                            if (CommonUtils.hasValue(jsonObjectLocation, "city")) {
                                doctorOrOrganizationModel.setCity(jsonObjectLocation.optString("city"));
                            }
                            if (CommonUtils.hasValue(jsonObjectLocation, "countryName")) {
                                doctorOrOrganizationModel.setCountryName(jsonObjectLocation.optString("countryName"));
                            }
                            if (CommonUtils.hasValue(jsonObjectLocation, "stateName")) {
                                doctorOrOrganizationModel.setStateName(jsonObjectLocation.optString("stateName"));
                            }
                            if (CommonUtils.hasValue(jsonObjectLocation, "street")) {
                                doctorOrOrganizationModel.setStreet(jsonObjectLocation.optString("street"));
                            }
                            if (CommonUtils.hasValue(jsonObjectLocation, "zip")) {
                                doctorOrOrganizationModel.setZip(jsonObjectLocation.optString("zip"));
                            }
                            if (CommonUtils.hasValue(jsonObjectLocation, "latLong")) {
                                JSONObject jsonObjectlatLong = jsonObjectLocation.getJSONObject("latLong");
                                if (CommonUtils.hasValue(jsonObjectlatLong, "latitude")) {
                                    // The coordinates are parsed only as a check. A non-numeric
                                    // value throws NumberFormatException, which the JSONException
                                    // catch does not handle, so it reaches the caller.
                                    Double.parseDouble(jsonObjectlatLong.optString("latitude"));
                                }
                                if (CommonUtils.hasValue(jsonObjectlatLong, "longitude")) {
                                    Double.parseDouble(jsonObjectlatLong.optString("longitude"));
                                }
                            }
                        }

                        doctorOrOrganizationModels.add(doctorOrOrganizationModel);
                    }
                }
            }
        } catch (JSONException ej) {
            ej.printStackTrace();
        }
        return doctorOrOrganizationModels;
    }

    /**
     * Returns the instructions text of the service config whose "type" equals type exactly, or
     * null when none matches. When several match, the last wins. A matching config whose
     * "instructions" is not a string throws JSONException to the caller.
     */
    public static String parseServiceInstructions(String responseFromLive, String type) throws JSONException {
        Log.v("LOG", "responseFromLiveparseNote" + type);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseFromLive);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray jsonArrayServiceOfferingConfig = null;
        String parsedServiceInstructions = null;
        if (CommonUtils.hasValue(jsonObject, "serviceOfferingConfigs")) {
            jsonArrayServiceOfferingConfig = jsonObject.optJSONArray("serviceOfferingConfigs");
            Log.v("LOG", "jsonArraySeerviceOfferingConfig" + jsonArrayServiceOfferingConfig);
            if (!(jsonArrayServiceOfferingConfig.length() > 0))
                return parsedServiceInstructions;
            JSONObject jsonObjectServiceOfferingConfig = null;
            String serviceOfferingConfigsType = null;
            for (int i = 0; i < jsonArrayServiceOfferingConfig.length(); i++) {
                try {
                    jsonObjectServiceOfferingConfig = jsonArrayServiceOfferingConfig.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (CommonUtils.hasValue(jsonObjectServiceOfferingConfig, "type")) {
                    try {
                        serviceOfferingConfigsType = jsonObjectServiceOfferingConfig.getString("type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (serviceOfferingConfigsType.equals(type)) {
                        JSONObject jsonObjectProperties = null;
                        if (CommonUtils.hasValue(jsonObjectServiceOfferingConfig, "properties")) {
                            try {
                                jsonObjectProperties = jsonObjectServiceOfferingConfig.getJSONObject("properties");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (CommonUtils.hasValue(jsonObjectProperties, "instructions")) {
                                parsedServiceInstructions = jsonObjectProperties.getString("instructions");
                            }
                        }
                    }
                }
            }
        }

        return parsedServiceInstructions;
    }

    /**
     * Same lookup order as getTintColorStateList, for a plain TypedArray: an AppCompat-resolved
     * referenced resource first, then the array's own value.
     */
    public static ColorStateList getColorStateListFromArray(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return typedArray.getColorStateList(index);
    }

    /**
     * Builds one model per doctor of an organization, but only when "status" is true. The
     * organization's address fields, appointment slot, on-call flag and contact number are copied
     * onto every doctor.
     */
    public static ArrayList<DoctorOrOrganizationModel> parseOrganizationDoctors(String responseFromLive) {
        ArrayList<DoctorOrOrganizationModel> doctorOrOrganizationModels = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responseFromLive);
            if ((CommonUtils.hasValue(jsonObject, "status") && jsonObject.optBoolean("status"))) {
                String address = "";
                String city = "";
                String countryName = "";
                String stateName = "";
                String street = "";
                String zip = "";

                if (CommonUtils.hasValue(jsonObject, "organization")) {
                    JSONObject jsonObjectOrganization = jsonObject.getJSONObject("organization");
                    if (CommonUtils.hasValue(jsonObjectOrganization, "timings")) {
                        String timeingResp = jsonObjectOrganization.optString("timings");
                    }

                    if (CommonUtils.hasValue(jsonObjectOrganization, "location")) {
                        JSONObject jsonObjectLocation = jsonObjectOrganization.getJSONObject("location");
                        if (CommonUtils.hasValue(jsonObjectLocation, "address")) {
                            address = jsonObjectLocation.optString("address");
                        }
                        if (CommonUtils.hasValue(jsonObjectLocation, "city")) {
                            city = jsonObjectLocation.optString("city");
                        }

                        if (CommonUtils.hasValue(jsonObjectLocation, "countryName")) {
                            countryName = jsonObjectLocation.optString("countryName");
                        }
                        if (CommonUtils.hasValue(jsonObjectLocation, "stateName")) {
                            stateName = jsonObjectLocation.optString("stateName");
                        }
                        if (CommonUtils.hasValue(jsonObjectLocation, "street")) {
                            street = jsonObjectLocation.optString("street");
                        }
                        if (CommonUtils.hasValue(jsonObjectLocation, "zip")) {
                            zip = jsonObjectLocation.optString("zip");
                        }
                        if (CommonUtils.hasValue(jsonObjectLocation, "latLong")) {
                            JSONObject jsonObjectlatLong = jsonObjectLocation.getJSONObject("latLong");
                            if (CommonUtils.hasValue(jsonObjectlatLong, "latitude")) {
                                final String latitudeString = jsonObjectlatLong.optString("latitude");
                                Double.parseDouble(latitudeString);
                            }
                            if (CommonUtils.hasValue(jsonObjectlatLong, "longitude")) {
                                final String longDouble = jsonObjectlatLong.optString("longitude");
                                Double.parseDouble(longDouble);
                            }
                        }
                    }
                }
                // The slot length defaults to 5 only when "appointmentConfiguration" is missing. A
                // configuration object without "appointmentSlot" gives 0 from optInt.
                int appointmentSlot = 5;

                if (CommonUtils.hasValue(jsonObject, "appointmentConfiguration")) {
                    JSONObject jsonObjectAppointmentConfiguration = jsonObject.getJSONObject("appointmentConfiguration");
                    appointmentSlot = jsonObjectAppointmentConfiguration.optInt("appointmentSlot");

                }
                if (CommonUtils.hasValue(jsonObject, "doctors")) {
                    JSONArray jsonArrayDoctors = jsonObject.optJSONArray("doctors");
                    if (!(jsonArrayDoctors.length() > 0))
                        return doctorOrOrganizationModels;
                    for (int i = 0; i < jsonArrayDoctors.length(); i++) {
                        JSONObject jsonObjectDoctor = jsonArrayDoctors.getJSONObject(i);
                        DoctorOrOrganizationModel doctorOrOrganizationModel = new DoctorOrOrganizationModel();
                        doctorOrOrganizationModel.setAppointmentSlot(appointmentSlot);

                        // These flags are read from the top-level object, not the doctor, so all
                        // doctors get the same values.
                        if (CommonUtils.hasValue(jsonObject, "isAppointmentOnCallOnly")) {
                            doctorOrOrganizationModel.setIsAppointmentOnCallOnly(jsonObject.optBoolean("isAppointmentOnCallOnly"));
                        }
                        if (CommonUtils.hasValue(jsonObject, "orgContactNumber")) {
                            doctorOrOrganizationModel.setContactNumber(jsonObject.optString("orgContactNumber"));
                        }
                        if (CommonUtils.hasValue(jsonObjectDoctor, "id")) {
                            doctorOrOrganizationModel.setEmployeeId(jsonObjectDoctor.optString("id"));
                        }
                        if (CommonUtils.hasValue(jsonObjectDoctor, "name")) {
                            doctorOrOrganizationModel.setName(jsonObjectDoctor.optString("name"));
                        }
                        if (CommonUtils.hasValue(jsonObjectDoctor, "profileImg")) {
                            doctorOrOrganizationModel.setProfileIcon(jsonObjectDoctor.optString("profileImg"));
                        }
                        if (CommonUtils.hasValue(jsonObjectDoctor, "timings")) {
                            doctorOrOrganizationModel.setTimeingResp(jsonObjectDoctor.optString("timings"));
                        }
                        if (CommonUtils.hasValue(jsonObjectDoctor, "designation")) {
                            doctorOrOrganizationModel.setDesignation(jsonObjectDoctor.optString("designation"));
                        }
                        if (CommonUtils.hasValue(jsonObjectDoctor, "qualifications")) {
                            doctorOrOrganizationModel.setQualifications(jsonObjectDoctor.optString("qualifications"));
                        }
                        doctorOrOrganizationModel.setAddress(address);
                        doctorOrOrganizationModel.setCity(city);
                        doctorOrOrganizationModel.setCountryName(countryName);
                        doctorOrOrganizationModel.setStateName(stateName);
                        doctorOrOrganizationModel.setStreet(street);
                        doctorOrOrganizationModel.setZip(zip);
                        doctorOrOrganizationModels.add(doctorOrOrganizationModel);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return doctorOrOrganizationModels;
    }

    /**
     * Lists the branches of a service that have a timing slot for it. Each branch is built by
     * parseBranchModel with an empty service id. A failure on one branch is printed and only skips
     * that branch.
     */
    public static ArrayList<BranchModel> parseBranches(String responseFromLive, String serviceId, Activity activity) {
        JSONObject jsonObject = null;
        ArrayList<BranchModel> branchModels = new ArrayList<BranchModel>();
        String LIVEBRANCHRESPONSE = "responseFromLive";
        // The whole response is written to logcat at error level under the tag "responseFromLive".
        Log.e(LIVEBRANCHRESPONSE, responseFromLive);
        try {
            jsonObject = new JSONObject(responseFromLive);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (CommonUtils.hasValue(jsonObject, "serviceOfferings")) {
            JSONArray jsonArrayServiceOfferings = jsonObject.optJSONArray("serviceOfferings");
            if (!(jsonArrayServiceOfferings.length() > 0))
                return branchModels;
            for (int i = 0; i < jsonArrayServiceOfferings.length(); i++) {
                JSONObject jsonObjectServiceOfferings = null;
                try {
                    jsonObjectServiceOfferings = jsonArrayServiceOfferings.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!CommonUtils.hasValue(jsonObjectServiceOfferings, "id")) {
                    continue;
                }
                final Object idInJsonObjcetServiceIdOfferings = jsonObjectServiceOfferings.opt("id");
                if (!serviceId.equals(idInJsonObjcetServiceIdOfferings)) {
                    continue;
                }
                if (CommonUtils.hasValue(jsonObjectServiceOfferings, "branches")) {
                    JSONArray jsonArrayBranches = jsonObjectServiceOfferings.optJSONArray("branches");
                    if (jsonArrayBranches.length() > 0) {
                        for (int j = 0; j < jsonArrayBranches.length(); j++) {
                            JSONObject jsonObjectBranches = null;
                            try {
                                jsonObjectBranches = jsonArrayBranches.getJSONObject(j);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                if (CommonUtils.hasValue(jsonObjectBranches, "branchId")) {
                                    String id = jsonObjectBranches.optString("branchId");

                                    // isBranchAvailableForService parses the full response again
                                    // for every branch checked.
                                    if (isBranchAvailableForService(id, serviceId, responseFromLive)) {
                                        final BranchModel branchModel = new BranchModel();
                                        final String branchIdInJSONArray = jsonObjectBranches.optString("branchId");
                                        branchModel.setId(branchIdInJSONArray);
                                        // When parseBranchModel finds no branch it returns null;
                                        // the getId call on the next line then throws, and the
                                        // catch below skips that branch.
                                        final BranchModel parsedModel = parseBranchModel(branchModel.getId(), responseFromLive, "", activity);
                                        String branchIdAjustedinModel = parsedModel.getId();
                                        String name = parsedModel.getName();
                                        branchModels.add(parsedModel);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        }
        return branchModels;
    }

    /**
     * Returns the user's chosen unit index for the eight unit-selectable trackers, which may be
     * null when the setting is unset. It returns 1 for other codes and when the stored settings
     * cannot be parsed.
     */
    public static Integer getUserUnitValue(Context context, String trackableCode) {
        if (isSupportedTrackerType(trackableCode))
            try {

                String userUnitSettings = PreferenceStore.getUserUnitSettings(context);
                final JSONObject userUnitSettingsJSON = new JSONObject(userUnitSettings);
                // The settings are parsed as a JSONObject first, so malformed JSON fails with
                // JSONException before Jackson maps it to the model.
                final UserUnitSettingsModel userUnitSettingsModel = AppController.getObjectMapper().readValue(userUnitSettingsJSON.toString(), UserUnitSettingsModel.class);
                switch (trackableCode) {
                    case "45":
                        Integer height = userUnitSettingsModel.getHeight();
                        return height;
                    case "2":
                        Integer weight = userUnitSettingsModel.getWeight();
                        return weight;
                    case "20":
                        Integer waist = userUnitSettingsModel.getWaist();
                        return waist;
                    case "43":
                        Integer temperature = userUnitSettingsModel.getTemperature();
                        return temperature;
                    case "7":
                        Integer cholesterol = userUnitSettingsModel.getCholesterol();
                        return cholesterol;
                    case "3":
                        Integer bloodsugar = userUnitSettingsModel.getBloodsugar();
                        return bloodsugar;
                    case "53":
                        Integer urineGlucose = userUnitSettingsModel.getUrineGlucose();
                        return urineGlucose;
                    case "51":
                        Integer bloodKetone = userUnitSettingsModel.getBloodKetone();
                        return bloodKetone;

                }
            } catch (JSONException | IOException je) {
                je.printStackTrace();
            }
        return 1;
    }

    /**
     * Lists the service offerings whose "offeringsType" equals offeringsType, in response order.
     * Any exception ends the scan and returns the services collected so far.
     */
    public static ArrayList<ServicesModel> parseServices(String responseFromLive, String offeringsType) {
        JSONObject jsonObject = null;
        ArrayList<ServicesModel> servicesModels = new ArrayList<>();
        try {
            try {
                jsonObject = new JSONObject(responseFromLive);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final String jsonObjectString = "jsonObject";
            String JSONOBJECTFORVALUESS = jsonObjectString;
            JSONOBJECTFORVALUESS += jsonObject;

            if (CommonUtils.hasValue(jsonObject, "serviceOfferings")) {
                JSONArray jsonArrayServiceOfferings = jsonObject.optJSONArray("serviceOfferings");
                final String jsonArrayServiceOfferingsString = "jsonArrayServiceOfferings";
                String JSONARRAYFORSERVICEOFFERSINNER = jsonArrayServiceOfferingsString;
                JSONARRAYFORSERVICEOFFERSINNER += jsonArrayServiceOfferings;

                if (!(jsonArrayServiceOfferings.length() > 0))
                    return servicesModels;

                for (int i = 0; i < jsonArrayServiceOfferings.length(); i++) {
                    JSONObject jsonObjectServiceOffering = jsonArrayServiceOfferings.getJSONObject(i);

                    final String jsonObjectServiceOfferingString = "jsonObjectServiceOffering";
                    String JSONOBJECTFORSERVICEOFFERRRRRRRR = jsonObjectServiceOfferingString;
                    JSONOBJECTFORSERVICEOFFERRRRRRRR += jsonObjectServiceOffering;

                    // An offering with no "offeringsType", or a different one, is skipped; the
                    // comparison is exact and case-sensitive.
                    if (!(CommonUtils.hasValue(jsonObjectServiceOffering, "offeringsType") && (offeringsType.equals(jsonObjectServiceOffering.optString("offeringsType"))))) {
                        continue;
                    }

                    final ServicesModel servicesModel = new ServicesModel();
                    if (CommonUtils.hasValue(jsonObjectServiceOffering, "id")) {
                        servicesModel.setId(jsonObjectServiceOffering.optString("id"));
                        jsonObjectServiceOffering.optString(("id"));
                    }
                    if (CommonUtils.hasValue(jsonObjectServiceOffering, "offeringsType")) {
                        servicesModel.setOfferingsType(jsonObjectServiceOffering.optString("offeringsType"));
                    }
                    if (CommonUtils.hasValue(jsonObjectServiceOffering, "name")) {
                        servicesModel.setName(jsonObjectServiceOffering.optString("name"));
                    }
                    if (CommonUtils.hasValue(jsonObjectServiceOffering, "scheduledDurationInMins")) {
                        servicesModel.setScheduledDurationInMins(jsonObjectServiceOffering.optLong("scheduledDurationInMins"));
                    }
                    servicesModels.add(servicesModel);

                }
            }
        } catch (Exception je) {
            je.printStackTrace();
        }
        String ServiceModelToString = "ServicesModels";
        ServiceModelToString += servicesModels;
        return servicesModels;
    }

    /**
     * Returns midnight UTC of the UTC calendar date of the given instant. For example, 02:00 local
     * time on day D in a UTC+5 zone is 21:00 UTC on day D-1, so the result is D-1 at 00:00 UTC.
     */
    public static Calendar toUtcDateCalendar(Calendar targetResponseTime) {
        Calendar timeZoneCalendar = createUtcCalendar(targetResponseTime);
        Calendar utcCalendar = createEmptyUtcCalendar();
        // The target calendar was cleared, so setting only year, month and day leaves the time at
        // exactly 00:00:00.000.
        utcCalendar.set(timeZoneCalendar.get(Calendar.YEAR), timeZoneCalendar.get(Calendar.MONTH), timeZoneCalendar.get(Calendar.DAY_OF_MONTH));
        return utcCalendar;
    }


    /**
     * Reads the integer array under intKey. Entries getInt rejects are printed and skipped, and a
     * missing key or unparseable response gives an empty list.
     */
    public static ArrayList<Integer> parseIntegerArray(String responseFromLive, String intKey) {
        JSONObject jsonObject = null;
        final ArrayList<Integer> timeSlots = new ArrayList<>();
        timeSlots.clear();
        try {
            jsonObject = new JSONObject(responseFromLive);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (CommonUtils.hasValue(jsonObject, intKey)) {
            JSONArray branchesAPI = jsonObject.optJSONArray(intKey);
            final String branchesAPIString = "branchesAPI";
            String branchesApiValues = branchesAPIString;
            branchesApiValues += branchesAPI;

            if (branchesAPI.length() > 0) {
                for (int i = 0; i < branchesAPI.length(); i++) {
                    try {
                        int offset = branchesAPI.getInt(i);
                        timeSlots.add(offset);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String arrayListString = "timeSlots";
        arrayListString += timeSlots;

        return timeSlots;
    }


    /**
     * Same lookup order as getColorStateListFromArray, for drawables: a referenced resource is
     * loaded through AppCompatResources first, which can inflate vector drawables on all API
     * levels.
     */
    public static Drawable getDrawableFromArray(Context context, final TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return typedArray.getDrawable(index);
    }

    /**
     * Maps the integer values of the tintMode attribute to blend modes, for example 5 to SRC_IN
     * and 9 to SRC_ATOP. Any other value, such as -1 for unset, gives defaultMode.
     */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {

        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }

    }


    /**
     * Returns the JSON field name holding a tracker's primary value, or null for codes outside the
     * table. A null code throws NullPointerException, as switch does on a null string.
     */
    public static String getPrimaryFieldName(String trackerCode) {
        String primary = null;
        switch (trackerCode) {
            case "51":
                primary = "ketoneType";
                break;
            case "53":
                primary = "urineGlucoseType";
                break;
            case "54":
                primary = "UrineOutputType";
                break;
            case "55":
                primary = "Thirst";
                break;
            case "56":
                primary = "Appetite";
                break;
            case "59":
                primary = "SoresNotHealing";
                break;
            case "64":
                primary = "Melena";
                break;
        }
        return primary;
    }

    /**
     * Plays the animators together and adds a silent animator that lasts as long as the longest
     * child including its start delay. For example, A with 300 ms and delay 100 and B with 500 ms
     * give a placeholder of max(400, 500) = 500 ms.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, List<Animator> animators) {
        int size = animators.size();

        long totalDuration = 0;

        for (int i = 0; i < size; i++) {
            Animator animatorTemp = animators.get(i);
            long duration = animatorTemp.getDuration();
            long startDelay = animatorTemp.getStartDelay();
            totalDuration = Math.max(totalDuration, duration + startDelay);
        }

        Animator set = ValueAnimator.ofInt(0, 0);
        set.setDuration(totalDuration);

        // The placeholder is inserted into the caller's list, so the list must be modifiable and
        // grows by one element on each call.
        animators.add(0, set);

        animatorSet.playTogether(animators);
    }

    /**
     * Returns the JSON field holding a tracker's secondary value: "scaleValue" for 56-69 (without
     * 59 and 64), "glycemiaepisode" for 71, and null otherwise.
     */
    public static String getSecondaryFieldName(String trackerCode) {
        String secondary = null;
        switch (trackerCode) {
            case "56":
            case "57":
            case "58":
            case "60":
            case "61":
            case "62":
            case "63":
            case "65":
            case "66":
            case "67":
            case "68":
            case "69":
                secondary = "scaleValue";
                break;
            case "71":
                secondary = "glycemiaepisode";
                break;
        }
        return secondary;
    }

    /**
     * Resolves a theme attribute, following references to their final value, and returns null when
     * the theme does not define it.
     */
    public static TypedValue resolveThemeAttribute(Context context, int resId) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(resId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * Returns the name of the field holding the measured value, for codes 51, 53, 54 and 55 only;
     * getTrackableUnit uses it to pick which field's unit to read.
     */
    public static String getValueFieldName(String trackerCode) {
        String valueField = null;
        switch (trackerCode) {
            case "51":
                valueField = "ketoneValue";
                break;
            case "53":
                valueField = "urineGlucoseValue";
                break;
            case "54":
                valueField = "UrineOutputValue";
                break;
            case "55":
                valueField = "quantity";
                break;
        }
        return valueField;
    }

    /**
     * Returns the theme's boolean for the attribute, or b when it is undefined or not stored as a
     * boolean; an integer-typed attribute also gives b.
     */
    public static boolean getThemeBoolean(Context context, int resId, boolean b) {
        TypedValue typedValue = resolveThemeAttribute(context, resId);
        if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
            int data = typedValue.data;
            return data != 0;
        }
        return b;
    }

    /**
     * Computes a 16-byte keyed MD5: MD5(key XOR 0x5C-pad, then MD5(key XOR 0x36-pad, then data)).
     * Both pads are 64 bytes, one MD5 block. The key is zero-padded to 64 bytes, or hashed to 16
     * bytes first if longer.
     */
    public static byte[] hmacMd5(byte[] key, byte[] data) throws NoSuchAlgorithmException {
        final int HEX_TABLE_SIZE = 64;
        byte ipad[] = new byte[HEX_TABLE_SIZE];
        byte opad[] = new byte[HEX_TABLE_SIZE];

        for (int i = 0; i < HEX_TABLE_SIZE; i++) {
            final int IPAD = 0x36, OPAD = 0x5C;  // According to input pad format
            ipad[i] = IPAD;
            opad[i] = OPAD;
        }
        byte[] keyb = new byte[HEX_TABLE_SIZE];
        byte[] value;
        value = key;

        // A key over 64 bytes is replaced by its 16-byte digest, which is then zero-padded like a
        // short key. A key of exactly 64 bytes is used as is.
        if (key.length > HEX_TABLE_SIZE) { // If its greater than HEX_TABLE_SIZE, use md5 hash instead.
            value = md5Hash(key);
        }
        for (int i = 0; i < value.length; i++)
            keyb[i] = value[i];

        if (value.length < HEX_TABLE_SIZE) {
            for (int i = value.length; i < HEX_TABLE_SIZE; i++)
                keyb[i] = 0;
        }
        final int HMAC_FINITE_MAX_VALUE = 64;
        byte[] k_ipad = new byte[HEX_TABLE_SIZE];
        for (int i = 0; i < HMAC_FINITE_MAX_VALUE; i++) {
            k_ipad[i] = (byte) (keyb[i] ^ ipad[i]);
        }

        // The inner message is the 64 masked key bytes followed by the data, so it is data.length
        // + 64 bytes long.
        byte[] message1 = new byte[data.length + 64];
        for (int i = 0; i < HEX_TABLE_SIZE; i++) {
            message1[i] = k_ipad[i];
        }

        for (int i = 0; i < data.length; i++) {
            message1[i + 64] = data[i];
        }

        byte[] dg = md5Hash(message1);

        byte[] k_opad = new byte[HMAC_FINITE_MAX_VALUE];
        for (int i = 0; i < 64; i++) {
            k_opad[i] = (byte) (keyb[i] ^ opad[i]);
        }

        // The outer message is the 64 outer-masked key bytes followed by the 16-byte inner digest,
        // 80 bytes in all.
        byte[] message2 = new byte[dg.length + 64];
        for (int i = 0; i < 64; i++) {
            message2[i] = k_opad[i];
        }
        for (int i = 0; i < dg.length; i++) {
            message2[i + 64] = dg[i];
        }

        return md5Hash(message2);
    }

    /**
     * Returns a theme attribute's raw data, or throws IllegalArgumentException naming the caller
     * and the attribute's resource name. An id with no resource makes getResourceName throw
     * Resources.NotFoundException.
     */
    public static int getRequiredThemeAttrData(Context context, int resId, String message) {
        final TypedValue tv = resolveThemeAttribute(context, resId);
        if (tv != null) {
            return tv.data;
        }
        throw new IllegalArgumentException(
                String.format(
                        "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either "
                                + "set the attribute in your theme or update your theme to inherit from "
                                + "Theme.MaterialComponents (or a descendant).",
                        message, context.getResources().getResourceName(resId)));
    }

    /**
     * Builds a filter for Bluetooth pairing requests, adapter state changes, adapter connection
     * state changes and location provider changes. createStatusFilter has the same actions except
     * connection state.
     */
    public static IntentFilter getBluetoothIntentFilter() {

        IntentFilter intent = new IntentFilter();
        intent.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intent.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        intent.addAction("android.location.PROVIDERS_CHANGED");
        return intent;
    }

    /**
     * Queues one offline reading for blood pressure (code "1") or blood sugar (code "3"), marked
     * as taken from source 1. Other codes are ignored, and any exception, including a null code,
     * is printed and swallowed.
     */
    public static void saveOfflineTrackerReading(String trackerCode, String trackerDataJSON, String dateTime) {
        try {
            if (trackerCode.equalsIgnoreCase("1")) {
                OfflineTrackerDataModel offlineTrackerDataModel = new
                        OfflineTrackerDataModel()
                        .setConfigJson(trackerDataJSON)
                        .setDate(dateTime)
                        .setTakenFrom(1);
                BloodPressureModel bp = new BloodPressureModel(offlineTrackerDataModel);

                saveOfflineTrackerEntries(bp);
            } else if (trackerCode.equalsIgnoreCase("3")) {
                OfflineTrackerDataModel offlineTrackerDataModel = new
                        OfflineTrackerDataModel()
                        .setConfigJson(trackerDataJSON)
                        .setDate(dateTime)
                        .setTakenFrom(1);

                BloodSugarModel bs = new BloodSugarModel(offlineTrackerDataModel);

                saveOfflineTrackerEntries(bs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the display label for a logged value. The field definition is matched by name,
     * case-insensitively. A field without options gives its own trimmed label, or the raw value
     * when the label is blank. A field with options gives the trimmed label of the option whose
     * value matches. For example, value "3" with options [{value:"3",label:"Mild"}] gives "Mild".
     * No match gives "".
     */
    public static String getFieldLabel(JSONArray fields, JSONObject log) {
        if (fields == null || fields.length() == 0)
            return "";
        if (log == null || log.optString("name").trim().isEmpty())
            return "";
        String logField = log.optString("name");
        String logValue = log.optString("value");
        for (int i = 0; i < fields.length(); i++) {
            JSONObject jo = fields.optJSONObject(i);

            // When no option matches, the loop goes on to any later field with the same name
            // before giving up.
            if (jo == null || !jo.optString("name").equalsIgnoreCase(logField))
                continue;
            if (jo.optJSONArray("options") == null || jo.optJSONArray("options").length() == 0) {
                String fieldLabel = jo.optString("label").trim();
                return fieldLabel.isEmpty() ? logValue : fieldLabel;
            }
            JSONArray options = jo.optJSONArray("options");
            for (int j = 0; j < options.length(); j++) {
                JSONObject optionObject = options.optJSONObject(j);
                if (optionObject == null)
                    continue;
                if (optionObject.optString("value").equalsIgnoreCase(logValue))
                    return optionObject.optString("label").trim();
            }
        }
        return "";
    }

    /**
     * Turns the Bluetooth adapter on or off. A null context does nothing. The adapter comes from
     * the cached getBluetoothAdapter.
     */
    public static void setBluetoothEnabled(Context context, boolean b) {
        if (context == null) {
            return;
        }
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter(context);
        if (b) bluetoothAdapter.enable();
        else bluetoothAdapter.disable();
    }

    /**
     * Builds the branch whose "id" equals branchId, including its unavailability text, or returns
     * null when no branch matches. If several match, the last one wins. The response is parsed
     * again inside getBranchUnavailability.
     */
    public static BranchModel parseBranchModel(String branchId, String responseFromLive, String serviceId, Activity activity) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseFromLive);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        BranchModel branchModel = null;
        if (CommonUtils.hasValue(jsonObject, "branches")) {
            JSONArray jsonArrayBranches = jsonObject.optJSONArray("branches");
            if (!(jsonArrayBranches.length() > 0))
                return branchModel;

            for (int i = 0; i < jsonArrayBranches.length(); i++) {
                JSONObject jsonObjectBranch = null;
                try {
                    jsonObjectBranch = jsonArrayBranches.getJSONObject(i);
                    if (!CommonUtils.hasValue(jsonObjectBranch, "id")) continue;
                    String jsonObjectId = jsonObjectBranch.optString("id");
                    if (!branchId.equals(jsonObjectId)) continue;
                    branchModel = new BranchModel();
                    branchModel.setId(jsonObjectBranch.optString("id"));
                    branchModel.setServiceId(serviceId);
                    if (CommonUtils.hasValue(jsonObjectBranch, "name"))
                        branchModel.setName(jsonObjectBranch.optString("name"));
                    if (CommonUtils.hasValue(jsonObjectBranch, "address"))
                        branchModel.setAddress(jsonObjectBranch.optString("address"));
                    if (CommonUtils.hasValue(jsonObjectBranch, "zip")) branchModel.setZip(jsonObjectBranch.optString("zip"));
                    if (CommonUtils.hasValue(jsonObjectBranch, "city")) branchModel.setCity(jsonObjectBranch.optString("city"));
                    if (CommonUtils.hasValue(jsonObjectBranch, "state")) branchModel.setState(jsonObjectBranch.optString("state"));
                    if (CommonUtils.hasValue(jsonObjectBranch, "country")) branchModel.setCountry(jsonObjectBranch.optString("country"));
                    if (CommonUtils.hasValue(jsonObjectBranch, "locationMapUrl")) branchModel.setLocationMapUrl(jsonObjectBranch.optString("locationMapUrl"));

                    if (CommonUtils.hasValue(jsonObjectBranch, "latitude")) branchModel.setLatitude(jsonObjectBranch.optDouble("latitude"));
                    if (CommonUtils.hasValue(jsonObjectBranch, "longitude")) branchModel.setLongitude(jsonObjectBranch.optDouble("longitude"));
                    // Unavailability is read from the "timings" of the same response, using the
                    // activity's resources for the range wording.
                    branchModel.setUnavailable(getBranchUnavailability(responseFromLive, branchId, activity));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return branchModel;
    }

    /**
     * Builds a question list item, always with view type 1, from whichever keys are present. jo
     * must not be null.
     */
    public static AskQuestionModel parseAskQuestion(JSONObject jo) {
        jo.toString();
        AskQuestionModel askQuestionModel = new AskQuestionModel();
        askQuestionModel.setViewType(1);
        if (jo.has("id")) {
            askQuestionModel.setId(jo.optString("id"));
        }
        if (jo.has("title")) {
            askQuestionModel.setTitle(jo.optString("title"));
        }
        if (jo.has("questionStatus")) {
            askQuestionModel.setStatus(jo.optString("questionStatus"));
        }
        if (jo.has("questionStatusName")) {
            askQuestionModel.setQuestionStatusName(jo.optString("questionStatusName"));
        }
        if (jo.has("questionStatusPatientDisplay")) {
            askQuestionModel.setQuestionStatusPatientDisplay(jo.optString("questionStatusPatientDisplay"));
        }
        if (jo.has("thankDoctor")) {
            if (CommonUtils.hasValue(jo, "thankDoctor")) {
                askQuestionModel.setThankDoctor(jo.optBoolean("thankDoctor"));
            }
        }
        if (jo.has("questionType")) {
            if (CommonUtils.hasValue(jo, "questionType")) {
                askQuestionModel.setQuestionType(jo.optInt("questionType"));
            }
        }
        if (jo.has("approvedStatus")) {
            if (CommonUtils.hasValue(jo, "approvedStatus")) {
                askQuestionModel.setApprovedStatus(jo.optInt("approvedStatus"));
            }
        }
        if (jo.has("patientMonitorTeam")) {
            if (CommonUtils.hasValue(jo, "patientMonitorTeam")) {
                try {
                    JSONObject patientMonitorTeam = jo.getJSONObject("patientMonitorTeam");
                    askQuestionModel.setPatientMonitorTeamName(patientMonitorTeam.optString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (jo.has("isOverDue")) {
            askQuestionModel.setIsOverDue(jo.optBoolean("isOverDue"));
        }
        if (jo.has("dateCreatedTimezone")) {
            askQuestionModel.setDateCreatedTimezone(jo.optString("dateCreatedTimezone"));
        }

        if (jo.has("organization")) {
            JSONObject organizationObject = null;
            try {
                organizationObject = jo.getJSONObject("organization");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (organizationObject != null) {
                askQuestionModel.setLogoUrl(organizationObject.optString("logo"));
                askQuestionModel.setOrganizationId(organizationObject.optString("id"));
                askQuestionModel.setDrName(organizationObject.optString("name"));
            }
        }

        // assignedTo's profile image replaces the organization logo set above, so a question with
        // an assignee shows the assignee's picture.
        if (CommonUtils.hasValue(jo, "assignedTo")) {
            try {
                JSONObject assignedToObject = jo.optJSONObject("assignedTo");
                if (assignedToObject == null) {
                    assignedToObject = new JSONObject();
                }
                askQuestionModel.setAssignedToName(assignedToObject.optString("name"));
                askQuestionModel.setLogoUrl(assignedToObject.optString("profileImg"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return askQuestionModel;
    }

    /**
     * Sets the adapter and marks the list fixed-size. A null adapter leaves the recycler
     * unchanged.
     */
    public static void setRecyclerAdapter(final RecyclerView recycler, RecyclerView.Adapter adapter) {
        if (adapter != null) {
            recycler.setHasFixedSize(true);
            recycler.setAdapter(adapter);
        }
    }

    /**
     * Collects the serviceOfferingId of each branch entry whose branchId matches. Strict getters
     * are used, so an offering without "branches" ends the scan at that point and returns only the
     * ids found before it.
     */
    public static ArrayList<String> parseServiceOfferingIds(String responseFromLive, String branchId) {
        ArrayList<String> serviceOfferingIds = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responseFromLive);
            JSONArray serviceOfferings = jsonObject.getJSONArray("serviceOfferings");
            for (int i = 0; i < serviceOfferings.length(); i++) {
                JSONObject jsonObjectServiceOffering = serviceOfferings.getJSONObject(i);
                JSONArray branches = jsonObjectServiceOffering.getJSONArray("branches");
                for (int j = 0; j < branches.length(); j++) {
                    JSONObject jsonObjectBranches = branches.getJSONObject(j);
                    final String serviceIdIntheans = jsonObjectBranches.optString("branchId");

                    if (branchId.equals(serviceIdIntheans)) {
                        //match has been found, add service offering id.
                        serviceOfferingIds.add(jsonObjectBranches.optString("serviceOfferingId"));
                    }
                }
            }
        } catch (JSONException e) {

        }
        return serviceOfferingIds;
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    /**
     * Returns today's UTC date at midnight UTC, per toUtcDateCalendar.
     */
    public static Calendar getCurrentUtcCalendar() {
        Calendar calendar = Calendar.getInstance();
        return toUtcDateCalendar(calendar);
    }

    /**
     * Converts Celsius to Fahrenheit rounded half-up to one decimal. For example, 37 gives 98.6.
     * Rounding works on the exact binary value of the double.
     */
    public static double celsiusToFahrenheit(double valueinCelsius) {
        BigDecimal result = new BigDecimal(valueinCelsius * 9 / 5 + 32);
        return result.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Returns the sender unchanged when it starts with "/topics/", for example "/topics/news", and
     * null otherwise. The bundle must not be null.
     */
    public static String getTopic(Bundle bundle) {
        String from = bundle.getString("from");
        if (from == null || !from.startsWith("/topics/")) {
            return null;
        }

        return from;


    }

    /**
     * Shows each non-blank congratulatory message from a successful response. Both messages may
     * show, one after the other. Any exception is swallowed, so malformed input shows nothing.
     */
    public static void showCongratulatoryMessages(String responseFromLive, Activity activity) {

        try {
            final JSONObject jsonObject = new JSONObject(responseFromLive);
            if ((jsonObject.has("status") && jsonObject.optBoolean("status"))) {
                if (CommonUtils.hasValue(jsonObject, "congratulatoryMessage")) {
                    JSONObject congratulatoryMessageJSONObject = jsonObject.optJSONObject("congratulatoryMessage");
                    if (CommonUtils.hasValue(congratulatoryMessageJSONObject, "noBreachMessage")) {
                        String noBreachMessage = congratulatoryMessageJSONObject.optString("noBreachMessage");
                        if (noBreachMessage != null && noBreachMessage.trim().length() != 0) {
                            CommonUtils.showMessage(activity, noBreachMessage);
                        }
                    }
                    if (CommonUtils.hasValue(congratulatoryMessageJSONObject, "fullAdherenceMessage")) {
                        String fullAdherenceMessage = congratulatoryMessageJSONObject.optString("fullAdherenceMessage");
                        if (fullAdherenceMessage != null && fullAdherenceMessage.trim().length() != 0) {
                            CommonUtils.showMessage(activity, fullAdherenceMessage);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Decodes bytes as UTF-8; malformed sequences become the replacement character rather than
     * throwing.
     */
    public static String bytesToUtf8String(byte[] protocolBytes) {
        return new String(protocolBytes, StandardCharsets.UTF_8);
    }


    /**
     * Maps a tracker display name to its code, ignoring case and surrounding spaces. For example,
     * " Blood Sugar " gives "3". Both "mood" and "mood tracker" give "50", and both "insomnia" and
     * "sleeping problem" give "66". Unknown, null or blank names give "-1".
     */
    public static String getTrackableCodeByName(String trackableName) {
        if (trackableName != null && !trackableName.trim().isEmpty()) {
            switch (trackableName.trim().toLowerCase()) {
                case "hba1c":
                    return "11";
                case "pulse":
                    return "8";

                case "exercise":
                    return "4";

                case "sleep":
                    return "5";

                case "cholesterol":
                    return "7";

                case "food":
                    return "6";

                case "blood sugar":
                    return "3";

                case "blood pressure":
                    return "1";

                case "oxygen level":
                    return "15";

                case "weight":
                    return "2";

                case "urea":
                    return "13";

                case "thyroid":
                    return "9";

                case "creatinine":
                    return "14";

                case "inr":
                    return "12";

                case "platelet":
                    return "23";

                case "haemoglobin":
                    return "10";

                case "crp":
                    return "17";

                case "esr":
                    return "16";

                case "rf":
                    return "18";

                case "anti-ccp":
                    return "19";

                case "waist measurement":
                    return "20";

                case "skin condition":
                    return "21";

                case "rbc":
                    return "24";

                case "sodium":
                    return "25";

                case "potassium":
                    return "26";

                case "chloride":
                    return "27";

                case "bicarbonate":
                    return "28";

                case "blood urea nitrogen":
                    return "29";

                case "upc ratio":
                    return "30";

                case "uric acid in blood":
                    return "31";

                case "24 hour urine protein":
                    return "32";

                case "urine glucose":
                    return "53";

                case "wbc":
                    return "22";

                case "bilirubin":
                    return "34";

                case "sgot":
                    return "35";

                case "sgpt":
                    return "36";

                case "ggt":
                    return "37";

                case "alkaline phosphatase":
                    return "38";

                case "albumin":
                    return "39";

                case "total protein":
                    return "40";

                case "calcium":
                    return "41";

                case "phosphate":
                    return "42";

                case "temperature":
                    return "43";

                case "respiratory rates":
                    return "44";

                case "height":
                    return "45";

                case "peak expiratory flow":
                    return "46";

                case "prolactin":
                    return "47";

                case "pain":
                    return "48";

                case "joint stiffness":
                    return "49";

                case "mood":
                    return "50";
                case "mood tracker":
                    return "50";
                case "blood ketone":
                    return "51";

                case "ecg":
                    return "52";

                case "urine output":
                    return "54";

                case "thirst":
                    return "55";

                case "appetite":
                    return "56";
                case "fatigue":
                    return "57";

                case "blurred vision":
                    return "58";

                case "sores not healing":
                    return "59";

                case "nausea / vomiting":
                    return "61";

                case "shortness of breath":
                    return "60";

                case "headache":
                    return "62";

                case "chest pain":
                    return "63";

                case "melena":
                    return "64";

                case "edema formation":
                    return "65";

                case "insomnia":
                    return "66";
                case "sleeping problem":
                    return "66";
                case "constipation":
                    return "67";

                case "muscle cramps":
                    return "68";

                case "persistent itching":
                    return "69";

                case "surgical pain":
                    return "70";

                case "hypoglycemia episode":
                    return "71";

                case "uac ratio":
                    return "72";
            }
        }
        return "-1";
    }

    /**
     * Prints each byte as two lowercase hex digits, with negative bytes as their unsigned value;
     * for example, {0x0A, -1} gives "0aff".
     */
    public static String bytesToHex(final byte[] bytes) {

        final StringBuilder hexStrBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            hexStrBuilder.append(String.format("%02x", bytes[i]));
        }
        return hexStrBuilder.toString();
    }

    /**
     * Finds a template by code. A numeric code is first turned into its display name; for example,
     * "03" becomes "3" and then "Blood Sugar". A non-numeric code is used as the key directly. It
     * returns null when the templates cannot be loaded or the key is missing.
     */
    public static TrackableModel getTrackableModel(String code) {
        try {
            code = getTrackableDisplayName("" + Integer.parseInt(code));
        } catch (NumberFormatException ignore) {

        }
        Map<String, TrackableModel> models = loadTrackableModels();
        if (models != null && models.containsKey(code)) {

            return models.get(code);
        }
        return null;
    }

    /**
     * Writes the low numberBytesofX bytes of value, most significant first. For example, 300 with
     * 2 bytes gives {0x01, 0x2C}, and higher bytes are dropped.
     */
    public static byte[] longToBytes(long value, int numberBytesofX) {
        byte[] dataBytes = new byte[numberBytesofX];
        for (int i = numberBytesofX; i > 0; i--) {
            long eightBytesChunk1 = value >> ((i - 1) * 8);
            byte rightMostByte = (byte) (eightBytesChunk1 & 0xff);
            dataBytes[numberBytesofX - i] = rightMostByte;
        }
        return dataBytes;
    }

    /**
     * Builds a string resource name from a display name by lowercasing it and turning each space,
     * hyphen or slash into "_". For example, "Nausea / Vomiting" gives "trk_nausea___vomiting",
     * and null or blank gives "trk_". The id comes from CommonUtils.getResourceIdByName.
     */
    public static int getTrackableStringId(String trackableDisplayName) {
        int idForTrackable;
        if (trackableDisplayName == null || trackableDisplayName.trim().isEmpty()) {
            trackableDisplayName = "";
        }
        trackableDisplayName = trackableDisplayName.trim()
                .toLowerCase().replaceAll("[\\s\\-\\/]", "_");

        final String trk_value = "trk_";
        String TEMPTRACKABLEID = trk_value + trackableDisplayName;
        String trackableResourceId = TEMPTRACKABLEID;
        idForTrackable = CommonUtils.getResourceIdByName(trackableResourceId, AppController.getAppContext());
        return idForTrackable;
    }

    /**
     * Makes a tint filter using the color for the drawable's current state, with transparent when
     * no state matches. It returns null when either the tint or the mode is missing.
     */
    public static PorterDuffColorFilter createTintColorFilter(Drawable drawable, ColorStateList tintColorStateList, PorterDuff.Mode mode) {
        if (tintColorStateList == null || mode == null) {
            return null;
        }

        int colorState = tintColorStateList.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(colorState, mode);
    }

    /**
     * Signs the list ["hb", currentTime as decimal text]; the order of the list is the order
     * handed to sign.
     */
    public static String signHbParams(long currentTime, FrameParser frameParser) {
        List<String> params1 = new ArrayList<>();
        final String value = "hb";
        params1.add(value);
        final String currentTimeRT = "" + currentTime;
        params1.add(currentTimeRT);
        return frameParser.sign(params1);

    }

    /**
     * Maps a tracker code to its display name. Null, blank, "-1" and codes outside 1-72 (including
     * the gap at 33) give "".
     */
    public static String getTrackableDisplayName(String trackableId) {
        if (trackableId == null || trackableId.trim().isEmpty() || "-1".equalsIgnoreCase(trackableId)) {
            return "";
        }

        String trackableDisplayName;

        switch (trackableId) {
            case "1":
                trackableDisplayName = "Blood Pressure";
                break;
            case "2":
                trackableDisplayName = "Weight";
                break;
            case "3":
                trackableDisplayName = "Blood Sugar";
                break;
            case "4":
                trackableDisplayName = "Exercise";
                break;
            case "5":
                trackableDisplayName = "Sleep";
                break;
            case "6":
                trackableDisplayName = "Food";
                break;
            case "7":
                trackableDisplayName = "Cholesterol";
                break;
            case "8":
                trackableDisplayName = "Pulse";
                break;
            case "9":
                trackableDisplayName = "Thyroid";
                break;
            case "10":
                trackableDisplayName = "Haemoglobin";
                break;
            case "11":
                trackableDisplayName = "HbA1c";
                break;
            case "12":
                trackableDisplayName = "INR";
                break;
            case "13":
                trackableDisplayName = "Urea";
                break;
            case "14":
                trackableDisplayName = "Creatinine";
                break;
            case "15":
                trackableDisplayName = "Oxygen Level";
                break;
            case "16":
                trackableDisplayName = "ESR";
                break;
            case "17":
                trackableDisplayName = "CRP";
                break;
            case "18":
                trackableDisplayName = "RF";
                break;
            case "19":
                trackableDisplayName = "Anti-CCP";
                break;
            case "20":
                trackableDisplayName = "Waist Measurement";
                break;
            case "21":
                trackableDisplayName = "Skin Condition";
                break;
            case "22":
                trackableDisplayName = "WBC";
                break;
            case "23":
                trackableDisplayName = "Platelet";
                break;
            case "24":
                trackableDisplayName = "RBC";
                break;
            case "25":
                trackableDisplayName = "Sodium";
                break;
            case "26":
                trackableDisplayName = "Potassium";
                break;
            case "27":
                trackableDisplayName = "Chloride";
                break;
            case "28":
                trackableDisplayName = "Bicarbonate";
                break;
            case "29":
                trackableDisplayName = "Blood Urea Nitrogen";
                break;
            case "30":
                trackableDisplayName = "UPC Ratio";
                break;
            case "31":
                trackableDisplayName = "Uric Acid in Blood";
                break;
            case "32":
                trackableDisplayName = "24 hour Urine Protein";
                break;
            case "34":
                trackableDisplayName = "Bilirubin";
                break;
            case "35":
                trackableDisplayName = "SGOT";
                break;
            case "36":
                trackableDisplayName = "SGPT";
                break;
            case "37":
                trackableDisplayName = "GGT";
                break;
            case "38":
                trackableDisplayName = "Alkaline Phosphatase";
                break;
            case "39":
                trackableDisplayName = "Albumin";
                break;
            case "40":
                trackableDisplayName = "Total Protein";
                break;
            case "41":
                trackableDisplayName = "Calcium";
                break;
            case "42":
                trackableDisplayName = "Phosphate";
                break;
            case "43":
                trackableDisplayName = "Temperature";
                break;
            case "44":
                trackableDisplayName = "Respiratory Rates";
                break;
            case "45":
                trackableDisplayName = "Height";
                break;
            case "46":
                trackableDisplayName = "Peak Expiratory Flow";
                break;
            case "47":
                trackableDisplayName = "Prolactin";
                break;
            case "48":
                trackableDisplayName = "Pain";
                break;
            case "49":
                trackableDisplayName = "Joint Stiffness";
                break;
            case "50":
                trackableDisplayName = "Mood Tracker";
                break;
            case "51":
                trackableDisplayName = "Blood Ketone";
                break;
            case "52":
                trackableDisplayName = "ECG";
                break;
            case "53":
                trackableDisplayName = "Urine Glucose";
                break;
            case "54":
                trackableDisplayName = "Urine Output";
                break;
            case "55":
                trackableDisplayName = "Thirst";
                break;
            case "56":
                trackableDisplayName = "Appetite";
                break;
            case "57":
                trackableDisplayName = "Fatigue";
                break;
            case "58":
                trackableDisplayName = "Blurred Vision";
                break;
            case "59":
                trackableDisplayName = "Sores Not Healing";
                break;
            case "60":
                trackableDisplayName = "Shortness Of Breath";
                break;
            case "61":
                trackableDisplayName = "Nausea / Vomiting";
                break;
            case "62":
                trackableDisplayName = "Headache";
                break;
            case "63":
                trackableDisplayName = "Chest Pain";
                break;
            case "64":
                trackableDisplayName = "Melena";
                break;
            case "65":
                trackableDisplayName = "Edema Formation";
                break;
            case "66":
                trackableDisplayName = "Sleeping Problem";
                break;
            case "67":
                trackableDisplayName = "Constipation";
                break;
            case "68":
                trackableDisplayName = "Muscle Cramps";
                break;
            case "69":
                trackableDisplayName = "Persistent Itching";
                break;
            case "70":
                trackableDisplayName = "Surgical Pain";
                break;
            case "71":
                trackableDisplayName = "Hypoglycemia Episode";
                break;
            case "72":
                trackableDisplayName = "UAC Ratio";
                break;

            default:
                trackableDisplayName = "";
        }
        return trackableDisplayName;
    }

    /**
     * Signs the list ["pok", eventID, sessionID, key], in that order.
     */
    public static String signPokParams(final int eventID, final String sessionID, final String key, FrameParser frameParser) {
        final List<String> params = new ArrayList<>();
        final String pok = "pok";
        params.add(pok);
        final String eventId = "" + eventID;
        params.add(eventId);
        params.add(sessionID);
        params.add(key);
        return frameParser.sign(params);
    }

    /**
     * Like bytesToHex but prefixed with "0x" and formatted in US locale; for example, {0x0A} gives
     * "0x0a". A null array gives null.
     */
    public static String bytesToHexWithPrefix(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("0x");
        for (final byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b));
        }
        return sb.toString();
    }

    /**
     * Parses a UUID string; a malformed string throws IllegalArgumentException. Calls are
     * serialized on the class lock.
     */
    public static synchronized UUID parseUuid(String uuidString) {
        return UUID.fromString(uuidString);
    }

    /**
     * Builds a text listing of the branch's exclusion periods, separated by ", ". A single-day
     * period shows one date, and a longer one shows "start <to> end", with the word taken from
     * app_text_to. For example, slots A-A and B-C give "A, B to C". The response must contain
     * "status". Any missing key along the way returns "" for the whole call.
     */
    public static String getBranchUnavailability(String responseFromServer, String branchId, Activity activity) {
        try {
            String branchUnavailability = "";

            JSONObject jsonObject = new JSONObject(responseFromServer);
            if (CommonUtils.hasValue(jsonObject, "status")) {
                JSONArray jsonArrayTimings = jsonObject.getJSONArray("timings");

                for (int i = 0; i < jsonArrayTimings.length(); i++) {
                    JSONObject jsonObjectTimings = jsonArrayTimings.getJSONObject(i);

                    String branchIdInJSON = jsonObjectTimings.getString("branchId");
                    if (branchId.equals(branchIdInJSON)) {
                        JSONArray jsonArraySlots = jsonObjectTimings.getJSONArray("slots");
                        for (int j = 0; j < jsonArraySlots.length(); j++) {
                            JSONObject jsonObjectSlots = jsonArraySlots.getJSONObject(j);
                            String type = jsonObjectSlots.getString("type");
                            if (type.equals("EXCLUSION")) {
                                if (!branchUnavailability.equals("")) {
                                    branchUnavailability += ", ";
                                }
                                branchUnavailability += jsonObjectSlots.getString("startDate");
                                if (!jsonObjectSlots.getString("startDate").equals(jsonObjectSlots.getString("endDate"))) {
                                    branchUnavailability += " " + activity.getResources().getString(R.string.app_text_to) + " " + jsonObjectSlots.getString("endDate");
                                }
                            }
                        }
                    }
                }
            }
            return branchUnavailability;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns MD5 as 32 lowercase hex digits, or "" for null input. The loop bound measures the
     * unpadded hex, so a 30-digit value gets exactly two leading zeros.
     */
    public static String md5HexString(byte[] key) {
        if (key == null) {
            return "";
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.err.println("Init fail: MessageDigest does not support MD5Util\u3002");
            e.printStackTrace();
        }

        messageDigest.update(key);

        BigInteger bi = new BigInteger(1, messageDigest.digest());
        String result = bi.toString(16);
        for (int i = 0; i < 32 - bi.toString(16).length(); i++) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Returns a UTC calendar with every field cleared, which sits at time 0 of the epoch.
     */
    public static Calendar createEmptyUtcCalendar() {
        return createUtcCalendar(null);
    }

    /**
     * Reports whether the GPS provider is on. Below API 23 it returns true without checking.
     */
    public static boolean isGpsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager lm = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            return true;
        }
    }

    /**
     * Returns a new UTC calendar at the same instant as source, or a cleared one when source is
     * null.
     */
    public static Calendar createUtcCalendar(Calendar source) {
        final Calendar utcCalendar = Calendar.getInstance(getUtcTimeZone());
        if (source == null) {
            utcCalendar.clear();
        } else {
            utcCalendar.setTimeInMillis(source.getTimeInMillis());
        }
        return utcCalendar;
    }

    /**
     * Throws IllegalArgumentException, with no message, when the expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns true when the branch's timing entry has a slot whose serviceOfferingIds contain
     * serviceId. A matching branch with no slots returns false at once, and so does an empty slots
     * array, since isNull(0) is true for a missing index. A JSONException in one timing entry is
     * printed and the next entry is tried.
     */
    public static boolean isBranchAvailableForService(String branchIdFromBranches, String serviceId, String responseFromLive) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseFromLive);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!CommonUtils.hasValue(jsonObject, "timings")) {
            return false;
        }
        JSONArray jsonArrayTimings = null;
        if (jsonObject != null) {
            jsonArrayTimings = jsonObject.optJSONArray("timings");
        }

        if (jsonArrayTimings.length() > 0) {
            for (int i = 0; i < jsonArrayTimings.length(); i++) {
                try {
                    JSONObject jsonObjectTimings = jsonArrayTimings.getJSONObject(i);
                    if (!CommonUtils.hasValue(jsonObjectTimings, "branchId")) {
                        continue;
                    }
                    final String branchIdInJSONArray = jsonObjectTimings.optString("branchId");
                    if (branchIdFromBranches.equals(branchIdInJSONArray)) {
                        if (!CommonUtils.hasValue(jsonObjectTimings, "slots")) {
                            return false;
                        }
                        JSONArray jsonArraySlots = jsonObjectTimings.optJSONArray("slots");
                        if (jsonArraySlots.isNull(0))
                            return false;
                        for (int j = 0; j < jsonArraySlots.length(); j++) {
                            JSONObject jsonObjectSlots = jsonArraySlots.getJSONObject(j);
                            JSONArray jsonArraySlotsServiceIds = jsonObjectSlots.getJSONArray("serviceOfferingIds");

                            for (int k = 0; k < jsonArraySlotsServiceIds.length(); k++) {
                                Object idInJSONArray = jsonArraySlotsServiceIds.get(k);
                                // The raw JSON value is compared with the String id, so a numeric
                                // id in the JSON never matches.
                                if (idInJSONArray.equals(serviceId)) {
                                    return true;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Reports whether Bluetooth is on, and gives false when the device has no adapter.
     */
    public static Boolean isBluetoothEnabled(Context context) {
        if (getBluetoothAdapter(context) != null) {
            return getBluetoothAdapter(context).isEnabled();
        }
        return Boolean.FALSE;
    }

    /**
     * Divides the value by 0.0555 and formats it with three decimals in the default locale. For
     * example, "5.55" gives "100.000", or "100,000" once a French locale is set. Null, blank and
     * non-numeric input give "".
     */
    public static String convertBloodSugarUnit(final String modifiedBloodSugarValues) {
        String bloodSugarValuesRepresentation = "";
        if (modifiedBloodSugarValues == null || modifiedBloodSugarValues.trim().isEmpty()) {
            return bloodSugarValuesRepresentation;
        }
        try {
            double floatBsValues = Double.parseDouble(modifiedBloodSugarValues) / 0.0555;
            bloodSugarValuesRepresentation = String.format("%.03f", floatBsValues);
        } catch (NumberFormatException ignored) {

        }
        return bloodSugarValuesRepresentation;

    }

    /**
     * Reports whether the device declares Bluetooth Low Energy support; a null context gives
     * false.
     */
    public static Boolean hasBluetoothLe(final Context mContext) {
        if (mContext == null) {
            return Boolean.FALSE;
        }
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Copies the stream in targetBufferSize chunks and calls the listener through
     * isProgressBelowThreshold before the first read and after each chunk. It returns false when
     * that stops the copy, and true after a full copy and flush.
     */
    public static boolean copyStreamWithProgress(java.io.InputStream is, java.io.OutputStream os, IoUtils.CopyListener listener, int targetBufferSize) throws java.io.IOException {
        int count;
        int total = is.available();
        // available() only estimates the total, so 0 or less becomes 512000 (500 KB). This also
        // guarantees a non-zero divisor for the percentage.
        total = total <= 0 ? 512000 : total; // default fix value 500Kb
        final int size = targetBufferSize;
        byte bytes[] = new byte[size];
        int current = 0;
        // Checking at progress 0 lets the listener cancel before any byte is read; a false answer
        // there is always below 75 %.
        if (isProgressBelowThreshold(listener, current, total)) {
            return false;
        }
        while ((count = is.read(bytes, 0, size)) != -1) {
            os.write(bytes, 0, count);
            current += count;
            if (isProgressBelowThreshold(listener, current, total)) {
                return false;
            }
        }
        os.flush();
        return true;
    }

    /**
     * Reports whether the device has a Bluetooth adapter, using the cached lookup; a null context
     * gives false.
     */
    public static Boolean hasBluetoothAdapter(final Context mContext) {
        if (mContext == null) {
            return Boolean.FALSE;
        }
        return (getBluetoothAdapter(mContext) != null);
    }

    /**
     * Below API 23 permissions are granted at install, so this is always true there; from 23 on,
     * CommonUtils.hasPermissions decides.
     */
    public static boolean hasRuntimePermission(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // No need to check for permissions at runtime for below M.
            return true;
        } else if (!CommonUtils.hasPermissions(context)) {
            return false;
        }
        return true;
    }

    /**
     * Animator helper for showing or hiding a circular reveal widget.
     */
    public static Animator createRevealAnimator(
            final CircularRevealWidget revealWidget, float xCenter, float yCenter, float endRadius) {
        // Create the CircularRevealWidget animator.
        ObjectAnimator revealAnimator =
                ObjectAnimator.ofObject(
                        revealWidget,
                        CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                        CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                        new CircularRevealWidget.RevealInfo(xCenter, yCenter, endRadius));

        // Retrieve the current reveal info from the widget.
        CircularRevealWidget.RevealInfo revealInfo = revealWidget.getRevealInfo();
        // The widget's current reveal radius is the start radius for the platform reveal animator,
        // so it has to exist before this call.
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }

        // Create a reveal circle animator for the widget.
        final float startRadius = revealInfo.radius;
        // The widget must also be a View, since the platform reveal is created on it through this
        // cast.
        final Animator revealCircleAnimator =
                ViewAnimationUtils.createCircularReveal(
                        (View) revealWidget, (int) xCenter, (int) yCenter, startRadius, endRadius);

        // Join the two animators in an animator set.
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators run together so the widget's reveal property and the platform clip change
        // in step.
        animatorSet.playTogether(revealAnimator, revealCircleAnimator);

        return animatorSet;
    }


    /**
     * Returns true when every element is 0, and also for an empty array.
     */
    public static boolean isAllZero(int[] data) {
        for (int x : data) {
            if (x != 0) return false;
        }
        return true;
    }

    /**
     * Lists the eight trackers whose unit the user can choose: height, weight, temperature,
     * cholesterol, blood sugar, blood ketone, urine glucose and waist. getUserUnitValue and
     * getTrackableUnit depend on exactly this set. A null code throws NullPointerException.
     */
    public static boolean isSupportedTrackerType(String trackerCode) {
        boolean result = false;

        result = trackerCode.equalsIgnoreCase("45")
                || trackerCode.equalsIgnoreCase("2")
                || trackerCode.equalsIgnoreCase("43")
                || trackerCode.equalsIgnoreCase("7")
                || trackerCode.equalsIgnoreCase("3")
                || trackerCode.equalsIgnoreCase("51")
                || trackerCode.equalsIgnoreCase("53")
                || trackerCode.equalsIgnoreCase("20");

        return result;
    }

    /**
     * Returns true when no cell in [start, end) of the row equals 1. The bounds are clamped first;
     * for example, start -2 and end 100 on a 10-cell row check 0 to 9. Only the value 1 counts as
     * set.
     */
    public static boolean isRangeEmpty(byte[] row, int start, int end) {
        start = Math.max(start, 0);
        end = Math.min(end, row.length);
        for (int i = start; i < end; i++) {
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same as isRangeEmpty, but down one column over rows [start, end); the clamp applies to the
     * row count, not to the column index.
     */
    public static boolean isColumnRangeEmpty(byte[][] rows, int column, int start, int end) {
        start = Math.max(start, 0);
        end = Math.min(end, rows.length);
        for (int i = start; i < end; i++) {
            if (rows[i][column] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the Kotlin runtime version as text, or null when the Kotlin standard library is not
     * on the classpath.
     */
    public static String getKotlinVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError nc) {
            return null;
        }
    }

    /**
     * Signs seven values in this fixed order: time, event type as decimal text, session, meeting,
     * appointment, booking and channel.
     */
    public static String signSevenParams(String currentTime, final int eventType, final String sessionid, final String meetingid,
                                         final String appointmentid, final String bookingid, final String channelId, FrameParser frameParser) {
        final List<String> xc_constant = new ArrayList<>();
        xc_constant.add(currentTime);
        final String eventTypeString = "" + eventType;
        xc_constant.add(eventTypeString);
        xc_constant.add(sessionid);
        xc_constant.add(meetingid);
        xc_constant.add(appointmentid);
        xc_constant.add(bookingid);
        xc_constant.add(channelId);

        return frameParser.sign(xc_constant);
    }


    /**
     * Linear interpolation; progress 0 gives startValue and 1 gives endValue, for example 0.25
     * from 10 to 20 gives 12.5. Values outside 0-1 extrapolate.
     */
    public static float lerp(float startValue, float endValue, float progress) {
        return progress * endValue + (1.0F - progress) * startValue;
    }

    /**
     * Signs ten values in fixed order: time, event type, session, connector type, meeting,
     * appointment, booking, channel, input language and output language.
     */
    public static String signTenParams(String currentTime, final int eventType, final String sessionid, final int connectorType, final String meetingid,
                                       final String appointmentid, final String bookingid, final String channelId, final String lang, final String outLang, FrameParser frameParser) {
        final List<String> xc_constant = new ArrayList<>();
        xc_constant.add(currentTime);
        final String eventTypeString = "" + eventType;
        xc_constant.add(eventTypeString);
        xc_constant.add(sessionid);
        final String connectorTypeString = "" + connectorType;
        xc_constant.add(connectorTypeString);
        xc_constant.add(meetingid);
        xc_constant.add(appointmentid);
        xc_constant.add(bookingid);
        xc_constant.add(channelId);
        xc_constant.add(lang);
        xc_constant.add(outLang);
        return frameParser.sign(xc_constant);
    }

    /**
     * Moves each RGB channel toward 255 by the given fraction: c' = 255 * p + c * (1 - p),
     * truncated, with alpha kept. For example, red 100 with p 0.5 gives 127.5 + 50 = 177.5, which
     * becomes 177.
     */
    public static int blendWithWhite(int color, float percentageToBlendWithWhite) {
        float rValOfColor = Color.red(color);

        float amountDifferenceInRGB = rValOfColor * (1.0f - percentageToBlendWithWhite);
        float percentageToblendInRGB = 255f;
        float amountToblend = amountDifferenceInRGB / percentageToblendInRGB;
        rValOfColor = (percentageToBlendWithWhite + amountToblend) * percentageToblendInRGB;


        float bValOfColor = Color.green(color);
        amountDifferenceInRGB = bValOfColor * (1.0f - percentageToBlendWithWhite);
        amountToblend = amountDifferenceInRGB / percentageToblendInRGB;
        bValOfColor = (percentageToBlendWithWhite + amountToblend) * percentageToblendInRGB;

        float colorBvalue = Color.blue(color);
        amountDifferenceInRGB = colorBvalue * (1.0f - percentageToBlendWithWhite);
        amountToblend = amountDifferenceInRGB / percentageToblendInRGB;
        colorBvalue = (percentageToBlendWithWhite + amountToblend) * percentageToblendInRGB;
        final int alpha = Color.alpha(color);
        final int argb = Color.argb(alpha, (int) rValOfColor, (int) bValOfColor, (int) colorBvalue);
        return argb;
    }

    /**
     * Signs nine values in fixed order: time, event type, session, meeting, appointment, booking,
     * module version, grant type and cookie.
     */
    public static String signNineParams(String currentTime, final int eventType, final String sessionid
            , final String meetingid, final String appointmentid
            , final String bookingid, final String moduleVersion
            , final String grantType, final String cookie, FrameParser frameParser) {
        final List<String> xc_constant = new ArrayList<>();
        xc_constant.add(currentTime);
        final String eventTypeString = "" + eventType;
        xc_constant.add(eventTypeString);
        xc_constant.add(sessionid);
        xc_constant.add(meetingid);
        xc_constant.add(appointmentid);
        xc_constant.add(bookingid);
        xc_constant.add(moduleVersion);
        xc_constant.add(grantType);
        xc_constant.add(cookie);

        return frameParser.sign(xc_constant);
    }

    /**
     * Euclidean distance between (xVal, yVal) and (distX, distY); for example, (0, 0) to (3, 4)
     * gives 5.
     */
    public static float distanceBetweenPoints(final float xVal, final float yVal, final float distX, final float distY) {
        return (float) Math.hypot(distX - xVal, distY - yVal);
    }

    /**
     * Converts dp to whole pixels from densityDpi / 160, truncating; for example, 10 dp at 480 dpi
     * gives 30. The catch falls back to the platform conversion when densityDpi is unavailable.
     */
    public static int dpToPixelsByDensity(final Context context, final float dpValue) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float pixels;
        try {
            pixels = displayMetrics.densityDpi / 160.0F * dpValue;
        } catch (NoSuchFieldError e) {
            pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
        }
        return (int) pixels;
    }


    /**
     * Returns the 16-byte MD5 digest of src; a platform without MD5 throws
     * NoSuchAlgorithmException to the caller.
     */
    public static byte[] md5Hash(byte[] src) throws NoSuchAlgorithmException {
        final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(src);
        return messageDigest.digest();
    }

    /** The broadcasts a Bluetooth device connection follows: Bluetooth on/off, pairing requests, location providers. */
    public static android.content.IntentFilter createStatusFilter() {
        android.content.IntentFilter filter = new android.content.IntentFilter(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(android.bluetooth.BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        return filter;
    }
}
