/*
 * Sends game requests to a Scorocode backend and hands the results to a GameEventListener or to
 * the AchievementManager singleton. Spins, purchases, recovery and messages run a server script,
 * wait 1.2 or 1.5 seconds on a Timer, then look up the document the script should have written,
 * rerunning the script until the lookup succeeds or five tries have failed. Each of those four
 * kinds keeps its own attempt counter, which its public entry method zeroes before the first try.
 * Bank, rating and achievement loads are single lookups, and the latter two are rate-limited
 * through RequestThrottle. Each request method first checks the network and only shows a toast
 * when it is down.
 */
package galnovan.fairslots.server;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import galnovan.fairslots.AchievementManager;
import galnovan.fairslots.App;
import galnovan.fairslots.R;
import galnovan.fairslots.achievements.Achievement;
import galnovan.fairslots.game.GameEventListener;
import galnovan.fairslots.model.GameData;
import galnovan.fairslots.model.RatingEntry;
import galnovan.fairslots.model.SessionInfo;
import galnovan.fairslots.model.UserProfile;
import galnovan.fairslots.model.UserSession;
import galnovan.fairslots.utils.AppUtils;
import galnovan.fairslots.utils.ServerResponseParser;

import ru.profit_group.scorocode_sdk.Callbacks.CallbackFindDocument;
import ru.profit_group.scorocode_sdk.Callbacks.CallbackSendScript;
import ru.profit_group.scorocode_sdk.ScorocodeSdk;
import ru.profit_group.scorocode_sdk.scorocode_objects.DocumentInfo;
import ru.profit_group.scorocode_sdk.scorocode_objects.Query;
import ru.profit_group.scorocode_sdk.scorocode_objects.ScorocodeCoreInfo;

public class ServerRequester {

    /**
     * Gets spin results through onPlayResult, which also carries the null failure signal for spins
     * and purchases, and server messages through onServerMessage.
     */
    private GameEventListener gameListener;
    private ScorocodeCoreInfo coreInfo;
    /**
     * One retry counter per polled request kind; since each is a single field, two requests of the
     * same kind in flight at once share one count.
     */
    private int playAttempts = 0;
    private int recoveryAttempts = 0;
    private int purchaseAttempts = 0;
    private int messageAttempts = 0;
    /**
     * Supplies the user id sent with every script and used as the key of the recovery lookup.
     */
    private UserSession session;
    private final AchievementManager achievementManager = AchievementManager.getInstance();

    /**
     * Each list names the document fields findDocument is asked to return for one kind of lookup.
     */
    private final List<String> playFields = new ArrayList<>(Arrays.asList("serverResult",
            "_id", "bet", "newBetLimit", "resultBank", "userId", "slots", "winLines",
            "totalMultiplier", "superGameAvailable", "parentId", "isFreePlay", "freeSpinsCount",
            "receivedAchievements"));
    private final List<String> ratingFields = new ArrayList<>(Collections.singletonList("rating"));
    private final List<String> achievementFields = new ArrayList<>(Collections.singletonList("achievements"));
    private final List<String> bankFields = new ArrayList<>(Collections.singletonList("bank"));
    private final List<String> purchaseFields = new ArrayList<>(Arrays.asList("userId", "isObtained", "resultCode", "changeInfo",
            "itemType", "tokenId"));
    private final List<String> recoveryFields = new ArrayList<>(Arrays.asList("bank", "isRecoveryAvailable", "isRecovered"));
    private final List<String> messageFields = new ArrayList<>(Arrays.asList("resultCode", "text"));

    public ServerRequester(GameEventListener listener) {
        gameListener = listener;
        // The master key stays on the server; it and the last four core-info arguments are left null.
        coreInfo = new ScorocodeCoreInfo(AppUtils.getAppId(), AppUtils.getClientKey(), null, null, null, null, null);
        session = UserSession.getInstance();
    }

