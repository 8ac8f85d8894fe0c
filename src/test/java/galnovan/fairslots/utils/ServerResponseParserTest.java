package galnovan.fairslots.utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import data.json.JsonObject;
import data.json.types.JsonArray;
import galnovan.fairslots.AppTest;
import galnovan.fairslots.achievements.Achievement;
import galnovan.fairslots.model.GameData;
import galnovan.fairslots.model.RatingEntry;
import galnovan.fairslots.model.SessionInfo;
import galnovan.fairslots.model.UserProfile;
import ru.profit_group.scorocode_sdk.scorocode_objects.DocumentInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ServerResponseParserTest extends AppTest {

    /**
     * Builds a document from alternating name and value arguments, so document("a", 2.5) maps a to
     * 2.5. An odd count throws ArrayIndexOutOfBoundsException, and a repeated name keeps its last
     * value.
     */
    private static DocumentInfo document(Object... fields) {
        final Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) values.put((String) fields[i], fields[i + 1]);
        return new DocumentInfo(values);
    }

    private static JsonArray array(Object... values) {
        final JsonArray array = new JsonArray();
        for (Object value : values) array.add(value);
        return array;
    }

    @Test
    public void numbersRoundHalfUpAndFallBackToTheDefault() {
        // The value 2.5 gives 3 and 2.4 gives 2, which is half-up rounding and not truncation.
        // Text in c falls back to the default, just as a missing field or a null document does.
        final DocumentInfo document = document("a", 2.5, "b", 2.4, "c", "text");
        assertEquals(3, (int) ServerResponseParser.getIntOrDefault(document, "a", 0));
        assertEquals(2, (int) ServerResponseParser.getIntOrDefault(document, "b", 0));
        assertEquals(7, (int) ServerResponseParser.getIntOrDefault(document, "c", 7));
        assertEquals(7, (int) ServerResponseParser.getIntOrDefault(document, "missing", 7));
        assertEquals(7, (int) ServerResponseParser.getIntOrDefault(null, "a", 7));
        // An empty document has no bank field, so getBank answers -1.
        assertEquals(-1, ServerResponseParser.getBank(document()));
    }

    @Test
    public void ratingsAreRankedHighestFirst() {
        // The entries arrive as carol 50, alice 300, bob 1000. The result bob, alice, carol shows
        // that getRatings sorts by the named field highest first, and 1000.0 becomes the int score
        // 1000.
        final DocumentInfo document = document("rating", array(
                new JsonObject().put("name", "carol").put("bank", 50.0),
                new JsonObject().put("name", "bob").put("bank", 1000.0),
                new JsonObject().put("name", "alice").put("bank", 300.0)));
        final List<RatingEntry> ratings = ServerResponseParser.getRatings(document, "bank");

        assertEquals(3, ratings.size());
        assertEquals("bob", ratings.get(0).getName());
        assertEquals(1000, ratings.get(0).getScore());
        assertEquals("alice", ratings.get(1).getName());
        assertEquals("carol", ratings.get(2).getName());
    }

    @Test
    public void messagesTakeTheirTextAndDefaultTheirCode() {
        // The code 3203.0 and the text are both kept, and the message is never valid. With no
        // resultCode field, the code defaults to 7543.
        final SessionInfo message = ServerResponseParser.parseServerMessage(document("resultCode", 3203.0, "text", "Note"));
        assertEquals(3203, message.getResultCode());
        assertEquals("Note", message.getTitle());
        assertFalse(message.isValid());
        assertEquals(7543, ServerResponseParser.parseServerMessage(document()).getResultCode());
    }

    @Test
    public void purchaseResultsMapOntoAUserProfile() {
        // The purchase fields land in UserProfile by slot: resultCode goes to bank, tokenId to
        // email and itemType to nickname.
        final UserProfile result = ServerResponseParser.parseItemChange(document("resultCode", 1400.0, "tokenId", "token-1",
                "itemType", "coins_500_1", "userId", "user-1", "changeInfo", "+500", "isObtained", true));
        assertEquals(1400, result.getBank());
        assertEquals("token-1", result.getEmail());
        assertEquals("coins_500_1", result.getNickname());
    }

    @Test
    public void achievementsGiveOneEntryPerLevel() {
        // One achievement with count 3 and two levels yields one entry per level. Each entry
        // carries type 4, its level's grade as count, its goal, and the achievement's count 3 as
        // progress; it is unlocked per the level's received flag.
        final DocumentInfo document = document("achievements", array(new JsonObject().put("type", 4.0).put("count", 3.0)
                .put("levels", array(new JsonObject().put("grade", 0.0).put("goal", 1.0).put("received", true),
                        new JsonObject().put("grade", 1.0).put("goal", 5.0).put("received", false)))));
        final List<Achievement> achievements = ServerResponseParser.parseAchievements(document);

        assertEquals(2, achievements.size());
        assertEquals(4, achievements.get(1).getType());
        assertEquals(1, achievements.get(1).getCount());
        assertEquals(5, achievements.get(1).getGoal());
        assertEquals(3, achievements.get(1).getProgress());
        assertTrue(achievements.get(0).isUnlocked());
        assertFalse(achievements.get(1).isUnlocked());
    }

    @Test
    public void playsGiveTheirReelsLinesAndResults() {
        // Play 700 with bet 10 and multiplier 2.5 gives win 25, equal to 10 × 2.5. Slots and
        // winLines become maps from each number to an integer list, and -1 is kept both as a key
        // and as a value.
        final GameData play = ServerResponseParser.parseSpinResult(document("_id", "play-1", "serverResult", 700.0,
                "bet", 10.0, "totalMultiplier", 2.5, "newBetLimit", 40.0, "resultBank", 515.0, "parentId", "play-0",
                "superGameAvailable", false, "isFreePlay", true, "freeSpinsCount", 3.0,
                "slots", array(new JsonObject().put("number", 0.0).put("slots", array(1.0, 2.0, 11.0))),
                "winLines", array(new JsonObject().put("number", -1.0).put("slots", array(0.0, -1.0, 2.0))),
                "receivedAchievements", array(new JsonObject().put("type", 3.0).put("grade", 0.0))));

        assertEquals(700, play.getServerResult());
        assertEquals("play-1", play.getPlayId());
        assertEquals("play-0", play.getParentId());
        assertEquals(25, play.getWin());
        assertEquals(515, play.getBank());
        assertEquals(40, play.getNewBetLimit());
        assertTrue(play.isFreePlay());
        assertFalse(play.isSuperGameAvailable());
        assertEquals(3, play.getFreeSpins());
        assertEquals(Arrays.asList(1, 2, 11), play.getSlots().get(0));
        assertEquals(Arrays.asList(0, -1, 2), play.getWinLines().get(-1));
        assertEquals(3, play.getReceivedAchievements().get(0).getType());

        // Refused play 702 sends no slots, so getSlots is null and the win is 0.
        final GameData refused = ServerResponseParser.parseSpinResult(document("_id", "play-2", "serverResult", 702.0, "bet", 10.0));
        assertEquals(702, refused.getServerResult());
        assertNull(refused.getSlots());
        assertEquals(0, refused.getWin());
    }
}
