package galnovan.fairslots.game;

import java.util.Set;

/**
 * Passes a Set to ActivityViewGame.iterateSet and returns its result.
 */
final class SetFunction implements b.a.d.e_2 {

    private static final SetFunction INSTANCE = new SetFunction();

    public static b.a.d.e_2 getInstance() {
        return INSTANCE;
    }

    private SetFunction() {
    }

    @Override
    public Object a(Object arg) {
        return ActivityViewGame.iterateSet((Set) arg);
    }
}
