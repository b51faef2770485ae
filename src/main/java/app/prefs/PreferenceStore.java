/*
 * Persists settings and session values as key–value pairs through static setters and getters that
 * use the same key strings. Every method names the file and mode itself, so no instance or setup
 * call is needed and calls can come in any order. Getters fall back to a fixed value when a key
 * was never written: an empty string, true or false for flags, 0 for the time, or preset text for
 * a few keys. Some setters use the editor directly, and others hand the file name, mode, key and
 * value to StringUtils2.putPreference.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.ActivityCallbacks;
import app.text.StringUtils2;

/**
 * Every value lives in the one preferences file "MELSAVEL". Key strings must stay exactly as
 * written, odd spellings included, or values saved earlier are no longer found. Setters ending in
 * commit() write to disk before returning and ignore its boolean result; those ending in apply()
 * return at once and write in the background.
 */
public class PreferenceStore implements ActivityCallbacks {
    /**
     * Equals Context.MODE_PRIVATE, so only this app (or apps sharing its user id) can open the
     * file.
     */
    public static final int privateMode = 0;

    /**
     * Returns the stored value autoboxed from the primitive getLong, so the result is never null;
     * with nothing stored it is 0.
     */
    public static Long getDefaultTime(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).
                getLong("DEFAULT_TIME", 0L);

    }

    /**
     * Uses commit, so the timestamp is on disk before this returns and getDefaultTime called right
     * after sees it.
     */
    public static void setDefaultTime(long timestamp, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putLong("DEFAULT_TIME", timestamp);
        editor.commit();
    }

    /**
     * No setter for EMPLOYEE_DETAILS appears here; setStringByKey with that key can write it, and
     * until then this returns an empty string.
     */
    public static String getEmployeeDetails(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("EMPLOYEE_DETAILS", "");
    }

    /**
     * Delegates to StringUtils2.putPreference with the same file name and mode; when the value
     * reaches disk depends on that helper.
     */
    public static void setLastUrl(String lastUrl, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "LASTURL", lastUrl);
    }

    public static void setMetadata(Context context, String metadata) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putString("METADATA", metadata);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after already sees the new value.
        editor.apply();

    }

    /**
     * Writes PRIMARY_PID, the key getPrimaryPid reads.
     */
    public static void setPrimaryPid(Context context, String pId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putString("PRIMARY_PID", pId);
        editor.apply();
    }

    public static void setPatientUuid(Context context, String patientUuid) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "PATIENT_UUID", patientUuid);
    }

    /**
     * LANGUAGE and LANGUAGECODE are separate keys; nothing here keeps them in step, so changing
     * one leaves the other as it was.
     */
    public static void setLanguage(Context context, String language) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putString("LANGUAGE", language);
        editor.apply();

    }

    /**
     * Returns an empty string until setLanguage has stored something.
     */
    public static String getLanguage(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("LANGUAGE", "");

    }

    public static void setLanguageCode(Context context, String languageCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putString("LANGUAGECODE", languageCode);
        editor.apply();

    }

    public static String getLanguageCode(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("LANGUAGECODE", "");

    }

    /**
     * Takes any key, which shares the file with every fixed key here; for example passing
     * "USERNAME" overwrites what setUsername stored.
     */
    public static void setStringByKey(String value, Context context, String key) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, key, value);
    }

    /**
     * getString throws ClassCastException when the key holds a non-string, so
     * getStringByKey(context, "VIDEO") after setVideo fails instead of returning a fallback.
     */
    public static String getStringByKey(Context context, String key) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString(key, "");
    }

    public static void setSearchFilter(Context context, String searchFilter) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putString("SEARCHFILTER", searchFilter);
        editor.apply();


    }

    /**
     * Returns an empty string until setSearchFilter has stored a value.
     */
    public static String getSearchFilter(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString(
                "SEARCHFILTER", "");


    }

    public static void setBlogId(Context context, String blogId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putString("BLOGID", blogId);
        editor.apply();


    }

    /**
     * Stored as a boolean, so only isVideo (getBoolean) can read it back.
     */
    public static void setVideo(Context context, boolean video) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putBoolean("VIDEO", video);
        editor.apply();


    }

    /**
     * Defaults to true, so before setVideo runs the flag reads as on; only an explicit
     * setVideo(false) makes it false.
     */
    public static boolean isVideo(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getBoolean("VIDEO",
                true);


    }

    public static void setClinic(Context context, boolean clinic) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putBoolean("CLINIC", clinic);
        editor.apply();


    }

    /**
     * Also reads true when CLINIC was never written.
     */
    public static boolean isClinic(Context context) {

        return context.getSharedPreferences("MELSAVEL", privateMode).getBoolean("CLINIC",
                true);

    }

    public static void setQuestionStatus(Context context, boolean questionStatus) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putBoolean("QUESTIONSTATUS", questionStatus);
        editor.apply();


    }

    /**
     * Reads true until setQuestionStatus(false) has been stored.
     */
    public static boolean isQuestionStatus(Context context) {

        return context.getSharedPreferences("MELSAVEL", privateMode).getBoolean(
                "QUESTIONSTATUS", true);


    }


    public static void setVideoStatus(Context context, boolean videoStatus) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putBoolean("VIDEOSTATUS", videoStatus);
        editor.apply();


    }

    /**
     * Reads true until VIDEOSTATUS has been written.
     */
    public static boolean isVideoStatus(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getBoolean("VIDEOSTATUS",
                true);


    }

    public static void setClinicStatus(Context context, boolean clinicStatus) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putBoolean("CLINICSTATUS", clinicStatus);
        editor.apply();


    }

    /**
     * Reads true until setClinicStatus stores false.
     */
    public static boolean isClinicStatus(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getBoolean(
                "CLINICSTATUS", true);


    }

    /**
     * Keys are case-sensitive, so reading "BACKGROUDSTATUS" in upper case would miss this value.
     */
    public static void setBackgroundStatus(Context context, String backgroundStatus) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putString("BACkGROUDSTATUS", backgroundStatus);
        editor.apply();

    }

    /**
     * Stored as an int with commit; reading it needs getInt, since getString on this key throws
     * ClassCastException.
     */
    public static void setIdentification(Context context, int identification) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putInt("IDTIFICATION", identification);
        editor.commit();

    }

    public static void setOnlinePayment(Context context, boolean onlinePayment) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putBoolean("ONLINEPAYMENT", onlinePayment);
        editor.apply();

    }

    /**
     * Takes the value before the context, unlike the context-first setters around it, and commits
     * synchronously; isGoogleFitEnabled reads the same key.
     */
    public static void setGoogleFitEnabled(boolean value, Context context) {

        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putBoolean("GOOGLE_FIT_ENABLED", value);
        editor.commit();
    }

    public static void setUsername(String value, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "USERNAME", value);
    }

    /**
     * Returns an empty string for a null context instead of throwing, as getCustampAppId and
     * getUserAuthToken also do.
     */
    public static String getTrackerTemplate(Context context) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("TRACKERTEMPLATE", "");
    }

    public static String getDefaultTrackers(Context context) {

        // With DEFAULTTRACKERS unset, returns a text array of two entries, each with trackableId 0
        // and trackerTypeName "0"; its field names are not quoted.
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("DEFAULTTRACKERS", "[{trackableId:0,trackerTypeName:\"0\"},{trackableId:0,trackerTypeName:\"0\"}]");
    }

    /**
     * Returns an empty string when UUID is unset; no setter for it is in this class.
     */
    public static String getUuid(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("UUID", "");
    }

    /**
     * Applied asynchronously under PRIMARY_TOKEN, read back by getPrimaryToken.
     */
    public static void setPrimaryToken(Context context, String token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putString("PRIMARY_TOKEN", token);
        editor.apply();

    }

    public static String getPrimaryToken(Context context) {

        return context.getSharedPreferences("MELSAVEL", privateMode).getString("PRIMARY_TOKEN", "");

    }

    /**
     * Reads the key setPrimaryPid writes, with an empty-string fallback.
     */
    public static String getPrimaryPid(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("PRIMARY_PID", "");
    }


    /**
     * Stored as text under PUSH_NOTIFICATION and read back by getPushNotification.
     */
    public static void setPushNotification(Context context, String pushNotification) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putString("PUSH_NOTIFICATION", pushNotification);
        editor.apply();

    }

    public static String getNotificationJson(Context context) {
        // With nothing stored, returns a JSON object whose "module" is "notification" and whose
        // numeric fields are all 0, so callers can parse it before setNotificationJson runs.
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("NOTIFICATION_JSON", "{\"module\":\"notification\",\"alreNoCount\":0,\"phrUnreadCount\":0,\"trackersUnreadCount\":0,\"reviewNotesUnreadCount\":0,\"questionReplyUnreadCount\":0,\"questionCount\":0,\"videoAppointmentCount\":0,\"inPersonAppointmentCount\":0,\"questionAnswerCount\":0,\"videoAppointmentConfirmCount\":0,\"inPersonAppointmentConfirmCount\":0,\"totalConsultationCount\":0,\"totalPhrCount\":0}");
    }


    public static String getPushNotification(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("PUSH_NOTIFICATION", "");
    }

    public static void setOrganizationId(String organizationId, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "ORGANIZATIONID", organizationId);
    }

    /**
     * Reads USERFULLNAME, which setCustomerFullName writes.
     */
    public static String getUserFullName(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("USERFULLNAME", "");
    }

    /**
     * Writes USERFULLNAME, the key getUserFullName reads, so this is that getter's setter.
     */
    public static void setCustomerFullName(String userFullName, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "USERFULLNAME", userFullName);
    }

    /**
     * Stores the argument under USERNODEID, read back by getUserNodeId.
     */
    public static void setUserNodeId(String userFullName, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "USERNODEID", userFullName);
    }

    /**
     * Stores the argument under USER_UUID, the key getUserUuid reads.
     */
    public static void setUserUuid(String userFullName, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "USER_UUID", userFullName);
    }

    /**
     * Stores the argument under ORGANIZATION_UUID, the key getOrganizationUuid reads.
     */
    public static void setOrganizationUuid(String userFullName, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "ORGANIZATION_UUID", userFullName);
    }

    /**
     * Stores the argument under USER_PROFILE_IMAGE, read back by getUserProfileImage.
     */
    public static void setUserProfileImage(String userFullName, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "USER_PROFILE_IMAGE", userFullName);
    }

    public static void setUserPhone(String userPhoneNumber, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "USERPHONE", userPhoneNumber);
    }

    public static void setPatientInfo(Context context, String patientInfo) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putString("PATIENT_INFO", patientInfo);
        editor.apply();
    }

    /**
     * PRIMARYUSERFULLNAME is separate from USERFULLNAME, so setCustomerFullName never changes what
     * this returns.
     */
    public static String getPrimaryUserFullName(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString(
                "PRIMARYUSERFULLNAME", "");
    }

    public static void setPrimaryUserFullName(String userFullName, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "PRIMARYUSERFULLNAME", userFullName);
    }

    public static void setCustampAppId(String custampAppId, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "CUSTAMAPP_ID", custampAppId);
    }

    /**
     * Guards against a null context and returns an empty string then, as well as when CUSTAMAPP_ID
     * is unset.
     */
    public static String getCustampAppId(Context context) {

        if (context == null) {
            return "";
        }

        return context.getSharedPreferences("MELSAVEL", privateMode).getString("CUSTAMAPP_ID", "");
    }

    /**
     * GCMTOKEN has no setter in this class; setStringByKey with that key can store it.
     */
    public static String getGcmToken(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("GCMTOKEN", "");
    }

    /**
     * Returns an empty string until FAU is written, for example through setStringByKey.
     */
    public static String getFau(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("FAU", "");
    }

    public static String getUsername(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("USERNAME", "");
    }

    public static String getUserUuid(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("USER_UUID", "");
    }
    public static String getUserNodeId(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("USERNODEID", "");
    }

    public static String getOrganizationUuid(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("ORGANIZATION_UUID", "");
    }

    public static String getOrganizationId(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("ORGANIZATIONID", "");
    }

    /**
     * Reads USER_ID, which setUserId writes through StringUtils2.
     */
    public static String getUserId(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("USER_ID", "");
    }

    public static String getUserData(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("USER_DATA", "");
    }

    /**
     * Applied asynchronously; getUserData returns the new value at once because apply updates
     * memory first.
     */
    public static void setUserData(Context context, String userdata) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putString("USER_DATA", userdata);
        editor.apply();
    }

    public static void setUserId(String value, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "USER_ID", value);
    }

    public static String getUserProfileImage(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("USER_PROFILE_IMAGE", "");
    }

    /**
     * Stores under ORGANIZATION_CONTACTS through StringUtils2, separate from the admin-address key
     * below.
     */
    public static void setOrganizationContacts(Context context, String organizationContacts) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode,
                "ORGANIZATION_CONTACTS", organizationContacts);
    }

    /**
     * Stores the argument under ORGANIZATION_ADMIN_ADDRESS, not ORGANIZATION_CONTACTS.
     */
    public static void setOrganizationAdminAddress(Context context, String organizationContacts) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode,
                "ORGANIZATION_ADMIN_ADDRESS", organizationContacts);
    }

    /**
     * Returns a boxed Boolean: null for a null context, otherwise the stored flag or false.
     * Unboxing the null into a primitive boolean throws NullPointerException.
     */
    public static Boolean isMonitor(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("MELSAVEL", privateMode).getBoolean("ISMONITOR", false);
    }

    /**
     * Defaults to false, unlike the status flags above that default to true.
     */
    public static boolean isGoogleFitEnabled(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getBoolean("GOOGLE_FIT_ENABLED", false);
    }

    public static void setOrganizationName(Context context, String organizationName) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "ORGANIZATION_NAME", organizationName);
    }

    public static void clearOrganizationName(Context context) {
        // Removes the key instead of storing an empty string and commits synchronously, so a later
        // lookup returns whatever fallback the reader passes.
        context.getSharedPreferences("MELSAVEL", privateMode).edit().remove("ORGANIZATION_NAME").commit();
    }

    /**
     * Committed synchronously under SESSION_TOKEN, a key separate from SOCKET_TOKEN and
     * PRIMARY_TOKEN.
     */
    public static void setSessionToken(Context context, String token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode).edit();
        editor.putString("SESSION_TOKEN", token);
        editor.commit();
    }

    /**
     * Returns an empty string until SOCKET_TOKEN is written; no setter for it is in this class.
     */
    public static String getSocketToken(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("SOCKET_TOKEN", "");
    }

    public static void setUserUnitSettings(String value, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "USERUNITSETTINGS", value);
    }


    /**
     * Reads the text setUserUnitSettings stores, or an empty string.
     */
    public static String getUserUnitSettings(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("USERUNITSETTINGS", "");
    }

    public static void setTerms(String value, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "TERMS", value);
    }

    /**
     * Once this runs, getNotificationJson returns the stored text instead of its zero-count
     * default.
     */
    public static void setNotificationJson(String value, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "NOTIFICATION_JSON", value);
    }

    /**
     * The payload and its date-time live under two separate keys, so updating one leaves the other
     * unchanged.
     */
    public static void setSensorPulseDataRequestPayload(String value, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "SENSOR_PULSE_DATA_REQUEST_PAYLOAD", value);
    }

    public static String getSensorPulseDataRequestPayload(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("SENSOR_PULSE_DATA_REQUEST_PAYLOAD", "");
    }

    public static void setSensorPulseDataRequestPayloadDateTime(String value, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "SENSOR_PULSE_DATA_REQUEST_PAYLOAD_DATE_TIME", value);
    }

    /**
     * Returns an empty string until setSensorPulseDataRequestPayloadDateTime has stored a value.
     */
    public static String getSensorPulseDataRequestPayloadDateTime(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("SENSOR_PULSE_DATA_REQUEST_PAYLOAD_DATE_TIME", "");
    }

    public static void setUserAuthToken(String value, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "USER_AUTH_TOKEN", value);
    }


    /**
     * Guards against a null context, returning an empty string as it does for an unset token.
     */
    public static String getUserAuthToken(Context context) {

        if (context == null) {
            return "";
        }

        return context.getSharedPreferences("MELSAVEL", privateMode).getString("USER_AUTH_TOKEN", "");
    }

    public static void setHasAdherence(String value, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "HASADHERENCE", value);
    }

    public static void setSelreLorTextCache(String value, Context context) {
        // The value goes under HEALTHJOURNALTEXTCACHE, so a reader must use that key string, not
        // one built from the method name.
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "HEALTHJOURNALTEXTCACHE", value);
    }

    /**
     * Stored as a boolean with apply; no getter for this key is in this class.
     */
    public static void setOmronHem9210Enabled(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putBoolean("OMRON_HEM_9210_ENABLED", value);
        editor.apply();
    }

    public static void setIHealthData(Context context, String data) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL",
                privateMode).edit();
        // The same IHEATH_DATA string is used by getIHealthData, so both must change together.
        editor.putString("IHEATH_DATA", data);
        editor.apply();
    }

    public static String getIHealthData(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("IHEATH_DATA",
                "");
    }

    /**
     * Returns an empty string when I_HEALTH_LAST_SYNC was never written.
     */
    public static String getIHealthLastSync(Context context) {
        return context.getSharedPreferences("MELSAVEL", privateMode).getString(
                "I_HEALTH_LAST_SYNC", "");
    }

    // The first argument is appended to the key, the second is stored as the value.
    public static void setIHealthLastSync(String defaultDateFormat, String date, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        // For example, a first argument of "_X" stores the date under "I_HEALTH_LAST_SYNC_X",
        // giving one entry per first argument.
        editor.putString("I_HEALTH_LAST_SYNC" + defaultDateFormat, date);
        editor.commit();
    }

    /**
     * Stored as an int with commit, so only getInt can read IHEALTHPAGE back.
     */
    public static void setIHealthPage(int index, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putInt("IHEALTHPAGE", index);
        editor.commit();
    }

    /**
     * Delegated to StringUtils2 under I_HEALTH_ACCESS_TOKEN, with that helper deciding when it
     * reaches disk.
     */
    public static void setIHealthAccessToken(String iHealthAccessToken, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode,
                "I_HEALTH_ACCESS_TOKEN", iHealthAccessToken);
    }

    /**
     * Each of the two flag setters writes its own key with apply; neither has a getter in this
     * class.
     */
    public static void setHasBloodPressure(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putBoolean("HAS_BLOOD_PRESSURE", value);
        editor.apply();
    }

    public static void setHasBloodSugar(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MELSAVEL", privateMode
        ).edit();
        editor.putBoolean("HAS_BLOOD_SUGAR", value);
        editor.apply();
    }

    /**
     * Stored as text under DEFAULT_PHON_CODE through StringUtils2.
     */
    public static void setDefaultPhoneCode(String defaultPhoneCode, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "DEFAULT_PHON_CODE", defaultPhoneCode);
    }

    /**
     * Stored as text under HTTPMETHOD, the same way as the other delegated setters.
     */
    public static void setHttpMethod(String httpMethod, Context context) {
        StringUtils2.putPreference(context, "MELSAVEL", privateMode, "HTTPMETHOD", httpMethod);
    }

    /**
     * Takes the SharedPreferences into a local before editing, which has the same effect as the
     * chained form used elsewhere; the write is committed synchronously.
     */
    public static void setAppRemember(boolean value, Context context) {
        final SharedPreferences settings = context.getSharedPreferences("MELSAVEL",
                privateMode);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("APP_REMEMBER", value);
        editor.commit();
    }

    /**
     * Returns "[]" for a null context and when nothing is stored, so callers without saved entries
     * get an empty JSON array rather than an empty string.
     */
    public static String getOfflineTrackerEntries(Context context) {
        if (context == null) {
            return "[]";
        }
        return context.getSharedPreferences("MELSAVEL", privateMode).getString("OFFLINETRACKERENTRIES", "[]");
    }
}
