/*
 * Holds the app's server endpoint strings as public static fields, each formed from a host base
 * and a fixed path by calls into StringUtils2, and lets updateBaseUrls swap the host bases at run
 * time and rebuild the fields that depend on them. Most host bases come from Android string
 * resources through AppController's context; a development host and an external open-API host are
 * literals. Callers read the fields directly, so code that runs after updateBaseUrls sees the new
 * values, while a String a caller copied earlier keeps the old one. The declarations and the
 * rebuild list in updateBaseUrls mirror each other and have to be edited together.
 */
package app.api;

import app.text.StringUtils2;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;

/**
 * Every member is static and non-final, so updateBaseUrls, or any other code, can reassign the
 * fields. The first access to any member initializes the class, which runs the field initializers
 * below in textual order. A field added here keeps the value built at class load unless it is also
 * reassigned in updateBaseUrls.
 */
public class ApiUrls {
    public static String emptyString = "";
    /**
     * Main host base, read from the BASE_URL resource when the class initializes. Most fields
     * below take it as their first part, so it must stay declared above them: Java runs static
     * initializers top to bottom and rejects a simple-name read of a later field as an illegal
     * forward reference. The application context has to exist by the first use of ApiUrls; if
     * getAppContext() returned null, the call on it would throw, class initialization would fail,
     * and later uses of ApiUrls would fail too.
     */
    public static String baseUrl = AppController.getAppContext().getResources().getString(R.string.BASE_URL);
    /**
     * In this class only the paypalPaymentUrl and razorResponseMobileUrl chains read this base.
     * updateBaseUrls sets it from the same newBaseUrl argument as baseUrl.
     */
    public static String secondaryBaseUrl = AppController.getAppContext().getResources().getString(R.string.BASE_URL2);
    /**
     * Base for the employee, slot, credit, notification, prescription and metadata fields, many of
     * which carry versioned api/v1 to api/v4 paths. updateBaseUrls replaces it from its
     * ccApiBaseUrl argument.
     */
    public static String ccApiUrl = AppController.getAppContext().getResources().getString(R.string.BASE_URL_CC_API);
    /**
     * Base for the app payment, app path and help page fields; updateBaseUrls replaces it from
     * appPathBaseUrl.
     */
    public static String operationsBaseUrl = AppController.getAppContext().getResources().getString(R.string.OPERATIONS_BASE_URL);
    /**
     * Built from ccApiUrl at class load only: updateBaseUrls does not reassign this field, so
     * after ccApiUrl is replaced it still holds the value formed from the resource base.
     */
    public static String ccPatientValidationUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "c/api/v1/patient/patientValidationWithUserName");
    /**
     * A literal host rather than a resource value. updateBaseUrls never reassigns it, so
     * communicateUrl is rebuilt there from this same value unless other code has assigned the
     * field.
     */
    public static String devHostUrl = "http://192.168.0.187:8084/";
    /**
     * Read from a resource like the other bases, but updateBaseUrls takes no health host argument
     * and does not reassign it. The timeline, following, followers, recommended, recommenders,
     * comments and node fields are therefore rebuilt from the value they already used.
     */
    public static String healthBaseUrl = AppController.getAppContext().getResources().getString(R.string.BASE_URL_HEALTH);
    /**
     * Depends only on devHostUrl, so changing the server bases has no effect on it.
     */
    public static String communicateUrl = StringUtils2.appendTwo(new StringBuilder(), devHostUrl, "communicate");
    /**
     * The app's signalling WebSocket (SignalManager), on the host of baseUrl.
     */
    public static String socketUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "socket");
    /** The one-time code that MessageService received last, sent by OtpRequestTask to authorise the device. */
    public static String OTP = "";
    /**
     * Suffixes that end in '?' are meant to have query parameters appended by the caller; those
     * ending in '=' expect just the value of the named parameter, and those ending in '/' expect a
     * following path segment. This login path sits under auth/, while patientLoginUrl below sits
     * under usersClientApi/; they are separate routes.
     */
    public static String patientLoginAuthUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "auth/patientLogin?");
    public static String patientLoginUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "usersClientApi/patientLogin?");
    /**
     * Formed by a chain in which resetBuilder receives the validation path and its builder then
     * goes to appendTwo with the claim path, all on baseUrl. updateBaseUrls repeats the identical
     * chain, so a change to either path must be made in both places.
     */
    public static String patientValidationAndClaimUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "usersClientApi/patientValidationWithUserName?"), baseUrl, "usersClientApi/patientClaimAccountWithUserName?");
    /**
     * Path segment is usersClientApi; userResendPhoneOtpUrl further down uses userClientApi, one
     * letter shorter. They are distinct routes and must not be merged.
     */
    public static String resendPhoneOtpUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "usersClientApi/resendVerifyPhoneOTP?");
    public static String validatePatientOtpUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "usersClientApi/patientValidateOtp?");
    public static String termsAndConditionsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "usersClientApi/getTermsAndConditionForOrganization?");
    public static String signoutUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "auth/signout?");
    /**
     * The path ends in phone=, so a caller adds only the number; any further parameter needs a
     * leading '&'.
     */
    public static String isPhoneAvailableUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "isPhoneAvailable?phone=");
    /**
     * Same pattern as isPhoneAvailableUrl, with emailId= as the trailing parameter name.
     */
    public static String isEmailValidUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "isEmailValid?emailId=");
    /**
     * Ends without '?' or '/', so a caller that adds parameters has to supply the separator
     * itself.
     */
    public static String userInfoUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "usersClientApi/getUserInfo");
    /**
     * From here to startAsFreshUserUrl the segment is userClientApi, not the usersClientApi used
     * by the login and validation fields above.
     */
    public static String changeEmailUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/changeEmail");
    public static String changeEmailWithPasswordUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/changeEmailWithPassword");
    public static String changePhoneUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/changePhone");
    public static String updatePasswordUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "auth/updatePasswordUsingToken");
    public static String forgotPasswordUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/forgotPassword?");
    /**
     * registerUrl and registerV2Url, like verifyPhoneUrl and verifyPhoneV2Url, are separate server
     * routes differing only by the V2 suffix.
     */
    public static String registerUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/register");
    public static String registerV2Url = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/registerV2");
    public static String verifyPhoneUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/verifyPhone");
    public static String verifyPhoneV2Url = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/verifyPhoneV2");
    public static String userResendPhoneOtpUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/resendVerifyPhoneOTP?");
    public static String mergeUserUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/mergeWithExistingUser");
    public static String startAsFreshUserUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/startAsFreshUser");
    /**
     * Carries a fixed isPastAndPresent=true parameter and ends in timezoneOffset=, so the caller
     * appends only the offset value.
     */
    public static String allVideoAppointmentsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "servicesClientApi/getAllVideoAppointments?isPastAndPresent=true&timezoneOffset=");
    /**
     * A two-step chain: the concluded-summary PDF path goes to resetBuilder and the consultations
     * list path to appendTwo, both on baseUrl.
     */
    public static String logConsultationsListUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "obriLioClientApi/concludedSummaryPdfLink?appointmentId="), baseUrl, "logConsultationClientApi/getLogConsultationsList?");
    public static String logConsultationSummaryUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "logConsultationClientApi/getLogConsultationSummary?");
    /**
     * Both this field and logConsultationSummaryPdfSlashUrl use the same path; the Slash variant
     * adds a trailing '/' so that a segment can follow.
     */
    public static String logConsultationSummaryPdfUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "logConsultationClientApi/logConsultationSummaryPdfLink");
    public static String logConsultationSummaryPdfSlashUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "logConsultationClientApi/logConsultationSummaryPdfLink/");
    /**
     * confirmAppointmentUrl further down is given exactly the same path and parameter; each is
     * built and rebuilt on its own.
     */
    public static String adminConfirmAppointmentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "adminServicesClientApi/confirmAppointment?appointmentId=");
    /**
     * This and the five fields after it all end in appointmentId=, so each takes the appointment
     * id as the only appended value.
     */
    public static String obriLioSessionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/getObriLioSession?appointmentId=");
    public static String endVideoSessionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/endVideoSession?appointmentId=");
    public static String isVideoSessionEndedUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/isVideoSessionEnded?appointmentId=");
    public static String liveVideoSessionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/liveVideoSession?appointmentId=");
    public static String startVideoSessionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/startVideoSession?appointmentId=");
    public static String alertRemotePartyUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/alertRemoteParty?appointmentId=");
    /**
     * Chains the video timing path through resetBuilder and the add-appointment path through
     * appendTwo. videoAppointmentTimingsUrl is built separately from the same timing path.
     */
    public static String addAppointmentUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "obriLioClientApi/getVideoAppointmentTimings?"), baseUrl, "appointmentClientApi/addAppointment");
    /**
     * Both this chain and cancelAppointmentUrl's pass a reschedule path; the employee-slot path
     * here and the servicesClientApi path in the next field are different routes.
     */
    public static String employeeSlotRescheduleUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "drprofile/getAllAppointmentsForEmployeeOnRequestedSlot?"), baseUrl, "adminServicesClientApi/rescheduleAppointment?");
    public static String cancelAppointmentUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "servicesClientApi/rescheduleAppointment?"), baseUrl, "adminServicesClientApi/cancelAppointment?appointmentId=");
    public static String adminThankDoctorUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "adminServicesClientApi/thankDoctor?");
    public static String confirmAppointmentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "adminServicesClientApi/confirmAppointment?appointmentId=");
    /**
     * The download path sits under patientsClientApi, while most patient record fields below use
     * patients/.
     */
    public static String dicomImageUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patientsClientApi/downloadDicomImageForFrame?");
    /**
     * The question fields from here to questionAttachmentUrl all sit under questionClientApi on
     * baseUrl, except centralQaDoctorsUrl, which is under search/.
     */
    public static String allAskedQuestionsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/getAllAskedQuestions?");
    public static String allAppointmentsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "servicesClientApi/getAllAppointments?");
    public static String saveTestimonyUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/saveUserTestimony?");
    public static String sendQuestionReminderUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/sendReminder?");
    public static String questionThankDoctorUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/thankDoctor?");
    public static String questionDetailsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/getQuestionDetails?");
    public static String addFollowupQuestionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/addFollowupQuestion");
    public static String uploadAttachmentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/uploadAttachment?");
    public static String addQuestionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/addQuestion");
    public static String addCentralSiteQuestionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/addCentralSiteQuestion");
    public static String discardDraftQuestionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/discardDraftQuestionAskedByUser?");
    public static String draftQuestionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/getDraftQuestionAskedByUser?");
    public static String centralQaDoctorsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "search/getDoctorsJSONInCentralQAPanel");
    public static String questionAttachmentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/getQuestionAttachment?");
    public static String organizationProfileSearchUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "search/organizationProfileAdvanced?");
    public static String organizationsListUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getOrganizationsList?");
    /**
     * Chains the doctors list path through resetBuilder and the invite path through appendTwo.
     */
    public static String doctorsListAndInviteUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "patients/getDoctorsList?"), baseUrl, "patients/inviteDoctor?");
    public static String orgAppointmentDetailsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "appointmentClientApi/getDetailsForOrgAppointmentView?");
    public static String doctorConsultationsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "appointmentClientApi/getConsultationsListForDoctor?");
    public static String bookAppointmentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "servicesClientApi/bookAppointment?");
    /**
     * These three fields use ccApiUrl, not baseUrl, so they follow the ccApiBaseUrl argument of
     * updateBaseUrls.
     */
    public static String employeeSearchUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "employee/search?");
    /**
     * The trailing '/' expects a following path segment.
     */
    public static String employeeUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "employee/");
    public static String availableSlotsUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "appointments/getAvailableSlots?");
    public static String videoAppointmentTimingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/getVideoAppointmentTimings?");
    /**
     * A three-step chain: two drprofile paths go through nested resetBuilder calls before
     * appendTwo receives the central-site question config path, which ends in '/'.
     */
    public static String centralSiteQuestionConfigsUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "drprofile/getProfileFromPatient?"), baseUrl, "drprofile/getProfileUsingNodeIdOrOragnaization?"), baseUrl, "questionClientApi/getCentralSiteQuestionConfigs/");
    /**
     * The health fields from here on end in '/' and expect a path segment, unlike the query-style
     * baseUrl fields.
     */
    public static String timelineUrl = StringUtils2.appendTwo(new StringBuilder(), healthBaseUrl, "getTimelineWithCount/");
    public static String combinedPostsTipsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/getCombinedListOfPostsAndTips?");
    public static String userTimelineUrl = StringUtils2.appendTwo(new StringBuilder(), healthBaseUrl, "getUserTimelineWithCount/");
    public static String followingListUrl = StringUtils2.appendTwo(new StringBuilder(), healthBaseUrl, "getFollowingList/");
    public static String recommendedListUrl = StringUtils2.appendTwo(new StringBuilder(), healthBaseUrl, "getRecommendedList/");
    public static String followersListUrl = StringUtils2.appendTwo(new StringBuilder(), healthBaseUrl, "getFollowersList/");
    /**
     * Mixes bases: the recommenders path goes to resetBuilder with healthBaseUrl and the comments
     * path to appendTwo with baseUrl, so one chain depends on two hosts.
     */
    public static String recommendersListUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), healthBaseUrl, "getRecommendersList/"), baseUrl, "alreNoClientApi/commentsOnItem");
    /**
     * Same two-base pattern as recommendersListUrl: healthBaseUrl with the timeline item path,
     * baseUrl with the profile info path.
     */
    public static String userTimelineItemProfileUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), healthBaseUrl, "getUserTimelineItemWithProfile/"), baseUrl, "patientsClientApi/getProfileInfo?");
    /**
     * The path has '/' just before '?', as do unlikeItemUrl and viewItemUrl; shareItemUrl and the
     * follow fields go straight to '?'.
     */
    public static String likeItemUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/likeItem/?");
    public static String unlikeItemUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/unlikeItem/?");
    public static String viewItemUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/viewItem/?");
    public static String shareItemUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/shareItem?");
    public static String followNodeUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/followNode?");
    public static String unfollowNodeUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/unFollowNode?");
    /**
     * The deepest chain here: four nested resetBuilder calls alternate between baseUrl and
     * healthBaseUrl paths before appendTwo receives the payment path ending in appointmentId=.
     * updateBaseUrls repeats it verbatim, including which base goes with which path.
     */
    public static String recommendNodeUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(StringUtils2.resetBuilder(StringUtils2.resetBuilder(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "alreNoClientApi/recommendNode?"), healthBaseUrl, "getCommentsOnItem/"), healthBaseUrl, "getNodeByNodeId/"), baseUrl, "patients/makeVideoPayment?appointmentId="), baseUrl, "servicesClientApi/makePayment?appointmentId=");
    /**
     * Ends in id=, so a caller appends just the question id.
     */
    public static String questionPaymentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/makeQuestionPayment?id=");
    public static String centralQuestionPaymentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/makeCentralQuestionPayment?");
    /**
     * appPaymentUrl and appPathUrl use operationsBaseUrl.
     */
    public static String appPaymentUrl = StringUtils2.appendTwo(new StringBuilder(), operationsBaseUrl, "app/payment?");
    /**
     * The app/%s/ suffix keeps a %s format placeholder; nothing in this class fills it in.
     */
    public static String appPathUrl = StringUtils2.appendTwo(new StringBuilder(), operationsBaseUrl, "app/%s/");
    /**
     * Chains the organizations count path and the add-device-with-UUID path; addDeviceUrl on the
     * next line is a separate device route.
     */
    public static String organizationsCountUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "patientsClientApi/getOrganizationsCount?"), baseUrl, "patients/addDeviceForUserWithUUID");
    public static String addDeviceUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/addDeviceForPatient");
    /**
     * These four settings paths sit right under baseUrl with no ClientApi segment.
     */
    public static String getUnitSettingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "getUnitSettingsUsingToken?");
    public static String setUnitSettingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "setUnitSettingsUsingToken?");
    public static String getNotificationSettingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "getUserNotificationSettings?");
    public static String setNotificationSettingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "setUserNotificationSettings?");
    /**
     * Built from baseUrl with the dailyLogsClientApi segment written out, not from dailyLogsUrl,
     * so the two stay independent.
     */
    public static String getSelreLorSettingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "dailyLogsClientApi/getSelreLorSettings?");
    public static String updateSelreLorSettingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "dailyLogsClientApi/updateSelreLorSettings?");
    /**
     * Chains secondaryBaseUrl with the payment-processing path and baseUrl with the trackables
     * path, so one field depends on two bases.
     */
    public static String paypalPaymentUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), secondaryBaseUrl, "response/processPaypalPaymentFromSDK?"), baseUrl, "monitorClientApi/getAllTrackables?");
    /**
     * The tracker fields up to trackerDetailsUrl use monitorClientApi, except
     * trackerEntryStreamsUrl, which uses doctorsClientApi.
     */
    public static String trackersUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/getTrackers?");
    public static String trackerEntryUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "monitorClientApi/getTrackerEntry?"), baseUrl, "monitorClientApi/getEntriesForTrackable?");
    /**
     * A three-step chain: both dashboard paths end in token= and go through resetBuilder before
     * appendTwo receives the tracker entries path.
     */
    public static String patientDashboardUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "monitorClientApi/getPatientDashboard?token="), baseUrl, "monitorClientApi/getPatientDashboardTrackers?token="), baseUrl, "monitorClientApi/getTrackerEntries?");
    public static String trackerEntryStreamsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "doctorsClientApi/getTrackerEntryStreams?");
    public static String addTrackerEntryUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "monitorClientApi/getTrackerEntriesStreams?"), baseUrl, "monitorClientApi/addTrackerEntry?");
    public static String updateTrackerEntryUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/updateTrackerEntry?");
    public static String deleteTrackerEntryUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/deleteTrackerEntry?");
    public static String setDefaultTrackersUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/setDefaultTrackers?");
    /**
     * Chains the graph path ending in trackerId= with the trackable graph path ending in
     * trackableId=.
     */
    public static String trackerGraphUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "monitorClientApi/getTrackerEntriesForGraph?trackerId="), baseUrl, "monitorClientApi/getTrackerEntriesForGraphUsingTrackable?trackableId=");
    public static String trackerDetailsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/getTrackerDetails?");
    public static String setPushStatusUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/setPatientPushStatus?");
    public static String getPushStatusUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getPatientPushStatus?");
    /**
     * The PHR record fields from here to saveAvatarUrl nearly all use the patients/ segment; the
     * history lookup uses doctorsClientApi and medicalTestClientUrl uses patientsClientApi.
     */
    public static String phrItemHistoryUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "doctorsClientApi/getHistoryForPHRItem?");
    public static String allergyUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getAllergy?");
    public static String allHealthConditionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getAllHealthCondition?");
    public static String healthConditionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getHealthCondition?");
    public static String vaccinationUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getVaccination?");
    public static String procedureUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getProcedure?");
    public static String reviewNotesUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getAllReviewNotes?");
    public static String medicalTestUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getMedicalTest?");
    public static String emergencyNumberUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getEmergencyNumber?");
    /**
     * Same getMedicalTest path as medicalTestUrl, but under patientsClientApi, so it is a
     * different route.
     */
    public static String medicalTestClientUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patientsClientApi/getMedicalTest?");
    public static String medicationUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getMedication?");
    public static String saveAllergyUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveAllergy?");
    public static String savePrescriptionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/savePrescription?");
    public static String saveVaccinationUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveVaccination?");
    public static String countriesUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getCountries?");
    /**
     * A three-step chain: the states and cities lookups go through resetBuilder before appendTwo
     * receives the save-emergency-number path.
     */
    public static String saveEmergencyNumberUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "patients/getStatesInCountry?"), baseUrl, "patients/getCitiesInState?"), baseUrl, "patients/saveEmergencyNumber?");
    public static String saveProcedureUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveProcedure?");
    public static String saveMedicalTestUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveMedicalTest?");
    public static String saveIllnessUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveIllness?");
    public static String profileInfoUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getProfileInfo?");
    public static String saveProfileUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveProfile?");
    /**
     * Ends in '?' and leaves the parameter name to the caller; deletePhrItemByIdUrl further down
     * already ends in phrItemId=.
     */
    public static String deletePhrItemUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/deletePHRItem?");
    /**
     * Chains the medical test attachment path and the avatar upload path on baseUrl.
     */
    public static String uploadAvatarAttachmentUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "patients/createAttachementForMedicalTest?"), baseUrl, "patients/uploadAttachmentAvatar?");
    public static String phrItemAttachmentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getPHRItemEntryAttachment?");
    public static String uploadIdentificationUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/uploadIdentificationImage?");
    /**
     * A separate route from uploadIdentificationUrl, with the ForSignUp suffix.
     */
    public static String uploadIdentificationSignUpUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/uploadIdentificationImageForSignUp?");
    public static String saveAvatarUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveAvatar?");
    /**
     * A four-step chain of baseUrl paths; its clear-unread-count path is also used alone for
     * clearNotificationCountUrl.
     */
    public static String monitorPackagesInfoUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(StringUtils2.resetBuilder(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "streams/addMixPanelEvent?"), baseUrl, "patients/clearUserUnreadCount?"), baseUrl, "drprofile/getAllOrganizationsForHealthConditionAndLocationOfPatients?"), baseUrl, "monitorClientApi/getAllMelsaVelPackagesInfoForUser?");
    /**
     * Chains secondaryBaseUrl with the mobile response path and baseUrl with the comments
     * attachment path.
     */
    public static String razorResponseMobileUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), secondaryBaseUrl, "razorResponse/mobile?"), baseUrl, "patients/getCommentsAttachment?");
    public static String initNativeUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "initNative?");
    public static String trackerTemplateUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "clientApi/getTrackerTemplate?");
    /**
     * A shared prefix ending in '/'. The four daily log fields after it are built from this field,
     * not from baseUrl, so it must be declared, and in updateBaseUrls reassigned, before them.
     */
    public static String dailyLogsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "dailyLogsClientApi/");
    public static String allDailyLogsUrl = StringUtils2.appendTwo(new StringBuilder(), dailyLogsUrl, "getAllDailyLogs?");
    public static String addDailyLogsUrl = StringUtils2.appendTwo(new StringBuilder(), dailyLogsUrl, "addDailyLogs?");
    public static String saveEditedDailyLogsUrl = StringUtils2.appendTwo(new StringBuilder(), dailyLogsUrl, "saveEditedDailyLogs?");
    public static String deleteDailyLogUrl = StringUtils2.appendTwo(new StringBuilder(), dailyLogsUrl, "deleteDailyLog?");
    /**
     * Uses ccApiUrl with an api/v4 path, unlike the monitorClientApi tracker fields on baseUrl.
     */
    public static String addBulkTrackerEntryUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/v4/tracker/addBulkTrackerEntry");
    /**
     * The package fields use monitorClientApi on baseUrl and end in '?'.
     */
    public static String melsaVelPackagesUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/getAllMelsaVelPackagesForUser?");
    public static String packageDetailsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/getPackageDetailsForUser?");
    public static String organizationContactsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "organizationClientApi/getOrganizationContacts?");

    //ihealth URLS
    public static String openApiBaseUrl = "https://api.ihealthlabs.com:8443/openapiv2/";
    /**
     * Built from openApiBaseUrl, a literal that updateBaseUrls sets again to the same text, so
     * these two fields never follow the method's arguments.
     */
    public static String oauthAuthorizationUrl = StringUtils2.appendTwo(new StringBuilder(), openApiBaseUrl, "OAuthv2/userauthorization?");
    /**
     * The trailing '/' expects a following path segment.
     */
    public static String openApiUserUrl = StringUtils2.appendTwo(new StringBuilder(), openApiBaseUrl, "user/");
    /**
     * The read uses doctorsClientApi and the save uses patientsClientApi.
     */
    public static String patientHospitalizationUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "doctorsClientApi/getPatientHospitalization?");
    public static String saveHospitalizationUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patientsClientApi/saveHospitalization?");
    //Helps
    public static String omronHelpPageUrl = StringUtils2.appendTwo(new StringBuilder(), operationsBaseUrl, "s/omron-help-page");
    public static String dnurseHelpPageUrl = StringUtils2.appendTwo(new StringBuilder(), operationsBaseUrl, "s/dnurse-help-page");
    /**
     * The metadata path on ccApiUrl ends in '/' for a following segment.
     */
    public static String metaDataUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "metaData/");
    /**
     * The same delete path as deletePhrItemUrl, with the phrItemId= parameter name already in
     * place.
     */
    public static String deletePhrItemByIdUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/deletePHRItem?phrItemId=");
    public static String saveAddressUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "servicesClientApi/saveAddress");
    /**
     * The credit, organization and billing fields use ccApiUrl; the credit path ends in '/', the
     * other two in '?'.
     */
    public static String availableCreditsUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "consultationCredit/availableCredits/");
    public static String organizationListUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "organization/list?");
    public static String billingAddressUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "billingInvoice/address?");
    /**
     * Ends in serviceId=, so a caller appends the service id.
     */
    public static String confirmOrderWithCreditUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "servicesClientApi/confirmOrderWithCredit?serviceId=");
    /**
     * The in-app notification fields share the api/v4/inapp/notification prefix on ccApiUrl; the
     * read path takes a segment after '/', and read/all needs nothing appended.
     */
    public static String inAppNotificationUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/v4/inapp/notification");
    public static String markNotificationReadUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/v4/inapp/notification/read/");
    public static String markAllNotificationsReadUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/v4/inapp/notification/read/all");
    public static String unreadNotificationCountUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/v4/inapp/notification/unreadCount");
    /**
     * The same path that the monitorPackagesInfoUrl chain passes to one of its resetBuilder calls.
     */
    public static String clearNotificationCountUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/clearUserUnreadCount?");
    /**
     * The trailing '/' expects a following path segment.
     */
    public static String languageCodeUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/v2/user/languageCode/");
    /**
     * The insurance fields use patientsClientApi; deleteInsuranceItemUrl ends in '/' for a
     * segment, while the save path has no trailing separator.
     */
    public static String medicalInsuranceUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patientsClientApi/getMedicalInsurance?");
    public static String saveMedicalInsuranceUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patientsClientApi/saveMedicalInsurence");
    public static String deleteInsuranceItemUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patientsClientApi/deleteInsuranceItem/");
    /**
     * These list fields use ccApiUrl; prescriptionListUrl has no trailing separator, the others
     * end in '?' or '/'.
     */
    public static String prescriptionListUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "prescription/list");
    public static String clearReadStatesUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "readstates/user/clear?");
    public static String relatedUserUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/relatedUser/");
    public static String labOrderListUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/medical/lab/order/list?");
    /**
     * A relative path with no host or scheme, so zalveTixHelpUrl, built from it, has neither.
     */
    public static String appHelpPath = "/app/help/";
    public static String zalveTixHelpUrl = StringUtils2.appendTwo(new StringBuilder(), appHelpPath, "family_account");
    /**
     * A literal scheme prefix; no field in this class is built from it.
     */
    public static String httpsPrefix = "https://";
    /**
     * The trailing '/' expects a following path segment.
     */
    public static String textConsultationUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "c/api/v1/serviceOffering/textConsultation/");
    /**
     * Already carries the component=ANY parameter, so a further parameter needs a leading '&'.
     */
    public static String appFeatureListUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/appFeature/vp/list?component=ANY");

    /**
     * Replaces the four server bases and then reassigns the derived fields from them. The bases
     * have to be assigned first because every rebuild line reads the new values. baseUrlType is
     * compared with equals, so passing null throws NullPointerException, and any string other than
     * exactly "1", such as "01" or " 1", takes the pass-through branch. healthBaseUrl, devHostUrl,
     * OTP, emptyString and ccPatientValidationUrl are not reassigned here. The fields are
     * reassigned one at a time, and a reader can see some rebuilt and some not while this runs.
     */
    public static void updateBaseUrls(String newBaseUrl, String ccApiBaseUrl, String appPathBaseUrl, String baseUrlType) {
        // Type "1" builds the base URLs by appending path suffixes to the given hosts
        if (baseUrlType.equals("1")) {
            // baseUrl and secondaryBaseUrl both come from newBaseUrl, with "/api/" and "/app/"
            // respectively, so in this mode they differ only by that suffix. The derived paths
            // below start without a slash, so the trailing separator in these suffixes is what
            // sits between host and path.
            baseUrl = StringUtils2.appendString(newBaseUrl, "/api/");
            secondaryBaseUrl = StringUtils2.appendString(newBaseUrl, "/app/");
            // The CC API and operations hosts receive only a "/" here, with no extra path segment.
            ccApiUrl = StringUtils2.appendString(ccApiBaseUrl, "/");
            operationsBaseUrl = StringUtils2.appendString(appPathBaseUrl, "/");
        } else {
            // The arguments are stored as given, and baseUrl and secondaryBaseUrl become the same
            // string. The derived paths start without a slash, so the caller's values must already
            // end with whatever separator those paths need.
            baseUrl = newBaseUrl;
            secondaryBaseUrl = newBaseUrl;
            ccApiUrl = ccApiBaseUrl;
            operationsBaseUrl = appPathBaseUrl;
        }

        // The rebuild mirrors the field declarations in the same order. Lines that read
        // dailyLogsUrl, openApiBaseUrl or appHelpPath come after those fields are reassigned.
        communicateUrl = StringUtils2.appendTwo(new StringBuilder(), devHostUrl, "communicate");
        socketUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "socket");
        // From here on, each field is rebuilt by the same StringUtils2 call with the same path as
        // its declaration; a path edited in only one place would change when updateBaseUrls runs.
        patientLoginAuthUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "auth/patientLogin?");
        patientLoginUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "usersClientApi/patientLogin?");
        // Repeats the declaration's resetBuilder and appendTwo chain with the same two
        // usersClientApi paths.
        patientValidationAndClaimUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "usersClientApi/patientValidationWithUserName?"), baseUrl, "usersClientApi/patientClaimAccountWithUserName?");
        resendPhoneOtpUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "usersClientApi/resendVerifyPhoneOTP?");
        validatePatientOtpUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "usersClientApi/patientValidateOtp?");
        termsAndConditionsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "usersClientApi/getTermsAndConditionForOrganization?");
        signoutUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "auth/signout?");
        isPhoneAvailableUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "isPhoneAvailable?phone=");
        isEmailValidUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "isEmailValid?emailId=");
        userInfoUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "usersClientApi/getUserInfo");
        changeEmailUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/changeEmail");
        changeEmailWithPasswordUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/changeEmailWithPassword");
        changePhoneUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/changePhone");
        updatePasswordUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "auth/updatePasswordUsingToken");
        forgotPasswordUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/forgotPassword?");
        registerUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/register");
        registerV2Url = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/registerV2");
        verifyPhoneUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/verifyPhone");
        verifyPhoneV2Url = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/verifyPhoneV2");
        userResendPhoneOtpUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/resendVerifyPhoneOTP?");
        mergeUserUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/mergeWithExistingUser");
        startAsFreshUserUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "userClientApi/startAsFreshUser");
        // Keeps the fixed isPastAndPresent=true parameter, as in the declaration.
        allVideoAppointmentsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "servicesClientApi/getAllVideoAppointments?isPastAndPresent=true&timezoneOffset=");
        logConsultationsListUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "obriLioClientApi/concludedSummaryPdfLink?appointmentId="), baseUrl, "logConsultationClientApi/getLogConsultationsList?");
        logConsultationSummaryUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "logConsultationClientApi/getLogConsultationSummary?");
        logConsultationSummaryPdfUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "logConsultationClientApi/logConsultationSummaryPdfLink");
        logConsultationSummaryPdfSlashUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "logConsultationClientApi/logConsultationSummaryPdfLink/");
        adminConfirmAppointmentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "adminServicesClientApi/confirmAppointment?appointmentId=");
        obriLioSessionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/getObriLioSession?appointmentId=");
        endVideoSessionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/endVideoSession?appointmentId=");
        isVideoSessionEndedUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/isVideoSessionEnded?appointmentId=");
        liveVideoSessionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/liveVideoSession?appointmentId=");
        startVideoSessionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/startVideoSession?appointmentId=");
        alertRemotePartyUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/alertRemoteParty?appointmentId=");
        // Same two-path chain as the declaration; the timing path here is also used on its own for
        // videoAppointmentTimingsUrl.
        addAppointmentUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "obriLioClientApi/getVideoAppointmentTimings?"), baseUrl, "appointmentClientApi/addAppointment");
        employeeSlotRescheduleUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "drprofile/getAllAppointmentsForEmployeeOnRequestedSlot?"), baseUrl, "adminServicesClientApi/rescheduleAppointment?");
        cancelAppointmentUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "servicesClientApi/rescheduleAppointment?"), baseUrl, "adminServicesClientApi/cancelAppointment?appointmentId=");
        adminThankDoctorUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "adminServicesClientApi/thankDoctor?");
        confirmAppointmentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "adminServicesClientApi/confirmAppointment?appointmentId=");
        dicomImageUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patientsClientApi/downloadDicomImageForFrame?");
        allAskedQuestionsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/getAllAskedQuestions?");
        allAppointmentsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "servicesClientApi/getAllAppointments?");
        saveTestimonyUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/saveUserTestimony?");
        sendQuestionReminderUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/sendReminder?");
        questionThankDoctorUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/thankDoctor?");
        questionDetailsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/getQuestionDetails?");
        addFollowupQuestionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/addFollowupQuestion");
        uploadAttachmentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/uploadAttachment?");
        addQuestionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/addQuestion");
        addCentralSiteQuestionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/addCentralSiteQuestion");
        discardDraftQuestionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/discardDraftQuestionAskedByUser?");
        draftQuestionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/getDraftQuestionAskedByUser?");
        centralQaDoctorsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "search/getDoctorsJSONInCentralQAPanel");
        questionAttachmentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "questionClientApi/getQuestionAttachment?");
        organizationProfileSearchUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "search/organizationProfileAdvanced?");
        organizationsListUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getOrganizationsList?");
        doctorsListAndInviteUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "patients/getDoctorsList?"), baseUrl, "patients/inviteDoctor?");
        orgAppointmentDetailsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "appointmentClientApi/getDetailsForOrgAppointmentView?");
        doctorConsultationsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "appointmentClientApi/getConsultationsListForDoctor?");
        bookAppointmentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "servicesClientApi/bookAppointment?");
        // The employee and slot fields are rebuilt from ccApiUrl, so they follow the ccApiBaseUrl
        // argument, not newBaseUrl.
        employeeSearchUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "employee/search?");
        employeeUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "employee/");
        availableSlotsUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "appointments/getAvailableSlots?");
        videoAppointmentTimingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "obriLioClientApi/getVideoAppointmentTimings?");
        centralSiteQuestionConfigsUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "drprofile/getProfileFromPatient?"), baseUrl, "drprofile/getProfileUsingNodeIdOrOragnaization?"), baseUrl, "questionClientApi/getCentralSiteQuestionConfigs/");
        // healthBaseUrl was not reassigned above, so these health fields get the same values they
        // already held.
        timelineUrl = StringUtils2.appendTwo(new StringBuilder(), healthBaseUrl, "getTimelineWithCount/");
        combinedPostsTipsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/getCombinedListOfPostsAndTips?");
        userTimelineUrl = StringUtils2.appendTwo(new StringBuilder(), healthBaseUrl, "getUserTimelineWithCount/");
        followingListUrl = StringUtils2.appendTwo(new StringBuilder(), healthBaseUrl, "getFollowingList/");
        recommendedListUrl = StringUtils2.appendTwo(new StringBuilder(), healthBaseUrl, "getRecommendedList/");
        followersListUrl = StringUtils2.appendTwo(new StringBuilder(), healthBaseUrl, "getFollowersList/");
        recommendersListUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), healthBaseUrl, "getRecommendersList/"), baseUrl, "alreNoClientApi/commentsOnItem");
        userTimelineItemProfileUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), healthBaseUrl, "getUserTimelineItemWithProfile/"), baseUrl, "patientsClientApi/getProfileInfo?");
        likeItemUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/likeItem/?");
        unlikeItemUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/unlikeItem/?");
        viewItemUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/viewItem/?");
        shareItemUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/shareItem?");
        followNodeUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/followNode?");
        unfollowNodeUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "alreNoClientApi/unFollowNode?");
        // The four-step chain is repeated exactly, mixing baseUrl and the unchanged healthBaseUrl.
        recommendNodeUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(StringUtils2.resetBuilder(StringUtils2.resetBuilder(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "alreNoClientApi/recommendNode?"), healthBaseUrl, "getCommentsOnItem/"), healthBaseUrl, "getNodeByNodeId/"), baseUrl, "patients/makeVideoPayment?appointmentId="), baseUrl, "servicesClientApi/makePayment?appointmentId=");
        questionPaymentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/makeQuestionPayment?id=");
        centralQuestionPaymentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/makeCentralQuestionPayment?");
        // Rebuilt from operationsBaseUrl, which the appPathBaseUrl argument set above.
        appPaymentUrl = StringUtils2.appendTwo(new StringBuilder(), operationsBaseUrl, "app/payment?");
        appPathUrl = StringUtils2.appendTwo(new StringBuilder(), operationsBaseUrl, "app/%s/");
        organizationsCountUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "patientsClientApi/getOrganizationsCount?"), baseUrl, "patients/addDeviceForUserWithUUID");
        addDeviceUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/addDeviceForPatient");
        getUnitSettingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "getUnitSettingsUsingToken?");
        setUnitSettingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "setUnitSettingsUsingToken?");
        getNotificationSettingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "getUserNotificationSettings?");
        setNotificationSettingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "setUserNotificationSettings?");
        getSelreLorSettingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "dailyLogsClientApi/getSelreLorSettings?");
        updateSelreLorSettingsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "dailyLogsClientApi/updateSelreLorSettings?");
        // Uses the new secondaryBaseUrl; in the pass-through branch that equals baseUrl.
        paypalPaymentUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), secondaryBaseUrl, "response/processPaypalPaymentFromSDK?"), baseUrl, "monitorClientApi/getAllTrackables?");
        trackersUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/getTrackers?");
        trackerEntryUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "monitorClientApi/getTrackerEntry?"), baseUrl, "monitorClientApi/getEntriesForTrackable?");
        // Repeats the three-step dashboard chain with both token= paths.
        patientDashboardUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "monitorClientApi/getPatientDashboard?token="), baseUrl, "monitorClientApi/getPatientDashboardTrackers?token="), baseUrl, "monitorClientApi/getTrackerEntries?");
        trackerEntryStreamsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "doctorsClientApi/getTrackerEntryStreams?");
        addTrackerEntryUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "monitorClientApi/getTrackerEntriesStreams?"), baseUrl, "monitorClientApi/addTrackerEntry?");
        updateTrackerEntryUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/updateTrackerEntry?");
        deleteTrackerEntryUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/deleteTrackerEntry?");
        setDefaultTrackersUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/setDefaultTrackers?");
        trackerGraphUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "monitorClientApi/getTrackerEntriesForGraph?trackerId="), baseUrl, "monitorClientApi/getTrackerEntriesForGraphUsingTrackable?trackableId=");
        trackerDetailsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/getTrackerDetails?");
        setPushStatusUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/setPatientPushStatus?");
        getPushStatusUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getPatientPushStatus?");
        phrItemHistoryUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "doctorsClientApi/getHistoryForPHRItem?");
        allergyUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getAllergy?");
        allHealthConditionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getAllHealthCondition?");
        healthConditionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getHealthCondition?");
        vaccinationUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getVaccination?");
        procedureUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getProcedure?");
        reviewNotesUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getAllReviewNotes?");
        medicalTestUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getMedicalTest?");
        emergencyNumberUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getEmergencyNumber?");
        medicalTestClientUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patientsClientApi/getMedicalTest?");
        medicationUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getMedication?");
        saveAllergyUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveAllergy?");
        savePrescriptionUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/savePrescription?");
        saveVaccinationUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveVaccination?");
        countriesUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getCountries?");
        saveEmergencyNumberUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "patients/getStatesInCountry?"), baseUrl, "patients/getCitiesInState?"), baseUrl, "patients/saveEmergencyNumber?");
        saveProcedureUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveProcedure?");
        saveMedicalTestUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveMedicalTest?");
        saveIllnessUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveIllness?");
        profileInfoUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getProfileInfo?");
        saveProfileUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveProfile?");
        deletePhrItemUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/deletePHRItem?");
        uploadAvatarAttachmentUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "patients/createAttachementForMedicalTest?"), baseUrl, "patients/uploadAttachmentAvatar?");
        phrItemAttachmentUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/getPHRItemEntryAttachment?");
        uploadIdentificationUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/uploadIdentificationImage?");
        uploadIdentificationSignUpUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/uploadIdentificationImageForSignUp?");
        saveAvatarUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/saveAvatar?");
        monitorPackagesInfoUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(StringUtils2.resetBuilder(StringUtils2.resetBuilder(new StringBuilder(), baseUrl, "streams/addMixPanelEvent?"), baseUrl, "patients/clearUserUnreadCount?"), baseUrl, "drprofile/getAllOrganizationsForHealthConditionAndLocationOfPatients?"), baseUrl, "monitorClientApi/getAllMelsaVelPackagesInfoForUser?");
        // The mobile response part follows the new secondaryBaseUrl; the comments attachment part
        // follows baseUrl.
        razorResponseMobileUrl = StringUtils2.appendTwo(StringUtils2.resetBuilder(new StringBuilder(), secondaryBaseUrl, "razorResponse/mobile?"), baseUrl, "patients/getCommentsAttachment?");
        initNativeUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "initNative?");
        trackerTemplateUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "clientApi/getTrackerTemplate?");
        // Must be reassigned before the four daily log fields, which read this field rather than
        // baseUrl.
        dailyLogsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "dailyLogsClientApi/");
        // Reads the dailyLogsUrl just set above, so the daily log fields pick up the new base.
        allDailyLogsUrl = StringUtils2.appendTwo(new StringBuilder(), dailyLogsUrl, "getAllDailyLogs?");
        addDailyLogsUrl = StringUtils2.appendTwo(new StringBuilder(), dailyLogsUrl, "addDailyLogs?");
        saveEditedDailyLogsUrl = StringUtils2.appendTwo(new StringBuilder(), dailyLogsUrl, "saveEditedDailyLogs?");
        deleteDailyLogUrl = StringUtils2.appendTwo(new StringBuilder(), dailyLogsUrl, "deleteDailyLog?");
        // Rebuilt from ccApiUrl with the api/v4 path.
        addBulkTrackerEntryUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/v4/tracker/addBulkTrackerEntry");
        melsaVelPackagesUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/getAllMelsaVelPackagesForUser?");
        packageDetailsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "monitorClientApi/getPackageDetailsForUser?");
        organizationContactsUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "organizationClientApi/getOrganizationContacts?");
        //ihealth URLS
        openApiBaseUrl = "https://api.ihealthlabs.com:8443/openapiv2/";
        oauthAuthorizationUrl = StringUtils2.appendTwo(new StringBuilder(), openApiBaseUrl, "OAuthv2/userauthorization?");
        openApiUserUrl = StringUtils2.appendTwo(new StringBuilder(), openApiBaseUrl, "user/");
        // Rebuilt from baseUrl like the other patient record fields.
        patientHospitalizationUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "doctorsClientApi/getPatientHospitalization?");
        saveHospitalizationUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patientsClientApi/saveHospitalization?");
        //Helps
        omronHelpPageUrl = StringUtils2.appendTwo(new StringBuilder(), operationsBaseUrl, "s/omron-help-page");
        dnurseHelpPageUrl = StringUtils2.appendTwo(new StringBuilder(), operationsBaseUrl, "s/dnurse-help-page");
        // From here the ccApiUrl and baseUrl fields alternate; each one follows the argument that
        // set its own base.
        metaDataUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "metaData/");
        deletePhrItemByIdUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/deletePHRItem?phrItemId=");
        saveAddressUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "servicesClientApi/saveAddress");
        availableCreditsUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "consultationCredit/availableCredits/");
        organizationListUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "organization/list?");
        billingAddressUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "billingInvoice/address?");
        // Keeps the serviceId= parameter name.
        confirmOrderWithCreditUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "servicesClientApi/confirmOrderWithCredit?serviceId=");
        // The four notification fields follow ccApiUrl and keep their fixed suffixes.
        inAppNotificationUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/v4/inapp/notification");
        markNotificationReadUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/v4/inapp/notification/read/");
        markAllNotificationsReadUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/v4/inapp/notification/read/all");
        unreadNotificationCountUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/v4/inapp/notification/unreadCount");
        clearNotificationCountUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patients/clearUserUnreadCount?");
        languageCodeUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/v2/user/languageCode/");
        medicalInsuranceUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patientsClientApi/getMedicalInsurance?");
        saveMedicalInsuranceUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patientsClientApi/saveMedicalInsurence");
        deleteInsuranceItemUrl = StringUtils2.appendTwo(new StringBuilder(), baseUrl, "patientsClientApi/deleteInsuranceItem/");
        prescriptionListUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "prescription/list");
        clearReadStatesUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "readstates/user/clear?");
        relatedUserUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/relatedUser/");
        // Last field built from a server base; the fields after it depend on literals or on
        // ccApiUrl only.
        labOrderListUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/medical/lab/order/list?");
        // Assigning the literal again restores the value if a caller changed this public field.
        // zalveTixHelpUrl is then rebuilt from it.
        appHelpPath = "/app/help/";
        zalveTixHelpUrl = StringUtils2.appendTwo(new StringBuilder(), appHelpPath, "family_account");
        // Assigning the literal again restores the scheme prefix if other code changed the field.
        httpsPrefix = "https://";
        // Rebuilt from the new ccApiUrl, with a trailing '/' for a segment.
        textConsultationUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "c/api/v1/serviceOffering/textConsultation/");
        // Rebuilt from ccApiUrl and keeps the fixed component=ANY parameter.
        appFeatureListUrl = StringUtils2.appendTwo(new StringBuilder(), ccApiUrl, "api/appFeature/vp/list?component=ANY");
    }
}
