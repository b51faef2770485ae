// Stand-in for the app's backend server: the endpoints of my devices, device help pages and bulk readings (api.md).
package standin;

import static standin.Store.list;
import static standin.Store.map;
import static standin.Store.s;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class DevicesApi {
    private DevicesApi() {
    }

    /** The reply for this base ("api", "cc", "app", "ops", "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        if ("cc".equals(base) && "api/v4/tracker/addBulkTrackerEntry".equals(path)) {
            return addBulkEntries(r);
        }
        if ("ops".equals(base) && path.startsWith("s/")) {
            return helpPage(path.substring(2));
        }
        return null;
    }

    /** This part's records, read from seed-devices.json once per reset. */
    static Map<String, Object> data() {
        Store store = StandInServer.data();
        Map<String, Object> data = (Map<String, Object>) store.parts.get("devices");
        if (data == null) {
            data = Store.loadSeed("seed-devices.json");
            store.parts.put("devices", data);
        }
        return data;
    }

    /** The readings kept by this part (each with the user id, trackable id, data and date). */
    static List<Map<String, Object>> entries() {
        Object entries = data().get("entries");
        if (entries == null) {
            entries = new ArrayList<Map<String, Object>>();
            data().put("entries", entries);
        }
        return (List<Map<String, Object>>) entries;
    }

    /**
     * Stores many readings at once: bulkTrackerEntryData is a JSON array (as text) of
     * {trackerUUID, config{fields, note}, timeStampKey, trackerType, date}; a trackerUUID already
     * stored is not stored again.
     */
    static StandInServer.Reply addBulkEntries(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        List<Map<String, Object>> items;
        try {
            items = Store.JSON.readValue(r.get("bulkTrackerEntryData"), List.class);
        } catch (Exception e) {
            return StandInServer.fail("bulkTrackerEntryData is not valid");
        }
        int added = 0;
        for (Map<String, Object> item : items) {
            boolean known = false;
            for (Map<String, Object> e : entries()) {
                known |= s(item, "trackerUUID").equals(s(e, "trackerUUID"));
            }
            if (known) {
                continue;
            }
            entries().add(map("id", StandInServer.data().newId(), "userId", s(u, "id"), "trackableId", s(item, "trackerType"),
                    "trackerUUID", s(item, "trackerUUID"), "data", item.get("config"), "date", s(item, "date"),
                    "takenFrom", r.get("takenFrom")));
            added++;
        }
        return StandInServer.json(map("status", true, "count", added));
    }

    static StandInServer.Reply helpPage(String name) {
        Object page = ((Map<String, Object>) data().get("helpPages")).get(name);
        if (page == null) {
            return null;
        }
        return new StandInServer.Reply(200, String.valueOf(page).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
