/*
 * Stateless RxJava function, shared as one instance, that turns any Map into its entry set.
 */
package galnovan.fairslots.game;

import io.reactivex.functions.Function;

import java.util.Map;

final class MapEntrySetFunction implements Function {

    private static final MapEntrySetFunction INSTANCE = new MapEntrySetFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    private MapEntrySetFunction() {
    }

    @Override
    public Object apply(Object arg) {
        // A non-Map argument throws ClassCastException.
        return ((Map) arg).entrySet();
    }
}
