package galnovan.fairslots.dialog;

import android.os.Bundle;

import galnovan.fairslots.R;
import galnovan.fairslots.utils.DialogInfo;

/**
 * Tells what the game is and how it is played.
 */
public class InfoDialog extends DialogInfo {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content is set after super.onCreate, once the dialog can read its strings from
        // resources.
        super.onCreate(savedInstanceState);
        setContent(getString(R.string.info_title), getString(R.string.info_text));
    }
}
