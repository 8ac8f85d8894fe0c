package galnovan.fairslots.game;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import galnovan.fairslots.R;
import galnovan.fairslots.game.tracker.CountingTokenTracker;
import galnovan.fairslots.game.tracker.TokenTracker;
import galnovan.fairslots.model.ReelGroup;
import galnovan.fairslots.model.SlotAnimation;
import galnovan.fairslots.model.TimedAnimation;

public class SlotAnimator {

    public boolean running = false;
    private AppCompatActivity activity;
    private int slotHeight;

    public SlotAnimator(AppCompatActivity activity, int slotHeight) {
        this.activity = activity;
        this.slotHeight = slotHeight;
    }

    /**
     * Queues win frames per slot, one line per step: each line's frames start one step (1000 ms)
     * after the previous line's. Each list entry is a row index counted from the bottom of reel
     * k's visible slots, or -1 for no slot on that reel.
     */
    void scheduleWinAnimations(SparseArray<ReelGroup> layout, Map<Integer, List<Integer>> winLines) {
        int lineStep = 0;

        // lineStep counts lines in key order, so line order sets the animation order.
        for (int line : winLines.keySet()) {
            List<Integer> reelPositions = winLines.get(line);
            int predicate = -1;

            int k = 0;
            for (Integer position : reelPositions) {
                Animation winSlotAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_win_slot);

                // The k-th position belongs to the reel at layout key k, so the list must be
                // ordered by reel.
                List<SlotAnimation> reel = layout.get(k).reelSlots;
                if (position != -1) {
                    // Position 0 is the last slot in the reel list, position 1 the one before it,
                    // and so on.
                    SlotAnimation slotAnimation = reel.get(reel.size() - 1 - position);
                    if (predicate == -1) {
                        // Line -1 matches only slots of symbol 10
                        // Otherwise, use the symbol of the line's first slot
                        predicate = line == -1 ? 10 : slotAnimation.symbol;
                    }
                    //symbol 11 serves as joker and predicate for any win line except 10-predicated win lines
                    if (predicate == 11 && slotAnimation.symbol != 11)
                        predicate = slotAnimation.symbol;

                    //if predicate equal slot symbol or slot is joker, add animation to slot
                    if (slotAnimation.symbol == predicate || slotAnimation.symbol == 11) {
                        LinkedList<TimedAnimation> frames = slotAnimation.frames;
                        //If slot already has animation, offset relative to the last queued one
                        winSlotAnimation.setStartOffset(frames.size() > 0 ? (lineStep - 1 - frames.getLast().startStep) * 1000 : lineStep * 1000);
                        slotAnimation.frames.offer(new TimedAnimation(winSlotAnimation, lineStep));
                    } else if (predicate != 10) {
                        // A mismatch ends the line, except on lines matching symbol 10
                        break;
                    }
                }

                k++;
            }

            lineStep++;
        }
    }

    /**
     * Starts the first queued frame on each slot; when a frame ends, the next one is polled and
     * started until the queue is empty. Then the tracker is told the slot is done.
     */
    void startWinAnimations(SparseArray<ReelGroup> layout, TokenTracker<SlotAnimation> tracker) {
        running = true;

        //Start win animations for each slot on each reel
        for (int i = 0; i < layout.size(); i++) {
            List<SlotAnimation> reelSlots = layout.get(i).reelSlots;
            // Only the last three slots of each reel, the visible rows, are walked, matching
            // positions 0 to 2.
            for (int j = reelSlots.size() - 1; j > reelSlots.size() - 4; j--) {
                SlotAnimation slot = reelSlots.get(j);

                for (TimedAnimation frame : slot.frames) {
                    frame.animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tracker.add(slot);
                            slot.view.invalidate();
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // After reset, a disabled tracker stops the chain so stopped slots
                            // don't restart their animations.
                            if (tracker.isEnabled()) {
                                TimedAnimation timed = slot.frames.poll();

                                if (timed != null) {
                                    slot.view.startAnimation(timed.animation);
                                } else {
                                    tracker.complete(slot);
                                }
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

                // The first frame is polled here, so the end listener's poll returns the second
                // frame next.
                if (slot.frames.size() > 0) {
                    Animation startFrame = slot.frames.poll().animation;
                    slot.view.startAnimation(startFrame);
                }
            }
        }
    }


    void prepareSlotMoves(ReelGroup reelGroup, int repeat, boolean incoming) {
        prepareSlotMovesExcept(reelGroup, repeat, incoming, null);
    }

    /**
     * Prepares, but does not start, one move animator per slot. Slots in except get a null
     * animator and are skipped by playRemoveAnimations.
     */
    void prepareSlotMovesExcept(ReelGroup reelGroup, int repeat, boolean incoming, List<SlotAnimation> except) {

        int slotsCount = reelGroup.reelSlots.size();
        // The distance is repeat slot heights, for example slotHeight 100 with repeat 3 gives a 300
        // px drop.
        int translation = slotHeight * repeat;
        // Each reel runs one second longer than the one before it: reel 0 takes 2200 ms, reel 2
        // takes 4200 ms.
        int duration = 2200 + reelGroup.reelIndex * 1000;
        float startY;

        for (int j = 0; j < slotsCount; j++) {
            SlotAnimation slotAnimation = reelGroup.reelSlots.get(j);

            if (except != null && except.contains(slotAnimation)) {
                slotAnimation.setAnimator(null);
            } else {
                if (incoming) {
                    // Incoming slots start above the view, from -slotHeight upward, so they fall in
                    // from the top.
                    startY = slotHeight * (-1 - j);
                } else {
                    // Slot j starts at row slotsCount - 1 - j, so the last slot is at the top, row
                    // 0.
                    startY = slotHeight * (slotsCount - 1 - j);
                }
                float endY = startY + translation;

                ValueAnimator animator = ValueAnimator.ofFloat(startY, endY);
                animator.setDuration(duration);

                slotAnimation.setAnimator(animator);
            }
        }
    }

    /**
     * Starts the prepared move animators of the slots and removes each slot view from the layout when its animator ends.
     *
     * @param reelGroup containing all slots
     * @param layout containing all reels
     */
    void playRemoveAnimations(ReelGroup reelGroup, final RelativeLayout layout) {
        int slotsCount = reelGroup.reelSlots.size();

        for (int j = 0; j < slotsCount; j++) {
            final View slotView = reelGroup.reelSlots.get(j).view;

            ValueAnimator animator = reelGroup.reelSlots.get(j).animator;

            if (animator != null) {
                animator.addUpdateListener(TranslateYUpdater.create(slotView));
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Each view leaves the layout only when its own animator ends, so a
                        // cancelled animator still removes the view.
                        layout.removeView(slotView);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animator.start();
            }
        }
    }

    /**
     * Adds the slot views to the layout and starts their prepared move animators.
     *
     * @param reelGroup containing all slots
     * @param layout containing all reels
     * @param counter notified through a per-reel tracker when each slot animator starts and ends
     */
    void playAddAnimations(ReelGroup reelGroup, final RelativeLayout layout, final TokenTracker<Integer> counter) {
        final int reelIndex = reelGroup.reelIndex;
        int slotsCount = reelGroup.reelSlots.size();
        // Counts each reel's slot animators and reports to counter under reelIndex.
        CountingTokenTracker animationCounter = new CountingTokenTracker<>(reelIndex, counter);

        for (int j = 0; j < slotsCount; j++) {
            final Integer position = j;

            View slotView = reelGroup.reelSlots.get(j).view;
            // Every slot must already have an animator here; a slot left out by
            // prepareSlotMovesExcept would throw here.
            ValueAnimator animator = reelGroup.reelSlots.get(j).animator;

            // The view is added before the animator starts so the first translation update applies
            // to a view in the layout.
            layout.addView(slotView);
            animator.addUpdateListener(TranslateYListener.create(slotView));
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationCounter.add(position);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationCounter.complete(position);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        }
    }

    /**
     * Resets the tracker first so end callbacks fired by cancelling can't start further frames.
     */
    void stopWinAnimations(SparseArray<ReelGroup> layout, TokenTracker<SlotAnimation> tracker) {
        tracker.reset();

        //Stop win animations for each slot on each reel
        for (int i = 0; i < layout.size(); i++) {
            List<SlotAnimation> reelSlots = layout.get(i).reelSlots;
            for (int j = reelSlots.size() - 1; j > reelSlots.size() - 4; j--) {
                SlotAnimation slot = reelSlots.get(j);

                //clear winning slot animations
                for (TimedAnimation animation : slot.frames) {
                    Animation frame = animation.animation;
                    // The listener is removed before cancel so the cancel doesn't trigger
                    // onAnimationEnd's chaining.
                    frame.setAnimationListener(null);
                    if (frame.hasStarted() && !frame.hasEnded()) frame.cancel();
                }
                slot.view.clearAnimation();
            }
        }

        running = false;
    }
}
