// Stand-in for the app's backend server: the endpoints of video consultation sessions and the questions to doctors.
package standin;

import static standin.StandInServer.caller;
import static standin.StandInServer.denied;
import static standin.StandInServer.fail;
import static standin.StandInServer.json;
import static standin.StandInServer.store;
import static standin.Store.RANDOM;
import static standin.Store.map;
import static standin.Store.s;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("unchecked")
final class ConsultationsApi {
    private ConsultationsApi() {
    }

    /** The reply for this base ("api", "cc", "app", "ops", "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        if ("cc".equals(base)) {
            String[] seg = path.split("/");
            if (seg.length == 2 && "employee".equals(seg[0])) {
                return employee(r, seg[1]);
            }
            if (path.startsWith("c/api/v1/serviceOffering/textConsultation/") && seg.length == 8) {
                return textConsultation(r, seg[7]);
            }
            return null;
        }
        if (!"api".equals(base)) {
            return null;
        }
        switch (path) {
            case "questionClientApi/addQuestion":
                return addQuestion(r);
            case "questionClientApi/addCentralSiteQuestion":
                return addCentralQuestion(r);
            case "questionClientApi/getQuestionDetails":
                return questionDetails(r);
            case "questionClientApi/addFollowupQuestion":
                return followup(r);
            case "questionClientApi/sendReminder":
                return reminder(r);
            case "questionClientApi/thankDoctor":
                return thankDoctor(r);
            case "questionClientApi/saveUserTestimony":
                return testimony(r);
            case "questionClientApi/getDraftQuestionAskedByUser":
                return draft(r);
            case "questionClientApi/discardDraftQuestionAskedByUser":
                return discardDraft(r);
            case "obriLioClientApi/getObriLioSession":
                return videoSession(r);
            case "obriLioClientApi/startVideoSession":
                return streamCreated(r);
            case "obriLioClientApi/liveVideoSession":
                return sessionTime(r);
            default:
                return null;
        }
    }

    /**
     * This part's records in the store (a reset reseeds them): the doctors' text consultation
     * offerings (seed-consult.json) and the video sessions handed out.
     */
    static Map<String, Object> data() {
        Map<String, Object> d = (Map<String, Object>) store.parts.get("consult");
        if (d == null) {
            d = Store.loadSeed("seed-consult.json");
            d.put("sessions", new ArrayList<Object>());
            store.parts.put("consult", d);
        }
        return d;
    }

    static List<Map<String, Object>> sessions() {
        return (List<Map<String, Object>>) data().get("sessions");
    }

