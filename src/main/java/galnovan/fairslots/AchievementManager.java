package galnovan.fairslots;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

import galnovan.fairslots.achievements.Achievement;
import galnovan.fairslots.donate.billing.Purchase;
import galnovan.fairslots.model.RatingEntry;
import galnovan.fairslots.model.UserProfile;

/**
 * Process-wide holder of what the server sent, observed by the game screen and its dialogs. Each
 * change is announced to the observers on the main thread with a code: 0 the bank rating,
 * 1 the achievement rating, 2 the achievements, 3 a purchase result, 4 a bank.
 */
public class AchievementManager extends Observable {
    /**
     * Created lazily on first getInstance call and kept for the whole process.
     */
    private static AchievementManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let observers iterate over them or remove entries on the main thread
     * while other threads add to them.
     */
    private final List<UserProfile> purchaseResults = new CopyOnWriteArrayList<>();
    private final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    private List<RatingEntry> bankRating;
    private List<RatingEntry> achievementsRating;
    private List<Achievement> achievements;
    private boolean coinsPurchased = false;
    /**
     * -1 also covers the time before any bank has been set.
     */
    private int bank = -1;

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized AchievementManager getInstance() {
        if (instance == null) instance = new AchievementManager();

        return instance;
    }

    public void setCoinRatings(List<RatingEntry> ratings) {
        bankRating = ratings;
        announce(0);
    }

    public List<RatingEntry> getBankRating() {
        return bankRating;
    }

    public void setAchievementRatings(List<RatingEntry> ratings) {
        achievementsRating = ratings;
        announce(1);
    }

    public List<RatingEntry> getAchievementsRating() {
        return achievementsRating;
    }

    /**
     * Null until the user's achievements are first loaded.
     */
    public void setAchievements(List<Achievement> achievements) {
        this.achievements = achievements;
        announce(2);
    }

    public List<Achievement> getAchievements() {
        return achievements;
    }

    /**
     * Keeps a purchase result until an observer removes it; its bank field holds the result code.
     */
    public void setUserProfile(UserProfile purchaseResult) {
        purchaseResults.add(purchaseResult);
        announce(3);
    }

    /**
     * This is the live list, not a copy, so an observer's removal shows up here straight away.
     */
    public List<UserProfile> getPurchaseResults() {
        return purchaseResults;
    }

    /**
     * Removes the first entry equal to the argument; if nothing matches, the list is left as it
     * is.
     */
    public void removePurchaseResult(UserProfile purchaseResult) {
        purchaseResults.remove(purchaseResult);
    }

    /**
     * Nothing in this class resets the flag; it only changes when a caller passes false.
     */
    public void setCoinsPurchased(boolean coinsPurchased) {
        this.coinsPurchased = coinsPurchased;
    }

    /**
     * True once a purchase has credited coins, so the user's bank changed on the server.
     */
    public boolean isUserUpdated() {
        return coinsPurchased;
    }

    /**
     * True while a purchase result is kept that no observer has handled.
     */
    public boolean isDataDirty() {
        // Stays true until removePurchaseResult has been called for every kept result.
        return !purchaseResults.isEmpty();
    }

    /**
     * The bank read from the server; -1 means none could be read.
     */
    public void setBank(int bank) {
        this.bank = bank;
        announce(4);
    }

    public int getBank() {
        return bank;
    }

    /**
     * Purchases sent to the server and not yet consumed.
     */
    public void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    public void removePurchase(Purchase purchase) {
        purchases.remove(purchase);
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }

    /**
     * Observers run on the main thread whichever thread called the setter. They run later, so they
     * read the latest value: two quick sets give two notifications that both see the second value.
     */
    private void announce(final int code) {
        mainHandler.post(() -> {
            // Without setChanged, Observable's notifyObservers does nothing.
            setChanged();
            notifyObservers(code);
        });
    }
}
