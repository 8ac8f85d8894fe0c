/*
 * Turns server documents, meaning DocumentInfo fields and nested JsonArray objects, into the app's
 * model objects: bank values, ratings, session messages, user profiles, achievement lists and spin
 * results. Every method is static and keeps no state, so calls may come in any order. Numeric
 * fields arrive as doubles and are rounded to int. This happens either through getIntOrDefault,
 * which falls back to a caller-given default, or directly with Math.round inside the private array
 * helpers. The public parse methods hand nested arrays to those helpers, which build lists, or
 * maps keyed by a rounded number or a name.
 */
package galnovan.fairslots.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.log.util.Logger;
import data.json.JsonObject;
import data.json.types.JsonArray;
import galnovan.fairslots.achievements.Achievement;
import galnovan.fairslots.model.AchievementLevel;
import galnovan.fairslots.model.GameData;
import galnovan.fairslots.model.RatingEntry;
import galnovan.fairslots.model.SessionInfo;
import galnovan.fairslots.model.UserProfile;
import ru.profit_group.scorocode_sdk.scorocode_objects.DocumentInfo;

public class ServerResponseParser {

    // Numbers arrive from the server as doubles, so they are rounded to int here.
    public static Integer getIntOrDefault(DocumentInfo resultDoc, String valueName, int defaultValue) {
        // Starting at the default means a null document, an absent field or a failed cast all
        // yield it.
        Integer value = defaultValue;

        if (resultDoc != null) {
            Object fieldValue = resultDoc.get(valueName);

            if (fieldValue != null) {
                try {
                    // Math.round rounds half up, so 2.5 becomes 3 and -2.5 becomes -2. A field
                    // that is not a Double fails the cast, the exception is logged, and value
                    // stays at the default.
                    value = (int) Math.round((double)fieldValue);
                } catch (Exception e) {
                    Logger.error(e, e.getMessage());
                }
            }
        }

        return value;
    }

    public static int getBank(DocumentInfo resultDoc) {
        final String FIELD_BANK = "bank";

        // -1 comes back when the bank field is absent or unreadable.
        return getIntOrDefault(resultDoc, FIELD_BANK, -1);
    }

    public static List<RatingEntry> getRatings(DocumentInfo resultDoc, String valueName) {
        final List<RatingEntry> ratings = new ArrayList<>();
        final String FIELD_RATING = "rating";

        // Unlike getIntOrDefault, this has no null check, so a null resultDoc throws here.
        JsonArray resultJson = (JsonArray) resultDoc.get(FIELD_RATING);
        Map<String, Integer> ratingsMap = parseValuesByName(resultJson, valueName);
        // The returned list follows the iteration order of the map returned by
        // AppUtils.sortByValue, since the HashMap from parseValuesByName has no defined order.
        Map<String, Integer> resultMap = AppUtils.sortByValue(ratingsMap);

        for (Map.Entry<String, Integer> entry : resultMap.entrySet()) {
            ratings.add(new RatingEntry(entry.getKey(), entry.getValue()));
        }

        return ratings;
    }