    // Runs the play script, then looks up its result; a missing result reruns the request, up to five times
    private void pollPlay(final String requestId, final HashMap<String, Object> playData) {
        // The script and the later lookup are tied only by requestId, which the script is expected
        // to store in the plays document it writes.
        ScorocodeSdk.runScript(AppUtils.getPlayScriptId(), playData, false, new CallbackSendScript() {
            @Override
            public void onScriptSendFailed(String errorCode, String errorMessage) {
                Toast.makeText(App.getContext(), R.string.request_error, Toast.LENGTH_SHORT).show();
                // A send failure is not retried; the listener gets null, as after the lookup
                // failures below, so the game is not left waiting.
                playAttempts = 0;
                gameListener.onPlayResult(null);
            }

            @Override
            public void onScriptSent() {
                // Each attempt creates a new Timer, and with it a new timer thread, which ends after
                // its one task.
                Timer timer = new Timer();
                // The 1200 ms delay gives the script time to write its result before the lookup;
                // too short a delay just turns into a counted miss and a rerun.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer.cancel does not stop the task already running; it only lets the
                        // timer thread exit after this run.
                        timer.cancel();
                        // Limit 1 with a query on the unique requestId fetches at most this spin's
                        // one document.
                        ScorocodeSdk.findDocument("plays", new Query("plays").equalTo("requestId", requestId),
                                null, playFields, 1, null, new CallbackFindDocument() {
                                    @Override
                                    public void onDocumentFound(List<DocumentInfo> data) {
                                        playAttempts = 0;
                                        // Only the first document is used; the requestId query is
                                        // expected to match exactly one.
                                        DocumentInfo documentInfo = data.iterator().next();
                                        GameData gameData = ServerResponseParser.parseSpinResult(documentInfo);

                                        if (gameListener != null) {
                                            gameListener.onPlayResult(gameData);
                                        }
                                    }

                                    @Override
                                    public void onDocumentNotFound(String errorCode, String errorMessage) {
                                        // Trace: placeBet sets 0, each miss adds 1 and reruns the
                                        // script, so the fifth miss reaches 5 after five script
                                        // runs and the listener gets null; the counter then stays
                                        // at 5 until placeBet resets it.
                                        playAttempts++;
                                        if (playAttempts >= 5) {
                                            Toast.makeText(App.getContext(), R.string.server_connection_error, Toast.LENGTH_SHORT).show();
                                            gameListener.onPlayResult(null);
                                        } else {
                                            // Reruns the whole script, not just the lookup, with
                                            // the same requestId and data.
                                            pollPlay(requestId, playData);
                                        }
                                    }
                                });
                    }
                }, 1200);
            }
        });
    }

    // Runs the recovery script and checks the user document until it is marked as recovered
    private void pollRecovery(final HashMap<String, Object> recoveryData) {
        // Recovery data carries no requestId, so the check reads the user's own document by id and
        // relies on its isRecovered flag.
        ScorocodeSdk.runScript(AppUtils.getRecoveryScriptId(), recoveryData, false, new CallbackSendScript() {
            @Override
            public void onScriptSendFailed(String errorCode, String errorMessage) {
                Toast.makeText(App.getContext(), R.string.request_error, Toast.LENGTH_SHORT).show();
                // No caller is told of a send failure here; only the toast shows it.
                recoveryAttempts = 0;
            }

            @Override
            public void onScriptSent() {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        ScorocodeSdk.findDocument("users", new Query("users").equalTo("_id", session.getUserId()),
                                null, recoveryFields, 1, null, new CallbackFindDocument() {
                                    @Override
                                    public void onDocumentFound(List<DocumentInfo> data) {
                                        DocumentInfo documentInfo = data.iterator().next();
                                        // The cast and unboxing require the document to carry
                                        // isRecovered as a Boolean.
                                        boolean isRecovered = (Boolean) documentInfo.get("isRecovered");

                                        // The user document exists before the script finishes, so
                                        // a false flag counts as a miss and is retried just like a
                                        // missing document.
                                        if (isRecovered) {
                                            recoveryAttempts = 0;
                                            // Only on success is the bank taken from the server
                                            // document.
                                            achievementManager.setBank(ServerResponseParser.getBank(documentInfo));
                                        } else {
                                            recoveryAttempts++;
                                            if (recoveryAttempts >= 5) {
                                                Toast.makeText(App.getContext(), R.string.server_connection_error, Toast.LENGTH_SHORT).show();
                                                // After five misses the bank falls back to the value
                                                // cached in UserSession, so the manager still
                                                // receives a bank.
                                                achievementManager.setBank(UserSession.getInstance().getBank());
                                            } else {
                                                pollRecovery(recoveryData);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDocumentNotFound(String errorCode, String errorMessage) {
                                        recoveryAttempts++;
                                        if (recoveryAttempts >= 5) {
                                            Toast.makeText(App.getContext(), R.string.server_connection_error, Toast.LENGTH_SHORT).show();
                                            achievementManager.setBank(UserSession.getInstance().getBank());
                                        } else {
                                            pollRecovery(recoveryData);
                                        }
                                    }
                                });
                    }
                }, 1500);
            }
        });
    }

    private void pollPurchase(final String requestId, final HashMap<String, Object> playData) {
        // Same run-then-look-up cycle as pollPlay, keyed by requestId in the purchase collection;
        // a found result goes to AchievementManager as a UserProfile, not to the listener.
        ScorocodeSdk.runScript(AppUtils.getPurchaseScriptId(), playData, false, new CallbackSendScript() {
            @Override
            public void onScriptSendFailed(String errorCode, String errorMessage) {
                Toast.makeText(App.getContext(), R.string.request_error, Toast.LENGTH_SHORT).show();
                // A send failure only shows a toast and resets the counter; unlike the lookup
                // give-up below, the listener is not called.
                purchaseAttempts = 0;
            }

            @Override
            public void onScriptSent() {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        ScorocodeSdk.findDocument("purchase", new Query("purchase").equalTo("requestId", requestId),
                                null, purchaseFields, 1, null, new CallbackFindDocument() {
                                    @Override
                                    public void onDocumentFound(List<DocumentInfo> data) {
                                        purchaseAttempts = 0;
                                        DocumentInfo documentInfo = data.iterator().next();
                                        UserProfile userProfile = ServerResponseParser.parseItemChange(documentInfo);
                                        // The whole profile parsed from the purchase document
                                        // replaces the one in the manager.
                                        achievementManager.setUserProfile(userProfile);
                                    }

                                    @Override
                                    public void onDocumentNotFound(String errorCode, String errorMessage) {
                                        purchaseAttempts++;
                                        if (purchaseAttempts >= 5) {
                                            Toast.makeText(App.getContext(), R.string.server_connection_error, Toast.LENGTH_SHORT).show();
                                            // When purchase polling gives up, the failure goes out
                                            // through onPlayResult, the same channel spins use.
                                            gameListener.onPlayResult(null);
                                        } else {
                                            pollPurchase(requestId, playData);
                                        }
                                    }
                                });
                    }
                }, 1500);
            }
        });
    }

    // Unlike the other requests, a failed script send is retried here too
    private void pollMessages(final String requestId, final HashMap<String, Object> messageData) {
        // Here the counter also counts failed sends, and five failed sends and missed lookups
        // together report null through onServerMessage.
        ScorocodeSdk.runScript(AppUtils.getMessageScriptId(), messageData, false, new CallbackSendScript() {
            @Override
            public void onScriptSendFailed(String errorCode, String errorMessage) {
                Toast.makeText(App.getContext(), R.string.request_error, Toast.LENGTH_SHORT).show();
                messageAttempts++;
                if (messageAttempts >= 5) {
                    gameListener.onServerMessage(null);
                    Toast.makeText(App.getContext(), R.string.server_connection_error, Toast.LENGTH_SHORT).show();
                } else {
                    pollMessages(requestId, messageData);
                }
            }

            @Override
            public void onScriptSent() {
                // Messages use the same 1500 ms delay as recovery and purchases.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        ScorocodeSdk.findDocument("messages", new Query("messages").equalTo("requestId", requestId),
                                null, messageFields, 1, null, new CallbackFindDocument() {
                                    @Override
                                    public void onDocumentFound(List<DocumentInfo> data) {
                                        messageAttempts = 0;
                                        DocumentInfo documentInfo = data.iterator().next();
                                        SessionInfo sessionInfo = ServerResponseParser.parseServerMessage(documentInfo);
                                        gameListener.onServerMessage(sessionInfo);
                                    }

                                    @Override
                                    public void onDocumentNotFound(String errorCode, String errorMessage) {
                                        messageAttempts++;
                                        // This give-up reports null without the connection toast
                                        // that the send-failure branch shows.
                                        if (messageAttempts >= 5) {
                                            gameListener.onServerMessage(null);
                                        } else {
                                            pollMessages(requestId, messageData);
                                        }
                                    }
                                });
                    }
                }, 1500);
            }
        });
    }

    /**
     * One lookup of the current user's bank field, stored in AchievementManager; there is no
     * retry, and a miss only shows a toast.
     */
    public void loadBank() {
        if (!AppUtils.isNetworkAvailable(App.getContext())) {
            Toast.makeText(App.getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        } else {
            Query query = new Query("users");
            query.equalTo("_id", UserSession.getInstance().getUserId());

            ScorocodeSdk.findDocument("users", query, null, bankFields, 1, null, new CallbackFindDocument() {
                @Override
                public void onDocumentFound(List<DocumentInfo> data) {
                    DocumentInfo documentInfo = data.iterator().next();

                    achievementManager.setBank(ServerResponseParser.getBank(documentInfo));
                }

                @Override
                public void onDocumentNotFound(String errorCode, String errorMessage) {
                    Toast.makeText(App.getContext(), R.string.information_not_found, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Plain spin: with no parent play, the request carries no free-play keys.
     */
    public void placeBet(final int bet) {
        placeBet(bet, null);
    }

    /**
     * A non-null parentPlayId marks the spin as a free play tied to that earlier play; otherwise
     * isFreePlay and parentPlayId are absent from the data.
     */
    public void placeBet(final int bet, final String parentPlayId) {
        if (!AppUtils.isNetworkAvailable(App.getContext())) {
            Toast.makeText(App.getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
            // Offline, the listener still gets null, so the game is not left waiting for a result.
            gameListener.onPlayResult(null);
        } else {
            // A fresh UUID per spin lets the lookup find this spin's document and not an earlier
            // one.
            String requestId = UUID.randomUUID().toString();
            HashMap<String, Object> data = new HashMap<>();
            data.put("userId", session.getUserId());
            data.put("requestId", requestId);
            data.put("bet", bet);
            if (parentPlayId != null) {
                data.put("isFreePlay", true);
                data.put("parentPlayId", parentPlayId);
            }

            // Zeroed here so a spin after an earlier give-up starts with five fresh tries.
            playAttempts = 0;
            pollPlay(requestId, data);
        }
    }

    /**
     * type is both the collection name and the throttle key; only rating_coins and
     * rating_achievements are throttled and parsed.
     */
    public void loadRating(final String type) {
        if (!AppUtils.isNetworkAvailable(App.getContext())) {
            Toast.makeText(App.getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        } else {
            switch (type) {
                case "rating_coins":
                    if (RequestThrottle.canRequest(0)) {
                        // The start time is stored before the lookup is sent, so even a failed
                        // lookup blocks the next one; for example, a call at t=10000 stores 10000,
                        // and a call at 12500 sees a gap of 2500, not over 3000, and returns
                        // without a request.
                        RequestThrottle.lastRatingCoinsTime = System.currentTimeMillis();
                    } else {
                        return;
                    }
                    break;
                case "rating_achievements":
                    if (RequestThrottle.canRequest(1)) {
                        RequestThrottle.lastRatingAchievementsTime = System.currentTimeMillis();
                    } else {
                        return;
                    }
                    break;
            }

            // Any other type passes the switch unthrottled and is still looked up, but the second
            // switch ignores what it finds; Query(type) has no filter, so limit 1 takes the first
            // document of the collection.
            ScorocodeSdk.findDocument(type, new Query(type), null, ratingFields, 1, null, new CallbackFindDocument() {
                @Override
                public void onDocumentFound(List<DocumentInfo> data) {
                    List<RatingEntry> ratingList;
                    switch (type) {
                        case "rating_coins":
                            // Coin ratings are read by the bank key, achievement ratings by the
                            // count key.
                            ratingList = ServerResponseParser.getRatings(data.iterator().next(), "bank");
                            achievementManager.setCoinRatings(ratingList);
                            break;
                        case "rating_achievements":
                            ratingList = ServerResponseParser.getRatings(data.iterator().next(), "count");
                            achievementManager.setAchievementRatings(ratingList);
                            break;
                    }
                }

                @Override
                public void onDocumentNotFound(String errorCode, String errorMessage) {
                    Toast.makeText(App.getContext(), R.string.rating_not_found, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Packs the store purchase JSON, its signature, the item type and the token with a fresh
     * requestId for the purchase script, then polls for its result.
     */
    public void purchaseItem(final String itemType, final String tokenId, final String purchaseData, final String signature) {
        if (!AppUtils.isNetworkAvailable(App.getContext())) {
            Toast.makeText(App.getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
            // Offline purchases report failure through onPlayResult, the same channel the purchase
            // poll uses when it gives up.
            gameListener.onPlayResult(null);
        } else {
            String requestId = UUID.randomUUID().toString();
            HashMap<String, Object> data = new HashMap<>();
            data.put("userId", session.getUserId());
            data.put("requestId", requestId);
            data.put("tokenId", tokenId);
            data.put("originalJson", purchaseData);
            data.put("signature", signature);
            data.put("itemType", itemType);

            purchaseAttempts = 0;
            pollPurchase(requestId, data);
        }
    }

    /**
     * Single lookup of the user's achievements field, rate-limited as type 2 with the start time
     * stored before the request is sent.
     */
    public void loadAchievements() {
        if (!AppUtils.isNetworkAvailable(App.getContext())) {
            Toast.makeText(App.getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        } else {
            if (RequestThrottle.canRequest(2)) {
                RequestThrottle.lastAchievementsTime = System.currentTimeMillis();
            } else {
                return;
            }

            Query query = new Query("users");
            query.equalTo("_id", UserSession.getInstance().getUserId());

            // Limit 1 with the user id query reads only the current user's document.
            ScorocodeSdk.findDocument("users", query, null, achievementFields, 1, null, new CallbackFindDocument() {
                @Override
                public void onDocumentFound(List<DocumentInfo> data) {
                    List<Achievement> achievementsList = ServerResponseParser.parseAchievements(data.iterator().next());
                    achievementManager.setAchievements(achievementsList);
                }

                @Override
                public void onDocumentNotFound(String errorCode, String errorMessage) {
                    Toast.makeText(App.getContext(), R.string.rating_not_found, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Carries only the user id, since the recovery check finds the user document by id and needs
     * no requestId.
     */
    public void requestRecovery() {
        if (!AppUtils.isNetworkAvailable(App.getContext())) {
            Toast.makeText(App.getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> data = new HashMap<>();
            data.put("userId", session.getUserId());

            recoveryAttempts = 0;
            pollRecovery(data);
        }
    }

    public void loadMessages() {
        if (!AppUtils.isNetworkAvailable(App.getContext())) {
            Toast.makeText(App.getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        } else {
            String requestId = UUID.randomUUID().toString();
            HashMap<String, Object> data = new HashMap<>();
            data.put("userId", session.getUserId());
            data.put("requestId", requestId);
            // The version number is a fixed literal sent with every message request.
            data.put("userVersion", 47);

            // Zeroed here so each new message request gets five fresh tries, counting both failed
            // sends and missed lookups.
            messageAttempts = 0;
            pollMessages(requestId, data);
        }
    }
}
