// Stand-in for the app's backend server: the endpoints of consultation notes, prescriptions, documents and the health journal (api.md).
package standin;

import static standin.Store.list;
import static standin.Store.map;
import static standin.Store.s;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class NotesAndJournalApi {
    private NotesAndJournalApi() {
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    /** The reply for this base ("api", "cc", "app", "ops" or "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        if ("api".equals(base)) {
            switch (path) {
                case "dailyLogsClientApi/getAllDailyLogs":
                    return journal(r);
                case "dailyLogsClientApi/addDailyLogs":
                    return addJournal(r);
                case "dailyLogsClientApi/saveEditedDailyLogs":
                    return editJournal(r);
                case "dailyLogsClientApi/deleteDailyLog":
                    return deleteJournal(r);
                case "patients/uploadAttachment":
                    return uploadAttachment(r);
                case "patients/getCommentsAttachment":
                    return journalAttachment(r);
                default:
                    return null;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- this part's records

    @SuppressWarnings("unchecked")
    static Map<String, Object> data() {
        Store store = StandInServer.store;
        Map<String, Object> notes = (Map<String, Object>) store.parts.get("notes");
        if (notes == null) {
            notes = Store.loadSeed("seed-notes.json");
            store.parts.put("notes", notes);
        }
        return notes;
    }

    static List<Map<String, Object>> journalEntries() {
        return list(data(), "journal");
    }

    // ---------------------------------------------------------------- health journal

    /** The caller's journal by day (oldest first), each day with its comments (type 1 patient, 2 doctor). */
    static StandInServer.Reply journal(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> e : journalEntries()) {
            if (s(e, "userId").equals(s(u, "id"))) {
                mine.add(e);
            }
        }
        mine.sort(Comparator.comparing(e -> s(e, "created")));
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (Map<String, Object> e : mine) {
            LocalDateTime created = LocalDateTime.parse(s(e, "created"));
            String day = created.format(DAY), time = created.format(TIME);
            Map<String, Object> doctor = "2".equals(s(e, "type")) ? StandInServer.byId(StandInServer.store.employees, s(e, "employeeId")) : null;
            List<Object> files = new ArrayList<>();
            for (Map<String, Object> a : list(e, "attachments")) {
                files.add(map("id", Integer.parseInt(s(a, "id")), "objectId", s(a, "id"), "attachmentName", s(a, "name"), "mimeType", s(a, "mimeType")));
            }
            days.computeIfAbsent(day, k -> new ArrayList<>()).add(map(
                    "commentId", s(e, "id"), "threadId", Long.parseLong(s(e, "threadId")), "type", Integer.parseInt(s(e, "type")),
                    "messageText", s(e, "message"), "dateCreated", day, "time", time, "dateCreatedTimezone", time + ", " + day,
                    "name", doctor != null ? s(doctor, "honorific") + " " + s(doctor, "firstName") + " " + s(doctor, "lastName") : Store.fullName(u),
                    "designation", doctor != null ? s(doctor, "designation") : "", "profileIcon", "",
                    "isEditable", Boolean.TRUE.equals(e.get("editable")), "attachments", files));
        }
        List<Object> reply = new ArrayList<>();
        for (Map.Entry<String, List<Object>> d : days.entrySet()) {
            reply.add(map("date", d.getKey(), "comments", d.getValue()));
        }
        return StandInServer.json(map("status", true, "count", mine.size(), "dailyLogs", reply));
    }

    /** The uploaded files named in attachmentIds (comma separated), as the journal keeps them. */
    static List<Object> attachments(StandInServer.Req r) {
        List<Object> files = new ArrayList<>();
        for (String id : r.get("attachmentIds").split(",")) {
            if (StandInServer.store.files.containsKey(id.trim())) {
                files.add(map("id", id.trim(), "name", "attachment-" + id.trim(), "mimeType", StandInServer.store.fileTypes.get(id.trim())));
            }
        }
        return files;
    }

    /** A new entry (message and/or attachmentIds); an entry with neither is refused. */
    static StandInServer.Reply addJournal(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        List<Object> files = attachments(r);
        if (r.get("message").isEmpty() && files.isEmpty()) {
            return StandInServer.fail("An empty journal entry cannot be saved.");
        }
        String id = StandInServer.store.newId();
        journalEntries().add(map("id", id, "threadId", id, "userId", s(u, "id"), "type", 1, "message", r.get("message"),
                "created", LocalDateTime.now().withNano(0).toString(), "editable", true, "attachments", files));
        return StandInServer.json(map("status", true, "commentId", id));
    }

    static Map<String, Object> ownEntry(Map<String, Object> u, String field, String id) {
        for (Map<String, Object> e : journalEntries()) {
            if (s(e, field).equals(id) && s(e, "userId").equals(s(u, "id")) && "1".equals(s(e, "type"))) {
                return e;
            }
        }
        return null;
    }

    /** The caller's own editable entry commentId gets the new message and attachment list. */
    static StandInServer.Reply editJournal(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> e = ownEntry(u, "id", r.get("commentId"));
        if (e == null || !Boolean.TRUE.equals(e.get("editable"))) {
            return StandInServer.fail("This journal entry cannot be edited.");
        }
        List<Object> files = attachments(r);
        if (r.get("message").isEmpty() && files.isEmpty()) {
            return StandInServer.fail("An empty journal entry cannot be saved.");
        }
        e.put("message", r.get("message"));
        e.put("attachments", files);
        return StandInServer.json(map("status", true));
    }

    /** Deletes the caller's thread commentId (the app sends the thread id), with the replies in it. */
    static StandInServer.Reply deleteJournal(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> e = ownEntry(u, "threadId", r.get("commentId"));
        if (e == null || !Boolean.TRUE.equals(e.get("editable"))) {
            return StandInServer.fail("This journal entry cannot be deleted.");
        }
        for (Iterator<Map<String, Object>> it = journalEntries().iterator(); it.hasNext(); ) {
            if (s(it.next(), "threadId").equals(r.get("commentId"))) {
                it.remove();
            }
        }
        return StandInServer.json(map("status", true));
    }

    /** A file attached on a signed-in screen (multipart): kept until an entry names it. */
    static StandInServer.Reply uploadAttachment(StandInServer.Req r) {
        if (StandInServer.caller(r) == null) {
            return StandInServer.denied(r);
        }
        if (r.file == null || r.file.length == 0) {
            return StandInServer.json(map("status", false, "msg", "No file was received."));
        }
        String id = StandInServer.store.storeFile(r.file, !r.get("mimeType").isEmpty() ? r.get("mimeType") : r.fileType);
        return StandInServer.json(map("status", true, "attachmentId", id, "link", StandInServer.fileUrl(id)));
    }

    /** The bytes of attachment attachmentId of the caller's journal comment commentId. */
    static StandInServer.Reply journalAttachment(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        for (Map<String, Object> e : journalEntries()) {
            if (s(e, "id").equals(r.get("commentId")) && s(e, "userId").equals(s(u, "id"))) {
                for (Map<String, Object> a : list(e, "attachments")) {
                    if (s(a, "id").equals(r.get("attachmentId"))) {
                        return StandInServer.file(s(a, "id"));
                    }
                }
            }
        }
        return StandInServer.json(404, map("status", false, "err", "No such attachment."));
    }
}
