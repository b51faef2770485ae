// Stand-in for the app's backend server: the endpoints of care plans, monitoring, payments and credits (api.md).
package standin;

import java.util.ArrayList;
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
final class MonitoringApi {
    private MonitoringApi() {
    }

    @SuppressWarnings("unchecked")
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
        return null;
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
