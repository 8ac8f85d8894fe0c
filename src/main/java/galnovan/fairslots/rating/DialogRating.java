/*
 * Shows a dialog with two tabs of player ratings, by bank (0) and by achievements (1), listed in a
 * RecyclerView. Tab buttons call selectTab, which first shows the list AchievementManager has
 * cached, then asks the ServerRequester, if one is set, for fresh data. The dialog observes
 * AchievementManager from onCreateView until onDestroy, and update redraws from the cache only
 * when the notified index matches the selected tab. setServerRequester has to be called before the
 * view is created for the first load to reach the server.
 */
package galnovan.fairslots.rating;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import galnovan.fairslots.AchievementManager;
import galnovan.fairslots.R;
import galnovan.fairslots.game.SoundManager;
import galnovan.fairslots.model.RatingEntry;
import galnovan.fairslots.server.ServerRequester;

public class DialogRating extends DialogFragment implements View.OnClickListener, Observer {

    @BindView(R.id.list_rating_coins)
    RecyclerView mListRating;
    @BindView(R.id.button_rating_bank)
    Button mButtonRatingBank;
    @BindView(R.id.button_rating_achievements)
    Button mButtonRatingAch;
    @BindView(R.id.button_rating_ok)
    Button mButtonOk;

    @BindBool(R.bool.large_layout)
    boolean isLargeScreen;

    /**
     * The shared manager both supplies the cached lists and notifies this dialog as an Observer
     * when they change.
     */
    private final AchievementManager achievementManager = AchievementManager.getInstance();
    private RatingAdapter adapter;
    private ServerRequester serverRequester;
    /**
     * Starts at -1, so no update can redraw anything before the first selectTab; after that it
     * holds whatever index showCachedRating was last given.
     */
    private int selectedTab = -1;

    public DialogRating() {
    }

    /**
     * The cache is drawn before the request so the list appears at once; the current tab's button
     * is disabled so it can't be chosen again, and any index other than 1 falls to the bank tab.
     */
    private void selectTab(int i) {
        showCachedRating(i);
        switch (i) {
            case 1:
                if (serverRequester != null) {
                    serverRequester.loadRating("rating_achievements");
                }

                mButtonRatingBank.setEnabled(true);
                mButtonRatingAch.setEnabled(false);
                break;
            case 0:
            default:
                if (serverRequester != null) {
                    serverRequester.loadRating("rating_coins");
                }

                mButtonRatingBank.setEnabled(false);
                mButtonRatingAch.setEnabled(true);
                break;
        }
    }

    /**
     * Sets selectedTab even when the cache is null, so a later update for this tab can still fill
     * the list.
     */
    private void showCachedRating(int i) {
        this.selectedTab = i;
        List<RatingEntry> ratings = null;

        switch (i) {
            case 1:
                ratings = achievementManager.getAchievementsRating();
                break;
            case 0:
            default:
                ratings = achievementManager.getBankRating();
                break;
        }

        if (ratings != null) {
            // RecyclerView setup happens once, on the first non-null list; later lists are swapped
            // into the same adapter, and if the cache is null on every call the list stays empty.
            if (adapter == null) {
                adapter = new RatingAdapter(getActivity(), ratings);
                mListRating.setHasFixedSize(true);
                mListRating.setLayoutManager(new LinearLayoutManager(getContext()));
                mListRating.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setItems(ratings);
            }
        }
    }

    public void setServerRequester(ServerRequester serverRequester) {
        this.serverRequester = serverRequester;
    }

    @Override
    public void onClick(View v) {
        SoundManager.playSound(SoundManager.clickSoundId);

        // Only the two tab buttons use this listener; the OK button has its own.
        switch (v.getId()) {
            case R.id.button_rating_bank:
                selectTab(0);
                break;
            case R.id.button_rating_achievements:
                selectTab(1);
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removing the title must come before the window's content is set, which is why it is done
        // here right after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_rating, container, false);
        ButterKnife.bind(this, v);

        mButtonOk.setOnClickListener(DialogRatingOkListener.create(this));

        // java.util.Observable does not add the same observer twice, so recreating the view leaves
        // a single registration, which onDestroy removes.
        achievementManager.addObserver(this);

        mButtonRatingBank.setOnClickListener(this);
        mButtonRatingAch.setOnClickListener(this);

        // Opening on the bank tab also sends the first server request.
        selectTab(0);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Without this the Observable would keep a reference to this fragment and keep calling
        // update after it is destroyed.
        achievementManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg must be a non-null Integer, or the cast or unboxing throws. For example, arg 1 while
        // the bank tab (0) is shown is ignored; the achievements list is read from the cache when
        // that tab is next selected.
        if ((Integer) arg == 0 && this.selectedTab == 0) {
            showCachedRating(0);
        } else if ((Integer) arg == 1 && this.selectedTab == 1) {
            showCachedRating(1);
        }
    }
}
