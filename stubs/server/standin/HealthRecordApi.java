// Stand-in for the app's backend server: the endpoints of the personal health record: profile, insurances and each record section.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.StandInServer.caller;
import static standin.StandInServer.denied;
import static standin.StandInServer.json;
import static standin.StandInServer.store;
import static standin.Store.list;
import static standin.Store.map;
import static standin.Store.s;

/**
 * Each patient's record sections (seed-phr.json, then what the app saves), kept per user id in
 * store.parts: every item has an id, a save with an id replaces the item (its former state goes to
 * the item's history), a delete removes it. Also the insurances, the emergency number and the
 * country list.
 */
final class HealthRecordApi {
    private HealthRecordApi() {
    }

    /** Section, list path, save path, key of the list in the reply, id field the app sends, item type. */
    static final String[][] SECTIONS = {
            {"healthConditions", "patients/getHealthCondition", "patients/saveIllness", "healthConditionId", "1"},
            {"medications", "patients/getMedication", "patients/savePrescription", "medicationId", "2"},
            {"allergies", "patients/getAllergy", "patients/saveAllergy", "allergyId", "3"},
            {"medicalTests", "patients/getMedicalTest", "patients/saveMedicalTest", "medicalTestId", "4"},
            {"hospitalizations", "doctorsClientApi/getPatientHospitalization", "patientsClientApi/saveHospitalization", "hospitalizationId", "5"},
            {"procedures", "patients/getProcedure", "patients/saveProcedure", "procedureId", "7"},
            {"vaccinations", "patients/getVaccination", "patients/saveVaccination", "vaccinationId", "9"},
            {"reviewNotes", "patients/getAllReviewNotes", "", "reviewNoteId", "10"},
            {"insurances", "patientsClientApi/getMedicalInsurance", "patientsClientApi/saveMedicalInsurence", "insurenceId", "0"},
    };
    /** Parameters every request carries, which are not fields of an item. */
    static final List<String> PLUMBING = java.util.Arrays.asList("token", "customAppId", "sourceType", "User-agent", "lang",
            "timezoneOffset", "tz");