    private static Map<String, Integer> parseValuesByName(JsonArray jsonArray, String valueName) {
        Map<String, Integer> resultMap = new HashMap<>();
        final String FIELD_NAME = "name";

        // The raw Iterable cast lets the array be walked as JsonObject elements; an element of
        // another type throws ClassCastException here.
        for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) jsonArray) {
            // Entries that share a name collapse to one key, with the later value replacing the
            // earlier one. For example, a valueName field of 12.6 is stored as 13.
            resultMap.put(jsonObject.getString(FIELD_NAME), (int) Math.round(jsonObject.getDouble(valueName)));
        }

        return resultMap;
    }

    public static SessionInfo parseServerMessage(DocumentInfo resultDoc) {
        SessionInfo msgInfo = new SessionInfo();
        final String FIELD_RESULT_CODE = "resultCode";
        final String FIELD_TITLE = "title";
        final String FIELD_TEXT = "text";

        // 7543 becomes the result code when the field is absent or not a double.
        msgInfo.setResultCode(getIntOrDefault(resultDoc, FIELD_RESULT_CODE, 7543));

        // Each string field is read in its own try, so a NullPointerException while reading one,
        // such as from a null resultDoc, is logged and does not skip the next.
        try {
            String val = (String) resultDoc.get(FIELD_TITLE);
            msgInfo.setTitle(val);
        } catch (NullPointerException ex) {
            Logger.error(ex.getMessage());
        }
        try {
            String val = (String) resultDoc.get(FIELD_TEXT);
            msgInfo.setTitle(val);
        } catch (NullPointerException ex) {
            Logger.error(ex.getMessage());
        }

        return msgInfo;
    }

    public static UserProfile parseItemChange(DocumentInfo itemInfo) {
        UserProfile userProfile = new UserProfile();
        final String FIELD_TOKEN_ID = "tokenId";
        final String FIELD_USER_ID = "userId";
        final String FIELD_BANK = "resultCode";
        final String FIELD_EMAIL = "changeInfo";
        final String FIELD_NICKNAME = "itemType";
        final String FIELD_PHONE = "isObtained";

        // 1399 becomes the bank when the field is absent or unreadable.
        userProfile.setBank(getIntOrDefault(itemInfo, FIELD_BANK, 1399));
        userProfile.setAvatarUrl((String) itemInfo.get(FIELD_USER_ID));
        userProfile.setEmail((String) itemInfo.get(FIELD_TOKEN_ID));
        userProfile.setNickname((String) itemInfo.get(FIELD_NICKNAME));
        userProfile.setPhone((String) itemInfo.get(FIELD_EMAIL));
        // Casting a missing field to boolean unboxes null and throws NullPointerException, which
        // nothing in this method catches.
        userProfile.setVerified((boolean) itemInfo.get(FIELD_PHONE));

        return userProfile;
    }

    public static List<Achievement> parseAchievements(DocumentInfo itemInfo) {
        final String FIELD_ACHIEVEMENTS = "achievements";
        final List<Achievement> achievements = new ArrayList<>();
        final String FIELD_TYPE = "type";
        final String FIELD_COUNT = "count";
        final String FIELD_LEVELS = "levels";

        final JsonArray jsonArray = (JsonArray) itemInfo.get(FIELD_ACHIEVEMENTS);

        // Each achievement entry is read for its type, its count used as progress, and its nested
        // levels array.
        for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) jsonArray) {
            final int type = (int) Math.round(jsonObject.getDouble(FIELD_TYPE));
            final int progress = (int) Math.round(jsonObject.getDouble(FIELD_COUNT));
            final List<AchievementLevel> levels = parseAchievementLevels((JsonArray) jsonObject.get(FIELD_LEVELS));

            // One Achievement is added per level, all sharing the entry's type and progress. An
            // entry with type 3, count 40 and two levels yields two Achievements, both with type 3
            // and progress 40.
            for (AchievementLevel level : levels) {
                achievements.add(new Achievement(type, level.getGrade(), level.getGoal(), progress, level.isReceived()));
            }
        }

        return achievements;
    }

    public static GameData parseSpinResult(DocumentInfo itemInfo) {
        GameData gameData = new GameData();

        final String FIELD_ID = "_id";
        final String FIELD_NEW_BET_LIMIT = "newBetLimit";
        final String FIELD_RESULT_BANK = "resultBank";
        final String FIELD_PARENT_ID = "parentId";
        final String FIELD_TOTAL_MULTIPLIER = "totalMultiplier";
        final String FIELD_BET = "bet";
        final String FIELD_IS_FREE_PLAY = "isFreePlay";
        final String FIELD_SERVER_RESULT = "serverResult";
        final String FIELD_SUPER_GAME_AVAILABLE = "superGameAvailable";
        final String FIELD_FREE_SPINS_COUNT = "freeSpinsCount";
        final String FIELD_SLOTS = "slots";
        final String FIELD_WIN_LINES = "winLines";
        final String FIELD_RECEIVED_ACHIEVEMENTS = "receivedAchievements";

        // The server result and play id are read before the try, so they are set even when a later
        // field is missing.
        int serverResult = getIntOrDefault(itemInfo, FIELD_SERVER_RESULT, -1);
        gameData.setServerResult(serverResult);
        String playId = (String) itemInfo.get(FIELD_ID);
        gameData.setPlayId(playId);

        // A NullPointerException from any read below, such as unboxing a missing bet or flag, ends
        // the block. The remaining setters are then skipped and those GameData fields keep their
        // defaults. Other exceptions, such as ClassCastException, are not caught here.
        try {
            int bet = (int) Math.round((double) itemInfo.get(FIELD_BET));
            double multiplier = (double) itemInfo.get(FIELD_TOTAL_MULTIPLIER);
            String parentId = (String) itemInfo.get(FIELD_PARENT_ID);

            gameData.setParentId(parentId);
            gameData.setBet(bet);
            gameData.setNewBetLimit(getIntOrDefault(itemInfo, FIELD_NEW_BET_LIMIT, 0));
            gameData.setTotalMultiplier(multiplier);
            // The win is bet times multiplier truncated toward zero: a bet of 10 with a multiplier
            // of 1.75 gives 17.5, stored as 17.
            gameData.setWin((int) (bet * multiplier));
            gameData.setBank(getIntOrDefault(itemInfo, FIELD_RESULT_BANK, -1));
            gameData.setSuperGameAvailable((boolean) itemInfo.get(FIELD_SUPER_GAME_AVAILABLE));
            gameData.setFreeSpins(getIntOrDefault(itemInfo, FIELD_FREE_SPINS_COUNT, 0));
            gameData.setFreePlay((boolean) itemInfo.get(FIELD_IS_FREE_PLAY));
            gameData.setSlots(parseSlotsByNumber((JsonArray) itemInfo.get(FIELD_SLOTS)));
            gameData.setWinLines(parseWinLinesByNumber((JsonArray) itemInfo.get(FIELD_WIN_LINES)));
            gameData.setReceivedAchievements(parseAchievementGrades((JsonArray) itemInfo.get(FIELD_RECEIVED_ACHIEVEMENTS)));
        } catch (NullPointerException ex) {
            Logger.error(ex.getMessage());
        }

        return gameData;
    }

    /**
     * Builds one Achievement per array entry with only its rounded type and grade, through the
     * two-argument constructor.
     */
    private static List<Achievement> parseAchievementGrades(JsonArray jsonArray) {
        List<Achievement> achievementGrades = new ArrayList<>();
        final String FIELD_TYPE = "type";
        final String FIELD_GRADE = "grade";


        for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) jsonArray) {
            final int type = (int) Math.round(jsonObject.getDouble(FIELD_TYPE));
            final int grade = (int) Math.round(jsonObject.getDouble(FIELD_GRADE));

            achievementGrades.add(new Achievement(type, grade));
        }
        return achievementGrades;
    }

    private static List<AchievementLevel> parseAchievementLevels(JsonArray jsonArray) {
        List<AchievementLevel> achievementLevels = new ArrayList<>();
        final String FIELD_GRADE = "grade";
        final String FIELD_GOAL = "goal";
        final String FIELD_RECEIVED = "received";


        for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) jsonArray) {
            final int grade = (int) Math.round(jsonObject.getDouble(FIELD_GRADE));
            final int goal = (int) Math.round(jsonObject.getDouble(FIELD_GOAL));
            // The received flag is read as a boolean directly, with no rounding, unlike grade and
            // goal.
            final boolean received = jsonObject.getBoolean(FIELD_RECEIVED);

            achievementLevels.add(new AchievementLevel(grade, goal, received));
        }
        return achievementLevels;
    }

    /**
     * Maps each entry's rounded number to the list of its rounded slot values; if a number
     * repeats, only the last list is kept.
     */
    private static Map<Integer, List<Integer>> parseSlotsByNumber(JsonArray jsonArray) {
        Map<Integer, List<Integer>> resultMap = new HashMap<>();
        final String FIELD_NUMBER = "number";
        final String FIELD_SLOTS = "slots";

        for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) jsonArray) {
            final int number = (int) Math.round(jsonObject.getDouble(FIELD_NUMBER));
            final JsonArray slots = (JsonArray) jsonObject.get(FIELD_SLOTS);
            List<Integer> slotsList = new ArrayList<>();

            // Each slot value must be a Double, which is rounded so that 4.0 becomes 4; any other
            // element type throws ClassCastException.
            for (Double value : (Iterable<Double>) (Iterable) slots) {
                slotsList.add((int) Math.round(value.doubleValue()));
            }
            resultMap.put(number, slotsList);
        }

        return resultMap;
    }

    /**
     * Walks the winLines array exactly as parseSlotsByNumber walks slots, reading the same number
     * and slots fields from each entry.
     */
    private static Map<Integer, List<Integer>> parseWinLinesByNumber(JsonArray jsonArray) {
        Map<Integer, List<Integer>> resultMap = new HashMap<>();
        final String FIELD_NUMBER = "number";
        final String FIELD_SLOTS = "slots";

        for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) jsonArray) {
            final int number = (int) Math.round(jsonObject.getDouble(FIELD_NUMBER));
            final JsonArray slots = (JsonArray) jsonObject.get(FIELD_SLOTS);
            List<Integer> slotsList = new ArrayList<>();

            for (Double value : (Iterable<Double>) (Iterable) slots) {
                slotsList.add((int) Math.round(value.doubleValue()));
            }
            resultMap.put(number, slotsList);
        }

        return resultMap;
    }
}
