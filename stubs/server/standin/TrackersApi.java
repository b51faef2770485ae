// Stand-in for the app's backend server: the endpoints of the health trackers, their entries, unit settings and unread counts.
package standin;

import static standin.Store.list;
import static standin.Store.map;
import static standin.Store.s;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The trackable catalogue, each patient's trackers and their entries (seed-trackers.json), kept in
 * the store's parts so that a reset reseeds them. Entries are stored as the app sends them (data is
 * the JSON text the entry screens build) and listed back newest first.
 */
@SuppressWarnings("unchecked")
final class TrackersApi {
    private TrackersApi() {
    }

    static final String DATE = "dd-MM-yyyy HH:mm";

    /** The reply for this base ("api", "cc", "app", "ops" or "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        if (!"api".equals(base)) {
            return null;
        }
        switch (path) {
            case "monitorClientApi/getTrackers":
                return trackers(r);
            case "monitorClientApi/getAllTrackables":
                return allTrackables(r);
            case "monitorClientApi/getTrackerEntries":
                return entries(r, null);
            case "monitorClientApi/getEntriesForTrackable":
                return entries(r, r.get("trackableId"));
            case "monitorClientApi/addTrackerEntry":
                return addEntry(r);
            case "monitorClientApi/updateTrackerEntry":
                return updateEntry(r);
            case "monitorClientApi/deleteTrackerEntry":
                return deleteEntry(r);
            case "monitorClientApi/getTrackerDetails":
                return entryDetails(r);
            case "setUnitSettingsUsingToken":
                return unitSettings(r);
            case "patients/clearUserUnreadCount":
                return clearUnread(r);
            default:
                return null;
        }
    }

    /** This part's records: trackables, trackers, entries, unreadCounts. */
    static Map<String, Object> data() {
        Map<String, Object> d = (Map<String, Object>) StandInServer.store.parts.get("trackers");
        if (d == null) {
            d = Store.loadSeed("seed-trackers.json");
            StandInServer.store.parts.put("trackers", d);
        }
        return d;
    }

    static List<Map<String, Object>> records(String name) {
        Map<String, Object> d = data();
        if (!(d.get(name) instanceof List)) {
            d.put(name, new ArrayList<Map<String, Object>>());
        }
        return (List<Map<String, Object>>) d.get(name);
    }

    /** The trackable (catalogue item) with this id, or null. */
    static Map<String, Object> trackable(String id) {
        for (Map<String, Object> group : records("trackables")) {
            for (Map<String, Object> t : list(group, "trackables")) {
                if (s(t, "id").equals(id)) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The patient's tracker for this trackable, made when the first entry for it is stored. */
    static Map<String, Object> trackerFor(Map<String, Object> u, String trackableId) {
        for (Map<String, Object> t : records("trackers")) {
            if (s(t, "userId").equals(s(u, "id")) && s(t, "trackableId").equals(trackableId)) {
                return t;
            }
        }
        Map<String, Object> item = trackable(trackableId);
        Map<String, Object> t = map("id", StandInServer.store.newId(), "userId", s(u, "id"), "trackableId", trackableId,
                "name", s(item, "name"), "trackerType", item == null ? 0 : item.get("trackerType"), "isMonitored", false,
                "hasAttachment", item != null && Store.b(item, "hasAttachment"));
        records("trackers").add(t);
        return t;
    }

    static StandInServer.Reply trackers(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> t : records("trackers")) {
            if (s(t, "userId").equals(s(u, "id"))) {
                Map<String, Object> copy = new LinkedHashMap<>(t);
                copy.remove("userId");
                mine.add(copy);
            }
        }
        return StandInServer.json(map("status", true, "trackers", mine));
    }

    static StandInServer.Reply allTrackables(StandInServer.Req r) {
        if (StandInServer.caller(r) == null) {
            return StandInServer.denied(r);
        }
        Object open = ((Map<String, Object>) data().get("trackablesByUser")).get(s(StandInServer.caller(r), "id"));
        if (!(open instanceof List)) {
            return StandInServer.json(map("status", true, "trackables", records("trackables")));
        }
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> group : records("trackables")) {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> t : Store.list(group, "trackables")) {
                if (((List<?>) open).contains(s(t, "id"))) {
                    items.add(t);
                }
            }
            if (!items.isEmpty()) {
                Map<String, Object> copy = new LinkedHashMap<>(group);
                copy.put("trackables", items);
                groups.add(copy);
            }
        }
        return StandInServer.json(map("status", true, "trackables", groups));
    }

