package galnovan.fairslots.utils;

import android.app.Activity;
import android.os.Bundle;

import galnovan.fairslots.R;

/**
 * Tells that the game must be updated. It can't be cancelled, and its OK button closes the given
 * activity, so the game is not played on an outdated version.
 */
public class DialogVersionUpdate extends DialogInfo {

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside taps can't close it, so OK is the only way out.
        setCancelable(false);
        setContent(getString(R.string.update_title), getString(R.string.update_text));
    }

    @Override
    protected void onOk() {
        dismiss();
        // setActivity must have been called before OK is tapped, or this throws
        // NullPointerException.
        activity.finish();
    }
}
