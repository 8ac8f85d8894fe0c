package galnovan.fairslots.inject;

import android.view.LayoutInflater;

import galnovan.fairslots.game.ActivityViewGame;
import galnovan.fairslots.game.GameViewStyler;
import galnovan.fairslots.game.SlotAnimator;
import galnovan.fairslots.game.SlotViewFactory;
import galnovan.fairslots.server.ServerRequester;
import galnovan.fairslots.utils.ErrorResultFactory;

/**
 * Game view dependencies.
 */
public class GameModule {

    private ActivityViewGame activity;
    private LayoutInflater inflater;
    private int betIndex;

    /**
     * Captures the inflater once from the activity. The bet index is passed unchanged to each
     * SlotAnimator it builds.
     */
    public GameModule(ActivityViewGame activity, int betIndex) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.betIndex = betIndex;
    }

    /**
     * Each provide method returns a new object on every call; nothing is cached here.
     */
    SlotViewFactory provideListAdapter() {
        return new SlotViewFactory(inflater);
    }

    SlotAnimator provideBetController() {
        return new SlotAnimator(activity, betIndex);
    }

    GameViewStyler provideSpinController() {
        return new GameViewStyler(activity);
    }

    ErrorResultFactory provideHelper() {
        return new ErrorResultFactory(activity);
    }

    ServerRequester provideBankManager() {
        return new ServerRequester(activity);
    }
}
