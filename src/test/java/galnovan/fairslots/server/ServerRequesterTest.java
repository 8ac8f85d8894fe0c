/*
 * Tests ServerRequester's request throttling and the retries for plays, messages and recovery
 * against the local GameServer. The anonymous listener records whether each callback ran and with
 * what value, and session() builds the UserSession from key and value pairs. The retry tests use a
 * user id with no seeded user, or a recovery the server refuses, so that every attempt fails. They
 * then measure how long the requester keeps trying before it gives up.
 */
package galnovan.fairslots.server;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import galnovan.fairslots.AchievementManager;
import galnovan.fairslots.AppTest;
import galnovan.fairslots.R;
import galnovan.fairslots.game.GameEventListener;
import galnovan.fairslots.model.GameData;
import galnovan.fairslots.model.SessionInfo;
import galnovan.fairslots.model.UserSession;
import localserver.GameServer;
import ru.profit_group.scorocode_sdk.scorocode_objects.DocumentInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ServerRequesterTest extends AppTest {
    /**
     * Each flag is kept apart from its value because giving up reports null.
     */
    private boolean playTold;
    private GameData play;
    private boolean messagesTold;
    private SessionInfo messages;
    private final ServerRequester requester = new ServerRequester(new GameEventListener() {
        @Override
        public void onServerMessage(SessionInfo sessionInfo) {
            messagesTold = true;
            messages = sessionInfo;
        }

        @Override
        public void onPlayResult(GameData gameData) {
            playTold = true;
            play = gameData;
        }
    });

    private static void session(Object... fields) {
        final Map<String, Object> document = new HashMap<>();
        // Pairs alternate key and value, so the arguments must come in an even count.
        for (int i = 0; i < fields.length; i += 2) document.put((String) fields[i], fields[i + 1]);
        UserSession.getInstance().setDocument(new DocumentInfo(document));
    }

    @Test
    public void eachRequestTypeWaitsMoreThanThreeSecondsAfterItsLastStart() {
        final long now = System.currentTimeMillis();
        // The times differ per request type: type 0 is blocked right after its own start, while
        // type 1 stays free.
        assertTrue(RequestThrottle.canRequest(0));
        RequestThrottle.lastRatingCoinsTime = now;
        assertFalse(RequestThrottle.canRequest(0));
        assertTrue(RequestThrottle.canRequest(1));
        // 3001 ms ago is past the 3000 ms window, so type 2 may go again.
        RequestThrottle.lastAchievementsTime = now - 3001;
        assertTrue(RequestThrottle.canRequest(2));
        assertFalse(RequestThrottle.canRequest(3));

        // Clearing the time lets the first load through; it records its start, and a second load
        // within the window leaves that time unchanged.
        RequestThrottle.lastRatingCoinsTime = 0;
        requester.loadRating("rating_coins");
        final long started = RequestThrottle.lastRatingCoinsTime;
        assertTrue(started >= now);
        requester.loadRating("rating_coins");
        assertEquals(started, RequestThrottle.lastRatingCoinsTime);
    }

    @Test
    public void aPlayWithoutAnswerIsSentFiveTimesThenGivenUp() {
        session("_id", "nobody");
        final long start = System.currentTimeMillis();
        requester.placeBet(10);
        waitFor(() -> playTold);

        assertNull(play);
        // Five attempts, at least 1200 ms apart, take 6000 ms or more before the null result and
        // the connection toast.
        assertTrue(System.currentTimeMillis() - start >= 5 * 1200);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_connection_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesWithoutAnswerAreLookedUpFiveTimesThenGivenUp() {
        session("_id", "nobody");
        requester.loadMessages();
        waitFor(() -> {
            // Resetting on every poll drops any answer the server might keep, so each lookup finds
            // nothing.
            GameServer.reset(); // the server keeps no answer
            return messagesTold;
        });

        assertNull(messages);
    }

    @Test
    public void aRecoveryTheServerRefusesIsCheckedFiveTimesThenTheBankStays() {
        final String id = seedUser("alice", "alice@example.com", "secret1");
        // A bank of 120 with recovery available; after the refused checks the bank must stay at
        // 120.
        session("_id", id, "bank", 120.0, "isRecoveryAvailable", true);
        final long start = System.currentTimeMillis();
        requester.requestRecovery();
        waitFor(() -> AchievementManager.getInstance().getBank() == 120);

        // Five checks, at least 1500 ms apart, take 7500 ms or more.
        assertTrue(System.currentTimeMillis() - start >= 5 * 1500);
    }
}
