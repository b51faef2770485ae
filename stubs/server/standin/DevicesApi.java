// Stand-in for the app's backend server: the endpoints of my devices, device help pages and bulk readings (api.md).
package standin;

final class DevicesApi {
    private DevicesApi() {
    }

    /** The reply for this base ("api", "cc", "app", "ops", "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        return null;
    }
}
