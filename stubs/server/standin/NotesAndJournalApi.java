// Stand-in for the app's backend server: the endpoints of consultation notes, prescriptions, documents and the health journal.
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

@SuppressWarnings("unchecked")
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
                case "logConsultationClientApi/getLogConsultationsList":
                    return consultationLog(r);
                case "logConsultationClientApi/getLogConsultationSummary":
                    return consultationSummary(r);
                default:
                    if (path.startsWith("logConsultationClientApi/logConsultationSummaryPdfLink/")) {
                        return summaryPdf(r, path.substring(path.lastIndexOf('/') + 1));
                    }
                    return null;
            }
        }
        if ("cc".equals(base) && "api/medical/lab/order/list".equals(path)) {
            return labOrders(r);
        }
        if ("cc".equals(base) && "prescription/list".equals(path)) {
            return prescriptions(r);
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

    // ---------------------------------------------------------------- consultation notes

    static List<Map<String, Object>> encounters() {
        return list(data(), "encounters");
    }

    /** The caller's encounter with this id (or uuid), or null. */
    static Map<String, Object> ownEncounter(Map<String, Object> u, String key, String value) {
        for (Map<String, Object> e : encounters()) {
            if (s(e, key).equals(value) && s(e, "userId").equals(s(u, "id"))) {
                return e;
            }
        }
        return null;
    }

    /** An encounter as the consultation log shows it (the fields of the app's Encounter). */
    static Map<String, Object> encounterEntry(Map<String, Object> e, Map<String, Object> u) {
        LocalDateTime created = LocalDateTime.parse(s(e, "created"));
        Map<String, Object> doctor = StandInServer.byId(StandInServer.store.employees, s(e, "employeeId"));
        Map<String, Object> org = StandInServer.store.org(s(u, "organizationId"));
        return map("id", s(e, "id"), "uuid", s(e, "uuid"), "type", s(e, "type"), "typeTxt", s(e, "typeTxt"),
                "publishStatus", s(e, "publishStatus"), "dateCreatedTimezone", created.format(TIME) + ", " + created.format(DAY),
                "doctor", map("name", doctor == null ? "" : s(doctor, "honorific") + " " + s(doctor, "firstName") + " " + s(doctor, "lastName")),
                "consultation", map("organizationName", s(org, "name")),
                "patient", map("id", s(u, "id"), "fullName", Store.fullName(u)),
                "billInvoice", map("paymentStatus", e.get("paymentStatus")));
    }

    /** The caller's encounters, newest first, from offset (max of them), grouped by day. */
    static StandInServer.Reply consultationLog(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> e : encounters()) {
            if (s(e, "userId").equals(s(u, "id"))) {
                mine.add(e);
            }
        }
        mine.sort(Comparator.comparing((Map<String, Object> e) -> s(e, "created")).reversed());
        int offset = r.get("offset").isEmpty() ? 0 : Integer.parseInt(r.get("offset"));
        int max = r.get("max").isEmpty() ? mine.size() : Integer.parseInt(r.get("max"));
        List<Map<String, Object>> page = mine.subList(Math.min(offset, mine.size()), Math.min(mine.size(), offset + max));
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (Map<String, Object> e : page) {
            days.computeIfAbsent(LocalDateTime.parse(s(e, "created")).format(DAY), k -> new ArrayList<>()).add(encounterEntry(e, u));
        }
        List<Object> encounters = new ArrayList<>();
        for (Map.Entry<String, List<Object>> d : days.entrySet()) {
            encounters.add(map("date", d.getKey(), "value", d.getValue()));
        }
        return StandInServer.json(map("count", page.size(), "encounters", encounters));
    }

    /** One encounter of the caller with its appointment, bill, goals, clinical note and medicines. */
    static StandInServer.Reply consultationSummary(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> e = ownEncounter(u, "id", r.get("encounterId"));
        if (e == null) {
            return StandInServer.json(404, map("status", false, "err", "No such consultation note."));
        }
        Map<String, Object> encounter = encounterEntry(e, u);
        encounter.put("reason", s(e, "reason"));
        encounter.put("labOrderCount", String.valueOf(list(e, "labOrders").size()));
        List<Object> notes = new ArrayList<>();
        if (!s(e, "clinicalNote").isEmpty()) {
            notes.add(map("id", s(e, "id"), "isPatientVisible", 1, "messageText", s(e, "clinicalNote"), "history", e.get("noteHistory")));
        }
        encounter.put("reviewNotes", notes);
        encounter.put("attachments", new ArrayList<>());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> m : list(e, "medicines")) {
            items.add(map("dosage", s(m, "dosage"), "quantity", s(m, "quantity"), "medication",
                    map("name", s(m, "name"), "dosageStrength", s(m, "dosageStrength"), "medStr", s(m, "medStr"), "howTaken", s(m, "howTaken"))));
        }
        Map<String, Object> appointment = null;
        if (e.get("appointment") != null) {
            appointment = new LinkedHashMap<>((Map<String, Object>) e.get("appointment"));
            appointment.put("organization", map("name", s(StandInServer.store.org(s(u, "organizationId")), "name")));
        }
        return StandInServer.json(map("encounter", encounter, "appointment", appointment, "billingInvoice", e.get("bill"),
                "goals", e.get("goals"), "prescription", items.isEmpty() ? null : map("items", items)));
    }

    /** The lab orders of the caller's encounter with this uuid (the app sends the token as a header only). */
    static StandInServer.Reply labOrders(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> e = ownEncounter(u, "uuid", r.get("encounterId"));
        List<Object> orders = new ArrayList<>();
        if (e != null && !list(e, "labOrders").isEmpty()) {
            orders.add(map("labOrderItems", e.get("labOrders")));
        }
        return StandInServer.json(map("status", true, "labOrderList", orders));
    }

    /** The summary of the caller's encounter as a small PDF. */
    static StandInServer.Reply summaryPdf(StandInServer.Req r, String encounterId) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> e = ownEncounter(u, "id", encounterId);
        if (e == null) {
            return StandInServer.json(404, map("status", false, "err", "No such consultation note."));
        }
        return new StandInServer.Reply(200, pdf(s(e, "typeTxt") + " - " + s(e, "created") + " - " + s(e, "reason")), "application/pdf");
    }

    /** A one-page PDF with one line of text (ASCII). */
    static byte[] pdf(String line) {
        String text = line.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 12 Tf 50 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objects.length; k++) {
            offsets.add(out.length());
            out.append(k + 1).append(" 0 obj\n").append(objects[k]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- prescriptions

    /** A doctor's signature image: a small solid PNG (a dark stroke colour on one row). */
    static byte[] signaturePng() {
        try {
            java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
            for (int y = 0; y < 16; y++) {
                raw.write(0);
                for (int x = 0; x < 48; x++) {
                    int v = y == 8 ? 0x20 : 0xFF;
                    raw.write(v);
                    raw.write(v);
                    raw.write(v);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(48).putInt(16).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            pngChunk(out, "IHDR", header.array());
            java.io.ByteArrayOutputStream packed = new java.io.ByteArrayOutputStream();
            java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(packed);
            z.write(raw.toByteArray());
            z.close();
            pngChunk(out, "IDAT", packed.toByteArray());
            pngChunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void pngChunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * The prescriptions of patientId (the caller's own uuid), newest first, from offset (max of
     * them); status 1 as the app expects. The signature image and the PDF are files of this server.
     */
    static StandInServer.Reply prescriptions(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        if (!r.get("patientId").equals(s(u, "uuid"))) {
            return StandInServer.json(map("status", 0, "prescriptions", new ArrayList<>()));
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> p : list(data(), "prescriptions")) {
            if (s(p, "userId").equals(s(u, "id"))) {
                mine.add(p);
            }
        }
        int offset = r.get("offset").isEmpty() ? 0 : Integer.parseInt(r.get("offset"));
        int max = r.get("max").isEmpty() ? mine.size() : Integer.parseInt(r.get("max"));
        List<Object> reply = new ArrayList<>();
        for (Map<String, Object> p : mine.subList(Math.min(offset, mine.size()), Math.min(mine.size(), offset + max))) {
            Map<String, Object> doctor = StandInServer.byId(StandInServer.store.employees, s(p, "employeeId"));
            String signature = Boolean.TRUE.equals(p.get("signature"))
                    ? StandInServer.fileUrl(StandInServer.store.storeFile(signaturePng(), "image/png")) : "";
            String pdfLink = Boolean.TRUE.equals(p.get("pdf"))
                    ? StandInServer.fileUrl(StandInServer.store.storeFile(pdf("Prescription " + s(p, "prescriptionDate")), "application/pdf")) : "";
            reply.add(map("prescriptionDate", s(p, "prescriptionDate"), "prescriptionTime", s(p, "prescriptionTime"), "pdfLink", pdfLink,
                    "doctor", map("name", s(doctor, "honorific") + " " + s(doctor, "firstName") + " " + s(doctor, "lastName"),
                            "profileImg", s(doctor, "profileIcon"), "digitalSignature", signature),
                    "prescriptionItems", p.get("prescriptionItems")));
        }
        return StandInServer.json(map("status", 1, "prescriptions", reply));
    }
}
