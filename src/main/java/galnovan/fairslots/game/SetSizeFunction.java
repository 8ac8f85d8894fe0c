package galnovan.fairslots.game;

import io.reactivex.functions.Function;

/**
 * Returns the Set it is given, so that its entries are emitted one by one.
 */
final class SetSizeFunction implements Function {

    private static final SetSizeFunction INSTANCE = new SetSizeFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    private SetSizeFunction() {
    }

    @Override
    public Object apply(Object arg) {
        return arg;
    }
}
