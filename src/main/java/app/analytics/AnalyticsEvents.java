package app.analytics;

/**
 * The events the app tracks, each with the name it is recorded under.
 */
public enum AnalyticsEvents {
    EVENT_LOGIN("Login"),
    EVENT_LOGIN_BUTTON_CLICKED("Login Button Clicked"),
    EVENT_LOGIN_FAILED("Login Failed"),
    EVENT_SIGN_UP_BUTTON_CLICKED("Sign Up Button Clicked"),
    EVENT_SIGN_UP_FAILURE("Sign Up Failure"),
    EVENT_MOBILE_NO_VERIFICATION_SKIP_CLICKED("Mobile No Verification Skip Clicked"),
    EVENT_PUSH_NOTIFICATION_CLICKED("Push Notification Clicked"),
    EVENT_HEALTH_JOURNAL_CLICKED("Health Journal Clicked"),
    EVENT_HEALTH_NETWORK_OPENED("Health Network Opened"),
    EVENT_HEALTH_NETWORK_MONITORING("Health Network Monitoring"),
    EVENT_MY_DEVICE_CLICKED("My Device Clicked"),
    EVENT_GOOGLE_FIT_ENABLED("Google Fit Enabled"),
    EVENT_INVITE_DOCTOR_CLICKED("Invite Doctor Clicked"),
    EVENT_BOOK_APPOINTMENT_CLICKED("Book Appointment Clicked"),
    EVENT_START_VIDEO_CONSULTATION_BUTTON_CLICKED("Start Video Consultation Button Clicked"),
    EVENT_VIDEO_CONSULTATION_MIC_SWITCHED_ON("Video Consultation Mic Switched On"),
    EVENT_VIDEO_CONSULTATION_MIC_SWITCHED_OFF("Video Consultation Mic Switched Off"),
    EVENT_VIDEO_CONSULTATION_CAMERA_SWITCHED_ON("Video Consultation Camera Switched On"),
    EVENT_VIDEO_CONSULTATION_CAMERA_SWITCHED_OFF("Video Consultation Camera Switched Off"),
    EVENT_VIDEO_CONSULTATION_INTERRUPTED("Video Consultation Interrupted"),
    EVENT_VIDEO_CONSULTATION_STOPPED("Video Consultation Stopped");

    public final String eventName;

    AnalyticsEvents(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return eventName;
    }
}
