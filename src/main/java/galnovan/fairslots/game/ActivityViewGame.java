/*
 * Runs the slot-machine screen: it binds views, builds its injected helpers, asks the server for
 * messages, and finishes setup once a session message arrives. A lever click takes the bet from
 * the local bank unless free spins or a super game are active, then sends it to the server.
 * onPlayResult checks the returned play off the main thread and rebuilds each reel with remove and
 * add animations. When the add animations finish, refreshAfterPlay applies the bank, bet limit,
 * free-spin mode and looping win animations. The canSpin flag gates the lever and is shared by the
 * UI thread and the timer threads; AchievementManager notifications with integer codes update the
 * top-5 ratings, the user's positions and the bank.
 */
package galnovan.fairslots.game;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindBool;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.OnBoomListener;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import galnovan.fairslots.App;
import galnovan.fairslots.AchievementManager;
import galnovan.fairslots.R;
import galnovan.fairslots.achievements.DialogAchievements;
import galnovan.fairslots.achievements.received.DialogNewAch;
import galnovan.fairslots.auth.ActivityLogin;
import galnovan.fairslots.component.AppComponent;
import galnovan.fairslots.component.AppComponentBuilder;
import galnovan.fairslots.dialog.InfoDialog;
import galnovan.fairslots.donate.DialogDonate;
import galnovan.fairslots.game.tracker.TokenTracker;
import galnovan.fairslots.inject.GameModule;
import galnovan.fairslots.model.GameData;
import galnovan.fairslots.model.RatingEntry;
import galnovan.fairslots.model.ReelGroup;
import galnovan.fairslots.model.SessionInfo;
import galnovan.fairslots.model.SlotAnimation;
import galnovan.fairslots.model.UserSession;
import galnovan.fairslots.rating.DialogRating;
import galnovan.fairslots.server.ServerRequester;
import galnovan.fairslots.server.ServerStreams;
import galnovan.fairslots.utils.AppUtils;
import galnovan.fairslots.utils.DialogInfo;
import galnovan.fairslots.utils.DialogVersionUpdate;
import galnovan.fairslots.utils.ErrorResultFactory;

/**
 * Receives server callbacks through GameEventListener (onServerMessage, onPlayResult) and
 * AchievementManager notifications through Observer.update, whose data must be an Integer code.
 */
public class ActivityViewGame extends AppCompatActivity implements Observer, GameEventListener {
    /**
     * Told when something finishes; run through GameFinishRunnable.
     */
    interface FinishListener {
        void onFinish();
    }

    /**
     * Static, so the setting outlives this activity instance; menu item 4 flips it, and both
     * setupBoomMenu and playWinSound read it.
     */
    public static boolean soundEnabled = true;
    private AppComponent gameComponent;
    /**
     * Set true when startNewAchTimer schedules its task and false when that task runs;
     * resetScreenBeforeSpin cancels the timer only while this is true.
     */
    static boolean newAchPending = false;
    static private Timer newAchTimer;

    /**
     * Passed to the rating, achievements and donate dialogs and to the adaptive rating texts.
     */
    @BindBool(R.bool.large_layout)
    boolean isLargeScreen;

    /**
     * Used as both width and height of every slot view and as the vertical step between stacked
     * slots; it is also handed to GameModule, so it must be bound before injection.
     */
    @BindDimen(R.dimen.slots_height_item_slot)
    int mSlotHeight;
    @BindView(R.id.text_free_spins_count)
    TextView mTitleFreeSpins;
    @BindView(R.id.value_free_spins_count)
    TextView mTextFreeSpins;
    @BindView(R.id.text_user_name)
    TextView mTextUserName;
    @BindView(R.id.value_bet_size)
    TextView mTextBetSize;
    @BindView(R.id.value_coins)
    TextView mTextCoins;
    @BindView(R.id.value_win)
    TextView mTextWin;
    @BindView(R.id.text_win)
    TextView mTitleWin;
    @BindView(R.id.text_server_message)
    TextView mTextInfoMessage;
    @BindView(R.id.value_top_1_ach)
    TextView mValueTopAch1;
    @BindView(R.id.value_top_2_ach)
    TextView mValueTopAch2;
    @BindView(R.id.value_top_3_ach)
    TextView mValueTopAch3;
    @BindView(R.id.value_top_4_ach)
    TextView mValueTopAch4;
    @BindView(R.id.value_top_5_ach)
    TextView mValueTopAch5;
    @BindView(R.id.value_top_1_bank)
    TextView mValueTopBank1;
    @BindView(R.id.value_top_2_bank)
    TextView mValueTopBank2;
    @BindView(R.id.value_top_3_bank)
    TextView mValueTopBank3;
    @BindView(R.id.value_top_4_bank)
    TextView mValueTopBank4;
    @BindView(R.id.value_top_5_bank)
    TextView mValueTopBank5;
    @BindView(R.id.text_top_1_ach)
    TextView mTextTopAch1;
    @BindView(R.id.text_top_2_ach)
    TextView mTextTopAch2;
    @BindView(R.id.text_top_3_ach)
    TextView mTextTopAch3;
    @BindView(R.id.text_top_4_ach)
    TextView mTextTopAch4;
    @BindView(R.id.text_top_5_ach)
    TextView mTextTopAch5;
    @BindView(R.id.text_top_1_bank)
    TextView mTextTopBank1;
    @BindView(R.id.text_top_2_bank)
    TextView mTextTopBank2;
    @BindView(R.id.text_top_3_bank)
    TextView mTextTopBank3;
    @BindView(R.id.text_top_4_bank)
    TextView mTextTopBank4;
    @BindView(R.id.text_top_5_bank)
    TextView mTextTopBank5;
    @BindView(R.id.value_rating_achievements)
    TextView mValueRatingAch;
    @BindView(R.id.value_rating_bank)
    TextView mValueRatingBank;
    @BindView(R.id.text_rating_achievements)
    TextView mTextRatingAch;
    @BindView(R.id.text_rating_bank)
    TextView mTextRatingBank;
    @BindView(R.id.text_top_5_title_top_bank)
    TextView mTextTitleTopBank;
    @BindView(R.id.text_top_5_title_top_ach)
    TextView mTextTitleTopAch;