    /** The reply for this base ("api", "cc", "app", "ops" or "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        if (!"api".equals(base)) {
            return null;
        }
        if ("patients/getCountries".equals(path)) {
            return json(map("status", true, "countries", list(seed(), "countries")));
        }
        String[] section = null;
        boolean save = false;
        for (String[] s : SECTIONS) {
            if (s[1].equals(path) || (!s[2].isEmpty() && s[2].equals(path))) {
                section = s;
                save = s[2].equals(path);
            }
        }
        boolean known = section != null || path.startsWith("patientsClientApi/deleteInsuranceItem/")
                || path.equals("patients/deletePHRItem") || path.equals("doctorsClientApi/getHistoryForPHRItem")
                || path.equals("patients/getEmergencyNumber") || path.equals("patients/saveEmergencyNumber")
                || path.equals("patients/getAllHealthCondition") || path.equals("patients/saveProfile");
        if (!known) {
            return null;
        }
        synchronized (StandInServer.LOCK) {
            Map<String, Object> u = caller(r);
            if (u == null) {
                return denied(r);
            }
            Map<String, Object> record = record(s(u, "id"));
            if (section != null && !save && "hospitalizations".equals(section[0]) && !r.get("hospitalizationId").isEmpty()) {
                for (Map<String, Object> stay : items(record, section[0])) {
                    if (r.get("hospitalizationId").equals(s(stay, "id"))) {
                        return json(map("status", true, "hospitalization", stay));
                    }
                }
                return json(map("status", false, "err", "No such hospitalisation."));
            }
            if (section != null) {
                return save ? save(r, record, section) : json(map("status", true, section[0], items(record, section[0])));
            }
            switch (path) {
                case "patients/getAllHealthCondition":
                    return json(map("status", true, "healthConditions", list(seed(), "healthConditionNames")));
                case "patients/getEmergencyNumber":
                    return json(map("status", true, "emergencyNumber", s(record, "emergencyNumber")));
                case "patients/saveEmergencyNumber":
                    if (r.get("emergencyNumber").isEmpty()) {
                        return json(map("status", false, "err", "The emergency number is required."));
                    }
                    record.put("emergencyNumber", r.get("emergencyNumber"));
                    return json(map("status", true));
                case "doctorsClientApi/getHistoryForPHRItem":
                    return json(map("status", true, "history", history(record, r.get("itemId"))));
                case "patients/deletePHRItem":
                    return delete(record, !r.get("phrItemId").isEmpty() ? r.get("phrItemId") : r.get("itemId"));
                case "patients/saveProfile":
                    return saveProfile(r, u);
                default:
                    return delete(record, path.substring(path.lastIndexOf('/') + 1));
            }
        }
    }

    static Map<String, Object> seed() {
        Object seed = store.parts.get("phrSeed");
        if (seed == null) {
            seed = Store.loadSeed("seed-phr.json");
            store.parts.put("phrSeed", seed);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) seed;
        return m;
    }

    /** The patient's record: each section's items, the emergency number and the items' history. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> record(String userId) {
        Map<String, Object> records = (Map<String, Object>) store.parts.get("phr");
        if (records == null) {
            records = new LinkedHashMap<>();
            Map<String, Object> seeded = (Map<String, Object>) seed().get("records");
            for (Map.Entry<String, Object> e : seeded.entrySet()) {
                records.put(e.getKey(), Store.JSON.convertValue(e.getValue(), Map.class));
            }
            store.parts.put("phr", records);
        }
        Map<String, Object> record = (Map<String, Object>) records.get(userId);
        if (record == null) {
            record = new LinkedHashMap<>();
            records.put(userId, record);
        }
        return record;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(Map<String, Object> record, String section) {
        List<Map<String, Object>> items = (List<Map<String, Object>>) record.get(section);
        if (items == null) {
            items = new ArrayList<>();
            record.put(section, items);
        }
        return items;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> history(Map<String, Object> record, String itemId) {
        Map<String, Object> all = (Map<String, Object>) record.get("history");
        if (all == null) {
            all = new LinkedHashMap<>();
            record.put("history", all);
        }
        List<Map<String, Object>> h = (List<Map<String, Object>>) all.get(itemId);
        if (h == null) {
            h = new ArrayList<>();
            all.put(itemId, h);
        }
        return h;
    }

    /** Adds the item, or replaces the one with the id sent (keeping its former state in its history). */
    static StandInServer.Reply save(StandInServer.Req r, Map<String, Object> record, String[] section) {
        String id = r.get(section[3]);
        if (id.isEmpty() || "0".equals(id)) {
            id = r.get("id");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        for (Map.Entry<String, String> p : r.p.entrySet()) {
            if (!PLUMBING.contains(p.getKey())) {
                item.put(p.getKey(), p.getValue().trim());
            }
        }
        String name = "insurances".equals(section[0]) ? s(item, "provider")
                : "hospitalizations".equals(section[0]) ? s(item, "reason") : s(item, "name");
        if (name.isEmpty()) {
            return json(map("status", false, "err", "The name is required."));
        }
        item.put("name", name);
        if ("hospitalizations".equals(section[0])) {
            // The dates come as "dd-MM-yy" and are shown as "dd MMM yyyy"; the attachments come as their file ids.
            item.put("name", s(item, "hospitalName").isEmpty() ? name : s(item, "hospitalName"));
            item.put("formattedStartDate", shownDate(s(item, "startDateMs")));
            item.put("formattedEndDate", shownDate(s(item, "endDateMs")));
            item.put("startDate", item.get("formattedStartDate"));
            item.put("endDate", item.get("formattedEndDate"));
            item.put("attachments", attachments(s(item, "attachmentId")));
        }
        if ("medications".equals(section[0])) {
            item.put("medicationName", name);
            item.put("date", s(item, "startDate"));
        }
        if ("medicalTests".equals(section[0])) {
            // The date comes as "dd/MM/yyyy" and is listed as "dd MMM yyyy"; the attachments come as their file ids.
            try {
                item.put("date", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(
                        new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(s(item, "testTakenDate"))));
            } catch (Exception e) {
                item.put("date", "");
            }
            item.put("attachments", attachments(s(item, "attachmentIds")));
            item.remove("attachmentIds");
        }
        if ("allergies".equals(section[0])) {
            // The medications come as their ids; the allergy keeps their ids and names.
            List<Map<String, Object>> linked = new ArrayList<>();
            for (String mid : s(item, "medicationIds").split(",")) {
                for (Map<String, Object> m : items(record, "medications")) {
                    if (!mid.isEmpty() && mid.equals(s(m, "id"))) {
                        linked.add(map("medicationId", mid, "medicationName", s(m, "name"), "id", mid, "name", s(m, "name")));
                    }
                }
            }
            item.remove("medicationIds");
            item.put("medications", linked);
        }
        List<Map<String, Object>> items = items(record, section[0]);
        String when = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH).format(new Date());
        for (int i = 0; i < items.size(); i++) {
            if (!id.isEmpty() && !"0".equals(id) && id.equals(s(items.get(i), "id"))) {
                Map<String, Object> before = items.get(i);
                // A note typed in the form is added to the item's notes.
                String notes = s(before, "notes");
                if (!s(item, "notes").isEmpty()) {
                    notes = notes.isEmpty() ? s(item, "notes") : notes + "\n" + s(item, "notes");
                }
                item.put("notes", notes);
                item.put("id", id);
                item.put(section[3], id);
                item.put("canDelete", true);
                items.set(i, item);
                Map<String, Object> change = new LinkedHashMap<>(before);
                change.put("changedOn", when);
                history(record, id).add(0, change);
                return json(map("status", true, "id", id, section[3], id, section[0], item, "hospitalization", item, "medicalTest", item));
            }
        }
        id = store.newId();
        item.put("id", id);
        item.put(section[3], id);
        item.put("canDelete", true);
        items.add(item);
        return json(map("status", true, "id", id, section[3], id, section[0], item, "hospitalization", item, "medicalTest", item));
    }

