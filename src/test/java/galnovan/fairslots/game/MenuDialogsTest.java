/*
 * Tests the two menu dialogs of the game screen: achievements and rating. Each one is a fragment
 * placed in android.R.id.content. shown() polls until that fragment has the expected class and has
 * inflated its view, and the tests then press its buttons and read its RecyclerView rows. A
 * selected filter or tab button is disabled, and the helpers rely on that to tell which page is
 * active.
 */
package galnovan.fairslots.game;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import data.json.JsonObject;
import data.json.types.JsonArray;
import galnovan.fairslots.AchievementManager;
import galnovan.fairslots.AppTest;
import galnovan.fairslots.R;
import galnovan.fairslots.achievements.DialogAchievements;
import galnovan.fairslots.rating.DialogRating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenuDialogsTest extends AppTest {

    /**
     * The fragment transaction and the view inflation both finish after the menu tap, hence the
     * polling; the returned value is the content fragment's root view.
     */
    private static View shown(ActivityViewGame game, Class<? extends Fragment> type) {
        waitFor(() -> type.isInstance(game.getSupportFragmentManager().findFragmentById(android.R.id.content))
                && game.getSupportFragmentManager().findFragmentById(android.R.id.content).getView() != null);
        return game.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    private static String name(RecyclerView list, int row) {
        // The row argument is a child index, so it only reaches rows that are currently laid out.
        return ((TextView) list.getChildAt(row).findViewById(R.id.text_name_rating_coins)).getText().toString();
    }

    /** Taps a filter button and returns the page's size and unlocked count, as the dialog shows them. */
    private static String page(ActivityViewGame game, View dialog, int button) {
        click(game, button);
        assertFalse(dialog.findViewById(button).isEnabled());
        // Builds "all/received", e.g. "15/0" means fifteen achievements in the filter and none
        // unlocked.
        return ((TextView) dialog.findViewById(R.id.text_all_achievements_count)).getText() + "/"
                + ((TextView) dialog.findViewById(R.id.text_received_achievements_count)).getText();
    }

    @Test
    public void achievementsDialogLoadsTheGridFiltersItAndExplainsASlot() {
        final ActivityViewGame game = registerAndLogin("alice", "alice@example.com", "secret1");
        // Menu item 1 opens the achievements dialog; item 0 opens the rating dialog below.
        tapMenu(game, 1);
        final View dialog = shown(game, DialogAchievements.class);
        final RecyclerView grid = dialog.findViewById(R.id.list_achievements);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);

        // The full catalogue holds 430 achievements, and the grid lists all of them before any
        // filter is chosen.
        assertEquals(430, AchievementManager.getInstance().getAchievements().size());
        assertEquals(430, grid.getAdapter().getItemCount());
        assertEquals("10", ((TextView) grid.getChildAt(0).findViewById(R.id.text_achievement_goal)).getText().toString());
        // The five filter pages give 15 + 90 + 70 + 90 + 165 = 430, the size of the whole
        // catalogue.
        assertEquals("15/0", page(game, dialog, R.id.button_ach_main));
        assertEquals("90/0", page(game, dialog, R.id.button_ach_win));
        assertEquals("70/0", page(game, dialog, R.id.button_ach_multiplier));
        assertEquals("90/0", page(game, dialog, R.id.button_ach_bet));
        assertEquals("165/0", page(game, dialog, R.id.button_ach_slots));
        // The "all" button is still enabled because the last choice was the slots filter.
        assertTrue(dialog.findViewById(R.id.button_ach_all).isEnabled());
        // A filter change re-lays the grid, so the first cell is tapped only after layout has
        // finished.
        waitFor(() -> !grid.isLayoutRequested() && grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        assertEquals(game.getString(R.string.achievement_help_slot_win), latestPopupText());
        assertEquals("430/0", page(game, dialog, R.id.button_ach_all));

        // The reference is kept because, once the fragment is removed, findFragmentById no longer
        // returns it.
        final Fragment achievements = game.getSupportFragmentManager().findFragmentById(android.R.id.content);
        click(game, R.id.button_ach_ok);
        waitFor(() -> !achievements.isAdded());
    }

    @Test
    public void ratingDialogRanksByBankThenByAchievements() {
        // Bank order is bob 1000, alice 300, carol 50; carol is the only user with achievements,
        // one entry of type 0 with count 10, so she leads the achievements ranking.
        seedUser("bob", "bob@example.com", "secret2", "bank", 1000.0);
        seedUser("carol", "carol@example.com", "secret3", "bank", 50.0, "achievements",
                new JsonArray().add(new JsonObject().put("type", 0.0).put("count", 10.0)));
        final ActivityViewGame game = registerAndLogin("alice", "alice@example.com", "secret1");
        tapMenu(game, 0);
        final View dialog = shown(game, DialogRating.class);
        final RecyclerView list = dialog.findViewById(R.id.list_rating_coins);
        // Three rows, one for each known user.
        waitFor(() -> list.getChildCount() == 3);

        // The bank tab is selected when the dialog opens, so its button is disabled.
        assertFalse(dialog.findViewById(R.id.button_rating_bank).isEnabled());
        assertEquals("bob", name(list, 0));
        assertEquals("alice", name(list, 1));
        assertEquals("carol", name(list, 2));

        click(game, R.id.button_rating_achievements);
        waitFor(() -> name(list, 0).equals("carol"));
        assertFalse(dialog.findViewById(R.id.button_rating_achievements).isEnabled());
        assertTrue(dialog.findViewById(R.id.button_rating_bank).isEnabled());
    }
}
