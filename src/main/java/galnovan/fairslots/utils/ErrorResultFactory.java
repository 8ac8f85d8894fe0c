package galnovan.fairslots.utils;

import android.content.Context;

import galnovan.fairslots.R;
import galnovan.fairslots.model.SessionInfo;

public class ErrorResultFactory {

    private Context context;

    public ErrorResultFactory(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a fresh SessionInfo that carries the code, whether the play is valid and
     * the message text.
     */
    public SessionInfo createErrorResult(int resultCode) {
        String msg;
        boolean valid = false;

        switch (resultCode) {
            case 601:
                msg = context.getString(R.string.error_internet_connection);
                break;
            // 700, a valid play, is the only code that sets valid, and its message is empty
            // instead of a resource string.
            case 700: msg = "";
                valid = true;
                break;
            case 701: msg = context.getString(R.string.error_server_bank);
                break;
            case 702: msg = context.getString(R.string.error_server_bet);
                break;
            case 703: msg = context.getString(R.string.error_server_free_play);
                break;
            // Any code not listed falls back to the generic unknown-error string.
            default: msg = context.getString(R.string.error_server_unknown);
                break;
        }

        return new SessionInfo(resultCode, valid, msg);
    }
}
