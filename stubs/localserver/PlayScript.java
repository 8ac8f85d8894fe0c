package localserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import data.json.JsonObject;
import data.json.types.JsonArray;

/**
 * The play script of the stand-in server. A play takes its bet from the bank (a free play of a
 * super game takes nothing and plays its parent's bet), spins five reels of slot keys 0 to 11 and
 * pays the win lines on the three visible rows: keys 0 to 9 pay from the leftmost reel, three of a
 * kind or more, 11 is the joker standing for any of them, and 10 is the scatter, paying on three
 * reels or more wherever it stands (line -1). Three jokers start a super game of five free spins,
 * during which every joker that shows stays in place. A play that leaves the bank below the minimum
 * bet offers the user a recovery.
 * Result codes: 700 a valid play; 701 bet over the bank; 702 bet outside 10 to the user's limit;
 * 703 no free spins left. A play of an unknown user is not answered.
 */
final class PlayScript {
    static final int REELS = 5;
    static final int ROWS = 3;
    static final int REEL_LENGTH = 8;
    static final int SCATTER = 10;
    static final int JOKER = 11;
    static final int MIN_BET = 10;
    static final int FREE_SPINS = 5;
    /** The row of each reel on lines 1 to 9; row 0 is the top one. */
    static final int[][] LINES = {
            {1, 1, 1, 1, 1}, {0, 0, 0, 0, 0}, {2, 2, 2, 2, 2}, {0, 1, 2, 1, 0}, {2, 1, 0, 1, 2},
            {0, 0, 1, 2, 2}, {2, 2, 1, 0, 0}, {1, 0, 0, 0, 1}, {1, 2, 2, 2, 1}};
    private static final double[] KIND_PAYS = {0.2, 0.5, 2};
    private static final double[] SCATTER_PAYS = {2, 10, 50};
    private static final double JOKER_LINE_PAY = 50;

    private static final Random random = new Random();
    private static List<List<Integer>> fixedReels;

    private PlayScript() {
    }

    static void fixNextReels(List<List<Integer>> reels) {
        fixedReels = reels;
    }