    static String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            b.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return b.toString();
    }

    /** The caller's appointment named by appointmentId (its id or uuid). */
    static Map<String, Object> myAppointment(Map<String, Object> u, String id) {
        for (Map<String, Object> a : store.appointments) {
            if ((s(a, "id").equals(id) || s(a, "uuid").equals(id)) && s(a, "userId").equals(s(u, "id"))) {
                return a;
            }
        }
        return null;
    }

    static Map<String, Object> doctor(String idOrUuid) {
        for (Map<String, Object> e : store.employees) {
            if (s(e, "id").equals(idOrUuid) || s(e, "uuid").equals(idOrUuid)) {
                return e;
            }
        }
        return null;
    }

    static String doctorName(Map<String, Object> doctor) {
        return doctor == null ? "" : (s(doctor, "honorific") + " " + s(doctor, "firstName") + " " + s(doctor, "lastName")).trim();
    }

    static Map<String, Object> textConsultationOf(Map<String, Object> doctor) {
        for (Map<String, Object> t : Store.list(data(), "textConsultations")) {
            if (s(t, "employeeId").equals(s(doctor, "id"))) {
                return t;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- questions (G1..G4)

    /** A doctor's details as the question form reads them (employee/{uuid}). */
    static StandInServer.Reply employee(StandInServer.Req r, String uuid) {
        if (caller(r) == null) {
            return denied(r);
        }
        Map<String, Object> e = doctor(uuid);
        if (e == null) {
            return StandInServer.json(404, map("status", false, "err", "No such doctor."));
        }
        List<Object> departments = new ArrayList<>();
        for (Map<String, Object> d : store.departments) {
            if (((List<?>) e.getOrDefault("departmentUuids", new ArrayList<>())).contains(s(d, "uuid"))) {
                departments.add(map("uuid", s(d, "uuid"), "name", s(d, "name")));
            }
        }
        return json(map("id", s(e, "id"), "uuid", s(e, "uuid"), "firstName", s(e, "firstName"), "lastName", s(e, "lastName"),
                "honorific", s(e, "honorific"), "designation", s(e, "designation"), "profileIcon", s(e, "profileIcon"),
                "employeeDescription", s(e, "employeeDescription"), "timezoneId", s(e, "timezoneId"),
                "offeringsTypes", e.getOrDefault("offeringsTypes", new ArrayList<>()), "departments", departments,
                "acadamics", e.getOrDefault("acadamics", new ArrayList<>())));
    }

    /** The doctor's text consultation offering and its price. */
    static StandInServer.Reply textConsultation(StandInServer.Req r, String doctorId) {
        if (caller(r) == null) {
            return denied(r);
        }
        Map<String, Object> t = textConsultationOf(doctor(doctorId));
        if (t == null) {
            return fail("This doctor does not answer questions.");
        }
        return json(map("status", true, "serviceOffering", map("id", s(t, "id"), "name", s(t, "name"), "cost", s(t, "cost"),
                "currencyCode", s(t, "currencyCode"), "offeringsType", "QUESTIONS"), "note", s(t, "note")));
    }

    static final SimpleDateFormat WHEN = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ROOT);

    /**
     * A new question to a doctor: refused when empty, or for someone else without an age. At a
     * price it waits as the user's draft (one at a time) until it is paid; a free one goes to the
     * doctor at once. One that names no doctor but a care plan goes to the plan's care team.
     */
    static StandInServer.Reply addQuestion(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        String text = r.get("question");
        if (text.isEmpty()) {
            return fail("The question is empty.");
        }
        if ("other".equals(r.get("relation")) && Store.i(r.p, "age") <= 0) {
            return fail("The age of the person the question is for is missing.");
        }
        if (r.get("employeeId").isEmpty() && !r.get("packageId").isEmpty()) {
            return MonitoringApi.askCareTeam(u, r.get("packageId"), text, WHEN.format(new Date()));
        }
        Map<String, Object> doctor = doctor(r.get("employeeId"));
        Map<String, Object> offering = textConsultationOf(doctor);
        if (doctor == null || offering == null) {
            return fail("This doctor does not answer questions.");
        }
        boolean paid = Double.parseDouble(s(offering, "cost").isEmpty() ? "0" : s(offering, "cost")) > 0;
        if (paid) {
            store.questions.removeIf(q -> s(q, "userId").equals(s(u, "id")) && "DRAFT".equals(s(q, "questionStatusPatientDisplay")));
        }
        Map<String, Object> org = store.org(s(u, "organizationId"));
        Map<String, Object> q = map("id", store.newId(), "userId", s(u, "id"), "employeeId", s(doctor, "id"),
                "title", text, "question", text, "relation", r.get("relation").isEmpty() ? "self" : r.get("relation"),
                "age", r.get("age"), "gender", r.get("gender"), "attachmentIds", r.get("attachmentIds"),
                "questionStatus", paid ? "1" : "2", "questionStatusName", paid ? "DRAFT" : "SUBMITTED",
                "questionStatusPatientDisplay", paid ? "DRAFT" : "SUBMITTED", "thankDoctor", false, "questionType", 1,
                "approvedStatus", 2, "isOverDue", false, "dateCreatedTimezone", WHEN.format(new Date()),
                "organization", map("id", s(org, "id"), "name", s(org, "name"), "logo", s(org, "logo")),
                "assignedTo", map("name", doctorName(doctor), "profileImg", s(doctor, "profileIcon")),
                "cost", s(offering, "cost"), "currencyCode", s(offering, "currencyCode"),
                "reminders", 0, "recommended", false, "conversation", new ArrayList<Object>());
        conversation(q).add(map("type", "1", "text", text, "dateCreatedTimezone", s(q, "dateCreatedTimezone"),
                "attachments", attachments(r.get("attachmentIds"))));
        store.questions.add(q);
        return json(map("status", true, "question", q, "paymentRequired", paid));
    }

    /** A question to the organisation's doctors as a whole: a community question, free, that no doctor has taken yet. */
    static StandInServer.Reply addCentralQuestion(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        String text = r.get("question");
        if (text.isEmpty()) {
            return fail("The question is empty.");
        }
        Map<String, Object> org = store.org(s(u, "organizationId"));
        Map<String, Object> q = map("id", store.newId(), "userId", s(u, "id"), "title", text, "question", text,
                "relation", "self", "questionStatus", "2", "questionStatusName", "SUBMITTED",
                "questionStatusPatientDisplay", "SUBMITTED", "thankDoctor", false, "questionType", 3, "approvedStatus", 1,
                "isOverDue", false, "dateCreatedTimezone", WHEN.format(new Date()),
                "organization", map("id", s(org, "id"), "name", s(org, "name"), "logo", s(org, "logo")),
                "reminders", 0, "recommended", false, "conversation", new ArrayList<Object>());
        conversation(q).add(map("type", "1", "text", text, "dateCreatedTimezone", s(q, "dateCreatedTimezone")));
        store.questions.add(q);
        return json(map("status", true, "question", q));
    }

    static List<Map<String, Object>> conversation(Map<String, Object> q) {
        return (List<Map<String, Object>>) q.get("conversation");
    }

    /** The uploaded files named by a comma list of ids, as the conversation shows them. */
    static List<Object> attachments(String ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(map("attachmentId", id.trim(), "link", StandInServer.fileUrl(id.trim())));
            }
        }
        return out;
    }

    /** The caller's question named by questionId. */
    static Map<String, Object> myQuestion(Map<String, Object> u, String id) {
        for (Map<String, Object> q : store.questions) {
            if (s(q, "id").equals(id) && s(q, "userId").equals(s(u, "id"))) {
                return q;
            }
        }
        return null;
    }

    /** The question and its conversation (the patient's posts type "1", the doctor's "2"). */
    static StandInServer.Reply questionDetails(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> q = myQuestion(u, r.get("questionId"));
        if (q == null) {
            return fail("No such question.");
        }
        return json(map("status", true, "question", q, "conversation", conversation(q)));
    }

    /** A follow-up question once the doctor has answered or waits for the patient: it goes back to the doctor. */
    static StandInServer.Reply followup(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> q = myQuestion(u, r.get("questionId"));
        if (q == null) {
            return fail("No such question.");
        }
        if (r.get("question").isEmpty()) {
            return fail("The question is empty.");
        }
        if (!"4".equals(s(q, "questionStatus")) && !"6".equals(s(q, "questionStatus"))) {
            return fail("The doctor has not answered yet.");
        }
        conversation(q).add(map("type", "1", "text", r.get("question"), "dateCreatedTimezone", WHEN.format(new Date()),
                "attachments", attachments(r.get("attachmentIds"))));
        q.put("questionStatus", "3");
        q.put("questionStatusName", "ASSIGNED");
        q.put("questionStatusPatientDisplay", "FOLLOW-UP SENT");
        return json(map("status", true, "question", q));
    }

    /** A reminder to the doctor of an overdue question; it is no longer overdue. */
    static StandInServer.Reply reminder(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> q = myQuestion(u, r.get("questionId"));
        if (q == null || !Store.b(q, "isOverDue")) {
            return fail("No reminder is due for this question.");
        }
        q.put("reminders", Store.i(q, "reminders") + 1);
        q.put("isOverDue", false);
        return json(map("status", true));
    }

    /** Thanks to the doctor for an answered question. */
    static StandInServer.Reply thankDoctor(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> q = myQuestion(u, r.get("questionId"));
        if (q == null) {
            return fail("No such question.");
        }
        q.put("thankDoctor", true);
        return json(map("status", true));
    }

    /** The user's recommendation of the doctor who answered the question. */
    static StandInServer.Reply testimony(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> q = myQuestion(u, r.get("questionId"));
        if (q == null || r.get("testimony").isEmpty()) {
            return fail("Nothing to save.");
        }
        q.put("recommended", true);
        q.put("testimony", r.get("testimony"));
        return json(map("status", true));
    }

    static Map<String, Object> myDraft(Map<String, Object> u) {
        for (Map<String, Object> q : store.questions) {
            if (s(q, "userId").equals(s(u, "id")) && "DRAFT".equals(s(q, "questionStatusPatientDisplay"))) {
                return q;
            }
        }
        return null;
    }

    /** The user's draft question (the one waiting for its payment), with the doctor it is for. */
    static StandInServer.Reply draft(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> q = myDraft(u);
        if (q == null) {
            return fail("There is no draft question.");
        }
        Map<String, Object> doctor = doctor(s(q, "employeeId"));
        return json(map("status", true, "question", q, "attachments", conversation(q).get(0).get("attachments"),
                "employee", map("id", s(doctor, "id"), "uuid", s(doctor, "uuid"), "name", doctorName(doctor),
                        "designation", s(doctor, "designation"), "profileIcon", s(doctor, "profileIcon"))));
    }

    static StandInServer.Reply discardDraft(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> q = myDraft(u);
        if (q == null) {
            return fail("There is no draft question.");
        }
        store.questions.remove(q);
        return json(map("status", true));
    }

    // ---------------------------------------------------------------- video sessions (F2)

    /**
     * The video session of a confirmed or ongoing consultation: made on the first call (an api key,
     * session id and token of this server's own making; no video service stands behind them) and
     * the same one after that. Joining makes the consultation ongoing.
     */
    static StandInServer.Reply videoSession(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> a = myAppointment(u, r.get("appointmentId"));
        if (a == null) {
            return fail("No such consultation.");
        }
        if (!"2".equals(s(a, "stateId")) && !"7".equals(s(a, "stateId"))) {
            return fail("This consultation can't be joined now.");
        }
        Map<String, Object> session = null;
        for (Map<String, Object> x : sessions()) {
            if (s(x, "appointmentId").equals(s(a, "id"))) {
                session = x;
            }
        }
        if (session == null) {
            session = map("appointmentId", s(a, "id"), "apiKey", "47" + (100000 + RANDOM.nextInt(900000)),
                    "sessionId", "2_" + hex(24), "token", "T1==" + hex(32), "patientLive", false);
            sessions().add(session);
        }
        a.put("stateId", "7");
        a.put("patientState", "ongoing");
        Map<String, Object> doctor = StandInServer.byId(store.employees, s(a, "employeeId"));
        int duration = Store.i(a, "sessionDuration");
        int used = Store.i(a, "sessionSeconds");
        return json(map("status", true, "apiKey", s(session, "apiKey"), "sessionId", s(session, "sessionId"),
                "token", s(session, "token"),
                "drName", doctor == null ? "" : (s(doctor, "honorific") + " " + s(doctor, "firstName") + " " + s(doctor, "lastName")).trim(),
                "drProfileIcon", s(doctor, "profileIcon"), "patientProfileIcon", s(u, "profileIcon"),
                "sessionDuration", String.valueOf(duration), "sessionSeconds", String.valueOf(used),
                "remainingTime", duration * 60 - used));
    }

    /** The patient's stream is live in the session (actor=patient). */
    static StandInServer.Reply streamCreated(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> a = myAppointment(u, r.get("appointmentId"));
        if (a == null) {
            return fail("No such consultation.");
        }
        for (Map<String, Object> x : sessions()) {
            if (s(x, "appointmentId").equals(s(a, "id"))) {
                x.put(r.get("actor") + "Live", true);
            }
        }
        return json(map("status", true));
    }

    /** The seconds of the session used so far. */
    static StandInServer.Reply sessionTime(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> a = myAppointment(u, r.get("appointmentId"));
        if (a == null) {
            return fail("No such consultation.");
        }
        a.put("sessionSeconds", r.get("sessionSeconds"));
        return json(map("status", true));
    }
}
