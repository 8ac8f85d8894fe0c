package galnovan.fairslots.game;

import galnovan.fairslots.model.GameData;

/**
 * Keeps only GameData items accepted by the activity's filterGameData.
 */
final class GamePredicate implements b.a.d.g_2 {

    private final ActivityViewGame activity;

    public static b.a.d.g_2 create(ActivityViewGame activity) {
        return new GamePredicate(activity);
    }

    private GamePredicate(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(Object arg) {
        return activity.filterGameData((GameData) arg);
    }
}
