/*
 * A dialog fragment that shows a title and a text stored by setContent. onCreateView inflates the
 * layout and fills both text views from those fields. It wires the OK button to play the click
 * sound and then call onOk, which a subclass may override; the base version only dismisses. The
 * title and text must be set before the view is created, because nothing refreshes the views
 * afterwards.
 */
package galnovan.fairslots.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import galnovan.fairslots.R;
import galnovan.fairslots.game.SoundManager;

/**
 * Shows a title and a text with an OK button that closes it; call setContent before it is shown.
 */
public class DialogInfo extends DialogFragment {

    /**
     * Kept until onCreateView copies them into the layout; they stay null if setContent was never
     * called.
     */
    private String title;
    private String text;

    public void setContent(String title, String text) {
        this.title = title;
        this.text = text;
    }

    /**
     * What the OK button does after its click sound.
     */
    protected void onOk() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the platform's title bar so only the layout's own title view shows; the window
        // feature must be requested before the dialog gets its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view in the dialog
        // itself.
        View view = inflater.inflate(R.layout.layout_info, container, false);
        ((TextView) view.findViewById(R.id.text_info_title)).setText(title);
        ((TextView) view.findViewById(R.id.text_info_text)).setText(text);
        view.findViewById(R.id.button_info_ok).setOnClickListener(button -> {
            // The click sound plays before onOk runs, whatever a subclass does there.
            SoundManager.playSound(SoundManager.clickSoundId);
            onOk();
        });
        return view;
    }
}
