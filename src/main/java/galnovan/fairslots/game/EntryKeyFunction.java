package galnovan.fairslots.game;

import galnovan.fairslots.model.GameData;

/**
 * Maps GameData through ActivityViewGame.mapGameData.
 */
final class EntryKeyFunction implements b.a.d.e_2 {

    private static final EntryKeyFunction INSTANCE = new EntryKeyFunction();

    public static b.a.d.e_2 getInstance() {
        return INSTANCE;
    }

    private EntryKeyFunction() {
    }

    @Override
    public Object a(Object arg) {
        return ActivityViewGame.mapGameData((GameData) arg);
    }
}
