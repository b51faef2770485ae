// Stand-in for the app's backend server: the endpoints of doctors, their hours and free slots, the clinic and video bookings, and the invites of patients' own doctors.
package standin;

import static standin.Store.i;
import static standin.Store.list;
import static standin.Store.map;
import static standin.Store.s;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * A doctor's details (services with their locations and cost, working hours per location), the
 * free slots of a day (working hours less the booked ones and those already past), and booking
 * one, which the appointment lists then show; a patient's invites of their own doctors, which the
 * employee search lists back.
 */
final class DoctorsApi {
    private DoctorsApi() {
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** The reply for this base ("api", "cc", "app", "ops" or "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        if ("cc".equals(base) && path.startsWith("employee/") && path.split("/").length == 2) {
            return employee(r, NetworkApi.employeeOfNode(path.substring("employee/".length())));
        }
        if ("cc".equals(base) && "appointments/getAvailableSlots".equals(path)) {
            return availableSlots(r);
        }
        if ("api".equals(base) && "servicesClientApi/bookAppointment".equals(path)) {
            return book(r);
        }
        if ("api".equals(base) && "search/organizationProfileAdvanced".equals(path)) {
            return searchProfiles(r);
        }
        if ("api".equals(base) && "patients/inviteDoctor".equals(path)) {
            return invite(r);
        }
        return null;
    }

    static Map<String, Object> doctor(String idOrUuid) {
        for (Map<String, Object> e : StandInServer.store.employees) {
            if (s(e, "id").equals(idOrUuid) || s(e, "uuid").equals(idOrUuid)) {
                return e;
            }
        }
        return null;
    }

    /** The kinds of consultation (PHYSICAL_CONSULTATION, VIDEO_CONSULTATION) some doctor offers at this branch. */
    static List<String> offeringTypesAt(String branchId) {
        List<String> types = new ArrayList<>();
        for (Map<String, Object> e : StandInServer.store.employees) {
            for (Map<String, Object> t : list(e, "timings")) {
                for (Object id : (List<?>) t.get("serviceOfferingIds")) {
                    String type = s(StandInServer.byId(StandInServer.store.serviceOfferings, String.valueOf(id)), "offeringsType");
                    if (s(t, "branchId").equals(branchId) && !types.contains(type)) {
                        types.add(type);
                    }
                }
            }
        }
        return types;
    }

