package ru.profit_group.scorocode_sdk.Responses.user;

import ru.profit_group.scorocode_sdk.scorocode_objects.DocumentInfo;

/**
 * Stand-in for the backend client's login answer (the client is not served by any registry): the
 * logged-in user's document.
 */
public class ResponseLogin {
    private final Result result;

    public ResponseLogin(DocumentInfo userInfo) {
        this.result = new Result(userInfo);
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private final DocumentInfo userInfo;

        Result(DocumentInfo userInfo) {
            this.userInfo = userInfo;
        }

        public DocumentInfo getUserInfo() {
            return userInfo;
        }
    }
}
