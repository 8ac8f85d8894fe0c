/*
 * Builds the game screen's helpers from one activity, its layout inflater and a slot height, and
 * the factories in this package call these provide methods. Each provide method returns a new
 * object on every call; only the activity reference, the inflater and the slot height are kept
 * between calls.
 */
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
    private int slotHeight;

    /**
     * Captures the inflater once from the activity. The slot height is passed unchanged to each
     * SlotAnimator it builds.
     */
    public GameModule(ActivityViewGame activity, int slotHeight) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.slotHeight = slotHeight;
    }

    /**
     * Every SlotViewFactory built here shares the one inflater taken at construction.
     */
    SlotViewFactory provideSlotViewFactory() {
        return new SlotViewFactory(inflater);
    }

    SlotAnimator provideSlotAnimator() {
        return new SlotAnimator(activity, slotHeight);
    }

    GameViewStyler provideGameViewStyler() {
        return new GameViewStyler(activity);
    }

    ErrorResultFactory provideErrorResultFactory() {
        return new ErrorResultFactory(activity);
    }

    ServerRequester provideServerRequester() {
        return new ServerRequester(activity);
    }
}
