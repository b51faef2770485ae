// Stand-in for the app's backend server: the endpoints of video consultation sessions and the questions to doctors (api.md).
package standin;

final class ConsultationsApi {
    private ConsultationsApi() {
    }

    /** The reply for this base ("api", "cc", "app", "ops", "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        return null;
    }
}
