// Stand-in for the app's backend server: HTTP plumbing and the endpoints the app calls.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.Store.b;
import static standin.Store.i;
import static standin.Store.list;
import static standin.Store.map;
import static standin.Store.s;

/**
 * Serves http://127.0.0.1:8765 with the bases the app uses: /api/ (BASE_URL and the organisation's
 * apiUrl + "/api/"), /cc/ (BASE_URL_CC_API and ccapiUrl + "/"). Data lives in memory (Store),
 * seeded from seed.json. Tests call start() and the test-only hooks; main() runs it alone.
 */
public class StandInServer {
    public static final int PORT = 8765;
    public static final String HOST = "http://127.0.0.1:" + PORT;
    /** Name of the thread that owns the port; a server started by another class loader stops it. */
    static final String HOLDER = "stand-in server " + HOST;
    static final Object LOCK = new Object();

    static HttpServer server;
    static SocketFront front;
    static ExecutorService executor;
    static Thread holder;
    static Store store;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        // A copy of this class in another class loader (another Robolectric sandbox) may hold the port.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (HOLDER.equals(t.getName())) {
                t.interrupt();
                try {
                    t.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        synchronized (LOCK) {
            if (store == null) {
                store = new Store();
            }
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
            front = new SocketFront(PORT, server.getAddress().getPort(), StandInServer::socketMessage);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot listen on " + HOST, e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in server worker");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", StandInServer::handle);
        server.start();
        holder = new Thread(() -> {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                stop();
            }
        }, HOLDER);
        holder.setDaemon(true);
        holder.start();
        System.out.println("[stand-in server] listening on " + HOST);
    }

    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        front.close();
        server.stop(0);
        executor.shutdownNow();
        server = null;
        if (holder != null && holder != Thread.currentThread()) {
            holder.interrupt();
        }
        holder = null;
    }

    /**
     * Reseeds the data: seed.json again, no tokens, codes, files or registrations. The last app's
     * signalling sockets are closed, so that their connections and threads end with it.
     */
    public static void reset() {
        synchronized (LOCK) {
            store = new Store();
        }
        if (front != null) {
            front.closeSockets();
        }
    }

    /** For tests: the last one-time code issued for this e-mail or phone, or null. */
    public static String lastOtp(String username) {
        synchronized (LOCK) {
            return store == null ? null : store.lastOtpByName.get(Store.nameKey(username));
        }
    }

    /** For tests: how many one-time codes were issued for this e-mail or phone. */
    public static int otpCount(String username) {
        synchronized (LOCK) {
            Integer n = store == null ? null : store.otpCountByName.get(Store.nameKey(username));
            return n == null ? 0 : n;
        }
    }

    /** For tests: a copy of the first account of this e-mail or phone as the server keeps it, or null. */
    public static Map<String, Object> account(String username) {
        synchronized (LOCK) {
            List<Map<String, Object>> found = data().findUsers(username, null);
            return found.isEmpty() ? null : new LinkedHashMap<>(found.get(0));
        }
    }

    /** What the app sent on its signalling socket (each text frame, in order), kept until a reset. */
    static void socketMessage(String text) {
        synchronized (LOCK) {
            data().socketMessages.add(text);
        }
        System.out.println("[stand-in server] socket message: " + text);
    }

    /** For tests: a copy of what the app sent on its signalling socket since the last reset. */
    public static List<String> socketMessages() {
        synchronized (LOCK) {
            return new ArrayList<>(data().socketMessages);
        }
    }

    /** For tests: the server closes the app's signalling sockets, as it does when it restarts. */
    public static void closeSockets() {
        front.closeSockets();
    }

    /** For tests: one more organisation open for sign-up, named so (after the seeded ones in the list). */
    public static void addOrganization(String name) {
        synchronized (LOCK) {
            Map<String, Object> org = new LinkedHashMap<>(data().orgs.get(0));
            org.put("id", data().newId());
            org.put("uuid", UUID.randomUUID().toString());
            org.put("name", name);
            data().orgs.add(org);
        }
    }

    /** For tests: marks every organisation's subscription as restricted (vpRestricted) or not. */
    public static void setRestricted(boolean restricted) {
        synchronized (LOCK) {
            for (Map<String, Object> o : data().orgs) {
                o.put("vpRestricted", restricted);
            }
        }
    }

    /** For tests: the lowest app version every organisation accepts ("" = no forced update). */
    public static void setMandatoryVersion(String version) {
        synchronized (LOCK) {
            for (Map<String, Object> o : data().orgs) {
                o.put("mandatoryVersion", version == null ? "" : version);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[stand-in server] seed users: laura.martin@example.com / Secret123 (and others in seed.json)");
        Thread.currentThread().join();
    }

    static Store data() {
        if (store == null) {
            store = new Store();
        }
        return store;
    }

    // ---------------------------------------------------------------- plumbing

    /** One request: the path with the "//" folded, every parameter (query, form, JSON, multipart text). */
    static final class Req {
        String method, path, rawUri;
        final Map<String, String> p = new LinkedHashMap<>();
        boolean jsonBody;
        String authorization;
        byte[] file;
        String fileName = "", fileType = "";

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }
    }

    static final class Reply {
        final int code;
        final byte[] body;
        final String type;

        Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        Req r = new Req();
        try {
            read(ex, r);
            synchronized (LOCK) {
                reply = route(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(500, map("status", false, "err", "Server error: " + e));
        }
        System.out.println("[stand-in server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    static void read(HttpExchange ex, Req r) throws IOException {
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.rawUri = ex.getRequestURI().toString();
        String raw = ex.getRequestURI().getRawPath() == null ? "" : ex.getRequestURI().getRawPath();
        r.path = decode(raw, false).replaceAll("/{2,}", "/");
        if (r.path.length() > 1 && r.path.endsWith("/")) {
            r.path = r.path.substring(0, r.path.length() - 1);
        }
        // Values are appended unencoded and often after "?&": split on '&' and '?', keep '+' as is.
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parsePairs(query.replace('?', '&'), false, r);
        }
        r.authorization = ex.getRequestHeaders().getFirst("Authorization");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            r.jsonBody = type.contains("json");
        } else if (type.contains("json")) {
            r.jsonBody = true;
            Object parsed = Store.JSON.readValue(body, Object.class);
            if (parsed instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) parsed).entrySet()) {
                    r.p.put(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
        } else if (type.contains("multipart/")) {
            Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) {
                parseMultipart(body, m.group(1), r);
            }
        } else {
            parsePairs(new String(body, StandardCharsets.UTF_8), true, r);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parsePairs(String text, boolean form, Req r) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq), form);
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1), form);
            if (!key.isEmpty()) {
                r.p.put(key, value);
            }
        }
    }

    /** Decodes %XX where it is well formed and leaves anything else as sent; '+' is a space only in forms. */
    static String decode(String s, boolean plusIsSpace) {
        StringBuilder text = new StringBuilder();
        ByteArrayOutputStream escaped = new ByteArrayOutputStream();
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '%' && k + 2 < s.length()
                    && Character.digit(s.charAt(k + 1), 16) >= 0 && Character.digit(s.charAt(k + 2), 16) >= 0) {
                escaped.write(Integer.parseInt(s.substring(k + 1, k + 3), 16));
                k += 2;
                continue;
            }
            text.append(new String(escaped.toByteArray(), StandardCharsets.UTF_8));
            escaped.reset();
            text.append(c == '+' && plusIsSpace ? ' ' : c);
        }
        return text.append(new String(escaped.toByteArray(), StandardCharsets.UTF_8)).toString();
    }

    static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int end = indexOf(body, headerEnd, start);
            int next = end < 0 ? -1 : indexOf(body, delimiter, end + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, end - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, end + 4, Math.max(end + 4, next - 2));
            String name = headerParam(headers, "name"), fileName = headerParam(headers, "filename");
            if (fileName != null) {
                r.file = content;
                r.fileName = fileName;
                Matcher m = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                r.fileType = m.find() ? m.group(1).trim() : "";
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int k = Math.max(0, from); k <= data.length - pattern.length; k++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[k + j] != pattern[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }

    static Reply json(Object body) {
        return json(200, body);
    }

    static Reply json(int code, Object body) {
        try {
            return new Reply(code, Store.JSON.writeValueAsBytes(body), "application/json; charset=utf-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Reply fail(String message) {
        return json(map("status", false, "err", message));
    }

    /** A call that needs a token got none that is valid: HTTP 401 on JSON POST/PUT, a "403" code otherwise. */
    static Reply denied(Req r) {
        if (r.jsonBody && ("POST".equals(r.method) || "PUT".equals(r.method))) {
            return json(401, map("status", false, "err", "Unauthorized"));
        }
        return json(map("status", false, "code", "403"));
    }

    /** The signed-in user: the token parameter, else the Authorization header ("Bearer x"). */
    static Map<String, Object> caller(Req r) {
        Map<String, Object> u = store.userForToken(r.get("token"));
        String h = r.authorization == null ? "" : r.authorization.trim();
        if (u == null && h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            u = store.userForToken(h.substring(7).trim());
        }
        return u;
    }

    // ---------------------------------------------------------------- routing

    static Reply route(Req r) {
        String path = r.path;
        if (path.startsWith("/api/")) {
            return api(r, path.substring(5));
        }
        if (path.startsWith("/cc/")) {
            return cc(r, path.substring(4));
        }
        int slash = path.indexOf('/', 1);
        Reply reply = slash < 0 ? null : areas(r, path.substring(1, slash), path.substring(slash + 1));
        return reply != null ? reply : json(404, map("status", false, "err", "Not found: " + path));
    }

    /** The endpoints of each part of the app, each in its own class; null when none serves this base and path. */
    static Reply areas(Req r, String base, String path) {
        Reply reply = DoctorsApi.route(r, base, path);
        reply = reply != null ? reply : ConsultationsApi.route(r, base, path);
        reply = reply != null ? reply : HealthRecordApi.route(r, base, path);
        reply = reply != null ? reply : NotesAndJournalApi.route(r, base, path);
        reply = reply != null ? reply : TrackersApi.route(r, base, path);
        reply = reply != null ? reply : DevicesApi.route(r, base, path);
        reply = reply != null ? reply : MonitoringApi.route(r, base, path);
        reply = reply != null ? reply : NetworkApi.route(r, base, path);
        return reply;
    }

    static Reply api(Req r, String path) {
        switch (path) {
            case "initNative":
                return initNative(r);
            case "usersClientApi/patientLogin":
                return patientLogin(r);
            case "usersClientApi/resendVerifyPhoneOTP":
            case "usersClientApi/patientValidationWithUserName":
                return sendOtp(r);
            case "usersClientApi/patientValidateOtp":
                return validateOtp(r);
            case "usersClientApi/patientClaimAccountWithUserName":
                return claimAccount(r);
            case "usersClientApi/getTermsAndConditionForOrganization":
                return terms(r);
            case "isPhoneAvailable":
                return isPhoneAvailable(r);
            case "isEmailValid":
                return isEmailValid(r);
            case "userClientApi/registerV2":
                return register(r);
            case "userClientApi/forgotPassword":
                return forgotPassword(r);
            case "auth/updatePasswordUsingToken":
                return updatePassword(r);
            case "userClientApi/resendVerifyPhoneOTP":
                return resendPhoneOtp(r);
            case "auth/signout":
                return signout(r);
            case "patients/getProfileInfo":
                return profileInfo(r);
            case "patients/addDeviceForUserWithUUID":
                return addDevice(r);
            case "clientApi/getTrackerTemplate":
                return trackerTemplate(r);
            case "organizationClientApi/getOrganizationContacts":
                return organizationContacts(r);
            case "patients/uploadAttachmentAvatar":
                return uploadAvatar(r);
            case "patients/uploadIdentificationImageForSignUp":
                return uploadSignUpIdentification(r);
            case "servicesClientApi/getAllVideoAppointments":
                return appointments(r, "VIDEO_CONSULTATION");
            case "servicesClientApi/getAllAppointments":
                return appointments(r, "PHYSICAL_CONSULTATION");
            case "questionClientApi/getAllAskedQuestions":
                return r.get("packageId").isEmpty() ? askedQuestions(r) : MonitoringApi.planQuestions(r);
            case "monitorClientApi/getAllMelsaVelPackagesInfoForUser":
                return MonitoringApi.subscriptions(r);
            default:
                if (path.startsWith("files/") && "GET".equals(r.method)) {
                    return file(path.substring(6));
                }
                Reply reply = areas(r, "api", path);
                return reply != null ? reply : json(404, map("status", false, "err", "Not found: /api/" + path));
        }
    }

    static Reply cc(Req r, String path) {
        String[] seg = path.split("/");
        switch (path) {
            case "c/api/v1/patient/patientValidationWithUserName":
                return lookup(r);
            case "organization/list":
                return organizationList(r);
            case "api/appFeature/vp/list":
                return appFeatures(r);
            case "api/v4/inapp/notification/unreadCount":
                return unreadCount(r);
            case "employee/search":
                return employeeSearch(r);
            default:
                break;
        }
        if (path.startsWith("metaData/") && seg.length == 2) {
            return metaData(r, seg[1]);
        }
        if (path.startsWith("api/v2/user/languageCode/") && seg.length == 5) {
            return languageCode(r, seg[4]);
        }
        if (path.startsWith("api/relatedUser/")) {
            String[] rest = path.substring("api/relatedUser/".length()).split("/");
            if (rest.length == 3 && "listAsDictionary".equals(rest[2])) {
                return relatedUsers(r, rest[1]);
            }
            if (rest.length == 2 && "getToken".equals(rest[1])) {
                return relatedUserToken(r, rest[0]);
            }
            if (rest.length == 2 && "POST".equals(r.method)) {
                return addRelatedUser(r, rest[0], rest[1]);
            }
            if (rest.length == 1 && ("PUT".equals(r.method) || "POST".equals(r.method))) {
                return editRelatedUser(r, rest[0]);
            }
        }
        Reply reply = areas(r, "cc", path);
        return reply != null ? reply : json(404, map("status", false, "err", "Not found: /cc/" + path));
    }

    // ---------------------------------------------------------------- start: server settings

    /** Server settings: the caller's organisation, else customAppId's, else the first one. */
    static Reply initNative(Req r) {
        Map<String, Object> u = caller(r);
        Map<String, Object> org = u != null ? store.org(s(u, "organizationId")) : store.orgOf(r.get("customAppId"), r.get("organizationId"));
        if (org == null) {
            org = store.orgs.get(0);
        }
        Map<String, Object> updateInfo = map("updateUrl", s(org, "updateUrl"));
        if (!s(org, "mandatoryVersion").isEmpty()) {
            updateInfo.put("mandatoryVersion", s(org, "mandatoryVersion"));
        }
        return json(map("status", true,
                "organization", map("id", s(org, "id"), "uuid", s(org, "uuid"), "name", s(org, "name"), "contactEmail", s(org, "contactEmail")),
                "vpRestricted", b(org, "vpRestricted"),
                "updateInfo", updateInfo,
                "countryId", s(org, "countryId"),
                "alreNoCount", "0"));
    }

    // ---------------------------------------------------------------- sign-in

    static Map<String, Object> orgEntry(Map<String, Object> org) {
        return map("id", s(org, "id"), "name", s(org, "name"), "logo", s(org, "logo"), "apiUrl", s(org, "apiUrl"),
                "ccapiUrl", s(org, "ccapiUrl"), "operationUrl", s(org, "operationUrl"), "hasAdherence", s(org, "hasAdherence"));
    }

    /** One account of the lookup reply (PatientLogin.users[]). */
    static Map<String, Object> accountEntry(Map<String, Object> u) {
        String phone = s(u, "phone");
        return map("id", s(u, "id"), "uuid", s(u, "uuid"), "username", Store.username(u), "phone", phone,
                "smsPhone", phone.isEmpty() ? "" : "+" + s(u, "phoneCallingCode") + " " + phone,
                "userAccountClaimed", i(u, "userAccountClaimed"), "emailVerified", b(u, "emailVerified"),
                "phoneVerified", b(u, "phoneVerified"), "organization", orgEntry(store.org(s(u, "organizationId"))));
    }

    /** The sign-in reply (PatientLogin with authToken, userAuth, orgUuid, organization, patient[]). */
    static Map<String, Object> loginReply(Map<String, Object> u) {
        Map<String, Object> org = store.org(s(u, "organizationId"));
        return map("status", true,
                "authToken", store.issueToken(u),
                "userAuth", map("user", map("id", s(u, "id"), "profileIcon", s(u, "profileIcon"), "fullName", Store.fullName(u),
                        "username", Store.username(u), "nodeId", s(u, "nodeId"))),
                "orgUuid", s(org, "uuid"),
                "organization", map("terms", s(org, "terms")),
                "patient", Arrays.asList(map("uuid", s(u, "uuid"), "isAgreedtoterms", s(u, "isAgreedtoterms"))));
    }

    /** Every account (one per organisation) of this e-mail or phone. */
    static Reply lookup(Req r) {
        String username = r.get("username");
        List<Map<String, Object>> found = store.findUsers(username, store.orgOf(r.get("organizationId")));
        if (found.isEmpty()) {
            return json(404, map("status", false, "err", "No account is registered with this e-mail or phone number."));
        }
        List<Object> users = new ArrayList<>();
        for (Map<String, Object> u : found) {
            users.add(accountEntry(u));
        }
        return json(map("status", true, "loginUsingEmail", username.contains("@"), "users", users));
    }

    static Map<String, Object> namedUser(Req r) {
        return store.findUser(r.p, store.orgOf(r.get("organizationId"), r.get("customAppId")));
    }

    /** Password, or the one-time code sent before (used up here, and it verifies the e-mail or phone). */
    static Reply patientLogin(Req r) {
        Map<String, Object> u = namedUser(r);
        if (u == null) {
            return fail("No account is registered with this e-mail or phone number.");
        }
        if (!r.get("otp").isEmpty()) {
            if (!store.checkOtp(u, r.get("otp"), true)) {
                return fail("The code is not valid or has already been used.");
            }
            Store.markVerified(u, r.get("username"));
        } else if (!r.get("password").isEmpty()) {
            if (i(u, "userAccountClaimed") != 1 || s(u, "password").isEmpty() || !s(u, "password").equals(r.p.get("password"))) {
                return fail("The e-mail, phone number or password is not correct.");
            }
        } else {
            return fail("Enter your password or the code you received.");
        }
        return json(loginReply(u));
    }

    /** Sends (here: issues and prints) a one-time code to the e-mail or phone given as username. */
    static Reply sendOtp(Req r) {
        Map<String, Object> u = namedUser(r);
        if (u == null) {
            return fail("No account is registered with this e-mail or phone number.");
        }
        String to = !r.get("username").isEmpty() ? r.get("username") : Store.username(u);
        store.issueOtp(u, to);
        return json(map("status", true, "loginUsingEmail", to.contains("@"), "users", Arrays.asList(accountEntry(u))));
    }

    /** Checks a typed code without using it up (the sign-in or the claim that follows uses it). */
    static Reply validateOtp(Req r) {
        Map<String, Object> u = namedUser(r);
        if (u == null || !store.checkOtp(u, r.get("otp"), false)) {
            return fail("The code is not valid.");
        }
        return json(map("status", true));
    }

    /** Claims an account the organisation created: code + new password, then signs in. */
    static Reply claimAccount(Req r) {
        Map<String, Object> u = namedUser(r);
        if (u == null) {
            return fail("No account is registered with this e-mail or phone number.");
        }
        if (i(u, "userAccountClaimed") == 1) {
            return fail("This account is already active. Sign in with your password.");
        }
        String password = r.p.containsKey("password") ? r.p.get("password") : r.get("newPassword");
        if (password == null || password.trim().length() < 6) {
            return fail("The password must have at least 6 characters.");
        }
        if (!store.checkOtp(u, r.get("otp"), true)) {
            return fail("The code is not valid or has already been used.");
        }
        u.put("password", password);
        u.put("userAccountClaimed", 1);
        Store.markVerified(u, r.get("username").isEmpty() ? Store.username(u) : r.get("username"));
        return json(loginReply(u));
    }

    /** Organisations a new user can register with, paged by offset and limit. */
    static Reply organizationList(Req r) {
        int offset = Math.max(0, parseInt(r.get("offset"), 0)), limit = Math.max(0, parseInt(r.get("limit"), 10));
        List<Object> page = new ArrayList<>();
        for (int k = offset; k < store.orgs.size() && k < offset + limit; k++) {
            Map<String, Object> o = store.orgs.get(k);
            page.add(map("id", s(o, "id"), "name", s(o, "name"), "logo", s(o, "logo")));
        }
        return json(map("status", true, "organizations", page));
    }

    static int parseInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static Map<String, Object> signUpOrg(Req r) {
        Map<String, Object> org = store.orgOf(r.get("customAppId"), r.get("organizationId"));
        return org == null ? store.orgs.get(0) : org;
    }

    static Reply terms(Req r) {
        Map<String, Object> org = signUpOrg(r);
        return json(map("status", true, "terms", s(org, "terms"),
                "patientIntroductoryNoteEnabled", s(org, "patientIntroductoryNoteEnabled"),
                "patientIntroductoryNote", s(org, "patientIntroductoryNote"),
                "includeIdentifierInRegistration", s(org, "includeIdentifierInRegistration")));
    }

    static boolean phoneTaken(String phone, String callingCode, Map<String, Object> org) {
        for (Map<String, Object> u : store.users) {
            if ((org == null || s(org, "id").equals(s(u, "organizationId"))) && !s(u, "phone").isEmpty()
                    && Store.digits(s(u, "phone")).equals(Store.digits(phone))
                    && (callingCode.isEmpty() || Store.digits(callingCode).equals(Store.digits(s(u, "phoneCallingCode"))))) {
                return true;
            }
        }
        return false;
    }

    static Reply isPhoneAvailable(Req r) {
        if (Store.digits(r.get("phone")).isEmpty()) {
            return fail("Enter a phone number.");
        }
        if (phoneTaken(r.get("phone"), r.get("phoneCallingCode"), store.orgOf(r.get("organizationId"), r.get("customAppId")))) {
            return fail("This phone number is already registered.");
        }
        return json(map("status", true));
    }

    static Reply isEmailValid(Req r) {
        Map<String, Object> org = store.orgOf(r.get("organizationId"), r.get("customAppId"));
        return json(map("status", true, "isEmailValid", store.findUsers(r.get("emailId"), org).isEmpty()));
    }

    /** Creates the account (not verified) in the organisation of customAppId. */
    static Reply register(Req r) {
        Map<String, Object> org = signUpOrg(r);
        List<Object> errors = new ArrayList<>();
        if (r.get("firstName").isEmpty()) {
            errors.add(map("field", "firstName", "message", "Enter your first name."));
        }
        if (r.get("lastName").isEmpty()) {
            errors.add(map("field", "lastName", "message", "Enter your last name."));
        }
        String email = r.get("username");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add(map("field", "username", "message", "Enter a valid e-mail address."));
        } else if (!store.findUsers(email, org).isEmpty()) {
            errors.add(map("field", "username", "message", "This e-mail is already registered."));
        }
        if (r.p.get("password") == null || r.p.get("password").length() < 6) {
            errors.add(map("field", "password", "message", "The password must have at least 6 characters."));
        }
        if (!r.get("phone").isEmpty() && phoneTaken(r.get("phone"), r.get("phoneCallingCode"), org)) {
            errors.add(map("field", "phone", "message", "This phone number is already registered."));
        }
        if (!errors.isEmpty()) {
            return json(map("status", false, "err", map("errors", errors)));
        }
        Map<String, Object> u = newUser(org, r.get("firstName"), r.get("lastName"), r.get("gender"), r.get("dob"));
        u.put("email", email);
        u.put("phone", Store.digits(r.get("phone")));
        u.put("phoneCallingCode", Store.digits(r.get("phoneCallingCode")));
        u.put("password", r.p.get("password"));
        u.put("identificationNumber", r.get("identificationNumber"));
        u.put("identificationImage", r.get("identificationImage"));
        store.users.add(u);
        return json(map("status", true));
    }

    static Map<String, Object> newUser(Map<String, Object> org, String firstName, String lastName, String gender, String dob) {
        Map<String, Object> u = map("id", store.newId(), "uuid", UUID.randomUUID().toString(), "organizationId", s(org, "id"),
                "firstName", firstName, "lastName", lastName, "email", "", "phone", "", "phoneCallingCode", "",
                "password", "", "userAccountClaimed", 1, "emailVerified", false, "phoneVerified", false,
                "isAgreedtoterms", "1", "languageCode", "en", "profileIcon", "",
                "gender", gender.isEmpty() ? "NA" : gender, "dob", dob, "joiningDate", System.currentTimeMillis(),
                "userSettings", map("height", 1, "weight", 1, "waist", 1, "temperature", 1, "bloodsugar", 1,
                        "cholesterol", 1, "bloodKetone", 1, "urineGlucose", 1),
                "unreadNotifications", 0);
        return u;
    }

    /** Starts a password reset: issues (prints) a code for the account. */
    static Reply forgotPassword(Req r) {
        List<Map<String, Object>> found = store.findUsers(r.get("username"), store.orgOf(r.get("customAppId"), r.get("organizationId")));
        if (found.isEmpty()) {
            return fail("No account is registered with this e-mail or phone number.");
        }
        store.issueOtp(found.get(0), r.get("username"));
        return json(map("status", true));
    }

    /** Sets a new password with the code sent for the reset (the forgot-password page of the login). */
    static Reply updatePassword(Req r) {
        Map<String, Object> u = namedUser(r);
        if (u == null) {
            return fail("No account is registered with this e-mail or phone number.");
        }
        String password = r.p.get("password");
        if (password == null || password.trim().length() < 6) {
            return fail("The password must have at least 6 characters.");
        }
        if (!store.checkOtp(u, r.get("otp"), true)) {
            return fail("The code is not valid or has already been used.");
        }
        u.put("password", password);
        return json(map("status", true));
    }

    static Reply resendPhoneOtp(Req r) {
        Map<String, Object> u = store.user(r.get("userId"));
        if (u == null) {
            u = caller(r);
        }
        if (u == null || s(u, "phone").isEmpty()) {
            return fail("There is no phone number to send the code to.");
        }
        store.issueOtp(u, s(u, "phone"));
        return json(map("status", true));
    }

    static Reply signout(Req r) {
        store.tokens.remove(r.get("token"));
        String h = r.authorization == null ? "" : r.authorization.trim();
        if (h.regionMatches(true, 0, "Bearer", 0, 6)) {
            store.tokens.remove(h.substring(6).trim());
        }
        return json(map("status", true));
    }

    // ---------------------------------------------------------------- home

    static final SimpleDateFormat DD_MM_YYYY = new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT);

    static Date parseDob(String dob) {
        try {
            DD_MM_YYYY.setLenient(false);
            return dob == null || dob.isEmpty() ? null : DD_MM_YYYY.parse(dob);
        } catch (ParseException e) {
            return null;
        }
    }

    static String age(String dob) {
        Date d = parseDob(dob);
        if (d == null) {
            return "";
        }
        Calendar birth = Calendar.getInstance(), today = Calendar.getInstance();
        birth.setTime(d);
        int years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            years--;
        }
        return String.valueOf(Math.max(0, years));
    }

    /** The current user's profile (the user the token belongs to). */
    static Reply profileInfo(Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> org = store.org(s(u, "organizationId"));
        List<Object> numbers = new ArrayList<>();
        String[][] kinds = {{"Mobile", "phone"}, {"Home Phone", "homePhone"}, {"Office Phone", "officePhone"}};
        for (String[] kind : kinds) {
            if (!s(u, kind[1]).isEmpty()) {
                numbers.add(map("title", kind[0], "number", s(u, kind[1]), "phoneCallingCode", s(u, "phoneCallingCode")));
            }
        }
        Date dob = parseDob(s(u, "dob"));
        Map<String, Object> health = map("dateOfBirth", dob == null ? "" : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(dob),
                "DOB", dob == null ? "" : new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(dob), "gender", s(u, "gender"));
        if (!s(u, "BMI").isEmpty()) {
            health.put("BMI", s(u, "BMI"));
        }
        health.put("bloodGroup", s(u, "bloodGroup"));
        health.put("height", s(u, "height"));
        health.put("weight", s(u, "weight"));
        Map<String, Object> patient = map("uuid", s(u, "uuid"), "fullName", Store.fullName(u));
        if (u.get("joiningDate") != null) {
            patient.put("joiningDate", u.get("joiningDate"));
        }
        patient.put("medicalRecordNumber", s(u, "medicalRecordNumber"));
        Object settings = u.get("userSettings");
        return json(map("status", true,
                "userSettings", settings == null ? map() : settings,
                "patient", patient,
                "organization", map("adminPortalUrl", s(org, "adminPortalUrl")),
                "profileInfo", map("userId", s(u, "id"), "username", Store.username(u), "fullName", Store.fullName(u),
                        "firstName", s(u, "firstName"), "lastName", s(u, "lastName"), "profileIcon", s(u, "profileIcon"),
                        "occupation", s(u, "occupation"), "identificationNumber", s(u, "identificationNumber"),
                        "identificationImage", s(u, "identificationImage"),
                        "personalHealthRecord", health,
                        "userLocation", map("address", s(u, "address"), "street", s(u, "street"), "city", s(u, "city"),
                                "zip", s(u, "zip"), "stateName", s(u, "stateName"), "countryName", s(u, "countryName")),
                        "contactNumbers", numbers)));
    }

    static Reply appFeatures(Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        // The app looks a feature up by its dotted path (AppUtils.isFeatureEnabled), so the
        // organisation's flags are sent as nested objects beside the status.
        @SuppressWarnings("unchecked")
        Map<String, Object> reply = new LinkedHashMap<String, Object>((Map<String, Object>) store.org(s(u, "organizationId")).get("features"));
        reply.put("status", true);
        return json(reply);
    }

    /** Unread in-app notifications of the user named by userId (a uuid), JSON POST. */
    static Reply unreadCount(Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> target = r.get("userId").isEmpty() ? u : store.userByUuid(r.get("userId"));
        if (!store.mayActFor(u, target)) {
            return fail("Unknown user.");
        }
        return json(map("value", i(target, "unreadNotifications")));
    }

    static Map<String, Object> relatedEntry(Map<String, Object> rel) {
        Map<String, Object> dep = store.user(s(rel, "relatedUserId")), primary = store.user(s(rel, "userId"));
        Map<String, Object> m = map("id", s(rel, "id"), "patientId", s(primary, "uuid"), "relatedPatientId", s(dep, "uuid"),
                "firstName", s(dep, "firstName"), "lastName", s(dep, "lastName"), "relationshipType", s(rel, "relationshipType"),
                "gender", s(dep, "gender").isEmpty() ? "NA" : s(dep, "gender"), "dateOfBirth", s(dep, "dob"),
                "note", s(rel, "note"), "age", age(s(dep, "dob")), "status", s(rel, "status"));
        if (!s(dep, "profileIcon").isEmpty()) {
            m.put("profileIcon", s(dep, "profileIcon"));
        }
        return m;
    }

    /** Family accounts of the user with this uuid. */
    static Reply relatedUsers(Req r, String userUuid) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> target = store.userByUuid(userUuid);
        if (!store.mayActFor(u, target)) {
            return fail("Unknown user.");
        }
        List<Object> entries = new ArrayList<>();
        for (Map<String, Object> rel : store.relationsOf(target)) {
            entries.add(relatedEntry(rel));
        }
        return json(map("status", true, "relatedUsers", entries));
    }

    /** A token to act as the family member of this relation (the primary account asks). */
    static Reply relatedUserToken(Req r, String relationId) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> rel = store.relation(relationId);
        if (rel == null || !s(rel, "userId").equals(s(u, "id"))) {
            return fail("Unknown family account.");
        }
        if (!"ACTIVE".equals(s(rel, "status"))) {
            return fail("This family account is switched off.");
        }
        return json(map("status", true, "accessToken", store.issueToken(store.user(s(rel, "relatedUserId")))));
    }

    /** Adds a family member to the primary account with this uuid (at most 6). */
    static Reply addRelatedUser(Req r, String orgUuid, String userUuid) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        if (!s(u, "uuid").equals(userUuid)) {
            return fail("Family accounts can only be added from the primary account.");
        }
        if (store.relationsOf(u).size() >= 6) {
            return fail("You can add up to 6 family accounts.");
        }
        if (r.get("firstName").isEmpty() || r.get("lastName").isEmpty()) {
            return fail("Enter the first and last name.");
        }
        if (r.get("relationshipType").isEmpty()) {
            return fail("Choose the relation.");
        }
        Date dob = parseDob(r.get("dateOfBirth"));
        if (dob == null || dob.after(new Date())) {
            return fail("Enter a valid date of birth.");
        }
        Map<String, Object> org = store.org(orgUuid) != null ? store.org(orgUuid) : store.org(s(u, "organizationId"));
        Map<String, Object> dep = newUser(org, r.get("firstName"), r.get("lastName"), r.get("gender"), r.get("dateOfBirth"));
        dep.put("password", r.p.containsKey("password") ? r.p.get("password") : "");
        dep.put("profileIcon", icon(r));
        store.users.add(dep);
        Map<String, Object> rel = map("id", store.newId(), "userId", s(u, "id"), "relatedUserId", s(dep, "id"),
                "relationshipType", r.get("relationshipType"), "note", r.get("note"), "status", "ACTIVE");
        store.relations.add(rel);
        return json(map("status", true, "relatedUser", relatedEntry(rel)));
    }

    /** The picture of a family member: a profileIcon URL, or the id of an uploaded file. */
    static String icon(Req r) {
        if (!r.get("profileIcon").isEmpty()) {
            return r.get("profileIcon");
        }
        String id = r.get("attachmentId");
        return store.files.containsKey(id) ? fileUrl(id) : "";
    }

    /** Edits relation, note, password, picture or status (ACTIVE / INACTIVE) of a family member. */
    static Reply editRelatedUser(Req r, String relationId) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> rel = store.relation(relationId);
        if (rel == null || !s(rel, "userId").equals(s(u, "id"))) {
            return fail("Unknown family account.");
        }
        Map<String, Object> dep = store.user(s(rel, "relatedUserId"));
        if (!r.get("relationshipType").isEmpty()) {
            rel.put("relationshipType", r.get("relationshipType"));
        }
        if (r.p.containsKey("note")) {
            rel.put("note", r.get("note"));
        }
        if (!r.get("status").isEmpty()) {
            rel.put("status", "ACTIVE".equalsIgnoreCase(r.get("status")) ? "ACTIVE" : "INACTIVE");
        }
        if (!r.get("password").isEmpty()) {
            dep.put("password", r.p.get("password"));
        }
        if (!icon(r).isEmpty()) {
            dep.put("profileIcon", icon(r));
        }
        return json(map("status", true, "relatedUser", relatedEntry(rel)));
    }

    /** Registers the push token of this device for the signed-in user (one entry per device uuid). */
    static Reply addDevice(Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        for (int k = store.devices.size() - 1; k >= 0; k--) {
            if (s(store.devices.get(k), "uuid").equals(r.get("uuid"))) {
                store.devices.remove(k);
            }
        }
        store.devices.add(map("userId", s(u, "id"), "pushToken", r.get("pushToken"), "deviceName", r.get("deviceName"), "uuid", r.get("uuid")));
        return json(map("status", true));
    }

    /** Tracker definitions keyed by the tracker's display name: fields with name, label, type, unit, limits. */
    static Reply trackerTemplate(Req r) {
        if (caller(r) == null) {
            return denied(r);
        }
        Object template = store.seed.get("trackerTemplate");
        return json(template == null ? map() : template);
    }

    static Reply organizationContacts(Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> org = store.orgOf(r.get("organizationId"));
        if (org == null) {
            org = store.org(s(u, "organizationId"));
        }
        Object contacts = org.get("contacts");
        return json(map("status", true, "organizationContacts", contacts == null ? map() : contacts));
    }

    /** Organisation configuration: questions on/off, the consultation services, departments, branches. */
    static Reply metaData(Req r, String orgUuid) {
        if (caller(r) == null) {
            return denied(r);
        }
        Map<String, Object> org = store.org(orgUuid);
        if (org == null) {
            return json(404, map("status", false, "err", "Unknown organisation."));
        }
        List<Object> departments = new ArrayList<>(), branches = new ArrayList<>();
        for (Map<String, Object> d : store.departments) {
            if (s(d, "organizationId").equals(s(org, "id"))) {
                departments.add(map("uuid", s(d, "uuid"), "name", s(d, "name")));
            }
        }
        for (Map<String, Object> br : store.branches) {
            if (s(br, "organizationId").equals(s(org, "id"))) {
                branches.add(map("id", s(br, "id"), "name", s(br, "name"), "address", s(br, "address"), "zip", s(br, "zip"),
                        "city", s(br, "city"), "state", s(br, "state"), "country", s(br, "country"),
                        "latitude", s(br, "latitude"), "longitude", s(br, "longitude"), "currencyCode", s(br, "currencyCode"),
                        "availableOfferingTypes", DoctorsApi.offeringTypesAt(s(br, "id"))));
            }
        }
        return json(map("questionsEnabled", b(org, "questionsEnabled"),
                "serviceOfferingConfigs", list(org, "serviceOfferingConfigs"),
                "departments", departments,
                "branches", branches,
                "serviceOfferings", DoctorsApi.serviceOfferingsOf(s(org, "id"))));
    }

    /** Stores the user's language (PUT JSON {} to languageCode/<userId>?languageCode=xx). */
    static Reply languageCode(Req r, String userId) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> target = store.user(userId);
        if (!store.mayActFor(u, target)) {
            return fail("Unknown user.");
        }
        if (r.get("languageCode").isEmpty()) {
            return fail("No language given.");
        }
        target.put("languageCode", r.get("languageCode"));
        return json(map("status", true));
    }

    static String fileUrl(String id) {
        return HOST + "/api/files/" + id;
    }

    /** Multipart avatar upload (attachment, token, filename, mimeType): stores it, answers its id and URL. */
    static Reply uploadAvatar(Req r) {
        if (caller(r) == null) {
            return denied(r);
        }
        if (r.file == null || r.file.length == 0) {
            return json(map("status", false, "msg", "No image was received."));
        }
        String type = !r.get("mimeType").isEmpty() ? r.get("mimeType") : r.fileType;
        String id = store.storeFile(r.file, type);
        String title = !r.get("filename").isEmpty() ? r.get("filename") : r.fileName;
        return json(map("status", true, "id", id, "title", title, "link", fileUrl(id)));
    }

    /** The identification image of a sign-up form (no account yet, so no token). */
    static Reply uploadSignUpIdentification(Req r) {
        if (r.file == null || r.file.length == 0) {
            return json(map("status", false, "msg", "No image was received."));
        }
        String id = store.storeFile(r.file, !r.get("mimeType").isEmpty() ? r.get("mimeType") : r.fileType);
        return json(map("status", true, "attachmentId", id, "link", fileUrl(id)));
    }

    static Reply file(String id) {
        byte[] data = store.files.get(id);
        if (data == null) {
            return json(404, map("status", false, "err", "No such file."));
        }
        return new Reply(200, data, store.fileTypes.get(id));
    }

    // ---------------------------------------------------------------- consultations (the lists the tabs show)

    static Map<String, Object> byId(List<Map<String, Object>> records, String id) {
        for (Map<String, Object> m : records) {
            if (s(m, "id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** One appointment as the lists read it (getAllVideoAppointments item). */
    static Map<String, Object> appointmentEntry(Map<String, Object> a) {
        Map<String, Object> e = new LinkedHashMap<>(a);
        Map<String, Object> doctor = byId(store.employees, s(a, "employeeId"));
        Map<String, Object> branch = byId(store.branches, s(a, "branchId"));
        Map<String, Object> service = byId(store.serviceOfferings, s(a, "serviceOfferingId"));
        Map<String, Object> org = store.org(s(store.user(s(a, "userId")), "organizationId"));
        if (doctor != null) {
            e.put("requestedForEmployee", map("id", s(doctor, "id"), "uuid", s(doctor, "uuid"),
                    "name", (s(doctor, "honorific") + " " + s(doctor, "firstName") + " " + s(doctor, "lastName")).trim(),
                    "profileIcon", s(doctor, "profileIcon"), "gender", s(doctor, "gender")));
        }
        if (branch != null) {
            e.put("branch", map("id", s(branch, "id"), "name", s(branch, "name")));
        }
        if (service != null) {
            e.put("serviceOffering", map("id", s(service, "id"), "name", s(service, "name"),
                    "offeringsType", s(service, "offeringsType"), "scheduledDurationInMins", service.get("scheduledDurationInMins")));
        }
        if (org != null) {
            e.put("organization", map("id", s(org, "id"), "uuid", s(org, "uuid"), "name", s(org, "name"), "logo", s(org, "logo")));
        }
        return e;
    }

    /** The caller's appointments of one offering type, upcoming and past apart, a page of them (offset, max). */
    static Reply appointments(Req r, String offeringsType) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        List<Object> upcoming = new ArrayList<>(), past = new ArrayList<>();
        for (Map<String, Object> a : store.appointments) {
            Map<String, Object> service = byId(store.serviceOfferings, s(a, "serviceOfferingId"));
            if (s(a, "userId").equals(s(u, "id")) && offeringsType.equals(s(service, "offeringsType"))) {
                (b(a, "isPastAppointment") ? past : upcoming).add(appointmentEntry(a));
            }
        }
        int offset = Math.max(0, i(r.p, "offset"));
        int max = r.get("max").isEmpty() ? upcoming.size() : i(r.p, "max");
        List<Object> page = new ArrayList<>(upcoming.subList(Math.min(offset, upcoming.size()), Math.min(upcoming.size(), offset + Math.max(0, max))));
        int orgDoctors = 0;
        for (Map<String, Object> d : store.employees) {
            if (s(d, "organizationId").equals(s(u, "organizationId"))) {
                orgDoctors++;
            }
        }
        return json(map("status", true, "totalCount", upcoming.size(), "totalOrgCount", orgDoctors,
                "appointments", page, "pastAppointments", offset == 0 ? past : new ArrayList<Object>()));
    }

    /** The questions the caller asked (none are seeded; asking one is a later issue's job). */
    static Reply askedQuestions(Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> q : store.questions) {
            if (s(q, "userId").equals(s(u, "id"))) {
                mine.add(q);
            }
        }
        int orgDoctors = 0;
        for (Map<String, Object> d : store.employees) {
            if (s(d, "organizationId").equals(s(u, "organizationId"))) {
                orgDoctors++;
            }
        }
        return json(map("status", true, "questions", mine, "totalCount", mine.size(), "totalOrgCount", orgDoctors));
    }

    /** The caller's care plan subscriptions, each with its plan (melsaVelPackage) and the trackers it follows. */
    static Reply carePlanSubscriptions(Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        List<Object> subscriptions = new ArrayList<>();
        for (Map<String, Object> sub : store.carePlanSubscriptions) {
            if (!s(sub, "userId").equals(s(u, "id"))) {
                continue;
            }
            Map<String, Object> plan = null;
            for (Map<String, Object> p : store.carePackages) {
                if (s(p, "ccPackageId").equals(s(sub, "ccPackageId"))) {
                    plan = p;
                }
            }
            Map<String, Object> entry = new LinkedHashMap<>(sub);
            entry.put("melsaVelPackage", plan == null ? map() : map("ccPackageId", s(plan, "ccPackageId"), "name", s(plan, "name"),
                    "description", s(plan, "description")));
            subscriptions.add(entry);
        }
        return json(map("status", true, "ccPackageSubscriptionList", subscriptions));
    }

    // ---------------------------------------------------------------- doctors (the My Doctors tab)

    /** A JSON array that came in the body, kept as its text ("[a, b]"), back as its items. */
    static List<String> items(String text) {
        List<String> out = new ArrayList<>();
        String t = text.trim();
        if (t.startsWith("[")) {
            t = t.substring(1, t.length() - 1);
        }
        for (String part : t.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    static boolean anyIn(List<String> wanted, List<?> have) {
        if (wanted.isEmpty()) {
            return true;
        }
        for (Object h : have) {
            if (wanted.contains(String.valueOf(h))) {
                return true;
            }
        }
        return false;
    }

    /** The organisation's providers matching the search (name, branches, departments, services, consultation types), a page of them. */
    static Reply employeeSearch(Req r) {
        Map<String, Object> u = caller(r);
        if (u == null) {
            return denied(r);
        }
        Map<String, Object> org = store.orgOf(r.get("organizationId"));
        if (org == null) {
            org = store.org(s(u, "organizationId"));
        }
        String key = r.get("searchKey").toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> e : store.employees) {
            List<Object> branchIds = new ArrayList<>();
            for (Map<String, Object> t : list(e, "timings")) {
                branchIds.add(s(t, "branchId"));
            }
            String name = (s(e, "firstName") + " " + s(e, "lastName")).toLowerCase(Locale.ROOT);
            if (!s(e, "organizationId").equals(s(org, "id")) || !name.contains(key)
                    || !anyIn(items(r.get("branchIds")), branchIds)
                    || !anyIn(items(r.get("departmentIds")), (List<?>) e.getOrDefault("departmentUuids", new ArrayList<>()))
                    || !anyIn(items(r.get("serviceOfferingIds")), (List<?>) e.getOrDefault("serviceOfferingIds", new ArrayList<>()))
                    || !anyIn(items(r.get("offeringTypes")), (List<?>) e.getOrDefault("offeringsTypes", new ArrayList<>()))) {
                continue;
            }
            List<Object> departments = new ArrayList<>();
            for (Map<String, Object> d : store.departments) {
                if (((List<?>) e.getOrDefault("departmentUuids", new ArrayList<>())).contains(s(d, "uuid"))) {
                    departments.add(map("uuid", s(d, "uuid"), "name", s(d, "name")));
                }
            }
            found.add(map("id", s(e, "id"), "uuid", s(e, "uuid"), "firstName", s(e, "firstName"), "lastName", s(e, "lastName"),
                    "honorific", s(e, "honorific"), "profileIcon", s(e, "profileIcon"), "designation", s(e, "designation"),
                    "offeringsTypes", e.getOrDefault("offeringsTypes", new ArrayList<>()), "departments", departments));
        }
        int offset = Math.max(0, i(r.p, "offset"));
        int rows = r.get("numberOfRows").isEmpty() ? found.size() : Math.max(0, i(r.p, "numberOfRows"));
        List<Object> page = new ArrayList<>(found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + rows)));
        return json(map("status", true, "totalCount", found.size(), "employees", page, "inviteList", DoctorsApi.invitesOf(u)));
    }
}
