/*
 * Tests the spin cycle on the game screen: bet steps and limits, the lever, win display, refusals,
 * free spins, new achievements and tooltips. fixReels sets the local GameServer's next outcome so
 * that a win can be forced. spin() relies on game.canSpin, which drops when the lever is pulled
 * and comes back once the reels have settled. Bet button states are read as a four-character
 * string of 1 for enabled and 0 for disabled.
 */
package galnovan.fairslots.game;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnovan.fairslots.AppTest;
import galnovan.fairslots.R;
import galnovan.fairslots.StartApp;
import galnovan.fairslots.achievements.received.DialogNewAch;
import galnovan.fairslots.model.GameData;
import galnovan.fairslots.utils.ServerResponseParser;
import localserver.GameServer;
import ru.profit_group.scorocode_sdk.scorocode_objects.DocumentInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SpinTest extends AppTest {
    private static final int[] TAPES = {R.id.container_tape0, R.id.container_tape1, R.id.container_tape2,
            R.id.container_tape3, R.id.container_tape4};
    /**
     * This order fixes the positions in enabledBetButtons: "0011" means both down buttons are off
     * and both up buttons are on.
     */
    private static final int[] BET_BUTTONS = {R.id.button_bet_down_big, R.id.button_bet_down, R.id.button_bet_up,
            R.id.button_bet_up_big};

    /** Five reels of three visible keys each, given from the top row down. */
    private static void fixReels(int[] top, int[] middle, int[] bottom) {
        final List<List<Integer>> reels = new java.util.ArrayList<>();
        for (int k = 0; k < 5; k++) {
            // Each reel list runs from the bottom row up; for fixBigWin, reel 0 becomes [5, 9, 0].
            reels.add(Arrays.asList(bottom[k], middle[k], top[k]));
        }
        GameServer.fixNextReels(reels);
    }

    /** Five nines on the middle line: twenty times the bet. */
    private static void fixBigWin() {
        fixReels(new int[]{0, 1, 2, 3, 4}, new int[]{9, 9, 9, 9, 9}, new int[]{5, 6, 7, 8, 0});
    }

    /** Pulls the lever and waits until the play's reels have settled. */
    private static void spin(ActivityViewGame game) {
        // The first wait lets any earlier play settle; the assert after the click checks that the
        // lever locks at once.
        waitFor(() -> game.canSpin);
        click(game, R.id.lever);
        assertFalse(game.canSpin);
        waitFor(() -> game.canSpin);
    }

    private static boolean shows(ImageView image, int drawableRes) {
        // Two drawables loaded from the same resource share a ConstantState, so an identity check
        // tells which image is shown without comparing bitmaps.
        return image.getDrawable().getConstantState()
                == ContextCompat.getDrawable(image.getContext(), drawableRes).getConstantState();
    }

    private static String enabledBetButtons(ActivityViewGame game) {
        final StringBuilder enabled = new StringBuilder();
        for (int button : BET_BUTTONS) enabled.append(game.findViewById(button).isEnabled() ? '1' : '0');
        return enabled.toString();
    }

    @Test
    public void betButtonsStepWithinTheLimit() {
        // With a limit of 200 and a starting bet of 10, nothing can go down and both up steps fit:
        // "0011".
        seedUser("alice", "alice@example.com", "secret1", "betLimit", 200.0);
        final ActivityViewGame game = ready(login("alice@example.com", "secret1"));
        assertEquals("0011", enabledBetButtons(game));

        // The steps are 10 and 100. 10 + 100 = 110, where a further big step to 210 would pass
        // 200, giving "1110". Nine small steps reach 200, giving "1100". Down 100 and down 10 give
        // 90, where a big step down is no longer possible but 190 is allowed: "0111".
        click(game, R.id.button_bet_up_big);
        assertEquals("110", text(game, R.id.value_bet_size));
        assertEquals("1110", enabledBetButtons(game));
        for (int i = 0; i < 9; i++) click(game, R.id.button_bet_up);
        assertEquals("200", text(game, R.id.value_bet_size));
        assertEquals("1100", enabledBetButtons(game));
        click(game, R.id.button_bet_down_big);
        click(game, R.id.button_bet_down);
        assertEquals("90", text(game, R.id.value_bet_size));
        assertEquals("0111", enabledBetButtons(game));
    }

    @Test
    public void aLimitRaisedByAWinOpensTheUpButtons() {
        // A limit of 10 equal to the minimum bet leaves every bet button disabled: "0000".
        seedUser("alice", "alice@example.com", "secret1", "bank", 1000.0, "betLimit", 10.0);
        final ActivityViewGame game = ready(login("alice@example.com", "secret1"));
        assertEquals("0000", enabledBetButtons(game));

        // After the forced win the limit has grown enough for both up steps to be enabled.
        fixBigWin();
        spin(game);
        assertEquals("0011", enabledBetButtons(game));
    }

    @Test
    public void leverSpinsTheReelsAndShowsTheWinInALoop() throws Exception {
        final ActivityViewGame game = registerAndLogin("alice", "alice@example.com", "secret1");
        fixBigWin();
        click(game, R.id.lever);
        // The bet of 10 leaves the bank as soon as the lever is pulled, 300 to 290; the win of 20
        // × 10 = 200 is added when the reels settle, giving 490.
        assertEquals("290", text(game, R.id.value_coins));
        assertTrue(played(R.raw.slot_machine_start));
        waitFor(() -> game.canSpin);

        assertEquals("490", text(game, R.id.value_coins));
        assertEquals(View.VISIBLE, game.findViewById(R.id.container_win).getVisibility());
        assertEquals("200", text(game, R.id.value_win));
        assertTrue(played(R.raw.big_win));
        assertTrue(shows((ImageView) game.findViewById(R.id.image_big_attention), R.drawable.multiplier_x10));
        for (int tape : TAPES) {
            final ViewGroup reel = (ViewGroup) game.findViewById(tape);
            for (int i = 0; i < reel.getChildCount(); i++) {
                // A translation of one slot height marks the middle row, where every reel must
                // show the nine.
                if (reel.getChildAt(i).getTranslationY() == game.mSlotHeight) {
                    assertTrue(shows(reel.getChildAt(i).findViewById(R.id.image_slot), R.drawable.slot_9));
                }
            }
        }
        // The win animation keeps looping after the reels have stopped.
        assertTrue(game.tapeAnimator.running);
        waitFor(() -> game.findViewById(R.id.image_achievements_new).getVisibility() == View.VISIBLE);
        StartApp.screenshot(game, "target/game-win.png");
        while (game.findViewById(R.id.button_bet_up).isEnabled()) click(game, R.id.button_bet_up);
        // From a bet of 10, stepping up until the button disables stops at 40 under the limit
        // reached after this win.
        assertEquals("40", text(game, R.id.value_bet_size));

        click(game, R.id.button_menu);
        // Opening the menu stops the looping win animation.
        assertFalse(game.tapeAnimator.running);
    }

    @Test
    public void tooFewCoinsOrAServerRefusalStopTheSpin() {
        // A bank of 5 cannot cover the bet of 10: the lever shows the bank error, plays the cancel
        // sound and no play document is written.
        seedUser("alice", "alice@example.com", "secret1", "bank", 5.0);
        final ActivityViewGame game = ready(login("alice@example.com", "secret1"));
        click(game, R.id.lever);
        assertEquals(game.getString(R.string.error_server_bank), text(game, R.id.text_server_message));
        assertTrue(played(R.raw.cancel));
        assertTrue(GameServer.find("plays", Collections.emptyMap(), Collections.singletonList("_id"), 1).isEmpty());

        // Parallel arrays: refusal code i must produce message i. Only 701, the bank refusal,
        // leaves canSpin false.
        final int[] codes = {701, 702, 703};
        final int[] messages = {R.string.error_server_bank, R.string.error_server_bet, R.string.error_server_free_play};
        for (int i = 0; i < codes.length; i++) {
            final Map<String, Object> refusal = new HashMap<>();
            refusal.put("_id", "play-" + i);
            refusal.put("serverResult", (double) codes[i]);
            refusal.put("bet", 10.0);
            final GameData play = ServerResponseParser.parseSpinResult(new DocumentInfo(refusal));
            // The text is cleared first because the first message equals the one already shown,
            // and the wait would otherwise pass at once.
            game.mTextInfoMessage.setText("");
            game.onPlayResult(play);
            final String message = game.getString(messages[i]);
            waitFor(() -> text(game, R.id.text_server_message).equals(message));
            assertEquals(codes[i] != 701, game.canSpin);
        }
        // None of the refusals changed the bank.
        assertEquals("5", text(game, R.id.value_coins));
    }

    @Test
    public void threeJokersStartFreeSpinsThatCostNothing() {
        final ActivityViewGame game = registerAndLogin("alice", "alice@example.com", "secret1");
        // Key 11 appears three times, once on each of reels 2, 3 and 4, each time on a different
        // row.
        fixReels(new int[]{0, 3, 11, 8, 0}, new int[]{1, 4, 6, 11, 1}, new int[]{2, 5, 7, 9, 11});
        spin(game);
        assertEquals(View.VISIBLE, game.findViewById(R.id.container_free_spins_count).getVisibility());
        assertEquals("5", text(game, R.id.value_free_spins_count));
        assertTrue(shows((ImageView) game.findViewById(R.id.image_big_attention), R.drawable.free_spins));
        // During free spins every bet button is disabled.
        assertEquals("0000", enabledBetButtons(game));

        // Each of the five free spins leaves the bank unchanged at the pull, and the counter falls
        // from 4 to 0.
        for (int left = 4; left >= 0; left--) {
            final int bank = Integer.parseInt(text(game, R.id.value_coins));
            waitFor(() -> game.canSpin);
            click(game, R.id.lever);
            assertEquals(String.valueOf(bank), text(game, R.id.value_coins));
            waitFor(() -> game.canSpin);
            assertEquals(String.valueOf(left), text(game, R.id.value_free_spins_count));
            assertTrue(game.currentPlay.isFreePlay());
        }
        assertEquals(View.INVISIBLE, game.findViewById(R.id.container_free_spins_count).getVisibility());
        // Afterwards the down buttons stay off at the minimum bet and small up is on again; big up
        // is not checked here.
        assertEquals("001", enabledBetButtons(game).substring(0, 3));
    }

    @Test
    public void receivedAchievementsShowBehindTheirIcon() {
        final ActivityViewGame game = registerAndLogin("alice", "alice@example.com", "secret1");
        fixBigWin();
        spin(game);
        final View icon = game.findViewById(R.id.image_achievements_new);
        waitFor(() -> icon.getVisibility() == View.VISIBLE);

        click(game, R.id.image_achievements_new);
        waitFor(() -> {
            final Fragment dialog = game.getSupportFragmentManager().findFragmentByTag(DialogNewAch.class.getSimpleName());
            return dialog != null && dialog.getView() != null
                    && ((RecyclerView) dialog.getView().findViewById(R.id.list_achievements)).getChildCount() > 0;
        });
        final RecyclerView list = game.getSupportFragmentManager().findFragmentByTag(DialogNewAch.class.getSimpleName())
                .getView().findViewById(R.id.list_achievements);
        // The dialog lists exactly the achievements received in the current play.
        assertEquals(game.currentPlay.getReceivedAchievements().size(), list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals(game.getString(R.string.achievement_help_win), latestPopupText());
    }

    @Test
    public void sixTooltipsExplainTheScreen() {
        final ActivityViewGame game = registerAndLogin("alice", "alice@example.com", "secret1");
        // Parallel arrays: tapping view i must show the popup with tip i.
        final int[] views = {R.id.container_free_spins_count, R.id.container_coins, R.id.container_user_rating,
                R.id.container_rating_top_5_bank, R.id.container_rating_top_5_ach, R.id.value_bet_size};
        final int[] tips = {R.string.free_spins_description, R.string.bank_user, R.string.rating,
                R.string.top_players_bank, R.string.top_players_ach, R.string.slots_bet_size};
        for (int i = 0; i < views.length; i++) {
            click(game, views[i]);
            assertEquals(game.getString(tips[i]), latestPopupText());
        }
    }
}