    /** The uploaded files of these ids (comma-separated), as the app lists attachments. */
    static List<Map<String, Object>> attachments(String ids) {
        List<Map<String, Object>> files = new ArrayList<>();
        for (String fid : ids.split(",")) {
            if (store.files.containsKey(fid.trim())) {
                files.add(map("id", fid.trim(), "title", "Attachment " + fid.trim(), "link", StandInServer.fileUrl(fid.trim())));
            }
        }
        return files;
    }

    static String shownDate(String ddMMyy) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new SimpleDateFormat("dd-MM-yy", Locale.ENGLISH).parse(ddMMyy));
        } catch (Exception e) {
            return "";
        }
    }

    static StandInServer.Reply delete(Map<String, Object> record, String id) {
        for (String[] section : SECTIONS) {
            List<Map<String, Object>> items = items(record, section[0]);
            for (int i = 0; i < items.size(); i++) {
                if (id.equals(s(items.get(i), "id"))) {
                    items.remove(i);
                    return json(map("status", true));
                }
            }
        }
        return json(map("status", false, "err", "No such item."));
    }

    /** The profile form: the names are required; every field sent replaces the stored one. */
    static StandInServer.Reply saveProfile(StandInServer.Req r, Map<String, Object> u) {
        if (r.get("firstName").isEmpty() || r.get("lastName").isEmpty()) {
            return json(map("status", false, "err", "The first and last names are required."));
        }
        String[][] fields = {{"firstName", "firstName"}, {"lastName", "lastName"}, {"height", "height"}, {"weight", "weight"},
                {"dateOfBirth", "dob"}, {"gender", "gender"}, {"bloodType", "bloodGroup"}, {"occupation", "occupation"},
                {"profileIcon", "profileIcon"}, {"mobile", "phone"}, {"phone", "homePhone"}, {"workPhone", "officePhone"},
                {"address", "address"}, {"street", "street"}, {"zip", "zip"}, {"city", "city"}, {"stateName", "stateName"},
                {"countryName", "countryName"}, {"identificationNumber", "identificationNumber"},
                {"identificationImage", "identificationImage"}, {"medicalRecordNumber", "medicalRecordNumber"}};
        for (String[] f : fields) {
            if (r.p.containsKey(f[0])) {
                u.put(f[1], r.get(f[0]));
            }
        }
        // The form sends the gender as its code (1 male, 2 female, 3 other) and "-1" for no blood group.
        String[] genders = {"", "MALE", "FEMALE", "OTHER"};
        if (r.get("gender").matches("[123]")) {
            u.put("gender", genders[Integer.parseInt(r.get("gender"))]);
        }
        if ("-1".equals(r.get("bloodType"))) {
            u.put("bloodGroup", "");
        }
        return StandInServer.profileInfo(r);
    }
}
