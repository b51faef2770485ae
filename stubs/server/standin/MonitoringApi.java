// Stand-in for the app's backend server: the endpoints of care plans, monitoring, payments and credits (api.md).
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

    static List<Map<String, Object>> subscriptionsOf(Map<String, Object> u) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> sub : store.carePlanSubscriptions) {
            if (s(sub, "userId").equals(s(u, "id"))) {
                mine.add(sub);
            }
        }
        return mine;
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
}
