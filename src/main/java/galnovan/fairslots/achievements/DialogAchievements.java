/*
 * Shows the achievements in a dialog without a title. Creating the view binds the layout,
 * registers the fragment as an observer of the shared AchievementManager, requests a server load
 * and fills a five-column grid adapter with the manager's current list. Six filter buttons switch
 * the adapter's page and disable the pressed button to mark the active page, while the OK button
 * uses a separate listener. When the manager notifies with argument 2, the list is pushed to the
 * adapter again. The observer is removed in onDestroy.
 */
package galnovan.fairslots.achievements;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import galnovan.fairslots.AchievementManager;
import galnovan.fairslots.R;
import galnovan.fairslots.game.SoundManager;
import galnovan.fairslots.server.ServerRequester;

public class DialogAchievements extends DialogFragment implements View.OnClickListener, Observer {

    @BindView(R.id.list_achievements) RecyclerView mListAchievements;
    @BindView(R.id.button_ach_all) Button mButtonAchAll;
    @BindView(R.id.button_ach_main) Button mButtonAchMain;
    @BindView(R.id.button_ach_win) Button mButtonAchWin;
    @BindView(R.id.button_ach_multiplier) Button mButtonAchMultiplier;
    @BindView(R.id.button_ach_bet) Button mButtonAchBet;
    @BindView(R.id.button_ach_slots) Button mButtonAchSlots;
    @BindView(R.id.button_ach_ok) Button mButtonOk;
    @BindView(R.id.text_all_achievements_count) TextView mAllAchievementsCount;
    @BindView(R.id.text_received_achievements_count) TextView mReceivedAchievementsCount;

    /**
     * Read from resources during binding and passed to the adapter when it is first created.
     */
    @BindBool(R.bool.large_layout) boolean isLargeScreen;

    /**
     * Holds the shared singleton; the observer added to it in onCreateView is removed only in
     * onDestroy.
     */
    private final AchievementManager achievementManager = AchievementManager.getInstance();
    /**
     * Filled in onCreateView in the order all, main, win, multiplier, bet, slots, which does not
     * follow the page numbers used in onClick.
     */
    private List<Button> achievementButtons = new ArrayList<>();
    private AchievementsAdapter adapter;
    /**
     * This must be set through setServerRequester before the view is created, because
     * onCreateView calls serverRequester.loadAchievements() without a null check.
     */
    private ServerRequester serverRequester;

    /**
     * Only the six filter buttons get this listener. The OK button has its own listener. The "all"
     * button starts disabled because page 0 is the adapter's initial selection.
     */
    private void initButtons() {
        for (final Button button : achievementButtons) {
            button.setOnClickListener(this);
        }
        mButtonAchAll.setEnabled(false);
    }

    /**
     * Disables the button whose id matches and enables the other five, so exactly one filter
     * button is disabled after each filter click; an id matching none would enable all six.
     */
    private void highlightButton(int buttonId) {
        for (final Button button : achievementButtons) {
            if (button.getId() == buttonId) {
                button.setEnabled(false);
            } else {
                button.setEnabled(true);
            }
        }
    }

    private void updateAchievements() {
        final List<Achievement> achievements = achievementManager.getAchievements();

        // A null list from the manager leaves the grid unchanged, which means no adapter exists if
        // none was created yet.
        if (achievements != null) {
            // The adapter and layout manager are created only for the first non-null list; later
            // calls only hand the adapter new data.
            if (adapter == null) {
                adapter = new AchievementsAdapter(getActivity(), isLargeScreen);
                adapter.setListener(DialogAchievementsStatsListener.create(this));

                // Five columns with vertical scrolling, not reversed.
                mListAchievements.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
                mListAchievements.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            adapter.setAchievements(achievements);
        }
    }

    public void setServerRequester(ServerRequester serverRequester) {
        this.serverRequester = serverRequester;
    }

    @Override
    public void onClick(View v) {
        SoundManager.playSound(SoundManager.clickSoundId);

        // Page numbers are 0 all, 1 main, 2 slots, 3 win, 4 multiplier and 5 bet; any other id
        // leaves the page as it is but still runs highlightButton.
        switch (v.getId()) {
            case R.id.button_ach_all:
                adapter.setPage(0);
                break;
            case R.id.button_ach_main:
                adapter.setPage(1);
                break;
            case R.id.button_ach_slots:
                adapter.setPage(2);
                break;
            case R.id.button_ach_win:
                adapter.setPage(3);
                break;
            case R.id.button_ach_multiplier:
                adapter.setPage(4);
                break;
            case R.id.button_ach_bet:
                adapter.setPage(5);
                break;
        }
        highlightButton(v.getId());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, so it is done
        // right after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View dialogView = inflater.inflate(R.layout.layout_achievements, container, false);
        ButterKnife.bind(this, dialogView);
        // Observable.addObserver skips an observer that is already registered, so creating the
        // view again does not add a second registration.
        achievementManager.addObserver(this);

        achievementButtons.add(mButtonAchAll);
        achievementButtons.add(mButtonAchMain);
        achievementButtons.add(mButtonAchWin);
        achievementButtons.add(mButtonAchMultiplier);
        achievementButtons.add(mButtonAchBet);
        achievementButtons.add(mButtonAchSlots);

        mButtonOk.setOnClickListener(DialogAchievementsClickListener.create(this));
        initButtons();

        // The updateAchievements call right after shows whatever list the manager holds now; later
        // results reach the grid through update with argument 2.
        serverRequester.loadAchievements();
        updateAchievements();

        return dialogView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        achievementManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // code 2: the achievement list has to be reloaded
        if ((int) arg == 2) {
            updateAchievements();
        }
    }
}
