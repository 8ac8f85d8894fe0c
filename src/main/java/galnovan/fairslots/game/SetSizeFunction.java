package galnovan.fairslots.game;

import java.util.Set;

/**
 * Passes a Set to ActivityViewGame.iterateSetItems and returns its result.
 */
final class SetSizeFunction implements b.a.d.e_2 {

    private static final SetSizeFunction INSTANCE = new SetSizeFunction();

    public static b.a.d.e_2 getInstance() {
        return INSTANCE;
    }

    private SetSizeFunction() {
    }

    @Override
    public Object a(Object arg) {
        return ActivityViewGame.iterateSetItems((Set) arg);
    }
}
