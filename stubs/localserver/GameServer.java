package localserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import data.json.JsonObject;
import data.json.types.JsonArray;

/**
 * Stand-in for the game's server, which the backend client of stubs/ calls in-process: the
 * collections the app reads ("users", "plays", "messages", "purchase", and the ratings
 * "rating_coins" and "rating_achievements", computed from the users at each lookup) and the five
 * scripts the app runs. Each script computes its answer from its input and the stored users and
 * writes the document that the app then looks up by requestId; a requestId already answered
 * changes nothing, since the app sends a script again with the same requestId to retry. Numbers
 * are stored as Double, as the app reads them. Tests may reset it, seed users and fix the next reels.
 */
public final class GameServer {
    static final int START_BANK = 300;
    static final int START_BET_LIMIT = 30;

    private static final Map<String, List<Map<String, Object>>> collections = new HashMap<>();
    private static final Map<String, Integer> itemCoins = Map.of("coins_500_1", 500, "coins_1200_1", 1200,
            "coins_3750_1", 3750, "coins_6500_1", 6500, "coins_13500_1", 13500);

    private GameServer() {
    }

    /** Runs a script; false when there is no script of that id. */
    public static synchronized boolean runScript(String scriptId, Map<String, Object> data) {
        switch (scriptId) {
            case "registration":
                register(data);
                return true;
            case "messages":
                sendMessages(data);
                return true;
            case "play":
                PlayScript.run(data);
                return true;
            case "recovery":
                recover(data);
                return true;
            case "purchase":
                purchase(data);
                return true;
            default:
                return false;
        }
    }

