/*
 * Styles the registration screen by giving two of an ActivityRegister's text views the font from
 * getTypeface and the main_4 color, with getActivity handing that activity to the ThemedActivity
 * base class.
 */
package galnovan.fairslots.auth;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import galnovan.fairslots.R;
import galnovan.fairslots.utils.ThemedActivity;

public class RegisterStyler extends ThemedActivity {

    private ActivityRegister activity;

    public RegisterStyler(ActivityRegister activity) {
        this.activity = activity;
    }

    @Override
    protected AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    protected void initViews() {
        // Both views come from the activity's fields and must be bound before this runs.
        Typeface mainFont = getTypeface();
        int contentColor = ContextCompat.getColor(activity, R.color.main_4);
        activity.mTextRegistration.setTypeface(mainFont);
        activity.mTextLinkLogin.setTypeface(mainFont);
        activity.mTextRegistration.setTextColor(contentColor);
        activity.mTextLinkLogin.setTextColor(contentColor);
    }
}
