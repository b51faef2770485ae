// Stand-in for the app's backend server: the endpoints of the personal health record: profile, insurances and each record section (api.md).
package standin;

final class HealthRecordApi {
    private HealthRecordApi() {
    }

    /** The reply for this base ("api", "cc", "app", "ops", "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        return null;
    }
}
