/*
 * Keeps tokens in a map as pending (true) or done (false) and calls the subclass's onAllComplete
 * when a completion leaves nothing pending; reset disables tracking and empties the map, so add
 * and complete are ignored until enable.
 */
package galnovan.fairslots.game.tracker;

import java.util.HashMap;
import java.util.Map;

public abstract class TokenTracker<T> {

    private Map<T, Boolean> entries;
    private boolean enabled;

    public abstract void onAllComplete();

    public TokenTracker() {
        entries = new HashMap<>();
        enabled = true;
    }

    public void add(T id) {
        if (enabled) {
            entries.put(id, true);
        }
    }

    public void reset() {
        enabled = false;
        entries.clear();
    }

    public void complete(T id) {
        if (enabled) {
            // A token never added is still stored as done and can fire onAllComplete; a repeated
            // complete runs the check again and can fire it again.
            entries.put(id, false);
            // fires only once no entry is still pending
            for (boolean v : entries.values()) {
                if (v) {
                    return;
                }
            }
            onAllComplete();
        }
    }

    public void enable() {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
