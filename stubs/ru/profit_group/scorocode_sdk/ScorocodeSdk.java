/*
 * Each call does its work on GameServer right away on the calling thread and posts only the
 * callback to the main thread's handler. A successful login sets a fresh random session id, which
 * logout clears. A lookup that finds no documents is reported through onDocumentNotFound.
 */
package ru.profit_group.scorocode_sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import localserver.GameServer;
import ru.profit_group.scorocode_sdk.Callbacks.CallbackFindDocument;
import ru.profit_group.scorocode_sdk.Callbacks.CallbackLoginUser;
import ru.profit_group.scorocode_sdk.Callbacks.CallbackLogoutUser;
import ru.profit_group.scorocode_sdk.Callbacks.CallbackSendScript;
import ru.profit_group.scorocode_sdk.Responses.user.ResponseLogin;
import ru.profit_group.scorocode_sdk.scorocode_objects.DocumentInfo;
import ru.profit_group.scorocode_sdk.scorocode_objects.Query;

/**
 * Stand-in for the backend client (no registry serves it): the calls the app makes, answered by the
 * in-process stand-in server of localserver.GameServer. Each answer reaches its callback on the
 * main thread, as the real client's do. The session lives as long as the process.
 */
public final class ScorocodeSdk {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static String sessionId;

    private ScorocodeSdk() {
    }

    public static void runScript(String scriptId, HashMap<String, Object> data, boolean debug, CallbackSendScript callback) {
        final boolean sent = GameServer.runScript(scriptId, data);
        mainHandler.post(() -> {
            if (sent) {
                callback.onScriptSent();
            } else {
                callback.onScriptSendFailed("404", "Script not found: " + scriptId);
            }
        });
    }

    public static void findDocument(String collection, Query query, List<String> sort, List<String> fields,
                                    int limit, Integer skip, CallbackFindDocument callback) {
        final List<DocumentInfo> found = new ArrayList<>();
        for (Map<String, Object> document : GameServer.find(collection, query.getConditions(), fields, limit)) {
            found.add(new DocumentInfo(document));
        }
        mainHandler.post(() -> {
            if (found.isEmpty()) {
                callback.onDocumentNotFound("404", "Document not found");
            } else {
                callback.onDocumentFound(found);
            }
        });
    }

    public static void loginUser(String email, String password, CallbackLoginUser callback) {
        final Map<String, Object> user = GameServer.login(email, password);
        if (user != null) {
            sessionId = UUID.randomUUID().toString();
        }
        mainHandler.post(() -> {
            if (user != null) {
                callback.onLoginSucceed(new ResponseLogin(new DocumentInfo(user)));
            } else {
                callback.onLoginFailed("401", "Wrong e-mail or password");
            }
        });
    }

    public static void logoutUser(CallbackLogoutUser callback) {
        sessionId = null;
        mainHandler.post(callback::onLogoutSucceed);
    }

    public static String getSessionId() {
        return sessionId;
    }
}