    static Date date(String value) {
        try {
            return new SimpleDateFormat(DATE, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The entry as the app reads it, without the owner's id. */
    static Map<String, Object> view(Map<String, Object> e, Map<String, Object> u) {
        Map<String, Object> v = new LinkedHashMap<>(e);
        v.remove("userId");
        Date when = date(s(e, "date"));
        if (when != null) {
            v.put("recordedDate", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(when));
            v.put("recordedTime", new SimpleDateFormat("hh:mm a", Locale.US).format(when));
            v.put("recordedDateTimezone", v.get("recordedDate"));
            v.put("recordedTimeTimezone", v.get("recordedTime"));
        }
        v.put("creator", map("userId", s(u, "id"), "name", Store.fullName(u)));
        return v;
    }

    /** Newest first by the date the reading was taken. */
    static void newestFirst(List<Map<String, Object>> entries) {
        entries.sort((a, b) -> {
            Date da = date(s(a, "date")), db = date(s(b, "date"));
            return da == null || db == null ? 0 : db.compareTo(da);
        });
    }

    /** The user's entries (all, or one trackable's), the window offset..offset+max, and the count. */
    static StandInServer.Reply entries(StandInServer.Req r, String trackableId) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> e : records("entries")) {
            if (s(e, "userId").equals(s(u, "id")) && (trackableId == null || s(e, "trackableId").equals(trackableId))) {
                mine.add(e);
            }
        }
        newestFirst(mine);
        int offset = Math.max(0, Store.i(r.p, "offset"));
        int max = r.get("max").isEmpty() ? 25 : Store.i(r.p, "max");
        List<Map<String, Object>> page = new ArrayList<>();
        for (int k = offset; k < mine.size() && k < offset + max; k++) {
            page.add(view(mine.get(k), u));
        }
        Map<String, Object> reply = map("status", true, "count", mine.size(), "entries", page);
        if (trackableId != null) {
            List<Map<String, Object>> plot = new ArrayList<>();
            for (int k = mine.size() - 1; k >= 0; k--) {
                Map<String, Object> e = mine.get(k);
                plot.add(map("id", s(e, "id"), "date", s(e, "date"), "fields", list((Map<String, Object>) e.get("data"), "fields")));
            }
            reply.put("graphPlotEntries", plot);
        }
        return StandInServer.json(reply);
    }

    /** The data the app sends as JSON text ({version, fields[], note}). */
    static Map<String, Object> parseData(String text) {
        try {
            return text.isEmpty() ? map("fields", new ArrayList<>()) : Store.JSON.readValue(text, Map.class);
        } catch (Exception e) {
            return null;
        }
    }

    static List<Map<String, Object>> attachments(String csv) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(map("id", id.trim(), "title", id.trim(), "link", "files/" + id.trim()));
            }
        }
        return out;
    }

    static StandInServer.Reply addEntry(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> item = trackable(r.get("trackableId"));
        Map<String, Object> data = parseData(r.get("data"));
        if (item == null || data == null || date(r.get("date")) == null) {
            return StandInServer.fail("The reading could not be saved.");
        }
        Map<String, Object> e = store(u, item, r.get("date"), data, 1);
        e.put("attachments", attachments(r.get("attachmentId")));
        e.put("missedEntryId", r.get("missedEntryId"));
        return StandInServer.json(map("status", true, "entry", view(e, u)));
    }

    /** Stores a reading of the trackable (date in DATE's form) as the user's entry, in the user's tracker for it. */
    static Map<String, Object> store(Map<String, Object> u, Map<String, Object> item, String date, Map<String, Object> data, Object takenFrom) {
        Map<String, Object> tracker = trackerFor(u, s(item, "id"));
        Map<String, Object> e = map("id", StandInServer.store.newId(), "userId", s(u, "id"), "trackerName", s(item, "name"),
                "trackableId", s(item, "id"), "trackerId", s(tracker, "id"), "itemEntryType", "1", "date", date,
                "isValueBreached", false, "viewStatus", 0, "canDelete", true, "canEdit", true,
                "hasAttachment", Store.b(item, "hasAttachment"), "takenFrom", takenFrom, "data", data);
        records("entries").add(e);
        return e;
    }

    static Map<String, Object> ownEntry(Map<String, Object> u, String id) {
        for (Map<String, Object> e : records("entries")) {
            if (s(e, "id").equals(id) && s(e, "userId").equals(s(u, "id"))) {
                return e;
            }
        }
        return null;
    }

    static StandInServer.Reply updateEntry(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> e = ownEntry(u, r.get("trackerEntryId"));
        Map<String, Object> data = parseData(r.get("data"));
        if (e == null || data == null || date(r.get("date")) == null) {
            return StandInServer.fail("The reading could not be saved.");
        }
        e.put("data", data);
        e.put("date", r.get("date"));
        if (r.p.containsKey("updateAttachmentid")) {
            e.put("attachments", attachments(r.get("updateAttachmentid")));
        }
        return StandInServer.json(map("status", true, "entry", view(e, u)));
    }

    /** One of the user's entries (trackerEntryId), as a push about it names it. */
    static StandInServer.Reply entryDetails(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> e = ownEntry(u, r.get("trackerEntryId"));
        return e == null ? StandInServer.fail("No such reading.") : StandInServer.json(map("status", true, "entry", view(e, u)));
    }

    static StandInServer.Reply deleteEntry(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> e = ownEntry(u, r.get("trackerEntryId"));
        if (e == null) {
            return StandInServer.fail("No such reading.");
        }
        records("entries").remove(e);
        return StandInServer.json(map("status", true));
    }

    /** The unit choices (1, 2 ...) that the profile hands back as userSettings. */
    static StandInServer.Reply unitSettings(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> settings = u.get("userSettings") instanceof Map ? (Map<String, Object>) u.get("userSettings")
                : new LinkedHashMap<String, Object>();
        for (String key : new String[] {"height", "weight", "waist", "temperature", "bloodsugar", "cholesterol", "bloodKetone", "urineGlucose"}) {
            if (!r.get(key).isEmpty()) {
                settings.put(key, Store.i(r.p, key));
            }
        }
        u.put("userSettings", settings);
        return StandInServer.json(map("status", true, "userSettings", settings));
    }

    /** Resets one section's unread bubble (tab: tracker, missedTrackerEntry, phr ...) of the user. */
    static StandInServer.Reply clearUnread(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> counts = (Map<String, Object>) data().get("unreadCounts");
        if (counts == null) {
            counts = new LinkedHashMap<>();
            data().put("unreadCounts", counts);
        }
        Map<String, Object> mine = (Map<String, Object>) counts.get(s(u, "id"));
        if (mine == null) {
            mine = new LinkedHashMap<>();
            counts.put(s(u, "id"), mine);
        }
        mine.put(r.get("tab"), 0);
        return StandInServer.json(map("status", true));
    }
}
