/*
 * Styles the login screen by giving three of an ActivityLogin's text views the font from
 * getTypeface and the main_4 color, as a ThemedActivity subclass whose getActivity hands that same
 * activity to the base class.
 */
package galnovan.fairslots.auth;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import galnovan.fairslots.R;
import galnovan.fairslots.utils.ThemedActivity;

public class LoginStyler extends ThemedActivity {

    private ActivityLogin activity;

    public LoginStyler(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    protected AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    protected void initViews() {
        // The views are read straight from the activity's fields, so they must already be bound
        // when initViews runs, or these setter calls throw NullPointerException.
        Typeface mainFont = getTypeface();
        int contentColor = ContextCompat.getColor(activity, R.color.main_4);
        activity.mTextAuthorization.setTypeface(mainFont);
        activity.mTextLinkRegister.setTypeface(mainFont);
        activity.mTextSaveLoginData.setTypeface(mainFont);
        activity.mTextAuthorization.setTextColor(contentColor);
        activity.mTextLinkRegister.setTextColor(contentColor);
        activity.mTextSaveLoginData.setTextColor(contentColor);
    }
}
