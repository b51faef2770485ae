// Stand-in for the app's backend server: the endpoints of care plans, monitoring, payments and credits (api.md).
package standin;

final class MonitoringApi {
    private MonitoringApi() {
    }

    /** The reply for this base ("api", "cc", "app", "ops", "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        return null;
    }
}
