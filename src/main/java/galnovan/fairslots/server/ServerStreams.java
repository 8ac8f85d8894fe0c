package galnovan.fairslots.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The reels shown before the first play: three random slot keys, 1 to 11, on each of the five
 * reels 0 to 4.
 */
public class ServerStreams {

    /**
     * Each call makes a new Random, so every call gives a different set of reels. Keys can repeat
     * within a reel.
     */
    public static Map<Integer, List<Integer>> create() {
        final Random random = new Random();
        // A HashMap has no iteration order, so the reels must be read by key.
        final Map<Integer, List<Integer>> reels = new HashMap<>();
        for (int reel = 0; reel < 5; reel++) {
            final List<Integer> slotKeys = new ArrayList<>();
            for (int row = 0; row < 3; row++) {
                // nextInt(11) gives 0 to 10, so the keys run from 1 to 11.
                slotKeys.add(1 + random.nextInt(11));
            }
            reels.put(reel, slotKeys);
        }
        return reels;
    }
}
