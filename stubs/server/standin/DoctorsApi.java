// Stand-in for the app's backend server: the endpoints of doctors, their hours and free slots, and the clinic and video bookings (api.md).
package standin;

final class DoctorsApi {
    private DoctorsApi() {
    }

    /** The reply for this base ("api", "cc", "app", "ops", "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        return null;
    }
}
