package galnovan.fairslots.game;

import java.util.Map;

/**
 * A function returning the entry set of the Map it is given, shared as one instance.
 */
final class MapEntrySetFunction implements b.a.d.e_2 {

    private static final MapEntrySetFunction INSTANCE = new MapEntrySetFunction();

    public static b.a.d.e_2 getInstance() {
        return INSTANCE;
    }

    private MapEntrySetFunction() {
    }

    @Override
    public Object a(Object arg) {
        return ((Map) arg).entrySet();
    }
}
