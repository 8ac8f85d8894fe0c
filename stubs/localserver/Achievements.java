package localserver;

import java.util.Map;

import data.json.JsonObject;
import data.json.types.JsonArray;

/**
 * The achievements the stand-in server keeps in each user's "achievements" array: 86 types, each
 * with a progress count and five grades, each grade received once the count reaches its goal.
 * Type 0 counts plays, 1 super games, 2 the highest bank; 3 to 20 count wins of at least an amount,
 * 21 to 34 plays of at least a multiplier, 35 to 52 bets of at least an amount; 53 to 85 count the
 * wins of each slot key 0 to 10 three, four and five times in a row (53 + 3 * key + count - 3).
 */
final class Achievements {
    static final int TYPES = 86;
    private static final int[] WINS = {100, 150, 200, 250, 300, 500, 600, 700, 800, 1000, 1500, 2000, 3000,
            5000, 10000, 20000, 30000, 50000};
    private static final int[] MULTIPLIERS = {5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 100, 150, 200, 300};
    private static final int[] BETS = {30, 50, 70, 100, 120, 150, 180, 200, 250, 300, 350, 400, 500, 700, 1000,
            2000, 3000, 5000};
    private static final int[] PLAY_GOALS = {10, 50, 100, 500, 1000};
    private static final int[] BANK_GOALS = {1000, 5000, 10000, 50000, 100000};
    private static final int[] COUNT_GOALS = {1, 3, 10, 30, 100};

    private Achievements() {
    }

    static int goal(int type, int grade) {
        return (type == 0 ? PLAY_GOALS : type == 2 ? BANK_GOALS : COUNT_GOALS)[grade];
    }

    /** Counts a valid play and returns the grades it made the user receive, as {type, grade} objects. */
    static JsonArray update(Map<String, Object> user, int bet, int win, double multiplier, boolean superGame,
                            Iterable<Integer> combinations) {
        final int[] before = progress(user);
        final int[] after = before.clone();
        after[0]++;
        if (superGame) after[1]++;
        after[2] = Math.max(after[2], GameServer.intOf(user, "bank"));
        for (int i = 0; i < WINS.length; i++) if (win >= WINS[i]) after[3 + i]++;
        for (int i = 0; i < MULTIPLIERS.length; i++) if (multiplier >= MULTIPLIERS[i]) after[21 + i]++;
        for (int i = 0; i < BETS.length; i++) if (bet >= BETS[i]) after[35 + i]++;
        for (int combination : combinations) after[53 + combination]++;
        store(user, after);

        final JsonArray received = new JsonArray();
        for (int type = 0; type < TYPES; type++) {
            for (int grade = 0; grade < 5; grade++) {
                if (before[type] < goal(type, grade) && after[type] >= goal(type, grade)) {
                    received.add(new JsonObject().put("type", (double) type).put("grade", (double) grade));
                }
            }
        }
        return received;
    }

    /** Writes the user's "achievements" array from the progress of each type. */
    static void store(Map<String, Object> user, int[] progress) {
        final JsonArray achievements = new JsonArray();
        for (int type = 0; type < TYPES; type++) {
            final JsonArray levels = new JsonArray();
            for (int grade = 0; grade < 5; grade++) {
                levels.add(new JsonObject().put("grade", (double) grade).put("goal", (double) goal(type, grade))
                        .put("received", progress[type] >= goal(type, grade)));
            }
            achievements.add(new JsonObject().put("type", (double) type).put("count", (double) progress[type])
                    .put("levels", levels));
        }
        user.put("achievements", achievements);
    }

    /** How many grades the user has received in all. */
    static int received(Map<String, Object> user) {
        final int[] progress = progress(user);
        int received = 0;
        for (int type = 0; type < TYPES; type++) {
            for (int grade = 0; grade < 5; grade++) if (progress[type] >= goal(type, grade)) received++;
        }
        return received;
    }

    private static int[] progress(Map<String, Object> user) {
        final int[] progress = new int[TYPES];
        for (Object achievement : (JsonArray) user.get("achievements")) {
            final JsonObject entry = (JsonObject) achievement;
            progress[(int) entry.getDouble("type")] = (int) entry.getDouble("count");
        }
        return progress;
    }
}
