// Stand-in for the app's backend server: the endpoints of video consultation sessions and the questions to doctors (api.md).
package standin;

import static standin.StandInServer.caller;
import static standin.StandInServer.denied;
import static standin.StandInServer.fail;
import static standin.StandInServer.json;
import static standin.StandInServer.store;
import static standin.Store.RANDOM;
import static standin.Store.map;
import static standin.Store.s;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class ConsultationsApi {
    private ConsultationsApi() {
    }

    /** The reply for this base ("api", "cc", "app", "ops", "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        if (!"api".equals(base)) {
            return null;
        }
        switch (path) {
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

    /** This part's records in the store (a reset reseeds them): the video sessions handed out. */
    static Map<String, Object> data() {
        Map<String, Object> d = (Map<String, Object>) store.parts.get("consult");
        if (d == null) {
            d = map("sessions", new ArrayList<Object>());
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
