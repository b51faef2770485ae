// Stand-in for the app's backend server: the endpoints of the health network timeline, the blog and device authorisation (api.md).
package standin;

import static standin.StandInServer.caller;
import static standin.StandInServer.denied;
import static standin.StandInServer.fail;
import static standin.StandInServer.json;
import static standin.Store.map;
import static standin.Store.s;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The health network's nodes, items (posts, articles, health tips), likes, reposts, comments,
 * follows, views and reports, seeded from seed-network.json and kept in the store's parts.
 */
@SuppressWarnings("unchecked")
final class NetworkApi {
    private NetworkApi() {
    }

    /** The reply for this base ("api", "cc", "app", "ops", "health") and path, or null when this part has none. */
    static StandInServer.Reply route(StandInServer.Req r, String base, String path) {
        if ("api".equals(base)) {
            switch (path) {
                case "alreNoClientApi/getCombinedListOfPostsAndTips":
                    return blog(r);
                case "alreNoClientApi/viewItem":
                    return viewItem(r);
                case "auth/patientLogin":
                    return authoriseDevice(r);
                default:
                    return null;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- data

    static Map<String, Object> data() {
        Object d = StandInServer.store.parts.get("network");
        if (d == null) {
            d = Store.loadSeed("seed-network.json");
            StandInServer.store.parts.put("network", d);
        }
        return (Map<String, Object>) d;
    }

    static List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data().get(name);
    }

    static Map<String, Object> find(String listName, String key, String value) {
        for (Map<String, Object> m : list(listName)) {
            if (s(m, key).equals(value)) {
                return m;
            }
        }
        return null;
    }

    /** An item as the app reads it: its own fields, the author's name and the counts. */
    static Map<String, Object> view(Map<String, Object> item) {
        Map<String, Object> node = find("nodes", "nodeId", s(item, "nodeId"));
        Map<String, Object> out = map();
        out.putAll(item);
        out.put("authorName", s(node, "name"));
        out.put("authorImageUrl", s(node, "imageUrl"));
        return out;
    }

    // ---------------------------------------------------------------- blog

    /** The Blog tab: posts and health tips marked for the blog, newest first. */
    static StandInServer.Reply blog(StandInServer.Req r) {
        if (caller(r) == null) {
            return denied(r);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : list("items")) {
            if (Store.b(item, "blog")) {
                items.add(view(item));
            }
        }
        items.sort((a, b) -> s(b, "createdAt").compareTo(s(a, "createdAt")));
        return json(map("status", true, "items", items));
    }

    /** Opening an item counts a view of it and answers the item. */
    static StandInServer.Reply viewItem(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> item = find("items", "id", r.get("itemId"));
        if (item == null) {
            return fail("No such item");
        }
        list("views").add(map("itemId", s(item, "id"), "userId", s(u, "id")));
        return json(map("status", true, "item", view(item)));
    }

    // ---------------------------------------------------------------- device authorisation

    /**
     * A registered device of the user and the one-time code issued to that user last: a new token
     * for the user, in the shape {authToken: {authToken, user: {id}}}. The code is used up.
     */
    static StandInServer.Reply authoriseDevice(StandInServer.Req r) {
        Map<String, Object> device = null;
        for (Map<String, Object> d : StandInServer.store.devices) {
            if (!r.get("deviceId").isEmpty() && s(d, "uuid").equals(r.get("deviceId"))) {
                device = d;
            }
        }
        Map<String, Object> u = device == null ? null : StandInServer.store.user(s(device, "userId"));
        if (u == null || !StandInServer.store.checkOtp(u, r.get("otp"), true)) {
            return fail("The code is not valid for this device.");
        }
        return json(map("status", true, "authToken", map("authToken", StandInServer.store.issueToken(u), "user", map("id", s(u, "id")))));
    }
}