    /** The organisation's services, each with the branches where some doctor offers it. */
    static List<Object> serviceOfferingsOf(String orgId) {
        List<Object> services = new ArrayList<>();
        for (Map<String, Object> so : StandInServer.store.serviceOfferings) {
            if (!s(so, "organizationId").equals(orgId)) {
                continue;
            }
            List<Object> at = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> e : StandInServer.store.employees) {
                for (Map<String, Object> t : list(e, "timings")) {
                    if (((List<?>) t.get("serviceOfferingIds")).contains(s(so, "id")) && !seen.contains(s(t, "branchId"))) {
                        seen.add(s(t, "branchId"));
                        at.add(map("branchId", s(t, "branchId"), "serviceOfferingId", s(so, "id"), "cost", s(so, "cost")));
                    }
                }
            }
            services.add(map("id", s(so, "id"), "name", s(so, "name"), "offeringsType", s(so, "offeringsType"),
                    "scheduledDurationInMins", so.get("scheduledDurationInMins"), "branches", at));
        }
        return services;
    }

    static int minutes(String hhmm) {
        LocalTime t = LocalTime.parse(hhmm);
        return t.getHour() * 60 + t.getMinute();
    }

    /** The doctor as the details screens read it (employeeUrl). */
    static StandInServer.Reply employee(StandInServer.Req r, String uuid) {
        if (StandInServer.caller(r) == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> e = doctor(uuid);
        if (e == null) {
            return StandInServer.json(404, map("status", false, "err", "Unknown provider."));
        }
        List<String> branchIds = new ArrayList<>();
        Map<String, List<Object>> slotsByBranch = new LinkedHashMap<>();
        for (Map<String, Object> t : list(e, "timings")) {
            String b = s(t, "branchId");
            if (!branchIds.contains(b)) {
                branchIds.add(b);
                slotsByBranch.put(b, new ArrayList<>());
            }
            slotsByBranch.get(b).add(map("branchId", b, "dayOfWeek", s(t, "dayOfWeek"), "startTime", minutes(s(t, "startTime")),
                    "endTime", minutes(s(t, "endTime")), "serviceOfferingIds", t.get("serviceOfferingIds"), "type", "WORKING"));
        }
        List<Object> timings = new ArrayList<>();
        for (Map.Entry<String, List<Object>> b : slotsByBranch.entrySet()) {
            timings.add(map("branchId", b.getKey(), "slots", b.getValue()));
        }
        List<Object> services = new ArrayList<>();
        for (Object id : (List<?>) e.getOrDefault("serviceOfferingIds", new ArrayList<>())) {
            Map<String, Object> so = StandInServer.byId(StandInServer.store.serviceOfferings, String.valueOf(id));
            List<Object> at = new ArrayList<>();
            for (Map<String, Object> t : list(e, "timings")) {
                boolean listed = false;
                for (Object a : at) {
                    listed |= s((Map<String, ?>) a, "branchId").equals(s(t, "branchId"));
                }
                if (!listed && ((List<?>) t.get("serviceOfferingIds")).contains(String.valueOf(id))) {
                    at.add(map("branchId", s(t, "branchId"), "serviceOfferingId", s(so, "id"), "cost", s(so, "cost")));
                }
            }
            services.add(map("id", s(so, "id"), "name", s(so, "name"), "offeringsType", s(so, "offeringsType"),
                    "scheduledDurationInMins", so.get("scheduledDurationInMins"), "branches", at));
        }
        List<Object> branches = new ArrayList<>();
        for (String b : branchIds) {
            Map<String, Object> br = StandInServer.byId(StandInServer.store.branches, b);
            branches.add(map("id", s(br, "id"), "name", s(br, "name"), "address", s(br, "address"), "zip", s(br, "zip"),
                    "city", s(br, "city"), "state", s(br, "state"), "country", s(br, "country"),
                    "latitude", s(br, "latitude"), "longitude", s(br, "longitude"), "currencyCode", s(br, "currencyCode"),
                    "emails", s(br, "emails"), "website", s(br, "website")));
        }
        List<Object> departments = new ArrayList<>();
        for (Map<String, Object> d : StandInServer.store.departments) {
            if (((List<?>) e.getOrDefault("departmentUuids", new ArrayList<>())).contains(s(d, "uuid"))) {
                departments.add(map("uuid", s(d, "uuid"), "name", s(d, "name")));
            }
        }
        Map<String, Object> reply = map("status", true, "id", s(e, "id"), "uuid", s(e, "uuid"), "firstName", s(e, "firstName"),
                "lastName", s(e, "lastName"), "honorific", s(e, "honorific"), "designation", s(e, "designation"),
                "profileIcon", s(e, "profileIcon"), "employeeDescription", s(e, "employeeDescription"),
                "timezoneId", s(e, "timezoneId"), "offeringsTypes", e.getOrDefault("offeringsTypes", new ArrayList<>()),
                "acadamics", e.getOrDefault("acadamics", new ArrayList<>()), "departments", departments,
                "serviceOfferings", services, "branches", branches, "timings", timings);
        return StandInServer.json(reply);
    }

    /** Whether an appointment holds this doctor at this day and minute. */
    static boolean booked(Map<String, Object> doctor, LocalDate day, int minute) {
        for (Map<String, Object> a : StandInServer.store.appointments) {
            if (s(a, "employeeId").equals(s(doctor, "id")) && s(a, "requestedDate").equals(DAY.format(day))
                    && i(a, "requestedTime") == minute && !"3".equals(s(a, "stateId"))) {
                return true;
            }
        }
        return false;
    }

    /** The free starts of one day: the doctor's hours there for the service, in steps of its length, less booked and past ones. */
    static StandInServer.Reply availableSlots(StandInServer.Req r) {
        if (StandInServer.caller(r) == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> e = doctor(r.get("employeeId"));
        Map<String, Object> so = StandInServer.byId(StandInServer.store.serviceOfferings, r.get("serviceOfferingId"));
        if (e == null || so == null) {
            return StandInServer.fail("Unknown provider or service.");
        }
        ZoneId zone = ZoneId.of(s(e, "timezoneId").isEmpty() ? "UTC" : s(e, "timezoneId"));
        long now = r.get("currentTs").isEmpty() ? System.currentTimeMillis() / 1000 : Long.parseLong(r.get("currentTs"));
        int step = Math.max(5, i(so, "scheduledDurationInMins"));
        Map<String, Object> reply = new LinkedHashMap<>();
        LocalDate end = LocalDate.parse(r.get("endDate"), DAY);
        for (LocalDate day = LocalDate.parse(r.get("startDate"), DAY); !day.isAfter(end); day = day.plusDays(1)) {
            List<Integer> free = new ArrayList<>();
            for (Map<String, Object> t : list(e, "timings")) {
                if (!s(t, "branchId").equals(r.get("branchId")) || !day.getDayOfWeek().name().equals(s(t, "dayOfWeek"))
                        || !((List<?>) t.get("serviceOfferingIds")).contains(r.get("serviceOfferingId"))) {
                    continue;
                }
                for (int m = minutes(s(t, "startTime")); m + step <= minutes(s(t, "endTime")); m += step) {
                    long start = day.atTime(m / 60, m % 60).atZone(zone).toEpochSecond();
                    if (start > now && !booked(e, day, m)) {
                        free.add(m);
                    }
                }
            }
            reply.put(DAY.format(day), free);
        }
        return StandInServer.json(reply);
    }

    /**
     * The free-text search of providers in the caller's organisation (form: query, pageNum, max,
     * filters "a,<code>,..." where code 100 searches names and 010 designations and departments).
     */
    static StandInServer.Reply searchProfiles(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        String query = r.get("query").toLowerCase(Locale.ROOT);
        String[] filters = r.get("filters").split(",");
        boolean byName = filters.length > 1 && "100".equals(filters[1]);
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> e : StandInServer.store.employees) {
            if (!s(e, "organizationId").equals(s(u, "organizationId"))) {
                continue;
            }
            String department = "";
            for (Map<String, Object> d : StandInServer.store.departments) {
                if (((List<?>) e.getOrDefault("departmentUuids", new ArrayList<>())).contains(s(d, "uuid"))) {
                    department = s(d, "name");
                }
            }
            String name = (s(e, "honorific") + " " + s(e, "firstName") + " " + s(e, "lastName")).trim();
            String text = byName ? name : s(e, "designation") + " " + department;
            if (!text.toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            List<?> types = (List<?>) e.getOrDefault("offeringsTypes", new ArrayList<>());
            found.add(map("orgType", "emp", "name", name, "designation", s(e, "designation"), "specialityGroupName", department,
                    "qualifications", "", "profileImg", s(e, "profileIcon"), "orgId", s(e, "uuid"),
                    "hasAppointment", types.contains("PHYSICAL_CONSULTATION") ? "1" : "0",
                    "hasVideoAppointment", types.contains("VIDEO_CONSULTATION") ? "1" : "0",
                    "hasQandA", types.contains("QUESTIONS") ? "1" : "0"));
        }
        int max = r.get("max").isEmpty() ? found.size() : Math.max(1, i(r.p, "max"));
        int from = Math.max(0, (Math.max(1, i(r.p, "pageNum")) - 1) * max);
        List<Object> page = new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(found.size(), from + max)));
        return StandInServer.json(map("status", true, "result", map("offset", from, "total", found.size(), "orgList", page)));
    }

    /** The doctors that patients invited (kept in the store's parts under "doctorInvites"). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> invites() {
        List<Map<String, Object>> invites = (List<Map<String, Object>>) StandInServer.store.parts.get("doctorInvites");
        if (invites == null) {
            invites = new ArrayList<>();
            StandInServer.store.parts.put("doctorInvites", invites);
        }
        return invites;
    }

    /** The caller's invited doctors as the employee search lists them back (inviteList). */
    static List<Object> invitesOf(Map<String, Object> u) {
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> v : invites()) {
            if (s(v, "userId").equals(s(u, "id"))) {
                mine.add(map("doctorName", s(v, "doctorName"), "doctorEmail", s(v, "doctorEmail"),
                        "doctorPhone", s(v, "doctorPhone"), "lastInviteSendOn", s(v, "lastInviteSendOn")));
            }
        }
        return mine;
    }

    /**
     * Keeps the caller's invite of a doctor (form: doctorName, doctorEmail, doctorPhone, token). One
     * with neither e-mail nor phone is refused with a field error, under a true status as the app
     * reads field errors.
     */
    static StandInServer.Reply invite(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        if (r.get("doctorEmail").trim().isEmpty() && r.get("doctorPhone").trim().isEmpty()) {
            return StandInServer.json(map("status", true, "errors", map("errors",
                    Arrays.asList(map("field", "doctorEmail", "message", "Give your doctor's e-mail or phone number.")))));
        }
        invites().add(map("userId", s(u, "id"), "doctorName", r.get("doctorName"), "doctorEmail", r.get("doctorEmail"),
                "doctorPhone", r.get("doctorPhone"), "lastInviteSendOn", LocalDate.now().toString()));
        return StandInServer.json(map("status", true));
    }

    /** The organisation's online payment option for this kind of consultation ("ENABLED", "DISABLED" ...). */
    static String onlinePayment(Map<String, Object> org, String offeringsType) {
        for (Map<String, Object> c : list(org, "serviceOfferingConfigs")) {
            if (offeringsType.equals(s(c, "type"))) {
                return s((Map<String, ?>) c.get("properties"), "onlinePaymentOptions");
            }
        }
        return "";
    }

    /**
     * Books a free slot (form: type, branchId, employeeId, serviceOfferingId, appointmentDate
     * dd/MM/yyyy, appointmentTime in minutes, reason, payOnline, token). It is to be paid online
     * when the patient chose so, it costs something and the organisation takes online payments.
     */
    static StandInServer.Reply book(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        Map<String, Object> e = doctor(r.get("employeeId"));
        Map<String, Object> so = StandInServer.byId(StandInServer.store.serviceOfferings, r.get("serviceOfferingId"));
        if (e == null || so == null || StandInServer.byId(StandInServer.store.branches, r.get("branchId")) == null) {
            return StandInServer.fail("Unknown provider, service or location.");
        }
        LocalDate day = LocalDate.parse(r.get("appointmentDate"), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        int minute = i(r.p, "appointmentTime");
        if (booked(e, day, minute)) {
            return StandInServer.fail("This time slot is no longer free.");
        }
        Map<String, Object> org = StandInServer.store.org(s(u, "organizationId"));
        String cost = s(so, "cost");
        boolean toPay = "1".equals(r.get("payOnline")) && !cost.isEmpty() && Double.parseDouble(cost) > 0
                && !"DISABLED".equals(onlinePayment(org, s(so, "offeringsType")));
        String id = StandInServer.store.newId();
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("uuid", UUID.randomUUID().toString());
        a.put("userId", s(u, "id"));
        a.put("employeeId", s(e, "id"));
        a.put("branchId", r.get("branchId"));
        a.put("serviceOfferingId", s(so, "id"));
        a.put("stateId", "1");
        a.put("paymentStatus", "1");
        a.put("isPaid", false);
        a.put("payOnline", r.get("payOnline"));
        a.put("consultationFee", cost);
        a.put("isPastAppointment", false);
        a.put("requestedDate", DAY.format(day));
        a.put("requestedDateString", DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH).format(day));
        a.put("requestedDateStringcc", day.toString());
        a.put("requestedTime", String.valueOf(minute));
        a.put("duetime", day.atTime(minute / 60, minute % 60).atZone(ZoneId.of(s(e, "timezoneId"))).toInstant().toEpochMilli());
        a.put("sessionDuration", String.valueOf(so.get("scheduledDurationInMins")));
        a.put("reason", r.get("reason"));
        a.put("timezone", s(e, "timezoneId"));
        StandInServer.store.appointments.add(a);
        Map<String, Object> shown = map("id", id, "uuid", a.get("uuid"), "requestedDateStringcc", a.get("requestedDateStringcc"),
                "requestedTime", minute, "timezone", a.get("timezone"),
                "serviceOffering", map("id", s(so, "id"), "name", s(so, "name"), "offeringsType", s(so, "offeringsType"),
                        "scheduledDurationInMins", so.get("scheduledDurationInMins")));
        return StandInServer.json(map("status", true, "isAppointmentPaid", toPay, "appointment", shown));
    }
}
