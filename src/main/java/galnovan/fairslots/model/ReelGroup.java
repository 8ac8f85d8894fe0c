/*
 * Pairs a reel's index with the SlotAnimation objects on that reel, keeping the caller's list by
 * reference.
 */
package galnovan.fairslots.model;

import java.util.List;

public class ReelGroup {

    public int reelIndex;
    public List<SlotAnimation> reelSlots;

    public ReelGroup(int reelIndex, List<SlotAnimation> reelSlots) {
        this.reelIndex = reelIndex;
        this.reelSlots = reelSlots;
    }
}
