// Stand-in for the app's backend server: the data it keeps in memory, seeded from seed.json.
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Organisations, users, family relations, tokens, one-time codes and uploaded files. Records are
 * plain maps read from seed.json; StandInServer calls these methods under one lock.
 */
@SuppressWarnings("unchecked")
class Store {
    static final ObjectMapper JSON = new ObjectMapper();
    static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, Object> seed;
    final List<Map<String, Object>> orgs, users, relations, departments, branches, devices = new ArrayList<>();
    final List<Map<String, Object>> employees, serviceOfferings, appointments, questions, carePackages, carePlanSubscriptions;
    final Map<String, String> tokens = new HashMap<>();        // token -> user id
    final Map<String, String> otps = new HashMap<>();          // user id -> last OTP issued, until used
    final Map<String, String> lastOtpByName = new HashMap<>(); // e-mail / phone -> last OTP issued
    final Map<String, Integer> otpCountByName = new HashMap<>(); // e-mail / phone -> codes issued
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final List<String> socketMessages = new ArrayList<>();
    int nextId = 1000;
    /** Each part's own records (its *Api class keeps them here, so that a reset reseeds them too). */
    final Map<String, Object> parts = new HashMap<>();

    Store() {
        seed = loadSeed();
        orgs = list(seed, "organizations");
        users = list(seed, "users");
        relations = list(seed, "relatedUsers");
        departments = list(seed, "departments");
        branches = list(seed, "branches");
        employees = list(seed, "employees");
        serviceOfferings = list(seed, "serviceOfferings");
        appointments = list(seed, "appointments");
        questions = list(seed, "questions");
        carePackages = list(seed, "carePackages");
        carePlanSubscriptions = list(seed, "carePlanSubscriptions");
    }

    /** Reads seed.json from the class path (test resources), else from stubs/server/standin/. */
    static Map<String, Object> loadSeed() {
        return loadSeed("seed.json");
    }

    /** Reads a seed file of this folder (seed.json or a part's own seed-*.json). */
    static Map<String, Object> loadSeed(String name) {
        try {
            InputStream in = Store.class.getResourceAsStream(name);
            if (in != null) {
                try {
                    return JSON.readValue(in, Map.class);
                } finally {
                    in.close();
                }
            }
            String path = "seed.json".equals(name) ? System.getProperty("standin.seed", "stubs/server/standin/seed.json")
                    : "stubs/server/standin/" + name;
            return JSON.readValue(new File(path), Map.class);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: cannot read " + name, e);
        }
    }

    // ---- small helpers over the map records

