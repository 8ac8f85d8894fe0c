package galnovan.fairslots.game;

import galnovan.fairslots.model.GameData;
import galnovan.fairslots.model.SessionInfo;

/**
 * Receives the server's answers: its message for this version and each play's result.
 */
public interface GameEventListener {
    void onServerMessage(SessionInfo sessionInfo);
    void onPlayResult(GameData gameData);
}