    @SuppressWarnings("unchecked")
    static void run(Map<String, Object> data) {
        if (GameServer.answered("plays", data.get("requestId"))) return;
        final Map<String, Object> user = GameServer.byField("users", "_id", data.get("userId"));
        if (user == null) return;
        final boolean free = Boolean.TRUE.equals(data.get("isFreePlay"));
        final Map<String, Object> parent = free ? GameServer.byField("plays", "_id", data.get("parentPlayId")) : null;
        final int bet = parent != null ? GameServer.intOf(parent, "bet") : GameServer.intOf(data, "bet");
        int bank = GameServer.intOf(user, "bank");
        final int limit = GameServer.intOf(user, "betLimit");
        final int code = free ? (parent == null || GameServer.intOf(parent, "freeSpinsLeft") <= 0 ? 703 : 700)
                : bet > bank ? 701 : bet < MIN_BET || bet > limit ? 702 : 700;

        final Map<String, Object> play = new HashMap<>();
        play.put("_id", UUID.randomUUID().toString());
        play.put("requestId", data.get("requestId"));
        play.put("userId", data.get("userId"));
        play.put("bet", (double) bet);
        play.put("serverResult", (double) code);
        GameServer.insert("plays", play);
        if (code != 700) return;

        final List<List<Integer>> reels = nextReels();
        final List<Integer> stickyJokers = free ? (List<Integer>) parent.get("stickyJokers") : new ArrayList<>();
        for (int cell : stickyJokers) {
            final List<Integer> reel = reels.get(cell / ROWS);
            reel.set(reel.size() - 1 - cell % ROWS, JOKER);
        }

        final JsonArray winLines = new JsonArray();
        final List<Integer> combinations = new ArrayList<>();
        double multiplier = 0;
        for (int number = 1; number <= LINES.length; number++) {
            final int[] kind = lineWin(reels, LINES[number - 1]);
            if (kind != null) {
                multiplier += kind[0] == JOKER ? JOKER_LINE_PAY : (kind[0] + 1) * KIND_PAYS[kind[1] - 3];
                if (kind[0] != JOKER) combinations.add(3 * kind[0] + kind[1] - 3);
                winLines.add(new JsonObject().put("number", (double) number).put("slots", rows(LINES[number - 1])));
            }
        }
        final int[] scatterRows = new int[REELS];
        int scatters = 0;
        final List<Integer> jokers = new ArrayList<>();
        for (int k = 0; k < REELS; k++) {
            scatterRows[k] = -1;
            for (int row = ROWS - 1; row >= 0; row--) {
                if (cell(reels.get(k), row) == SCATTER) scatterRows[k] = row;
                if (cell(reels.get(k), row) == JOKER) jokers.add(k * ROWS + row);
            }
            if (scatterRows[k] != -1) scatters++;
        }
        if (scatters >= 3) {
            multiplier += SCATTER_PAYS[scatters - 3];
            combinations.add(3 * SCATTER + scatters - 3);
            winLines.add(new JsonObject().put("number", -1.0).put("slots", rows(scatterRows)));
        }

        final boolean superGame = !free && jokers.size() >= ROWS;
        final int win = (int) (bet * multiplier);
        bank += win - (free ? 0 : bet);
        final int newLimit = Math.max(limit, bank / 100 * 10);
        final int freeSpins;
        if (free) {
            freeSpins = GameServer.intOf(parent, "freeSpinsLeft") - 1;
            parent.put("freeSpinsLeft", (double) freeSpins);
            for (int cell : jokers) {
                if (!stickyJokers.contains(cell)) stickyJokers.add(cell);
            }
        } else {
            freeSpins = superGame ? FREE_SPINS : 0;
            play.put("stickyJokers", stickyJokers);
        }
        user.put("bank", (double) bank);
        user.put("betLimit", (double) newLimit);
        if (bank < MIN_BET) {
            user.put("isRecoveryAvailable", true);
            user.put("isRecovered", false);
        }

        final JsonArray slots = new JsonArray();
        for (int k = 0; k < REELS; k++) {
            final JsonArray keys = new JsonArray();
            for (int key : reels.get(k)) keys.add((double) key);
            slots.add(new JsonObject().put("number", (double) k).put("slots", keys));
        }
        play.put("freeSpinsLeft", (double) (free ? 0 : freeSpins));
        play.put("slots", slots);
        play.put("winLines", winLines);
        play.put("totalMultiplier", multiplier);
        play.put("newBetLimit", (double) newLimit);
        play.put("resultBank", (double) bank);
        play.put("superGameAvailable", superGame);
        play.put("isFreePlay", free);
        play.put("parentId", free ? parent.get("_id") : null);
        play.put("freeSpinsCount", (double) freeSpins);
        play.put("receivedAchievements", Achievements.update(user, bet, win, multiplier, superGame, combinations));
    }

    /** The key at a visible row of a reel: row 0 is the top one, the last key of the list. */
    static int cell(List<Integer> reel, int row) {
        return reel.get(reel.size() - 1 - row);
    }

    /** The paying key of a line and how many reels from the left it covers, or null when it pays nothing. */
    static int[] lineWin(List<List<Integer>> reels, int[] line) {
        int key = JOKER;
        int count = 0;
        for (int k = 0; k < REELS; k++) {
            final int slot = cell(reels.get(k), line[k]);
            if (slot != JOKER && key == JOKER) {
                key = slot;
            } else if (slot != JOKER && slot != key) {
                break;
            }
            count++;
        }
        return key == SCATTER || count < 3 ? null : new int[]{key, count};
    }

    private static JsonArray rows(int[] rows) {
        final JsonArray array = new JsonArray();
        for (int row : rows) array.add((double) row);
        return array;
    }

    private static List<List<Integer>> nextReels() {
        final List<List<Integer>> reels = new ArrayList<>();
        for (int k = 0; k < REELS; k++) {
            final List<Integer> reel = fixedReels != null ? new ArrayList<>(fixedReels.get(k)) : new ArrayList<>();
            while (reel.size() < REEL_LENGTH) reel.add(0, random.nextInt(JOKER + 1));
            reels.add(reel);
        }
        fixedReels = null;
        return reels;
    }
}
