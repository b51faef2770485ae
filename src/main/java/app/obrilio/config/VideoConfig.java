package app.obrilio.config;

/**
 * The video session the call screen connects to: the video service's api key, session id and
 * token from the server's getObriLioSession reply, and the version of the participant signals.
 */
public class VideoConfig {
    public static String apiKey = "";
    public static String sessionId = "";
    public static String token = "";
    public static String jsonVersion = "1";
}
