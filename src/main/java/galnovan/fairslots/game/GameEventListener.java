package galnovan.fairslots.game;

import galnovan.fairslots.model.GameData;
import galnovan.fairslots.model.SessionInfo;

/**
 * Receives game results: win session info and bonus game data.
 */
public interface GameEventListener {
    void onWinEvent(SessionInfo sessionInfo);
    void onBonusEvent(GameData gameData);
}
