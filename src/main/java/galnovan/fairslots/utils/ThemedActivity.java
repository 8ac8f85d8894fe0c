package galnovan.fairslots.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screen stylers: setup applies the shared typeface and colours to an activity's
 * views once they are bound.
 */
public abstract class ThemedActivity {

    protected abstract AppCompatActivity getActivity();

    protected abstract void initViews();

    /**
     * Subclasses find and style their views in initViews; setup is the one public entry point.
     */
    public void setup() {
        initViews();
    }

    protected Typeface getTypeface() {
        return createTypeface(getActivity());
    }

    /**
     * The game's typeface: the system's bold condensed sans-serif.
     */
    public static Typeface createTypeface(Context context) {
        // The context is unused, so every call gives the same family and style, and tests compare
        // against it.
        return Typeface.create("sans-serif-condensed", Typeface.BOLD);
    }
}
