// Stand-in for the app's backend server: the endpoints of the health network timeline, the blog and device authorisation (api.md).
package standin;

final class NetworkApi {
    private NetworkApi() {
    }

    /** The reply for this base ("api", "cc", "app", "ops", "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        return null;
    }
}
