package ru.profit_group.scorocode_sdk;

import java.util.List;

import ru.profit_group.scorocode_sdk.Responses.user.ResponseLogin;
import ru.profit_group.scorocode_sdk.scorocode_objects.DocumentInfo;

/**
 * Stand-in for the backend client's callbacks (the client is not served by any registry): the
 * ones the app implements. They are called on the main thread.
 */
public final class Callbacks {

    private Callbacks() {
    }

    public interface CallbackSendScript {
        void onScriptSent();

        void onScriptSendFailed(String errorCode, String errorMessage);
    }

    public interface CallbackFindDocument {
        void onDocumentFound(List<DocumentInfo> documentInfos);

        void onDocumentNotFound(String errorCode, String errorMessage);
    }

    public interface CallbackLoginUser {
        void onLoginSucceed(ResponseLogin responseLogin);

        void onLoginFailed(String errorCode, String errorMessage);
    }

    public interface CallbackLogoutUser {
        void onLogoutSucceed();

        void onLogoutFailed(String errorCode, String errorMessage);
    }
}
