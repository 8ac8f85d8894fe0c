/*
 * Nests one tracker inside another: the first token added registers this tracker's id as pending
 * in the parent Integer tracker, and once all of its own tokens complete it plays the
 * animation-end sound and marks that id complete in the parent.
 */
package galnovan.fairslots.game.tracker;

import galnovan.fairslots.game.SoundManager;

public class CountingTokenTracker<T> extends TokenTracker<T> {

    public int id;
    private TokenTracker<Integer> idTracker;

    public boolean notified;

    public CountingTokenTracker(int id, TokenTracker<Integer> idTracker) {
        super();
        this.id = id;
        this.idTracker = idTracker;
    }

    @Override
    public void onAllComplete() {
        SoundManager.playSound(SoundManager.animEndSoundId);
        idTracker.complete(id);
    }

    @Override
    public void add(T token) {
        super.add(token);
        // The id reaches the parent only once per instance, because reset in the base class does
        // not clear notified.
        if (!notified) {
            idTracker.add(id);
            notified = true;
        }
    }

}
