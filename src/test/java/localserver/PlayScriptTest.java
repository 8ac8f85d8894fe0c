package localserver;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import data.json.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlayScriptTest {
    private static final List<String> FIELDS = Arrays.asList("_id", "serverResult", "resultBank", "newBetLimit",
            "totalMultiplier", "winLines", "superGameAvailable", "isFreePlay", "parentId", "freeSpinsCount",
            "receivedAchievements", "slots");
    private String user;
    private int requests;

    @Before
    public void seed() {
        GameServer.reset();
        user = GameServer.seedUser("alice@example.com", "secret1", "alice", Collections.emptyMap());
    }

    /** Five reels given by their visible keys, top row first. */
    private static void reels(int[] top, int[] middle, int[] bottom) {
        final List<List<Integer>> reels = new ArrayList<>();
        for (int k = 0; k < 5; k++) reels.add(Arrays.asList(bottom[k], middle[k], top[k]));
        GameServer.fixNextReels(reels);
    }

    private Map<String, Object> play(int bet, String parent) {
        final Map<String, Object> data = new HashMap<>();
        data.put("userId", user);
        data.put("requestId", "request-" + ++requests);
        data.put("bet", bet);
        if (parent != null) {
            data.put("isFreePlay", true);
            data.put("parentPlayId", parent);
        }
        GameServer.runScript("play", data);
        GameServer.runScript("play", data);
        final List<Map<String, Object>> found = GameServer.find("plays",
                Collections.singletonMap("requestId", data.get("requestId")), FIELDS, 5);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private int code(Map<String, Object> play) {
        return GameServer.intOf(play, "serverResult");
    }

    @Test
    public void betsMustFitTheBankAndTheLimit() {
        assertEquals(701, code(play(310, null)));
        assertEquals(702, code(play(5, null)));
        assertEquals(702, code(play(40, null)));
        assertEquals(703, code(play(10, "no-such-play")));
        reels(new int[]{0, 3, 6, 9, 0}, new int[]{1, 4, 7, 8, 1}, new int[]{2, 5, 6, 9, 2});
        final Map<String, Object> plain = play(30, null);
        assertEquals(700, code(plain));
        assertEquals(0, ((Number) plain.get("freeSpinsCount")).intValue());
        assertFalse((Boolean) plain.get("isFreePlay"));
        assertEquals(270, GameServer.intOf(plain, "resultBank"));
    }

    @Test
    public void linesPayFromTheLeftWithJokersAndScattersPayAnywhere() {
        reels(new int[]{10, 0, 10, 1, 10}, new int[]{11, 4, 4, 2, 4}, new int[]{5, 6, 7, 8, 9});
        final Map<String, Object> play = play(10, null);

        // three fours after a joker on line 1 pay 0.2 * 5, three scatters pay 2; the fourth four
        // stands after a mismatch and counts for nothing
        assertEquals(3.0, (Double) play.get("totalMultiplier"), 1e-9);
        assertEquals(320, GameServer.intOf(play, "resultBank"));
        final Set<Integer> lines = new HashSet<>();
        for (Object line : (Iterable<?>) play.get("winLines")) {
            lines.add((int) ((JsonObject) line).getDouble("number"));
        }
        assertEquals(new HashSet<>(Arrays.asList(1, -1)), lines);
        assertEquals(new HashSet<>(Arrays.asList("65:0", "83:0")), received(play));
    }

    @Test
    public void threeJokersGiveFiveFreeSpinsThatKeepTheirJokersAndCostNothing() {
        reels(new int[]{0, 3, 11, 8, 0}, new int[]{1, 4, 6, 11, 1}, new int[]{2, 5, 7, 9, 11});
        final Map<String, Object> parent = play(10, null);
        assertTrue((Boolean) parent.get("superGameAvailable"));
        assertEquals(5, GameServer.intOf(parent, "freeSpinsCount"));
        assertEquals(290, GameServer.intOf(parent, "resultBank"));

        reels(new int[]{11, 1, 2, 3, 4}, new int[]{5, 6, 7, 8, 9}, new int[]{0, 1, 2, 3, 4});
        final Map<String, Object> first = play(10, (String) parent.get("_id"));
        assertEquals(4, GameServer.intOf(first, "freeSpinsCount"));
        assertEquals(parent.get("_id"), first.get("parentId"));
        assertFalse((Boolean) first.get("superGameAvailable"));

        for (int left = 3; left >= 0; left--) {
            final Map<String, Object> next = play(10, (String) parent.get("_id"));
            assertEquals(left, GameServer.intOf(next, "freeSpinsCount"));
            final JsonObject reel0 = (JsonObject) ((Iterable<?>) next.get("slots")).iterator().next();
            Object top = null;
            for (Object key : (Iterable<?>) reel0.get("slots")) top = key;
            assertEquals(11.0, top);
        }
        assertEquals(703, code(play(10, (String) parent.get("_id"))));
    }

    @Test
    public void aBigWinRaisesTheLimitAndGrantsEachGradeOnce() {
        reels(new int[]{0, 1, 2, 3, 4}, new int[]{9, 9, 9, 9, 9}, new int[]{5, 6, 7, 8, 0});
        final Map<String, Object> play = play(10, null);
        assertEquals(490, GameServer.intOf(play, "resultBank"));
        assertEquals(40, GameServer.intOf(play, "newBetLimit"));
        // wins of at least 100, 150 and 200, multipliers of at least 5, 10, 15 and 20, five nines
        assertEquals(new HashSet<>(Arrays.asList("3:0", "4:0", "5:0", "21:0", "22:0", "23:0", "24:0", "82:0")), received(play));

        reels(new int[]{0, 1, 2, 3, 4}, new int[]{9, 9, 9, 9, 9}, new int[]{5, 6, 7, 8, 0});
        final Set<String> again = received(play(40, null));
        assertFalse(again.contains("3:0"));
        assertFalse(again.contains("82:0"));
        assertTrue(again.contains("2:0"));
        assertTrue(again.contains("35:0"));
    }

    private static Set<String> received(Map<String, Object> play) {
        final Set<String> received = new HashSet<>();
        for (Object achievement : (Iterable<?>) play.get("receivedAchievements")) {
            final JsonObject entry = (JsonObject) achievement;
            received.add((int) entry.getDouble("type") + ":" + (int) entry.getDouble("grade"));
        }
        return received;
    }
}