    @BindView(R.id.text_server_information)
    TextView mTextServerInformation;
    @BindView(R.id.lever)
    ImageView mLever;
    @BindView(R.id.button_start)
    ImageView mButtonStart;
    @BindView(R.id.image_achievements_new)
    ImageView mImageNewAch;
    @BindView(R.id.image_big_attention)
    ImageView mImageBigAttention;
    @BindView(R.id.image_coins)
    ImageView mImageBankCoins;
    @BindView(R.id.button_bet_up)
    Button mButtonBetUp;
    @BindView(R.id.button_bet_down)
    Button mButtonBetDown;
    @BindView(R.id.button_bet_up_big)
    Button mButtonBetUpBig;
    @BindView(R.id.button_bet_down_big)
    Button mButtonBetDownBig;
    @BindView(R.id.container_win)
    RelativeLayout mContainerWin;
    @BindView(R.id.container_free_spins_count)
    RelativeLayout mContainerFreeSpins;
    @BindView(R.id.container_rating_top_5_bank)
    FrameLayout mContainerTop5Bank;
    @BindView(R.id.container_rating_top_5_ach)
    FrameLayout mContainerTop5Ach;
    @BindView(R.id.container_user_rating)
    FrameLayout mContainerUserRating;
    @BindView(R.id.button_menu)
    BoomMenuButton mButtonMenu;
    @BindView(R.id.container_tape0)
    RelativeLayout mContainerTape0;
    @BindView(R.id.container_tape1)
    RelativeLayout mContainerTape1;
    @BindView(R.id.container_tape2)
    RelativeLayout mContainerTape2;
    @BindView(R.id.container_tape3)
    RelativeLayout mContainerTape3;
    @BindView(R.id.container_tape4)
    RelativeLayout mContainerTape4;
    @BindView(R.id.container_coins)
    RelativeLayout mContainerCoins;

    /**
     * Filled by gameComponent.inject in onCreate and null before it; every spin, menu action and
     * server call depends on them.
     */
    ErrorResultFactory errorResultFactory;
    SlotAnimator tapeAnimator;
    GameViewStyler gamePresenter;
    SlotViewFactory slotViewFactory;
    ServerRequester serverRequests;

    /**
     * Starts at 300 until restoreCoins replaces it with the session bank.
     */
    private int coins = 300;
    /**
     * Set to betStep in onCreate, so the first bet is 10.
     */
    private int betSize = 0;
    private int betStep = 10;
    /**
     * With betStep 10 and the initial maxBet of 30, the small buttons allow bets of 10, 20 and 30,
     * and restoreBetLimits replaces maxBet with the session limit.
     */
    private int minBet = 10;
    private int maxBet = 30;

    /**
     * Index i holds the layout for reel key i; onCreate adds the five containers in order 0 to 4,
     * so reel keys outside 0..4 would fail here.
     */
    private List<RelativeLayout> tapeLayouts = new ArrayList<>();

    /**
     * Keyed by reel index; createTapeSlots fills it for the first layout and rebuildTape replaces
     * each entry after a play.
     */
    private SparseArray<ReelGroup> tapes = new SparseArray<>();
    /**
     * Assigned only in validatePlay on success and set back to null by a failed check; methods
     * such as refreshAfterPlay, onNewAchClick and the win loop dereference it without a null
     * check.
     */
    GameData currentPlay = null;
    /**
     * updateBankIcon touches the icon only when the tier differs from this value, so a starting
     * tier of 1 leaves the layout's initial icon in place.
     */
    private int bankLevel = 1;
    Timer leverTimer;
    /**
     * Volatile because the lever timer threads change these while UI-thread code reads them.
     */
    volatile int leverStep = 1;
    volatile boolean canSpin = false;
    /**
     * Set by each lever click and cleared only when startSpin refuses the bet; LeverSpinDownTask
     * reopens canSpin only while it is false.
     */
    boolean leverPulled = false;
    private ProgressDialog progressDialog;
    /**
     * Held slots that survive reel rebuilds during free play; created lazily by
     * collectFreeSpinSlots and dropped by validatePlay.
     */
    private List<SlotAnimation> freeSpinSlots;
    /**
     * Kept so onActivityResult can forward results to the dialog opened from menu item 2.
     */
    private DialogDonate donateDialog;

    /**
     * Callback for the add animations; its onAllComplete triggers refreshAfterPlay once the reels
     * have settled.
     */
    private final TokenTracker<Integer> updateCallback = new TokenTracker<Integer>() {
        @Override
        public void onAllComplete() {
            ActivityViewGame.this.refreshAfterPlay();
        }
    };
    /**
     * Callback for the win animations; onAllComplete highlights the lines and starts the win
     * animations again, so they keep looping until stopWinAnimations is called.
     */
    private final TokenTracker<SlotAnimation> tapeCallback = new TokenTracker<SlotAnimation>() {
        @Override
        public void onAllComplete() {
            ActivityViewGame.this.tapeAnimator.scheduleWinAnimations(ActivityViewGame.this.tapes, ActivityViewGame.this.currentPlay.getWinLines());
            ActivityViewGame.this.tapeAnimator.startWinAnimations(ActivityViewGame.this.tapes, ActivityViewGame.this.tapeCallback);
        }
    };

