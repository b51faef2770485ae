// Stand-in for the app's backend server: the endpoints of the health network timeline, the blog and device authorisation.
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
                case "alreNoClientApi/likeItem":
                    return like(r, true);
                case "alreNoClientApi/unlikeItem":
                    return like(r, false);
                case "alreNoClientApi/shareItem":
                    return share(r);
                case "alreNoClientApi/followNode":
                    return follow(r, true);
                case "alreNoClientApi/unFollowNode":
                    return follow(r, false);
                case "alreNoClientApi/commentsOnItem":
                    return comments(r);
                default:
                    return null;
            }
        }
        if ("health".equals(base) && (path.startsWith("getFollowingList") || path.startsWith("getFollowersList") || path.startsWith("getRecommendedList"))) {
            String[] seg = path.split("/");
            return nodes(r, seg[0], seg.length > 1 ? seg[1] : "");
        }
        if ("health".equals(base) && path.startsWith("getUserTimelineWithCount/")) {
            // The app sends its stored node id, which the drawer's profile refresh empties: an
            // empty node ("//", folded to one segment less) is the caller's own node.
            String[] seg = path.split("/");
            if (seg.length == 3) {
                seg = new String[]{seg[0], nodeOf(caller(r)), seg[1], seg[2]};
            }
            return seg.length == 4 ? timeline(r, seg[1], Store.i(map("v", seg[2]), "v"), Store.i(map("v", seg[3]), "v")) : null;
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

    /** The employee id of a doctor's node (the profile screen asks for a doctor by node), else the id as given. */
    static String employeeOfNode(String id) {
        Map<String, Object> node = find("nodes", "nodeId", id);
        return node == null || s(node, "employeeId").isEmpty() ? id : s(node, "employeeId");
    }

    /** An item as the app reads it: its own fields, the author's name and the counts. */
    static Map<String, Object> view(Map<String, Object> item) {
        Map<String, Object> node = find("nodes", "nodeId", s(item, "nodeId"));
        Map<String, Object> out = map();
        out.putAll(item);
        out.put("authorName", s(node, "name"));
        out.put("authorImageUrl", s(node, "imageUrl"));
        out.put("likeCount", String.valueOf(count("likes", s(item, "id"))));
        out.put("repostCount", String.valueOf(count("shares", s(item, "id"))));
        out.put("commentCount", String.valueOf(count("comments", s(item, "id"))));
        out.put("agreeCount", "0");
        return out;
    }

    static int count(String listName, String itemId) {
        int n = 0;
        for (Map<String, Object> m : list(listName)) {
            if (s(m, "itemId").equals(itemId)) {
                n++;
            }
        }
        return n;
    }

    /** The health network node of a signed-in user. */
    static String nodeOf(Map<String, Object> user) {
        Map<String, Object> node = user == null ? null : find("nodes", "userId", s(user, "id"));
        return node == null ? "" : s(node, "nodeId");
    }

    static boolean follows(String follower, String nodeId) {
        for (Map<String, Object> f : list("follows")) {
            if (s(f, "follower").equals(follower) && s(f, "nodeId").equals(nodeId)) {
                return true;
            }
        }
        return false;
    }

    static boolean liked(Map<String, Object> user, String itemId) {
        for (Map<String, Object> l : list("likes")) {
            if (s(l, "itemId").equals(itemId) && s(l, "userId").equals(s(user, "id"))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- timeline

    /**
     * The node's timeline (status "0"): the items of the node and of the nodes it follows (view
     * type 1) and the node's reposts (view type 3), newest first, from index page to index size.
     */
    static StandInServer.Reply timeline(StandInServer.Req r, String nodeId, int page, int size) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> item : list("items")) {
            if (s(item, "nodeId").equals(nodeId) || follows(nodeId, s(item, "nodeId"))) {
                Map<String, Object> row = view(item);
                row.put("viewType", "1");
                row.put("liked", liked(u, s(item, "id")));
                row.put("sortAt", s(item, "createdAt"));
                all.add(row);
            }
        }
        Map<String, Object> node = find("nodes", "nodeId", nodeId);
        for (Map<String, Object> share : list("shares")) {
            Map<String, Object> item = find("items", "id", s(share, "itemId"));
            if (item != null && s(share, "nodeId").equals(nodeId)) {
                Map<String, Object> row = view(item);
                row.put("viewType", "3");
                row.put("actionType", "REPOST");
                row.put("liked", liked(u, s(item, "id")));
                row.put("actorName", s(node, "name"));
                row.put("sharerName", s(node, "name"));
                row.put("sharerImageUrl", s(node, "imageUrl"));
                row.put("sharedAt", s(share, "sharedAt"));
                row.put("sortAt", s(share, "sharedAt"));
                all.add(row);
            }
        }
        all.sort((a, b) -> s(b, "sortAt").compareTo(s(a, "sortAt")));
        List<Map<String, Object>> pageItems = new ArrayList<>();
        for (int k = Math.max(0, page); k < all.size() && k <= size; k++) {
            pageItems.add(all.get(k));
        }
        int following = 0;
        for (Map<String, Object> f : list("follows")) {
            if (s(f, "follower").equals(nodeId)) {
                following++;
            }
        }
        int recommending = 0;
        for (Map<String, Object> f : list("recommends")) {
            if (s(f, "follower").equals(nodeId)) {
                recommending++;
            }
        }
        return json(map("status", "0", "response", map("Node", map("nodeId", nodeId, "followingCount", String.valueOf(following), "recommendingCount", String.valueOf(recommending)),
                "timeLineCount", all.size(), "items", pageItems)));
    }

    /**
     * The profiles the node follows, the node's followers, or the profiles it recommends (an
     * empty node: the caller's), each with whether the caller follows it.
     */
    static StandInServer.Reply nodes(StandInServer.Req r, String which, String nodeId) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        String node = nodeId.isEmpty() ? nodeOf(u) : nodeId;
        String me = nodeOf(u);
        List<Map<String, Object>> found = new ArrayList<>();
        String links = "getRecommendedList".equals(which) ? "recommends" : "follows";
        boolean followers = "getFollowersList".equals(which);
        for (Map<String, Object> link : list(links)) {
            String from = s(link, "follower"), to = s(link, "nodeId");
            String other = followers ? (to.equals(node) ? from : null) : (from.equals(node) ? to : null);
            Map<String, Object> n = other == null ? null : find("nodes", "nodeId", other);
            if (n != null) {
                found.add(map("nodeId", other, "name", s(n, "name"), "qualification", s(n, "qualification"), "profileImg", s(n, "imageUrl"),
                        "created", s(link, "created"), "TYPE_HP_OR_OTHERS", "DOCTOR".equals(s(n, "type")) ? "HP" : s(n, "type"),
                        "followedByUser", follows(me, other)));
            }
        }
        return json(map("status", true, "list", found));
    }

    /** Like (or take the like back); the answer holds the item's like count. */
    static StandInServer.Reply like(StandInServer.Req r, boolean like) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> item = find("items", "id", r.get("itemId"));
        if (item == null) {
            return fail("No such item");
        }
        List<Map<String, Object>> likes = list("likes");
        likes.removeIf(l -> s(l, "itemId").equals(s(item, "id")) && s(l, "userId").equals(s(u, "id")));
        if (like) {
            likes.add(map("itemId", s(item, "id"), "userId", s(u, "id")));
        }
        return json(map("status", true, "likeCount", count("likes", s(item, "id"))));
    }

    /** A repost of the item onto the user's own timeline. */
    static StandInServer.Reply share(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> item = find("items", "id", r.get("itemId"));
        if (item == null) {
            return fail("No such item");
        }
        list("shares").add(map("itemId", s(item, "id"), "nodeId", nodeOf(u), "sharedAt", java.time.LocalDateTime.now().withNano(0).toString()));
        return json(map("status", true, "repostCount", count("shares", s(item, "id"))));
    }

    /** The user's node follows the node (or stops following it). */
    static StandInServer.Reply follow(StandInServer.Req r, boolean follow) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        String me = nodeOf(u);
        if (find("nodes", "nodeId", r.get("nodeId")) == null || me.equals(r.get("nodeId"))) {
            return fail("No such profile");
        }
        list("follows").removeIf(f -> s(f, "follower").equals(me) && s(f, "nodeId").equals(r.get("nodeId")));
        if (follow) {
            list("follows").add(map("follower", me, "nodeId", r.get("nodeId"), "created", java.time.LocalDateTime.now().withNano(0).toString()));
        }
        return json(map("status", true));
    }

    /** The item's comments; with a "comment" the user's comment is added first. */
    static StandInServer.Reply comments(StandInServer.Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> item = find("items", "id", r.get("itemId"));
        if (item == null) {
            return fail("No such item");
        }
        if (!r.get("comment").isEmpty()) {
            list("comments").add(map("itemId", s(item, "id"), "userId", s(u, "id"),
                    "authorName", (s(u, "firstName") + " " + s(u, "lastName")).trim(), "comment", r.get("comment")));
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : list("comments")) {
            if (s(c, "itemId").equals(s(item, "id"))) {
                found.add(c);
            }
        }
        return json(map("status", true, "comments", found));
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
