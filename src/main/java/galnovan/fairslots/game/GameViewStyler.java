/*
 * Applies one shared typeface and fixed text colors to the game screen's text views, reaching them
 * through the ActivityViewGame passed to the constructor. Those views are read as fields of that
 * activity, so they must already be bound before initViews runs. getActivity gives the same
 * activity to the ThemedActivity base, and initViews takes its font from getTypeface and its
 * colors from the app's color resources.
 */
package galnovan.fairslots.game;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import galnovan.fairslots.R;
import galnovan.fairslots.utils.ThemedActivity;

public class GameViewStyler extends ThemedActivity {

    private ActivityViewGame activity;

    public GameViewStyler(ActivityViewGame activity) {
        this.activity = activity;
    }

    /**
     * Returns the ActivityViewGame given at construction, the same activity whose views and
     * context initViews uses.
     */
    @Override
    protected AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    protected void initViews() {
        // One Typeface object is reused for every text view below.
        Typeface font = getTypeface();
        // The eight color locals resolve to just two resources: colorBlack and colorWhite both
        // read main_7, and every other local reads main_4, so editing either resource recolors
        // every view using it, whatever the local's name.
        int colorBlack = ContextCompat.getColor(activity, R.color.main_7);
        int colorWhite = ContextCompat.getColor(activity, R.color.main_7);
        int colorButtonText = ContextCompat.getColor(activity, R.color.main_4);
        int colorUserName = ContextCompat.getColor(activity, R.color.main_4);
        int colorRatingBank = ContextCompat.getColor(activity, R.color.main_4);
        int colorBank = ContextCompat.getColor(activity, R.color.main_4);
        int colorRatingAch = ContextCompat.getColor(activity, R.color.main_4);
        int colorAch = ContextCompat.getColor(activity, R.color.main_4);

        // Titles, status texts, rating texts and both top-five tables all get the same font.
        activity.mTitleFreeSpins.setTypeface(font);
        activity.mTitleWin.setTypeface(font);

        activity.mTextBetSize.setTypeface(font);
        activity.mTextCoins.setTypeface(font);
        activity.mTextWin.setTypeface(font);
        activity.mTextFreeSpins.setTypeface(font);
        activity.mTextInfoMessage.setTypeface(font);
        activity.mTextServerInformation.setTypeface(font);

        activity.mTextUserName.setTypeface(font);
        activity.mTextRatingBank.setTypeface(font);
        activity.mTextRatingAch.setTypeface(font);
        activity.mValueRatingBank.setTypeface(font);
        activity.mValueRatingAch.setTypeface(font);

        activity.mTextTopBank1.setTypeface(font);
        activity.mTextTopBank2.setTypeface(font);
        activity.mTextTopBank3.setTypeface(font);
        activity.mTextTopBank4.setTypeface(font);
        activity.mTextTopBank5.setTypeface(font);

        activity.mValueTopBank1.setTypeface(font);
        activity.mValueTopBank2.setTypeface(font);
        activity.mValueTopBank3.setTypeface(font);
        activity.mValueTopBank4.setTypeface(font);
        activity.mValueTopBank5.setTypeface(font);

        activity.mTextTopAch1.setTypeface(font);
        activity.mTextTopAch2.setTypeface(font);
        activity.mTextTopAch3.setTypeface(font);
        activity.mTextTopAch4.setTypeface(font);
        activity.mTextTopAch5.setTypeface(font);

        activity.mValueTopAch1.setTypeface(font);
        activity.mValueTopAch2.setTypeface(font);
        activity.mValueTopAch3.setTypeface(font);
        activity.mValueTopAch4.setTypeface(font);
        activity.mValueTopAch5.setTypeface(font);

        activity.mTextTitleTopBank.setTypeface(font);
        activity.mTextTitleTopAch.setTypeface(font);

        // Coins, bet size and rating labels take main_7, while the user name and rating values
        // take main_4.
        activity.mTextCoins.setTextColor(colorBlack);
        activity.mTextBetSize.setTextColor(colorBlack);
        activity.mTextUserName.setTextColor(colorUserName);

        activity.mTextRatingBank.setTextColor(colorBlack);
        activity.mTextRatingAch.setTextColor(colorBlack);
        activity.mValueRatingBank.setTextColor(colorButtonText);
        activity.mValueRatingAch.setTextColor(colorButtonText);

        // In both leaderboards the first three rows take main_4 for names and values, and rows
        // four and five take main_7, which sets the top three apart.
        activity.mTextTopBank1.setTextColor(colorRatingBank);
        activity.mTextTopBank2.setTextColor(colorRatingBank);
        activity.mTextTopBank3.setTextColor(colorRatingBank);
        activity.mTextTopBank4.setTextColor(colorBlack);
        activity.mTextTopBank5.setTextColor(colorBlack);

        activity.mValueTopBank1.setTextColor(colorBank);
        activity.mValueTopBank2.setTextColor(colorRatingAch);
        activity.mValueTopBank3.setTextColor(colorAch);
        activity.mValueTopBank4.setTextColor(colorWhite);
        activity.mValueTopBank5.setTextColor(colorWhite);

        activity.mTextTopAch1.setTextColor(colorRatingBank);
        activity.mTextTopAch2.setTextColor(colorRatingBank);
        activity.mTextTopAch3.setTextColor(colorRatingBank);
        activity.mTextTopAch4.setTextColor(colorBlack);
        activity.mTextTopAch5.setTextColor(colorBlack);

        activity.mValueTopAch1.setTextColor(colorBank);
        activity.mValueTopAch2.setTextColor(colorRatingAch);
        activity.mValueTopAch3.setTextColor(colorAch);
        activity.mValueTopAch4.setTextColor(colorWhite);
        activity.mValueTopAch5.setTextColor(colorWhite);

        // Both leaderboard titles use main_7, like the lower rows.
        activity.mTextTitleTopBank.setTextColor(colorBlack);
        activity.mTextTitleTopAch.setTextColor(colorBlack);

    }
}
