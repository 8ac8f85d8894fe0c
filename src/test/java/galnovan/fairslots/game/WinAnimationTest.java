/*
 * Tests win-line animation scheduling and the token trackers that report when animations finish.
 * reels() builds ReelGroups from plain keys with blank Views. Each reel's slot list runs bottom
 * row first, so frames() maps a row to index size - 1 - row. Counter is a TokenTracker that counts
 * its onAllComplete calls, which lets the tests see exactly when a tracker fires.
 */
package galnovan.fairslots.game;

import android.util.SparseArray;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import galnovan.fairslots.AppTest;
import galnovan.fairslots.R;
import galnovan.fairslots.auth.ActivityLogin;
import galnovan.fairslots.game.tracker.CountingTokenTracker;
import galnovan.fairslots.game.tracker.TokenTracker;
import galnovan.fairslots.model.ReelGroup;
import galnovan.fairslots.model.SlotAnimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WinAnimationTest extends AppTest {

    /** A tracker that counts how often everything it tracks has completed. */
    private static class Counter<T> extends TokenTracker<T> {
        int completions;

        @Override
        public void onAllComplete() {
            completions++;
        }
    }

    /** Reels from their visible keys, top row first; the slot of row 0 is the last of each list. */
    private static SparseArray<ReelGroup> reels(ActivityLogin activity, int[]... columns) {
        final SparseArray<ReelGroup> reels = new SparseArray<>();
        for (int k = 0; k < columns.length; k++) {
            final List<SlotAnimation> slots = new ArrayList<>();
            // Rows are walked from the last to 0, so row 0 ends up at the end of each list.
            for (int row = columns[k].length - 1; row >= 0; row--) {
                slots.add(new SlotAnimation(columns[k][row], new View(activity)));
            }
            reels.put(k, new ReelGroup(k, slots));
        }
        return reels;
    }

    private static int frames(SparseArray<ReelGroup> reels, int reel, int row) {
        final List<SlotAnimation> slots = reels.get(reel).reelSlots;
        // With three slots, row 0 is index 2 and row 2 is index 0.
        return slots.get(slots.size() - 1 - row).frames.size();
    }

    @Test
    public void winLinesQueueFramesOnTheirMatchingSlotsOneSecondApart() {
        // The activity only serves as the Context for the slot views and the animator.
        final ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        final SparseArray<ReelGroup> reels = reels(activity,
                new int[]{10, 11, 0}, new int[]{1, 5, 2}, new int[]{3, 5, 10}, new int[]{10, 3, 4}, new int[]{10, 5, 6});
        final Map<Integer, List<Integer>> lines = new LinkedHashMap<>();
        // Rows per reel for line -1; they point at 10, a blank on reel 1, 10, 3 and 10.
        lines.put(-1, Arrays.asList(0, -1, 2, 1, 0));
        lines.put(1, Arrays.asList(1, 1, 1, 1, 1));
        new SlotAnimator(activity, 10).scheduleWinAnimations(reels, lines);

        // line -1 takes the tens wherever it points and goes on past a mismatch
        assertEquals(1, frames(reels, 0, 0));
        assertEquals(1, frames(reels, 2, 2));
        assertEquals(0, frames(reels, 3, 1));
        assertEquals(1, frames(reels, 4, 0));
        // line 1 starts on the joker, takes the fives after it and ends at the first mismatch
        assertEquals(1, frames(reels, 0, 1));
        assertEquals(1, frames(reels, 1, 1));
        assertEquals(1, frames(reels, 2, 1));
        assertEquals(0, frames(reels, 3, 1));
        assertEquals(0, frames(reels, 4, 1));
        assertEquals(1000, reels.get(1).reelSlots.get(1).frames.getFirst().animation.getStartOffset());
        assertEquals(0, reels.get(0).reelSlots.get(2).frames.getFirst().animation.getStartOffset());
    }

    @Test
    public void trackersFireOnceNothingIsPendingUntilReset() {
        final Counter<Integer> tracker = new Counter<>();
        tracker.add(1);
        tracker.add(2);
        // The tracker fires only when no added token is still pending.
        tracker.complete(1);
        assertEquals(0, tracker.completions);
        tracker.complete(2);
        assertEquals(1, tracker.completions);
        // Completing an unknown token while nothing is pending fires again.
        tracker.complete(3);
        assertEquals(2, tracker.completions);

        // After reset no completion fires until enable(); once enabled, completing token 5 fires
        // even though token 4 was added after the reset.
        tracker.reset();
        tracker.add(4);
        tracker.complete(5);
        assertEquals(2, tracker.completions);
        tracker.enable();
        tracker.complete(5);
        assertEquals(3, tracker.completions);
    }

    @Test
    public void reelTrackersReportToTheirParentOnceEachReelHasSettled() {
        final Counter<Integer> parent = new Counter<>();
        // Each reel tracker has its reel index and reports to the shared parent, which fires once
        // both reels have settled.
        final CountingTokenTracker<Integer> reel0 = new CountingTokenTracker<>(0, parent);
        final CountingTokenTracker<Integer> reel1 = new CountingTokenTracker<>(1, parent);
        reel0.add(0);
        reel0.add(1);
        reel1.add(0);
        reel0.complete(0);
        reel0.complete(1);
        assertEquals(0, parent.completions);
        // Finishing reel 0 plays its end sound, while the parent still waits on reel 1.
        assertTrue(played(R.raw.anim_end_01));
        reel1.complete(0);
        assertEquals(1, parent.completions);
    }
}