    private void playWinSound() {
        if (!soundEnabled) {
            return;
        }
        // A super game plays its own sound. Otherwise a sound plays only on a non-zero win, and a
        // total multiplier of 5 or more counts as a big win.
        if (currentPlay.isSuperGameAvailable()) {
            SoundManager.playSound(SoundManager.superGameSoundId);
        } else if (currentPlay.getWin() > 0) {
            if (currentPlay.getTotalMultiplier() >= 5) {
                SoundManager.playSound(SoundManager.bigWinSoundId);
            } else {
                SoundManager.playSound(SoundManager.winSoundId);
            }
        }
    }

    private void showWinAttention() {
        int win = currentPlay.getWin();
        int bet = currentPlay.getBet();
        // The multiplier image is picked from the total win divided by the bet, using integer
        // division. For example, 90 on a bet of 9 gives 10. A bet of 0 would throw.
        final Integer imageResId = AppUtils.getMultiplierDrawable(win / bet);
        // When AppUtils gives no image for the multiplier, nothing is shown.
        if (imageResId != null) {
            showBigAttention(imageResId);
        }
    }

    /**
     * Only slots whose parent is this layout are changed; bringToFront raises them above the views
     * just added by playAddAnimations, so held slots stay visible.
     */
    private void blackenSlotsInLayout(List<SlotAnimation> slots, RelativeLayout layout) {
        if (slots != null) {
            for(SlotAnimation slot : slots) {
                if(slot.view.getParent() == layout) {
                    slot.view.setBackgroundColor(Color.BLACK);
                    slot.view.bringToFront();
                }
            }
        }
    }

    /**
     * Runs when updateCallback reports that every add animation is done. The server bank passed to
     * setCoins replaces the value startSpin deducted before the reply arrived.
     */
    private void refreshAfterPlay() {
        int win = currentPlay.getWin();
        playWinSound();

        // hasNewAchievement also starts the achievement timer; when it returns true, canSpin stays
        // false until that timer runs about 900 ms later.
        if (!hasNewAchievement()) {
            canSpin = true;
        }

        setCoins(currentPlay.getBank());
        setMaxBet(currentPlay.getNewBetLimit());

        // A zero win leaves the container hidden, as resetScreenBeforeSpin set it invisible before
        // the spin.
        if (win != 0) {
            mContainerWin.setVisibility(View.VISIBLE);
            mTextWin.setText(String.valueOf(win));
        }
        // A super game shows the free-spins image and enters free-spin mode instead of the
        // multiplier image.
        if (currentPlay.isSuperGameAvailable()) {
            showBigAttention(R.drawable.free_spins);
            setFreeSpinsMode(true);
        } else {
            showWinAttention();
        }
        // In a free play the held free-spin slots are taken out of their layouts after the round,
        // and free-spin mode ends when the count reaches 0.
        if (currentPlay.isFreePlay()) {
            if (freeSpinSlots != null) {
                for(SlotAnimation slot : freeSpinSlots) {
                    ViewGroup parent = (ViewGroup)slot.view.getParent();
                    if(parent != null) {
                        parent.removeView(slot.view);
                    }
                }
            }
            mTextFreeSpins.setText(String.valueOf(currentPlay.getFreeSpins()));
            if (currentPlay.getFreeSpins() == 0) {
                setFreeSpinsMode(false);
            }
        }

        tapeCallback.enable();
        // Starting the loop here means win lines keep animating until the next spin or a menu
        // close stops them.
        tapeAnimator.scheduleWinAnimations(tapes, currentPlay.getWinLines());
        tapeAnimator.startWinAnimations(tapes, tapeCallback);
    }

