// Stand-in for the app's backend server: the endpoints of care plans, monitoring, payments and credits.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.caller;
import static standin.StandInServer.denied;
import static standin.StandInServer.json;
import static standin.StandInServer.store;
import static standin.Store.i;
import static standin.Store.list;
import static standin.Store.map;
import static standin.Store.s;

/** Its own records (seed-monitoring.json) live in store.parts under "monitoring". */
@SuppressWarnings("unchecked")
final class MonitoringApi {
    private MonitoringApi() {
    }

    static Map<String, Object> data() {
        Map<String, Object> d = (Map<String, Object>) store.parts.get("monitoring");
        if (d == null) {
            d = Store.loadSeed("seed-monitoring.json");
            store.parts.put("monitoring", d);
        }
        return d;
    }

    /** The reply for this base ("api", "cc", "app", "ops" or "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        if ("cc".equals(base) && path.startsWith("consultationCredit/availableCredits/")) {
            return credits(r, path.substring("consultationCredit/availableCredits/".length()));
        }
        if ("api".equals(base) && "monitorClientApi/getAllMelsaVelPackagesForUser".equals(path)) {
            return subscriptions(r);
        }
        if ("api".equals(base) && "monitorClientApi/getPackageDetailsForUser".equals(path)) {
            return packageDetails(r);
        }
        if ("api".equals(base) && "servicesClientApi/makePayment".equals(path)) {
            return appointmentInvoice(r);
        }
        if ("api".equals(base) && "patients/makeQuestionPayment".equals(path)) {
            return questionInvoice(r);
        }
        if ("cc".equals(base) && "billingInvoice/address".equals(path)) {
            return billingAddress(r);
        }
        if ("api".equals(base) && "servicesClientApi/saveAddress".equals(path) && "POST".equals(r.method)) {
            return saveAddress(r);
        }
        if ("api".equals(base) && "servicesClientApi/confirmOrderWithCredit".equals(path)) {
            return confirmWithCredit(r);
        }
        if ("api".equals(base) && "doctorsClientApi/getTrackerEntryStreams".equals(path)) {
            return entryStream(r);
        }
        if ("ops".equals(base) && "app/payment".equals(path)) {
            return paymentPage(r);
        }
        return null;
    }

    static Map<String, Object> byKey(String list, String key, String value) {
        for (Map<String, Object> m : list(data(), list)) {
            if (s(m, key).equals(value)) {
                return m;
            }
        }
        return map();
    }

    /** A care plan as the app reads it: seed.json's plan with this part's details (team, instructions, faq, price). */
    static Map<String, Object> plan(String ccPackageId) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> p : store.carePackages) {
            if (s(p, "ccPackageId").equals(ccPackageId)) {
                out.putAll(p);
            }
        }
        out.putAll(byKey("plans", "ccPackageId", ccPackageId));
        return out;
    }

    /** A subscription as the app reads it: seed.json's one with its status, renewals and invoices; each trackable named for display. */
    static Map<String, Object> subscription(Map<String, Object> sub) {
        Map<String, Object> out = new LinkedHashMap<>(sub);
        out.putAll(byKey("subscriptions", "id", s(sub, "id")));
        List<Object> trackables = new ArrayList<>();
        for (Map<String, Object> t : list(sub, "trackables")) {
            Map<String, Object> monitored = new LinkedHashMap<>(t);
            Map<String, Object> trackable = new LinkedHashMap<>((Map<String, Object>) t.get("trackable"));
            trackable.put("trackerDisplayName", s(trackable, "name"));
            monitored.put("trackable", trackable);
            trackables.add(monitored);
        }
        out.put("trackables", trackables);
        return out;
    }

    /** The caller's subscriptions: seed.json's, then this part's own (those with a userId). */
    static List<Map<String, Object>> subscriptionsOf(Map<String, Object> u) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> sub : store.carePlanSubscriptions) {
            if (s(sub, "userId").equals(s(u, "id"))) {
                mine.add(sub);
            }
        }
        for (Map<String, Object> sub : list(data(), "subscriptions")) {
            if (s(sub, "userId").equals(s(u, "id"))) {
                mine.add(sub);
            }
        }
        return mine;
    }

    /** The questions the caller asked within one care plan (packageId), from offset, max of them. */
    static StandInServer.Reply planQuestions(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> q : list(data(), "questions")) {
            if (s(q, "userId").equals(s(u, "id")) && s(q, "packageId").equals(r.get("packageId"))) {
                mine.add(q);
            }
        }
        int from = Math.min(mine.size(), Integer.parseInt(r.get("offset") == null ? "0" : r.get("offset")));
        int to = Math.min(mine.size(), from + Integer.parseInt(r.get("max") == null ? "20" : r.get("max")));
        return json(map("status", true, "questions", mine.subList(from, to), "totalCount", mine.size()));
    }

    /** A question within one of the caller's care plans that names no doctor: free, to the plan's (first) care team, listed with the plan's questions. */
    static StandInServer.Reply askCareTeam(Map<String, Object> u, String packageId, String text, String when) {
        boolean subscribed = false;
        for (Map<String, Object> sub : subscriptionsOf(u)) {
            subscribed |= s(sub, "ccPackageId").equals(packageId);
        }
        if (!subscribed) {
            return StandInServer.fail("No such care plan.");
        }
        List<Map<String, Object>> teams = list(plan(packageId), "patientMonitorTeams");
        Map<String, Object> org = store.org(s(u, "organizationId"));
        Map<String, Object> q = map("id", store.newId(), "userId", s(u, "id"), "packageId", packageId, "price", "0", "title", text,
                "questionStatus", "2", "questionStatusName", "SUBMITTED", "questionStatusPatientDisplay", "SUBMITTED",
                "questionType", 5, "approvedStatus", 2, "thankDoctor", false, "isOverDue", false, "dateCreatedTimezone", when,
                "organization", map("id", s(org, "id"), "name", s(org, "name"), "logo", s(org, "logo")),
                "patientMonitorTeam", teams.isEmpty() ? map() : teams.get(0));
        list(data(), "questions").add(q);
        return json(map("status", true, "question", q, "paymentRequired", false));
    }

    /** The caller's care plan subscriptions, each with its plan (melsaVelPackage). */
    static StandInServer.Reply subscriptions(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> sub : subscriptionsOf(u)) {
            Map<String, Object> entry = subscription(sub);
            entry.put("melsaVelPackage", plan(s(sub, "ccPackageId")));
            out.add(entry);
        }
        return json(map("status", true, "ccPackageSubscriptionList", out));
    }

    /** One care plan (packageId) with the caller's subscription to it, if any. */
    static StandInServer.Reply packageDetails(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> plan = plan(r.get("packageId"));
        if (plan.get("name") == null) {
            return json(map("status", false, "err", "No such care plan"));
        }
        for (Map<String, Object> sub : subscriptionsOf(u)) {
            if (s(sub, "ccPackageId").equals(r.get("packageId"))) {
                plan.put("subscription", subscription(sub));
            }
        }
        return json(map("status", true, "ccPackage", plan));
    }

    /** The patient's consultation credit packages, a page (offset, limit) at a time. */
    static StandInServer.Reply credits(StandInServer.Req r, String userUuid) {
        Map<String, Object> u = caller(r);
        if (u == null || !s(u, "uuid").equals(userUuid)) {
            return denied(r);
        }
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> c : list(data(), "credits")) {
            if (s(c, "userId").equals(s(u, "id"))) {
                mine.add(c);
            }
        }
        int offset = Math.max(0, i(r.p, "offset"));
        int limit = r.get("limit").isEmpty() ? mine.size() : i(r.p, "limit");
        List<Object> page = mine.subList(Math.min(offset, mine.size()), Math.min(mine.size(), offset + Math.max(0, limit)));
        return json(map("status", true, "credits", new ArrayList<>(page), "totalCount", mine.size()));
    }

    // ---------------------------------------------------------------- payments (K1)

    /** The order (invoice) of this question or appointment, made on first asking. */
    static Map<String, Object> order(Map<String, Object> u, String type, String modelId, String amount, String serviceType) {
        for (Map<String, Object> o : list(data(), "orders")) {
            if (s(o, "type").equals(type) && s(o, "modelId").equals(modelId) && s(o, "userId").equals(s(u, "id"))) {
                return o;
            }
        }
        Map<String, Object> o = map("id", store.newId(), "type", type, "modelId", modelId, "userId", s(u, "id"),
                "currencyCode", "USD", "amount", amount, "serviceType", serviceType, "paid", false, "paidWith", "");
        list(data(), "orders").add(o);
        return o;
    }

    /** The caller's active credits for this kind of service, and the first such package. */
    static int creditsFor(Map<String, Object> u, String serviceType) {
        int n = 0;
        for (Map<String, Object> c : list(data(), "credits")) {
            if (s(c, "userId").equals(s(u, "id")) && "ACTIVE".equals(s(c, "status")) && s(c, "serviceType").equals(serviceType)) {
                n += i(c, "creditsRemaining");
            }
        }
        return n;
    }

    /** FREE, ALREDYPAID, or PAID with the invoice: the whole amount, or 0 when the caller's credits cover it. */
    static StandInServer.Reply invoice(Map<String, Object> u, Map<String, Object> order, boolean paidBefore) {
        if (paidBefore || Store.b(order, "paid")) {
            return json(map("status", "ALREDYPAID"));
        }
        if (Double.parseDouble(s(order, "amount").isEmpty() ? "0" : s(order, "amount")) == 0) {
            return json(map("status", "FREE"));
        }
        int credits = creditsFor(u, s(order, "serviceType"));
        return json(map("status", "PAID", "orderId", s(order, "id"), "paymentinvoice", map("currencyCode", s(order, "currencyCode"),
                "baseAmount", s(order, "amount"), "totalAmount", credits > 0 ? "0" : s(order, "amount"),
                "totalCreditAmount", String.valueOf(credits))));
    }

    static StandInServer.Reply appointmentInvoice(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        for (Map<String, Object> a : store.appointments) {
            if (s(a, "uuid").equals(r.get("appointmentId")) && s(a, "userId").equals(s(u, "id"))) {
                String serviceType = "";
                for (Map<String, Object> so : store.serviceOfferings) {
                    if (s(so, "id").equals(s(a, "serviceOfferingId"))) {
                        serviceType = s(so, "offeringsType");
                    }
                }
                return invoice(u, order(u, "appointments", s(a, "id"), s(a, "consultationFee"), serviceType), Store.b(a, "isPaid"));
            }
        }
        return json(map("status", false, "err", "No such appointment"));
    }

    static StandInServer.Reply questionInvoice(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        for (Map<String, Object> q : list(data(), "questions")) {
            if (s(q, "id").equals(r.get("id")) && s(q, "userId").equals(s(u, "id"))) {
                return invoice(u, order(u, "questions", s(q, "id"), s(q, "price"), "QUESTION"), false);
            }
        }
        return json(map("status", false, "err", "No such question"));
    }

    /** The caller's saved billing address, without an envelope. */
    static StandInServer.Reply billingAddress(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> a = byKey("billingAddresses", "userId", s(u, "id"));
        return json(a.isEmpty() ? map() : a);
    }

    /** Saves the caller's billing address; each empty required field is refused as {field, message}. */
    static StandInServer.Reply saveAddress(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        List<Object> errors = new ArrayList<>();
        for (String field : new String[]{"name", "email", "address", "city", "stateName", "zip", "countryName"}) {
            if (r.get(field).isEmpty()) {
                errors.add(map("field", field, "message", "Please fill in this field"));
            }
        }
        if (!errors.isEmpty()) {
            return json(map("status", false, "errors", errors));
        }
        Map<String, Object> a = byKey("billingAddresses", "userId", s(u, "id"));
        if (a.isEmpty()) {
            a.put("userId", s(u, "id"));
            list(data(), "billingAddresses").add(a);
        }
        String name = r.get("name");
        a.put("firstName", name.contains(" ") ? name.substring(0, name.indexOf(' ')) : name);
        a.put("lastName", name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "");
        a.put("email", r.get("email"));
        a.put("phoneNumber", r.get("phone"));
        a.put("phoneCallingCode", r.get("phoneCallingCode"));
        a.put("address", r.get("address"));
        a.put("street", r.get("street"));
        a.put("city", r.get("city"));
        a.put("stateName", r.get("stateName"));
        a.put("zip", r.get("zip"));
        a.put("countryName", r.get("countryName"));
        a.put("countryId", r.get("countryId"));
        return json(map("status", true));
    }

    /** Pays the order of this question or appointment with one of the caller's credits, when they have one for it. */
    static StandInServer.Reply confirmWithCredit(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        for (Map<String, Object> o : list(data(), "orders")) {
            if (s(o, "type").equals(r.get("type")) && s(o, "modelId").equals(r.get("serviceId")) && s(o, "userId").equals(s(u, "id"))
                    && !Store.b(o, "paid")) {
                for (Map<String, Object> c : list(data(), "credits")) {
                    if (s(c, "userId").equals(s(u, "id")) && "ACTIVE".equals(s(c, "status")) && s(c, "serviceType").equals(s(o, "serviceType"))
                            && i(c, "creditsRemaining") > 0) {
                        c.put("creditsRemaining", String.valueOf(i(c, "creditsRemaining") - 1));
                        c.put("creditsUsed", String.valueOf(i(c, "creditsUsed") + 1));
                        o.put("paid", true);
                        o.put("paidWith", "credit");
                        return json(map("status", true));
                    }
                }
            }
        }
        return json(map("status", false, "err", "No credit covers this order"));
    }

    /** The payment page on the operations host: a billing stand-in that shows the order as unpaid (a test marks it paid). */
    static StandInServer.Reply paymentPage(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        Map<String, Object> found = null;
        for (Map<String, Object> o : list(data(), "orders")) {
            if (u != null && s(o, "type").equals(r.get("type")) && s(o, "modelId").equals(r.get("id")) && s(o, "userId").equals(s(u, "id"))) {
                found = o;
            }
        }
        String body = found == null ? "<html><body><p>No order to pay.</p></body></html>"
                : "<html><body><p>Order " + s(found, "id") + ": " + s(found, "currencyCode") + " " + s(found, "amount") + "</p><p id=\"state\">"
                + (Store.b(found, "paid") ? "paid" : "unpaid") + "</p></body></html>";
        return new StandInServer.Reply(200, body.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** For tests only: marks the order of this question or appointment paid, as the card payment would. */
    static void markPaid(String type, String modelId) {
        synchronized (StandInServer.LOCK) {
            for (Map<String, Object> o : list(data(), "orders")) {
                if (s(o, "type").equals(type) && s(o, "modelId").equals(modelId)) {
                    o.put("paid", true);
                    o.put("paidWith", "card");
                }
            }
        }
    }

    // ---------------------------------------------------------------- the dashboard (M1, N4)

    /**
     * The readings of a care plan's monitored trackers (packageId) for the patient, newest day first,
     * grouped by day as {day, value[{personalHealthRecordItemEntry, viewStatus, isValueBreached}]}.
     */
    static StandInServer.Reply entryStream(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null || !s(u, "id").equals(r.get("patientUserId"))) {
            return denied(r);
        }
        List<String> monitored = new ArrayList<>();
        for (Map<String, Object> sub : subscriptionsOf(u)) {
            if (s(sub, "ccPackageId").equals(r.get("packageId"))) {
                for (Map<String, Object> t : list(sub, "trackables")) {
                    monitored.add(s((Map<String, Object>) t.get("trackable"), "id"));
                }
            }
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> e : TrackersApi.records("entries")) {
            if (s(e, "userId").equals(s(u, "id")) && monitored.contains(s(e, "trackableId"))) {
                mine.add(e);
            }
        }
        TrackersApi.newestFirst(mine);
        int max = r.get("max").isEmpty() ? mine.size() : i(r.p, "max");
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (Map<String, Object> e : mine.subList(0, Math.min(max, mine.size()))) {
            Map<String, Object> v = TrackersApi.view(e, u);
            days.computeIfAbsent(s(v, "recordedDate"), k -> new ArrayList<>()).add(map("personalHealthRecordItemEntry", v,
                    "viewStatus", i(e, "viewStatus"), "isValueBreached", Store.b(e, "isValueBreached")));
        }
        List<Object> entries = new ArrayList<>();
        for (Map.Entry<String, List<Object>> day : days.entrySet()) {
            entries.add(map("day", day.getKey(), "value", day.getValue()));
        }
        return json(map("status", true, "count", mine.size(), "entries", entries));
    }
}
