// Stand-in for the app's backend server: the endpoints of my devices, device help pages and bulk readings (api.md).
package standin;

import static standin.Store.list;
import static standin.Store.map;
import static standin.Store.s;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class DevicesApi {
    private DevicesApi() {
    }

    /** The reply for this base ("api", "cc", "app", "ops", "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        if ("api".equals(base) && "monitorClientApi/getAllTrackables".equals(path)) {
            return allTrackables(r);
        }
        if ("ops".equals(base) && path.startsWith("s/")) {
            return helpPage(path.substring(2));
        }
        return null;
    }

    /** This part's records, read from seed-devices.json once per reset. */
    static Map<String, Object> data() {
        Store store = StandInServer.data();
        Map<String, Object> data = (Map<String, Object>) store.parts.get("devices");
        if (data == null) {
            data = Store.loadSeed("seed-devices.json");
            store.parts.put("devices", data);
        }
        return data;
    }

    /** The catalogue of trackables in groups, each group with only the trackables the caller has. */
    static StandInServer.Reply allTrackables(StandInServer.Req r) {
        Map<String, Object> u = StandInServer.caller(r);
        if (u == null) {
            return StandInServer.denied(r);
        }
        Object own = ((Map<String, Object>) data().get("patientTrackables")).get(s(u, "id"));
        List<String> mine = own instanceof List ? (List<String>) own : new ArrayList<String>();
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> group : list(data(), "trackableGroups")) {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> t : list(group, "trackables")) {
                if (mine.contains(s(t, "id"))) {
                    items.add(t);
                }
            }
            if (!items.isEmpty()) {
                groups.add(map("id", s(group, "id"), "name", s(group, "name"), "trackables", items));
            }
        }
        return StandInServer.json(map("status", true, "trackables", groups));
    }

    static StandInServer.Reply helpPage(String name) {
        Object page = ((Map<String, Object>) data().get("helpPages")).get(name);
        if (page == null) {
            return null;
        }
        return new StandInServer.Reply(200, String.valueOf(page).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
