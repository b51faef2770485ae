// Stand-in for the app's backend server: the endpoints of consultation notes, prescriptions, documents and the health journal (api.md).
package standin;

final class NotesAndJournalApi {
    private NotesAndJournalApi() {
    }

    /** The reply for this base ("api", "cc", "app", "ops", "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        return null;
    }
}
