package galnovan.fairslots.game;

import io.reactivex.functions.Function;

/**
 * Returns the Set it is given, so that its entries are emitted one by one.
 */
final class SetFunction implements Function {

    private static final SetFunction INSTANCE = new SetFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    private SetFunction() {
    }

    @Override
    public Object apply(Object arg) {
        return arg;
    }
}