    static String s(Map<String, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    static boolean b(Map<String, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Boolean ? (Boolean) v : "true".equals(String.valueOf(v)) || "1".equals(String.valueOf(v));
    }

    static int i(Map<String, ?> m, String key) {
        try {
            return Integer.parseInt(s(m, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<Map<String, Object>> list(Map<String, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<Map<String, Object>>();
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < keysAndValues.length; k += 2) {
            m.put((String) keysAndValues[k], keysAndValues[k + 1]);
        }
        return m;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** The key a one-time code is remembered under: the e-mail in lower case, or the phone digits. */
    static String nameKey(String username) {
        String u = username == null ? "" : username.trim();
        return u.contains("@") ? u.toLowerCase() : digits(u);
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    // ---- organisations

    Map<String, Object> org(String idOrUuid) {
        for (Map<String, Object> o : orgs) {
            if (s(o, "id").equals(idOrUuid) || s(o, "uuid").equals(idOrUuid)) {
                return o;
            }
        }
        return null;
    }

    /** The organisation named by the first of these ids that is known ("-1" and "" are not). */
    Map<String, Object> orgOf(String... ids) {
        for (String id : ids) {
            if (id != null && !id.isEmpty() && !"-1".equals(id) && org(id) != null) {
                return org(id);
            }
        }
        return null;
    }

    // ---- users

    Map<String, Object> user(String id) {
        for (Map<String, Object> u : users) {
            if (s(u, "id").equals(id)) {
                return u;
            }
        }
        return null;
    }

    Map<String, Object> userByUuid(String uuid) {
        for (Map<String, Object> u : users) {
            if (s(u, "uuid").equals(uuid)) {
                return u;
            }
        }
        return null;
    }

    static String username(Map<String, Object> u) {
        return !s(u, "email").isEmpty() ? s(u, "email") : s(u, "phone");
    }

    static String fullName(Map<String, Object> u) {
        return (s(u, "firstName") + " " + s(u, "lastName")).trim();
    }

    /** Whether an e-mail or phone typed by the user names this account. */
    static boolean matches(Map<String, Object> u, String identifier) {
        String id = identifier == null ? "" : identifier.trim();
        if (id.isEmpty()) {
            return false;
        }
        if (id.contains("@")) {
            return id.equalsIgnoreCase(s(u, "email"));
        }
        String d = digits(id), phone = digits(s(u, "phone"));
        return !d.isEmpty() && !phone.isEmpty() && (d.equals(phone) || d.equals(digits(s(u, "phoneCallingCode")) + phone));
    }

    /** Every account matching the e-mail or phone, in the organisation when one is given. */
    List<Map<String, Object>> findUsers(String identifier, Map<String, Object> org) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> u : users) {
            if (matches(u, identifier) && (org == null || s(org, "id").equals(s(u, "organizationId")))) {
                found.add(u);
            }
        }
        return found;
    }

    /** The account a call names: by userId, else by username/phone/email within the organisation. */
    Map<String, Object> findUser(Map<String, String> p, Map<String, Object> org) {
        Map<String, Object> byId = user(s(p, "userId"));
        if (byId != null) {
            return byId;
        }
        for (String key : new String[]{"username", "phone", "email"}) {
            List<Map<String, Object>> found = findUsers(s(p, key), org);
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    // ---- one-time codes

    /** Issues a random 6-digit code for the account, remembers it and prints it. */
    String issueOtp(Map<String, Object> u, String sentTo) {
        String otp = String.format("%06d", RANDOM.nextInt(1000000));
        otps.put(s(u, "id"), otp);
        Set<String> names = new HashSet<>();
        for (String key : new String[]{s(u, "email"), s(u, "phone"), s(u, "phoneCallingCode") + s(u, "phone"), sentTo}) {
            if (!nameKey(key).isEmpty()) {
                names.add(nameKey(key));
            }
        }
        for (String name : names) {
            lastOtpByName.put(name, otp);
            otpCountByName.put(name, otpCountByName.containsKey(name) ? otpCountByName.get(name) + 1 : 1);
        }
        System.out.println("[stand-in server] OTP for " + (sentTo.isEmpty() ? username(u) : sentTo)
                + " (user " + s(u, "id") + ", organisation " + s(u, "organizationId") + "): " + otp);
        return otp;
    }

    /** True when otp is the code issued last for the account; a used code is removed. */
    boolean checkOtp(Map<String, Object> u, String otp, boolean consume) {
        String issued = otps.get(s(u, "id"));
        boolean ok = issued != null && otp != null && issued.equals(otp.trim());
        if (ok && consume) {
            otps.remove(s(u, "id"));
        }
        return ok;
    }

    /** A code proves the e-mail or phone it was typed for. */
    static void markVerified(Map<String, Object> u, String username) {
        if (username != null && username.contains("@")) {
            u.put("emailVerified", true);
        } else {
            u.put("phoneVerified", true);
        }
    }

    // ---- tokens

    String issueToken(Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "id"));
        return token;
    }

    Map<String, Object> userForToken(String token) {
        String id = token == null ? null : tokens.get(token.trim());
        return id == null ? null : user(id);
    }

    // ---- family (related users)

    Map<String, Object> relation(String id) {
        for (Map<String, Object> r : relations) {
            if (s(r, "id").equals(id)) {
                return r;
            }
        }
        return null;
    }

    List<Map<String, Object>> relationsOf(Map<String, Object> primary) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : relations) {
            if (s(r, "userId").equals(s(primary, "id"))) {
                found.add(r);
            }
        }
        return found;
    }

    /** The same account, or one linked to it as family member or as primary account. */
    boolean mayActFor(Map<String, Object> caller, Map<String, Object> target) {
        if (caller == null || target == null) {
            return false;
        }
        if (s(caller, "id").equals(s(target, "id"))) {
            return true;
        }
        for (Map<String, Object> r : relations) {
            if ((s(r, "userId").equals(s(caller, "id")) && s(r, "relatedUserId").equals(s(target, "id")))
                    || (s(r, "userId").equals(s(target, "id")) && s(r, "relatedUserId").equals(s(caller, "id")))) {
                return true;
            }
        }
        return false;
    }

    // ---- files

    String storeFile(byte[] data, String contentType) {
        String id = newId();
        files.put(id, data);
        fileTypes.put(id, contentType == null || contentType.isEmpty() ? "application/octet-stream" : contentType);
        return id;
    }
}
