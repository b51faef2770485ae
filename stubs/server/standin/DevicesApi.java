// Stand-in for the app's backend server: the endpoints of my devices, device help pages and bulk readings.
package standin;

import static standin.Store.map;
import static standin.Store.s;

import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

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

    /**
     * Stores many readings at once as the patient's tracker entries: bulkTrackerEntryData is a JSON
     * array (as text) of {trackerUUID, config{fields, note}, timeStampKey, trackerType (the
     * trackable id), date "MM-dd-yyyy HH:mm:ss" in GMT}; a trackerUUID already stored is not stored
     * again. The date is kept in the trackers' form, in the caller's time zone (tz).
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
        SimpleDateFormat gmt = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat local = new SimpleDateFormat(TrackersApi.DATE, Locale.US);
        local.setTimeZone(TimeZone.getTimeZone(r.get("tz")));
        int added = 0;
        for (Map<String, Object> item : items) {
            boolean known = false;
            for (Map<String, Object> e : TrackersApi.records("entries")) {
                known |= s(item, "trackerUUID").equals(s(e, "trackerUUID"));
            }
            Map<String, Object> trackable = TrackersApi.trackable(s(item, "trackerType"));
            Date taken = gmt.parse(s(item, "date"), new ParsePosition(0));
            if (known || trackable == null || taken == null || !(item.get("config") instanceof Map)) {
                continue;
            }
            TrackersApi.store(u, trackable, local.format(taken), (Map<String, Object>) item.get("config"), r.get("takenFrom"))
                    .put("trackerUUID", s(item, "trackerUUID"));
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
