/*
 * Turns incoming Firebase data messages into notifications that open the app when tapped, and
 * stores refreshed push tokens. onMessageReceived parses the JSON in the data field "context",
 * picks a module key from linkToContext.module and linkToContext.action, builds a GCMModel from
 * the payload and passes it to showNotification. The "notification" module is the exception: it
 * saves the payload and refreshes the home screen instead of posting anything. showNotification
 * reads the patientUuid field, which onMessageReceived sets just before calling it. It sends the
 * tap to the home screen or to the login screen, depending on whether an auth token is stored.
 * onNewToken writes each new token into the MELSAVEL preferences.
 */
package com.privonex.health.hppatient.firebase_service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.listeners.HomeRefreshTask;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;
import com.privonex.health.hppatient.models.GCMModel;

import java.io.IOException;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Used only on Android O and later, where every notification from this service is posted to
     * this one channel.
     */
    public String channelId = "my_channel_01";
    /**
     * Cleared for every data message and set when its payload carries dependentPatientId.
     */
    public String patientUuid = "";

    /**
     * Only data payloads are dispatched, so a message with an empty data map produces no
     * notification here. Any failure while parsing the context, such as a context that is not a
     * JSON object, lands in the outer catch and nothing is shown for that message.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0) {
            String message = remoteMessage.getData().get("message");
            String title = remoteMessage.getData().get("title");

            String context = remoteMessage.getData().get("context");

            String payload = remoteMessage.getData().get("context");
            String title1 = remoteMessage.getData().get("title");
            String message1 = remoteMessage.getData().get("message");
            // Reset first so that a dependent id from an earlier message is not attached to this
            // message's notification or to its saved login redirect.
            patientUuid = "";

            try {
                JSONObject jsonObj = new JSONObject(context);

                // A context without linkToContext still gets a plain notification with an empty
                // module and an empty id, through the final else branch.
                if (AppUtils.hasValidJsonValue(jsonObj, "linkToContext")) {
                    JSONObject jsonObjLinkToContext = jsonObj
                            .optJSONObject("linkToContext");
                    String linkToContext = AppUtils.hasValidJsonValue(jsonObjLinkToContext, "module") ? jsonObjLinkToContext
                            .optString("module") : "";
                    String action = AppUtils.hasValidJsonValue(jsonObjLinkToContext, "action") ? jsonObjLinkToContext
                            .optString("action") : "";
                    // dependentPatientId reaches showNotification through the patientUuid field
                    // rather than as a parameter, so it must be set before any showNotification
                    // call below.
                    if (AppUtils.hasValidJsonValue(jsonObjLinkToContext, "dependentPatientId")) {
                        patientUuid = jsonObjLinkToContext.optString("dependentPatientId");
                    }

                    if (linkToContext.equalsIgnoreCase("appointment")) {
                        if (action.equalsIgnoreCase("viewappointment")) {
                            GCMModel gcmModel = new GCMModel();
                            String appointmentId = AppUtils.hasValidJsonValue(jsonObjLinkToContext, "appointmentId") ? jsonObjLinkToContext.optString("appointmentId") : "";
                            String appointmentMode_Type = AppUtils.hasValidJsonValue(jsonObjLinkToContext, "appointmentType") ? jsonObjLinkToContext.optString("appointmentType") : "";
                            // The appointment id becomes the ID extra. appointmentType "1" maps to
                            // MY_APPOINTMENTS and "2" to VIDEO_CONSULTATION; any other value shows
                            // nothing.
                            if (appointmentMode_Type.equalsIgnoreCase("1")) {
                                /// This is Normal Appointment
                                showNotification(message1, title1, "MY_APPOINTMENTS", appointmentId, gcmModel);

                            } else if (appointmentMode_Type.equalsIgnoreCase("2")) {
                                /// This is Video Consultation
                                showNotification(message1, title1, "VIDEO_CONSULTATION", appointmentId, gcmModel);
                            }
                        }
                    } else if (linkToContext.equalsIgnoreCase("question")) {
                        // Only question types "1" and "5" produce a HEALTH_QUESTIONS notification,
                        // and other types are dropped without a notification. The question id goes
                        // both into the model and into the ID extra.
                        if (action.equalsIgnoreCase("viewquestion")) {
                            GCMModel gcmModel = new GCMModel();
                            String questionId = "";
                            if (AppUtils.hasValidJsonValue(jsonObjLinkToContext, "questionId")) {
                                questionId = jsonObjLinkToContext.optString("questionId");
                                gcmModel.setQuestionId(questionId);
                            }
                            String questionType = AppUtils.hasValidJsonValue(jsonObjLinkToContext, "questionType") ? jsonObjLinkToContext.optString("questionType") : "";
                            if (AppUtils.hasValidJsonValue(jsonObjLinkToContext, "action")) {
                                gcmModel.setAction(jsonObjLinkToContext.optString("action"));
                            }
                            if (AppUtils.hasValidJsonValue(jsonObjLinkToContext, "packageId")) {
                                gcmModel.setPackageId(jsonObjLinkToContext.optString("packageId"));
                            }
                            if (questionType.equalsIgnoreCase("1") || questionType.equalsIgnoreCase("5")) {
                                /// This is Health Questions
                                showNotification(message1, title1, "HEALTH_QUESTIONS", questionId, gcmModel);
                            }
                        }
                    } else if (linkToContext.equalsIgnoreCase("z")) {
                        // For this module the itemId becomes the ID extra, while the item type,
                        // profile id and item url travel in the model.
                        if (action.equalsIgnoreCase("viewitem")) {
                            String itemType1 = "";
                            if (action.equalsIgnoreCase("item") || action.equalsIgnoreCase("viewitem")) {
                                String barcodeID = AppUtils.hasValidJsonValue(jsonObjLinkToContext, "itemId") ? jsonObjLinkToContext.optString("itemId") : "";
                                String profileId = AppUtils.hasValidJsonValue(jsonObjLinkToContext, "profileId") ? jsonObjLinkToContext.optString("profileId") : "";
                                itemType1 = AppUtils.hasValidJsonValue(jsonObjLinkToContext, "itemType") ? jsonObjLinkToContext.optString("itemType") : "";
                                String itemUrl = AppUtils.hasValidJsonValue(jsonObjLinkToContext, "itemUrl") ? jsonObjLinkToContext.optString("itemUrl") : "";

                                GCMModel gcmModel = new GCMModel();
                                gcmModel.setItemType(itemType1);
                                gcmModel.setProfileId(profileId);
                                gcmModel.setItemUrl(itemUrl);
                                showNotification(message1, title1, "HEALTH_NETWORK", barcodeID, gcmModel);
                            }
                        }
                    } else if (linkToContext.equalsIgnoreCase("tracker")) {
                        try {
                            // This branch and the tracker-like branches below deserialize the
                            // whole linkToContext object into GCMModel with the shared object
                            // mapper and pass an empty ID, so the target screen must read its ids
                            // from the model. A mapping failure is printed and no notification
                            // appears.
                            GCMModel gcmModel = AppController.getObjectMapper().readValue(jsonObjLinkToContext.toString(), GCMModel.class);
                            String entryId = gcmModel.getTrackerEntryId();
                            showNotification(message1, title1, "TRACKER", "", gcmModel);
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    } else if ("medicalreport".equalsIgnoreCase(linkToContext)) {
                        try {
                            GCMModel gcmModel = AppController.getObjectMapper().readValue(jsonObjLinkToContext.toString(), GCMModel.class);
                            String reportId = gcmModel.getReportId();
                            showNotification(message1, title1, "MEDICAL_REPORT", "", gcmModel);
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    } else if (linkToContext.equalsIgnoreCase("carepackage")) {
                        try {
                            GCMModel gcmModel = AppController.getObjectMapper().readValue(jsonObjLinkToContext.toString(), GCMModel.class);
                            String entryId = gcmModel.getTrackerEntryId();
                            showNotification(message1, title1, "ADHERENCEREMINDER", "", gcmModel);
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    } else if (linkToContext.equalsIgnoreCase("notification")) {
                        // No notification for this module. The payload is saved to preferences,
                        // and a HomeRefreshTask is started only if a home screen instance exists.
                        PreferenceStore.setNotificationJson(jsonObjLinkToContext.toString(), this);
                        if (MelsaVelHome.instance != null) {
                            new HomeRefreshTask(MelsaVelHome.instance).execute();
                        }
                    } else if (linkToContext.equalsIgnoreCase("remoteMonitoring")) {
                        try {
                            GCMModel gcmModel = AppController.getObjectMapper().readValue(jsonObjLinkToContext.toString(), GCMModel.class);
                            showNotification(message1, title1, "MONITORING", "", gcmModel);
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    } else if (linkToContext.equalsIgnoreCase("credit")) {
                        try {
                            GCMModel gcmModel = AppController.getObjectMapper().readValue(jsonObjLinkToContext.toString(), GCMModel.class);
                            showNotification(message1, title1, "CREDIT", "", gcmModel);
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    } else if (linkToContext.equalsIgnoreCase("blog") || linkToContext.equalsIgnoreCase("HealthPost") || linkToContext.equalsIgnoreCase("HealthTip")) {
                        // These three modules are matched ignoring case, but the module string is
                        // passed on as received. A mapping exception here is not caught locally;
                        // it falls through to the outer catch, so no notification is shown.
                        GCMModel gcmModel = AppController.getObjectMapper().readValue(jsonObjLinkToContext.toString(), GCMModel.class);
                        // Each of these three lines overwrites blogId only for its own module, so
                        // the id that survives comes from healthTipId, postId or blogId. Example:
                        // module "HealthPost" with postId "42" gives "" after this line and "42"
                        // after the next, and the blog line keeps "42".
                        String blogId = linkToContext.equalsIgnoreCase("HealthTip") ? AppUtils.hasValidJsonValue(jsonObjLinkToContext, "healthTipId") ? jsonObjLinkToContext.optString("healthTipId") : "" : "";
                        blogId = linkToContext.equalsIgnoreCase("HealthPost") ? AppUtils.hasValidJsonValue(jsonObjLinkToContext, "postId") ? jsonObjLinkToContext.optString("postId") : "" : blogId;
                        blogId = linkToContext.equalsIgnoreCase("blog") ? AppUtils.hasValidJsonValue(jsonObjLinkToContext, "blogId") ? jsonObjLinkToContext.optString("blogId") : "" : blogId;
                        showNotification(message1, title1, linkToContext, blogId, gcmModel);
                    } else if (linkToContext.equalsIgnoreCase("logconsultation")) {
                        String creatorId = "";
                        GCMModel gcmModel = AppController.getObjectMapper().readValue(jsonObjLinkToContext.toString(), GCMModel.class);
                        // For this module the ID extra stays empty and only the model carries
                        // payload data.
                        showNotification(message1, title1, "LOGCONSULTATION", creatorId, gcmModel);
                    } else if (linkToContext.equalsIgnoreCase("selrelor")) {
                        String creatorId = "";
                        GCMModel gcmModel = AppController.getObjectMapper().readValue(jsonObjLinkToContext.toString(), GCMModel.class);
                        // For this module the payload's creatorId becomes the ID extra.
                        creatorId = AppUtils.hasValidJsonValue(jsonObjLinkToContext, "creatorId") ? jsonObjLinkToContext.optString("creatorId") : "";
                        showNotification(message1, title1, "SELRELOR", creatorId, gcmModel);
                    } else {
                        // An unrecognised module still shows the message text, with an empty
                        // module, an empty id and a null model.
                        showNotification(message1, title1, "", "", null);
                    }
                } else {
                    showNotification(message1, title1, "", "", null);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (remoteMessage.getNotification() != null) {
            String notificationTitle = remoteMessage.getNotification().getTitle();
        }

    }

    /**
     * The token passed in is stored under both USER_FCMID and GCMTOKEN. commit writes to storage
     * before returning, so a read made right after this callback sees the new value.
     */
    @Override
    public void onNewToken(String mToken) {
        // Get updated InstanceID token.
        try {
            // USER_FCMID, like GCMTOKEN below, is written from the token the platform passed in.
            String refreshedFCMToken = mToken;
            SharedPreferences getPref = getSharedPreferences("MELSAVEL", PreferenceStore.privateMode);
            SharedPreferences.Editor editor = getPref.edit();
            editor.putString("USER_FCMID", refreshedFCMToken);
            editor.commit(); // commit changes
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stores the token passed to this callback under GCMTOKEN in the MELSAVEL
        // preferences.
        SharedPreferences getPref = getSharedPreferences("MELSAVEL", PreferenceStore.privateMode);
        SharedPreferences.Editor editor = getPref.edit();
        editor.putString("GCMTOKEN", mToken);
        editor.commit(); // commit changes

        SharedPreferences getPref1 = getSharedPreferences("MELSAVEL", PreferenceStore.privateMode);
        SharedPreferences.Editor editor1 = getPref1.edit();
        editor1.putString("GCMTOKEN", mToken);
        editor1.commit(); // commit changes
    }

    /// Create and show a simple notification containing the received FCM message
    public final void showNotification(String message, String title, String jsonType, String itemId, GCMModel gcmModel) {
        // This truncated timestamp serves as both the PendingIntent request code and the
        // notification id, so notifications posted in different milliseconds normally neither
        // replace each other nor share a PendingIntent. The int cast keeps only the low 32 bits,
        // so the value can be negative.
        int notificationId = (int) System.currentTimeMillis();
        Intent intent;
        String authToken = PreferenceStore.getUserAuthToken(this);
        // A non-empty stored auth token counts as logged in. The tap then opens the home screen,
        // and the unread count is refreshed through the current home instance, with any exception
        // from that refresh ignored.
        if (authToken.length() != 0) {
            intent = new Intent(this, MelsaVelHome.class);
            try {
                BaseActivity.getunreadCount(MelsaVelHome.instance);
            } catch (Exception ex) {
            }
        } else {
            // When logged out and the message named a dependent patient, the module, id, model and
            // patient uuid are saved as one comma-joined string for use after login. The model
            // part is its toString() text, or "null" when the model is null.
            if (!patientUuid.equals("")) {
                PreferenceStore.setPushNotification(this, jsonType + "," + itemId + "," + gcmModel + "," + patientUuid);
            }
            intent = new Intent(this, LoginPageWithSingleField.class);
        }
        // The opened activity reads these extras. MODEL holds the GCMModel itself and is null for
        // generic messages.
        intent.putExtra("IS_NOTIFICATION", true);
        intent.putExtra("MODULE", jsonType);
        intent.putExtra("ID", itemId);
        intent.putExtra("MODEL", gcmModel);
        intent.putExtra("patientUUID", patientUuid);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the PendingIntent fire once. Together with the per-call request code,
        // this keeps each notification's extras separate.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder starts without a channel. The channel id is added below only on Android O
        // and later, where a channel is required.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, (String) null);
        notificationBuilder.setSmallIcon(R.drawable.cc__trans);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setColor(AppUtils.getColorCompat(AppController.getAppContext(), R.color.app_logo_color));
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating the channel on every post is allowed; registering an existing id again keeps a
        // single channel rather than adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, getResources()
                    .getString(R.string.app_name_cc), NotificationManager.IMPORTANCE_DEFAULT);
            notificationBuilder.setChannelId(channelId);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
    }

}