    /**
     * Guarded so calling it with no dialog, or with one already dismissed, does nothing; an
     * IllegalArgumentException from dismiss is caught so it does not reach the caller.
     */
    final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                com.b.a.e_2.a(e.getMessage());
            }
        }
    }

    /**
     * Launches this screen from the given context with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityViewGame.class));
    }

    /**
     * Hides any dialog first, so the field only ever refers to the dialog currently shown.
     */
    private void showProgress(String message) {
        hideProgress();
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Plays the remove animations of the reel stored at groupIdx inside its own layout; the stored
     * entry is replaced later by rebuildTape.
     */
    final void refreshTape(int groupIdx) {
        final ReelGroup tape = this.tapes.get(groupIdx);
        final RelativeLayout slotsLayout = this.tapeLayouts.get(groupIdx);
        tapeAnimator.playRemoveAnimations(tape, slotsLayout);
    }

    /**
     * Both the outgoing reel and the incoming reel are prepared for the new slot count. For
     * example, a new reel of 8 slots prepares both with 8, and the held free-spin slots are left
     * out of the old reel's moves. It returns its argument so it can sit in a map step.
     */
    final ReelGroup prepareTape(ReelGroup newTape) {
        int newCount = newTape.reelSlots.size();
        final ReelGroup oldTape = this.tapes.get(newTape.reelIndex);
        tapeAnimator.prepareSlotMovesExcept(oldTape, newCount, false, freeSpinSlots);
        tapeAnimator.prepareSlotMoves(newTape, newCount, true);
        return newTape;
    }

    /**
     * Turning the mode on disables all four bet buttons, so the bet cannot change during free
     * spins; turning it off recomputes them from betSize and maxBet. Turning it on reads
     * currentPlay, which must be set.
     */
    private void setFreeSpinsMode(boolean state) {
        if (state) {
            disableBetButtons();
            mContainerFreeSpins.setVisibility(View.VISIBLE);
            mTextFreeSpins.setText(String.valueOf(currentPlay.getFreeSpins()));
        } else {
            updateBetButtons();
            mContainerFreeSpins.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only stores and shows the value; callers must keep it within minBet and maxBet.
     */
    private void setBetSize(int size) {
        betSize = size;
        mTextBetSize.setText(String.valueOf(betSize));
    }

    private void setCoins(int newValue) {
        updateBankIcon(newValue);
        coins = newValue;
        mTextCoins.setText(String.valueOf(coins));
    }

    /**
     * Tier and image come from AppUtils; a null image hides the coin icon. When the tier does not
     * change, nothing is redrawn.
     */
    private void updateBankIcon(int newValue) {
        int level = AppUtils.getCoinTier(newValue);
        if (level != bankLevel) {
            bankLevel = level;
            final Integer coinImageResId = AppUtils.getCoinDrawable(level);
            if (coinImageResId != null) {
                mImageBankCoins.setImageResource(coinImageResId);
                mImageBankCoins.setVisibility(View.VISIBLE);
            } else {
                mImageBankCoins.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only raises maxBet and never lowers it. Outside a free play, the bet buttons then follow the
     * new limit.
     */
    private void setMaxBet(int betValue) {
        if (betValue > maxBet) {
            maxBet = betValue;
            if (currentPlay != null && !currentPlay.isFreePlay()) {
                updateBetButtons();
            }
        }
    }

    /**
     * Reopens spinning so an error in the play stream does not leave the lever locked.
     */
    final void handleError(Throwable e) {
        com.b.a.e_2.a(e, "Client");
        canSpin = true;
    }

    /**
     * Builds the stream object on an io thread, maps and flattens it, and hands each element to
     * EntryConsumer on the main thread. It is called once, from onCreate.
     */
    private void subscribeToGameEvents() {
        io.reactivex.Observable.just(ServerStreams.create()).subscribeOn(Schedulers.io()).map(MapEntrySetFunction.getInstance())
                .flatMapIterable(SetSizeFunction.getInstance()).observeOn(AndroidSchedulers.mainThread()).subscribe(EntryConsumer.create(this));
    }

    /**
     * Left empty; nothing needs to happen when the stream completes.
     */
    final void onIdle() {
        // Nothing to do when the spin stream completes
    }

    /**
     * Builds a reel's first layout. Each slot gets square params copied from the reel layout, and
     * they stack from bottom to top: with 4 keys and a height of 100, translations are 300, 200,
     * 100 and 0, so the last key sits at the top. The new group replaces any entry at that key.
     */
    final void createTapeSlots(Map.Entry<Integer, List<Integer>> slotTape) {
        final List<SlotAnimation> slotObjects = new ArrayList<>();
        int tapeIdx = slotTape.getKey();
        RelativeLayout tapeLayout = this.tapeLayouts.get(tapeIdx);
        List<Integer> slotKeys = slotTape.getValue();
        for (int i = 0; i < slotKeys.size(); i++) {
            int key = slotKeys.get(i);
            SlotAnimation slotAnimation = new SlotAnimation(key, slotViewFactory.createSlotView(key));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tapeLayout.getLayoutParams());
            layoutParams.width = mSlotHeight;
            layoutParams.height = mSlotHeight;
            slotAnimation.view.setTranslationY(mSlotHeight * (slotKeys.size() - 1 - i));
            slotAnimation.view.setLayoutParams(layoutParams);
            tapeLayout.addView(slotAnimation.view);
            slotObjects.add(slotAnimation);
        }
        tapes.put(tapeIdx, new ReelGroup(tapeIdx, slotObjects));
    }

    /**
     * Only creates views for the keys: no layout params or translation are set and nothing is
     * added to a layout here. rebuildTape later hands the group and its layout to
     * playAddAnimations.
     */
    final ReelGroup buildTape(Map.Entry<Integer, List<Integer>> slotTape) {
        int tapeIdx = slotTape.getKey();
        List<Integer> slotKeys = slotTape.getValue();
        final List<SlotAnimation> slotObjects = new ArrayList<>();
        for (int key : slotKeys) {
            final SlotAnimation slotAnimation = new SlotAnimation(key, slotViewFactory.createSlotView(key));
            slotObjects.add(slotAnimation);
        }
        return new ReelGroup(tapeIdx, slotObjects);
    }

    /**
     * The group is stored right after its add animations start. Blackening runs after the add, so
     * held free-spin slots in this layout are drawn above the new slots.
     */
    final void rebuildTape(ReelGroup reelGroup) {
        final int tapeIdx = reelGroup.reelIndex;
        RelativeLayout tapeLayout = this.tapeLayouts.get(tapeIdx);
        tapeAnimator.playAddAnimations(reelGroup, tapeLayout, updateCallback);
        tapes.put(tapeIdx, reelGroup);
        blackenSlotsInLayout(freeSpinSlots, tapeLayout);
    }

    /**
     * The progress dialog stays up until refreshOnUi hides it; result code 3201 and a null session
     * message never reach that call.
     */
    private void loadInitialData() {
        showProgress(this.getString(R.string.loading));
        serverRequests.loadMessages();
    }

    /**
     * Posted to the UI thread because it is reached from the server callback. setupLever is the
     * step that first sets canSpin, and restoreCoins runs after hideProgress so a recovery dialog
     * it shows stays up. Repeat calls do not register the observer twice, because
     * java.util.Observable ignores an observer it already holds.
     */
    private void refreshOnUi() {
        this.runOnUiThread(() -> {
            hideProgress();
            bindClickListeners();
            restoreCoins();
            restoreBetLimits();
            setupLever();
            setupNewAchClick();
            AchievementManager.getInstance().addObserver(this);
            serverRequests.loadRating("rating_coins");
            serverRequests.loadRating("rating_achievements");
            com.b.a.e_2.b("Initialization done!");
        });
    }

    /**
     * Wires the six tappable areas to their listener classes, each bound to this activity.
     */
    final void bindClickListeners() {
        mContainerFreeSpins.setOnClickListener(GameClickListenerOne.create(this));
        mContainerCoins.setOnClickListener(GameClickListenerTwo.create(this));
        mContainerUserRating.setOnClickListener(GameClickListenerThree.create(this));
        mContainerTop5Bank.setOnClickListener(GameClickListenerFour.create(this));
        mContainerTop5Ach.setOnClickListener(GameClickListenerFive.create(this));
        mTextBetSize.setOnClickListener(GameClickListenerSix.create(this));
    }

    /**
     * Sets a six-button layout and gives each builder an icon by index; the sound button's icon
     * follows the current soundEnabled value.
     */
    private void setupBoomMenu() {
        mButtonMenu.setPiecePlaceEnum(PiecePlaceEnum.DOT_6_1);
        mButtonMenu.setButtonPlaceEnum(ButtonPlaceEnum.SC_6_1);

        for (int i = 0; i < mButtonMenu.getButtonPlaceEnum().a(); ++i) {
            final SimpleCircleButton.Builder builder = new SimpleCircleButton.Builder();
            mButtonMenu.a(builder);

            switch (i) {
                case 0:
                    builder.b(R.drawable.top_scores);
                    break;
                case 1:
                    builder.b(R.drawable.achievment);
                    break;
                case 2:
                    builder.b(R.drawable.donate);
                    break;
                case 3:
                    builder.b(R.drawable.info);
                    break;
                case 4:
                    if (soundEnabled) {
                        builder.b(R.drawable.sound);
                    } else {
                        builder.b(R.drawable.sound_off);
                    }
                    break;
                case 5:
                    builder.b(R.drawable.logout);
                default:
                    break;
            }
        }

        mButtonMenu.setOnBoomListener(new OnBoomListener() {
            @Override
            public void a() {
            }

            @Override
            public void a(int i, BoomButton boomButton) {
                // Index 2 keeps its dialog in donateDialog for onActivityResult, index 3 shows the
                // info dialog with the large-screen flag fixed to false, index 4 swaps the icon
                // and the static flag together, and index 5 finishes this screen before logging
                // out. The click sound plays after every index.
                switch (i) {
                    case 0:
                        final DialogRating dialogRating = new DialogRating();
                        dialogRating.setServerRequester(serverRequests);
                        AppUtils.showDialog(dialogRating, ActivityViewGame.this.getSupportFragmentManager(), isLargeScreen);
                        break;
                    case 1:
                        final DialogAchievements dialogAch = new DialogAchievements();
                        dialogAch.setServerRequester(serverRequests);
                        AppUtils.showDialog(dialogAch, ActivityViewGame.this.getSupportFragmentManager(), isLargeScreen);
                        break;
                    case 2:
                        donateDialog = new DialogDonate();
                        donateDialog.setServerRequester(serverRequests);
                        AppUtils.showDialog(donateDialog, ActivityViewGame.this.getSupportFragmentManager(), isLargeScreen);
                        break;
                    case 3:
                        AppUtils.showDialog(new InfoDialog(), ActivityViewGame.this.getSupportFragmentManager(), false);
                        break;
                    case 4:
                        if (soundEnabled) {
                            boomButton.getImageView().setImageResource(R.drawable.sound_off);
                            soundEnabled = false;
                        } else {
                            boomButton.getImageView().setImageResource(R.drawable.sound);
                            soundEnabled = true;
                        }
                        break;
                    case 5:
                        finish();
                        ActivityLogin.logout(ActivityViewGame.this);
                        break;
                    default:
                        break;
                }
                SoundManager.playSound(SoundManager.clickMenuSoundId);
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
                // Stops the looping win animations only while the animator reports them running,
                // then plays the click sound.
                if(tapeAnimator.running) {
                    tapeAnimator.stopWinAnimations(tapes, tapeCallback);
                }
                SoundManager.playSound(SoundManager.clickMenuSoundId);
            }

            @Override
            public void e() {
            }
        });
    }

    /**
     * Attaches the lever listener and unlocks spinning for the first time.
     */
    final void setupLever() {
        mLever.setOnClickListener(GameClickListener.create(this));
        canSpin = true;
    }

    /**
     * canSpin is cleared after startSpin returns, so even a refused spin stays locked until
     * LeverSpinDownTask ends. That task reopens it only because startSpin cleared leverPulled.
     * With ticks every 60 ms up to step 14, then every 20 ms back to step 1, the lever takes about
     * 840 + 260 = 1100 ms.
     */
    final void onLeverClick() {
        if (canSpin) {
            leverPulled = true;
            startSpin();
            leverStep = 1;
            mLever.setImageResource(AppUtils.getLeverDrawable(leverStep));
            canSpin = false;
            leverTimer = new Timer();
            leverTimer.schedule(new LeverSpinUpTask(), 60L, 60L);
        }
    }

    /**
     * The coin check applies to every spin, free ones included: with 25 coins and a bet of 30, 25
     * - 30 is below 0, so the spin is refused.
     */
    final void startSpin() {
        final boolean enoughCoins = (coins - betSize >= 0);
        if (!enoughCoins) {
            mTextInfoMessage.setVisibility(View.VISIBLE);
            mTextInfoMessage.setText(getString(R.string.error_server_bank));
            canSpin = true;
            SoundManager.playSound(SoundManager.cancelSoundId);
            leverPulled = false;
        } else {
            resetScreenBeforeSpin();
            com.b.a.e_2.b("Start Play");
            // Free spins or a super game do not take coins on the client side, and the bet is sent
            // with the parent play's id, or this play's id when it has none. A normal spin takes
            // the bet from the bank before the server replies.
            if (currentPlay != null && (currentPlay.isSuperGameAvailable() || currentPlay.getFreeSpins() > 0)) {
                SoundManager.playSound(SoundManager.slotStartSoundId);
                collectFreeSpinSlots();
                if (currentPlay.getParentId() != null) {
                    serverRequests.placeBet(betSize, currentPlay.getParentId());
                } else {
                    serverRequests.placeBet(betSize, currentPlay.getPlayId());
                }
            } else {
                SoundManager.playSound(SoundManager.slotStartSoundId);
                // The bank shown drops right away; refreshAfterPlay later overwrites it with the
                // server value.
                setCoins(coins - betSize);
                serverRequests.placeBet(betSize);
            }
        }
    }

    private void resetScreenBeforeSpin() {
        if (mImageBigAttention.getVisibility() != View.GONE) {
            mImageBigAttention.setVisibility(View.GONE);
        }
        // Cancelling the timer also drops its task, so the new-achievement icon stays hidden and
        // the task's canSpin reset does not happen.
        if (newAchPending && newAchTimer != null) {
            newAchTimer.cancel();
        }
        mImageNewAch.setVisibility(View.GONE);
        mTextServerInformation.setVisibility(View.GONE);
        mTextInfoMessage.setVisibility(View.GONE);
        // Stopping the loop here ends the cycle restarted by tapeCallback.
        tapeAnimator.stopWinAnimations(tapes, tapeCallback);
        mContainerWin.setVisibility(View.INVISIBLE);
    }

    /**
     * In a free play, scans the top three slots of each reel for symbol 11 and keeps them so they
     * survive the rebuild. Reels must hold at least 3 slots and keys must run from 0 to
     * tapes.size() - 1.
     */
    private void collectFreeSpinSlots() {
        if (currentPlay.isFreePlay()) {
            if (freeSpinSlots == null) {
                freeSpinSlots = new ArrayList<>();
            }
            for (int i=0; i < tapes.size(); i++) {
                List<SlotAnimation> reels = tapes.get(i).reelSlots;
                // Visits only the last three indices, top of the reel first: with 6 slots it
                // checks x = 5, 4 and 3. The list is never cleared here, so matches build up
                // across free spins until validatePlay drops it.
                for (int x = reels.size() - 1; x > reels.size() - 4; x--) {
                    SlotAnimation slot = reels.get(x);
                    if (slot.symbol == 11) {
                        freeSpinSlots.add(slot);
                    }
                }
            }
        }
    }

    final void setupNewAchClick() {
        mImageNewAch.setOnClickListener(GameViewClickListener.create(this));
    }

    /**
     * A non-null but empty achievement list still opens the dialog.
     */
    final void onNewAchClick() {
        SoundManager.playSound(SoundManager.clickSoundId);
        // When the play received no achievements, the button simply hides itself.
        if (currentPlay.getReceivedAchievements() != null) {
            final DialogNewAch dialogNewAch = new DialogNewAch();
            dialogNewAch.setAchievements(currentPlay.getReceivedAchievements());
            AppUtils.showDialog(dialogNewAch, getSupportFragmentManager());
        } else {
            mImageNewAch.setVisibility(View.GONE);
        }
    }

    /**
     * The session bank is applied first; when recovery is available, a progress dialog is shown,
     * and update with code 4 hides a progress dialog whether or not a bank was read.
     */
    final void restoreCoins() {
        final UserSession userSession = UserSession.getInstance();
        setCoins(UserSession.getInstance().getBank());
        if (userSession.isRecoveryAvailable()) {
            showProgress(getString(R.string.coins_recovery));
            serverRequests.requestRecovery();
        }
    }

    /**
     * Replaces maxBet outright, unlike setMaxBet, which can only raise it.
     */
    final void restoreBetLimits() {
        maxBet = UserSession.getInstance().getBetLimit();
        updateBetButtons();
    }

    /**
     * The big buttons always step by 100, whatever betStep is. With betSize 20, maxBet 30 and
     * minBet 10: up is on (30 ≤ 30), big up off (120 > 30), down on (10 ≥ 10), big down off (−80 <
     * 10).
     */
    private void updateBetButtons() {
        mButtonBetUp.setEnabled(betSize + betStep <= maxBet);
        mButtonBetUpBig.setEnabled(betSize + 100 <= maxBet);
        mButtonBetDown.setEnabled(betSize - betStep >= minBet);
        mButtonBetDownBig.setEnabled(betSize - 100 >= minBet);
    }

    /**
     * After 900 ms, on the timer thread, it plays the achievement sound, posts the icon and the
     * canSpin reset to the UI thread, and clears the pending flag.
     */
    private void startNewAchTimer() {
        newAchTimer = new Timer();
        newAchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                SoundManager.playSound(SoundManager.achievementsSoundId);
                ActivityViewGame.this.runOnUiThread(() -> {
                    mImageNewAch.setVisibility(View.VISIBLE);
                    canSpin = true;
                });
                newAchPending = false;
            }
        }, 900);

        newAchPending = true;
    }

    /**
     * Has a side effect: a non-empty list starts the achievement timer, and the true result keeps
     * refreshAfterPlay from unlocking spinning itself.
     */
    private boolean hasNewAchievement() {
        if (currentPlay.getReceivedAchievements() != null && !currentPlay.getReceivedAchievements().isEmpty()) {
            startNewAchTimer();
            return true;
        } else {
            return false;
        }
    }

    private void disableBetButtons() {
        mButtonBetDown.setEnabled(false);
        mButtonBetDownBig.setEnabled(false);
        mButtonBetUp.setEnabled(false);
        mButtonBetUpBig.setEnabled(false);
    }

    /**
     * A null message only shows a toast, so setup is not done and the loading dialog stays. Code
     * 3202 finishes setup and then shows a what's-new dialog when AppUtils has a message for 47;
     * code 3203 shows the message's name and title.
     */
    @Override
    public void onServerMessage(final SessionInfo sessionInfo) {
        if (sessionInfo != null) {
            // 3201 shows only the update dialog and skips refreshOnUi, so the game stays locked.
            // Every other code finishes setup.
            switch (sessionInfo.getResultCode()) {
                case 3201:
                    final DialogVersionUpdate updateDialog = new DialogVersionUpdate();
                    updateDialog.setActivity(this);
                    AppUtils.showDialog(updateDialog, getSupportFragmentManager());
                    break;
                case 3202:
                    this.refreshOnUi();
                    final DialogInfo whatNewDialog = new DialogInfo();
                    final Integer whatNewMessage = AppUtils.getUpdateMessage(47);
                    if (whatNewMessage != null) {
                        whatNewDialog.setContent(getString(R.string.what_new), getString(whatNewMessage));
                        AppUtils.showDialog(whatNewDialog, getSupportFragmentManager());
                    }
                    break;
                case 3203:
                    this.refreshOnUi();
                    final DialogInfo previewDialog = new DialogInfo();
                    previewDialog.setContent(sessionInfo.getName(), sessionInfo.getTitle());
                    AppUtils.showDialog(previewDialog, getSupportFragmentManager());
                    break;
                default:
                    this.refreshOnUi();
            }

        } else {
            Toast.makeText(App.getContext(), R.string.server_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The play is checked on a background scheduler, then each reel is built and prepared,
     * and on the main thread the old reel is removed before the new one is built in and stored. A
     * failed check drops the play, and a null play just unlocks spinning.
     */
    @Override
    public void onPlayResult(final GameData play) {
        // Success does not reopen spinning here; refreshAfterPlay or the achievement timer does
        // that after the animations.
        if (play != null) {
            io.reactivex.Observable.just(play).observeOn(Schedulers.computation()).filter(GamePredicate.create(this)).map(EntryKeyFunction.getInstance())
                    .flatMapIterable(SetFunction.getInstance()).map(EntryValueFunction.create(this)).map(SlotFunction.create(this)).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(SlotUpdateConsumer.create(this)).subscribe(SlotConsumer.create(this), ThrowableConsumer.create(this), GameAction.create(this));
        } else {
            canSpin = true;
        }
    }

    /**
     * Runs as the filter on a computation thread, so screen changes are posted with runOnUiThread
     * while currentPlay is assigned directly from that thread. A last-result text, when present,
     * is posted whether the check passes or fails.
     */
    public boolean validatePlay(GameData play) {
        final SessionInfo validationResult = errorResultFactory.createErrorResult(play.getServerResult());
        String errorDescription = play.getLastResult();
        boolean validationSucceed = validationResult.isValid();
        if (errorDescription !=null)
            this.runOnUiThread(GameNameRunnable.create(this, errorDescription));
        if (validationSucceed) {
            currentPlay = play;
            com.b.a.e_2.b("Generated play - " + play.getWinLines());
            com.b.a.e_2.b("Total win - " + play.getWin());
            // Held free-spin slots are cleared once a play is neither a free play nor a super game.
            if (freeSpinSlots != null && !(currentPlay.isFreePlay() || currentPlay.isSuperGameAvailable())) {
                freeSpinSlots = null;
            }
        } else {
            // The code below the switch always clears currentPlay and shows the title, whatever
            // the code. For code 701, canSpin stays false.
            this.runOnUiThread(() -> {
                canSpin = true;
                switch (validationResult.getResultCode()) {
                    case 701:
                        canSpin = false;
                        currentPlay = null;
                        mTextInfoMessage.setVisibility(View.VISIBLE);
                        mTextInfoMessage.setText(validationResult.getTitle());
                        break;
                    case 703:
                        // Code 703 also turns free-spin mode off, which reenables the bet buttons
                        // from the current limits.
                        setFreeSpinsMode(false);
                        break;
                    default:
                        currentPlay = null;
                        mTextInfoMessage.setVisibility(View.VISIBLE);
                        mTextInfoMessage.setText(validationResult.getTitle());
                        break;
                }
                currentPlay = null;
                mTextInfoMessage.setVisibility(View.VISIBLE);
                mTextInfoMessage.setText(validationResult.getTitle());
            });
        }
        return validationSucceed;
    }

    /**
     * The image appears at once, but the animation starts after a 2000 ms offset; when it ends the
     * image is set to GONE, and resetScreenBeforeSpin hides it early if a new spin starts.
     */
    public void showBigAttention(int drawableResId) {
        mImageBigAttention.setImageResource(drawableResId);
        mImageBigAttention.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_big_attention);
        mImageBigAttention.setAnimation(anim);
        anim.setStartOffset(2000);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                mImageBigAttention.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        anim.start();
    }

    /**
     * Only request code 10001 is forwarded, and only while the donate dialog is visible; other
     * results go no further than the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10001 && donateDialog != null && donateDialog.isVisible()) {
            donateDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The compound assignment updates betSize, and setBetSize then writes the same value: with
     * betSize 10 and betStep 10, bet up gives 20. Nothing clamps here, so the range relies on
     * updateBetButtons disabling buttons that would leave minBet..maxBet.
     */
    public void onBetChangeClick(View view) {
        SoundManager.playSound(SoundManager.clickSoundId);

        switch (view.getId()) {
            case R.id.button_bet_up:
                setBetSize(betSize += betStep);
                break;
            case R.id.button_bet_down:
                setBetSize(betSize -= betStep);
                break;
            case R.id.button_bet_up_big:
                setBetSize(betSize += 100);
                break;
            case R.id.button_bet_down_big:
                setBetSize(betSize -= 100);
                break;
        }
        updateBetButtons();
    }

    /**
     * Order matters: ButterKnife binds mSlotHeight before GameModule receives it, injection fills
     * the helpers before setup, and the layouts are added in reel order before any reel is built.
     * A null username would throw at length().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_game);

        ButterKnife.bind(this);

        gameComponent = AppComponentBuilder.builder().module(new GameModule(this, mSlotHeight)).build();
        gameComponent.inject(this);
        gamePresenter.setup();

        tapeLayouts.add(mContainerTape0);
        tapeLayouts.add(mContainerTape1);
        tapeLayouts.add(mContainerTape2);
        tapeLayouts.add(mContainerTape3);
        tapeLayouts.add(mContainerTape4);

        final String username = UserSession.getInstance().getUsername();
        mTextUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtils.getTitleFontSize(username.length()));
        mTextUserName.setText(username);
        mButtonStart.setVisibility(View.INVISIBLE);
        setBetSize(betStep);

        subscribeToGameEvents();

        setupBoomMenu();
        loadInitialData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton manager so it stops calling update on, and holding, this
        // finished activity.
        AchievementManager.getInstance().deleteObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object data) {
        final UserSession userSession = UserSession.getInstance();
        AchievementManager achievementManager = AchievementManager.getInstance();

        // Codes: 0 refreshes the bank top 5, 1 the achievements top 5, 3 reloads the user if
        // changed, 4 applies the bank read. A non-Integer value would throw ClassCastException.
        if((Integer) data == 0){
            List<RatingEntry> ratingEntries = achievementManager.getBankRating();
            final Iterator<RatingEntry> iterator = ratingEntries.iterator();
            // Fills up to five names in rating order; a shorter list leaves the remaining fields
            // unchanged.
            if(iterator.hasNext()) {
                final RatingEntry entry = iterator.next();
                AppUtils.setAdaptiveText(entry.getName(), mValueTopBank1, isLargeScreen);
            }
            if(iterator.hasNext()) {
                final RatingEntry entry = iterator.next();
                AppUtils.setAdaptiveText(entry.getName(), mValueTopBank2, isLargeScreen);
            }
            if(iterator.hasNext()) {
                final RatingEntry entry = iterator.next();
                AppUtils.setAdaptiveText(entry.getName(), mValueTopBank3, isLargeScreen);
            }
            if(iterator.hasNext()) {
                final RatingEntry entry = iterator.next();
                AppUtils.setAdaptiveText(entry.getName(), mValueTopBank4, isLargeScreen);
            }
            if(iterator.hasNext()) {
                final RatingEntry entry = iterator.next();
                AppUtils.setAdaptiveText(entry.getName(), mValueTopBank5, isLargeScreen);
            }
            // The position is the first matching index plus one, so a user third in the list gets
            // "№3"; if the user is absent, the old text stays.
            for (final RatingEntry ratingEntry : ratingEntries) {
                if (ratingEntry.getName().equals(userSession.getUsername())) {
                    final String userPosition = "№" + (ratingEntries.indexOf(ratingEntry) + 1);
                    mValueRatingBank.setText(userPosition);
                }
            }

        } else if((Integer) data == 1){
            List<RatingEntry> ratingEntries = achievementManager.getAchievementsRating();
            final Iterator<RatingEntry> iterator = ratingEntries.iterator();
            if(iterator.hasNext()) {
                final RatingEntry entry = iterator.next();
                AppUtils.setAdaptiveText(entry.getName(), mValueTopAch1, isLargeScreen);
            }
            if(iterator.hasNext()) {
                final RatingEntry entry = iterator.next();
                AppUtils.setAdaptiveText(entry.getName(), mValueTopAch2, isLargeScreen);
            }
            if(iterator.hasNext()) {
                final RatingEntry entry = iterator.next();
                AppUtils.setAdaptiveText(entry.getName(), mValueTopAch3, isLargeScreen);
            }
            if(iterator.hasNext()) {
                final RatingEntry entry = iterator.next();
                AppUtils.setAdaptiveText(entry.getName(), mValueTopAch4, isLargeScreen);
            }
            if(iterator.hasNext()) {
                final RatingEntry entry = iterator.next();
                AppUtils.setAdaptiveText(entry.getName(), mValueTopAch5, isLargeScreen);
            }
            for(final RatingEntry ratingEntry : ratingEntries) {
                if(ratingEntry.getName().equals(userSession.getUsername())) {
                    final String userPosition = "№" + (ratingEntries.indexOf(ratingEntry) + 1);
                    mValueRatingAch.setText(userPosition);
                }
            }

        } else if ((Integer) data == 3) {
            // The bank is reloaded only when the manager reports a changed user or dirty data.
            if (achievementManager.isUserUpdated() || achievementManager.isDataDirty()) {
                serverRequests.loadBank();
            }
        } else if ((Integer) data == 4) {
            final int bank = achievementManager.getBank();
            // A value of -1 means no bank could be read. The progress dialog is hidden either way.
            if(bank != -1) {
                setCoins(bank);
                canSpin = true;
            }
            hideProgress();
        }
    }

    /**
     * Runs on the Timer thread every 60 ms, raising leverStep from 1 to 14; at 14 it cancels its
     * own timer and starts LeverSpinDownTask on a new one at 20 ms.
     */
    class LeverSpinUpTask extends TimerTask {
        private LeverSpinUpTask() {}

        @Override
        public void run() {
            // Image changes are posted to the UI thread because views must not be touched from the
            // timer thread.
            if(leverStep >= 14) {
                leverTimer.cancel();
                leverTimer = new Timer();
                leverTimer.schedule(new LeverSpinDownTask(), 20, 20);
            } else {
                leverStep++;
                ActivityViewGame.this.runOnUiThread(() -> mLever.setImageResource(AppUtils.getLeverDrawable(leverStep)));
            }
        }
    }

    /**
     * Lowers leverStep by one every 20 ms; at 1 it stops the timer. A real spin leaves leverPulled
     * true, so canSpin then waits for the play result instead of opening here.
     */
    class LeverSpinDownTask extends TimerTask {
        private LeverSpinDownTask() {}

        @Override
        public void run() {
            leverStep--;
            ActivityViewGame.this.runOnUiThread(() -> mLever.setImageResource(AppUtils.getLeverDrawable(leverStep)));
            if(leverStep <= 1) {
                leverTimer.cancel();
                if(!leverPulled)
                    canSpin = true;
            }
        }
    }
}