    /** Copies of the documents whose fields equal the conditions, with only the given fields. */
    public static synchronized List<Map<String, Object>> find(String collection, Map<String, Object> conditions,
                                                             List<String> fields, int limit) {
        final List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> document : documents(collection)) {
            if (found.size() == limit) break;
            boolean matches = true;
            for (Map.Entry<String, Object> condition : conditions.entrySet()) {
                matches &= Objects.equals(document.get(condition.getKey()), condition.getValue());
            }
            if (matches) {
                final Map<String, Object> copy = new HashMap<>();
                for (String field : fields) {
                    if (document.containsKey(field)) copy.put(field, document.get(field));
                }
                found.add(copy);
            }
        }
        return found;
    }

    /** The user's document without its password, or null when e-mail and password don't match. */
    public static synchronized Map<String, Object> login(String email, String password) {
        for (Map<String, Object> user : documents("users")) {
            if (email.equalsIgnoreCase((String) user.get("email")) && password.equals(user.get("password"))) {
                final Map<String, Object> copy = new HashMap<>(user);
                copy.remove("password");
                return copy;
            }
        }
        return null;
    }

    /** For tests: forgets every document. */
    public static synchronized void reset() {
        collections.clear();
        PlayScript.fixNextReels(null);
    }

    /** For tests: stores a user like a registration does, with the given fields over the defaults; returns its _id. */
    public static synchronized String seedUser(String email, String password, String username, Map<String, Object> fields) {
        final Map<String, Object> user = newUser(email, password, username);
        user.putAll(fields);
        return (String) user.get("_id");
    }

    /**
     * For tests: the reels of the next play, five lists of slot keys whose last three are the visible
     * rows, the top one last; random keys fill them up in front.
     */
    public static synchronized void fixNextReels(List<List<Integer>> reels) {
        PlayScript.fixNextReels(reels);
    }

    static List<Map<String, Object>> documents(String collection) {
        switch (collection) {
            case "rating_coins":
                return List.of(rating("bank"));
            case "rating_achievements":
                return List.of(rating("count"));
            default:
                return collections.computeIfAbsent(collection, name -> new ArrayList<>());
        }
    }

    static Map<String, Object> insert(String collection, Map<String, Object> document) {
        documents(collection).add(document);
        return document;
    }

    static Map<String, Object> byField(String collection, String field, Object value) {
        for (Map<String, Object> document : documents(collection)) {
            if (Objects.equals(document.get(field), value)) return document;
        }
        return null;
    }

    static int intOf(Map<String, Object> document, String field) {
        return ((Number) document.get(field)).intValue();
    }

    static boolean answered(String collection, Object requestId) {
        return byField(collection, "requestId", requestId) != null;
    }

    private static Map<String, Object> answer(String collection, Object requestId, int resultCode, String text) {
        final Map<String, Object> document = new HashMap<>();
        document.put("_id", UUID.randomUUID().toString());
        document.put("requestId", requestId);
        document.put("resultCode", (double) resultCode);
        document.put("text", text);
        return insert(collection, document);
    }

    private static Map<String, Object> newUser(String email, String password, String username) {
        final Map<String, Object> user = new HashMap<>();
        user.put("_id", UUID.randomUUID().toString());
        user.put("email", email);
        user.put("password", password);
        user.put("username", username);
        user.put("bank", (double) START_BANK);
        user.put("betLimit", (double) START_BET_LIMIT);
        user.put("isRecoveryAvailable", false);
        user.put("isRecovered", false);
        Achievements.store(user, new int[Achievements.TYPES]);
        return insert("users", user);
    }

    // 7540 created, 7541 e-mail taken, 7542 nickname taken
    private static void register(Map<String, Object> data) {
        if (answered("messages", data.get("requestId"))) return;
        final String email = (String) data.get("email");
        final String nickname = (String) data.get("nickname");
        boolean emailTaken = false;
        boolean nicknameTaken = false;
        for (Map<String, Object> user : documents("users")) {
            emailTaken |= email.equalsIgnoreCase((String) user.get("email"));
            nicknameTaken |= nickname.equalsIgnoreCase((String) user.get("username"));
        }
        if (emailTaken) {
            answer("messages", data.get("requestId"), 7541, "E-mail already registered");
        } else if (nicknameTaken) {
            answer("messages", data.get("requestId"), 7542, "Nickname already taken");
        } else {
            newUser(email, (String) data.get("password"), nickname);
            answer("messages", data.get("requestId"), 7540, "Registered");
        }
    }

    // The server's version is the newest one any user has started. 3201: the version sent is older;
    // 3202: the user's first start of a newer version; 3203: a note kept for the user, sent once;
    // 3200: nothing to show.
    private static void sendMessages(Map<String, Object> data) {
        if (answered("messages", data.get("requestId"))) return;
        final Map<String, Object> user = byField("users", "_id", data.get("userId"));
        final int version = intOf(data, "userVersion");
        int serverVersion = version;
        for (Map<String, Object> other : documents("users")) {
            if (other.get("version") != null) serverVersion = Math.max(serverVersion, intOf(other, "version"));
        }
        if (version < serverVersion) {
            answer("messages", data.get("requestId"), 3201, "Version " + serverVersion + " is out");
        } else if (user == null) {
            answer("messages", data.get("requestId"), 3200, null);
        } else {
            final Object previous = user.put("version", (double) version);
            if (previous != null && ((Number) previous).intValue() < version) {
                answer("messages", data.get("requestId"), 3202, "Version " + version);
            } else if (user.get("note") != null) {
                answer("messages", data.get("requestId"), 3203, (String) user.remove("note"));
            } else {
                answer("messages", data.get("requestId"), 3200, null);
            }
        }
    }

    // Refills the bank of a user to whom a recovery is offered, then marks the user recovered.
    private static void recover(Map<String, Object> data) {
        final Map<String, Object> user = byField("users", "_id", data.get("userId"));
        if (user != null && Boolean.TRUE.equals(user.get("isRecoveryAvailable"))) {
            user.put("bank", (double) Math.max(intOf(user, "bank"), START_BANK));
            user.put("isRecoveryAvailable", false);
            user.put("isRecovered", true);
        }
    }

    // Credits an item's coins once per purchase token: 1400 done, 1401 unknown item, 1402 token used.
    private static void purchase(Map<String, Object> data) {
        if (answered("purchase", data.get("requestId"))) return;
        final Map<String, Object> user = byField("users", "_id", data.get("userId"));
        final Integer coins = itemCoins.get(data.get("itemType"));
        boolean tokenUsed = false;
        for (Map<String, Object> done : documents("purchase")) {
            tokenUsed |= Boolean.TRUE.equals(done.get("isObtained")) && Objects.equals(done.get("tokenId"), data.get("tokenId"));
        }
        final int resultCode = user == null || coins == null ? 1401 : tokenUsed ? 1402 : 1400;
        final Map<String, Object> result = answer("purchase", data.get("requestId"), resultCode, null);
        result.put("userId", data.get("userId"));
        result.put("tokenId", data.get("tokenId"));
        result.put("itemType", data.get("itemType"));
        result.put("isObtained", resultCode == 1400);
        result.put("changeInfo", resultCode == 1400 ? "+" + coins : "");
        if (resultCode == 1400) {
            user.put("bank", (double) (intOf(user, "bank") + coins));
        }
    }

    private static Map<String, Object> rating(String valueName) {
        final JsonArray rating = new JsonArray();
        for (Map<String, Object> user : documents("users")) {
            final double value = valueName.equals("bank") ? intOf(user, "bank") : Achievements.received(user);
            rating.add(new JsonObject().put("name", user.get("username")).put(valueName, value));
        }
        final Map<String, Object> document = new HashMap<>();
        document.put("rating", rating);
        return document;
    }
}
