/*
 * Carries one play's values: each setter stores what it is given and each getter hands it back,
 * with no checks, copies or derived values. Maps and lists are held by reference, so a caller that
 * changes a map it passed in or got back also changes this object. bank, win, bet and newBetLimit
 * stay zero, and totalMultiplier stays 0.0, until they are set.
 */
package galnovan.fairslots.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnovan.fairslots.achievements.Achievement;

/**
 * One play as the server returned it: its result, reels, win and the user's state after it.
 */
public class GameData {

    private String playId;
    private List<Achievement> receivedAchievements;
    private String parentId;
    /**
     * Set outright by setBank; nothing here adds win to it or takes bet from it.
     */
    private int bank;
    private int win;
    private int bet;
    /**
     * Stored as given; nothing here compares bet against it.
     */
    private int newBetLimit;
    /**
     * A double, unlike the int amounts, and not checked against win or bet here.
     */
    private double totalMultiplier;
    /**
     * These flags and freeSpins are independent copies of what the setters pass; for example,
     * setting freeSpins to three does not turn freePlay on.
     */
    private boolean superGameAvailable;
    private boolean freePlay;
    /**
     * Minus one until the server's result is read.
     */
    private int serverResult = -1;
    private int freeSpins;
    /**
     * Keyed by Integer with a List of Integer for each key; setSlots keeps the caller's map
     * itself, so later edits to it show through getSlots.
     */
    private Map<Integer, List<Integer>> slots;
    /**
     * Replaced wholesale by setWinLines; passing null makes getWinLines return null despite the
     * empty default.
     */
    private Map<Integer, List<Integer>> winLines;
    private Map<List<Integer>, Float> pathMultipliers;
    private String lastResult = null;

    public GameData() {
        superGameAvailable = false;
        freePlay = false;
        freeSpins = 0;
        // Created empty here so the getters never return null for these maps before a setter runs;
        // slots and receivedAchievements start as null.
        winLines = new HashMap<>();
        pathMultipliers = new HashMap<>();
    }

    public String getPlayId() {
        return playId;
    }

    public void setTotalMultiplier(double totalMultiplier) {
        this.totalMultiplier = totalMultiplier;
    }

    public void setServerResult(int serverResult) {
        this.serverResult = serverResult;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setReceivedAchievements(List<Achievement> receivedAchievements) {
        this.receivedAchievements = receivedAchievements;
    }

    public void setSlots(Map<Integer, List<Integer>> slots) {
        this.slots = slots;
    }

    public void setSuperGameAvailable(boolean superGameAvailable) {
        this.superGameAvailable = superGameAvailable;
    }

    public String getParentId() {
        return parentId;
    }

    public void setBank(int bank) {
        this.bank = bank;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setWinLines(Map<Integer, List<Integer>> winLines) {
        this.winLines = winLines;
    }

    public void setFreePlay(boolean freePlay) {
        this.freePlay = freePlay;
    }

    public int getServerResult() {
        return serverResult;
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    public String getLastResult() {
        return lastResult;
    }

    public void setNewBetLimit(int newBetLimit) {
        this.newBetLimit = newBetLimit;
    }

    public int getBank() {
        return bank;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getBet() {
        return bet;
    }

    public void setFreeSpins(int freeSpins) {
        this.freeSpins = freeSpins;
    }

    public int getNewBetLimit() {
        return newBetLimit;
    }

    public int getWin() {
        return win;
    }

    public double getTotalMultiplier() {
        return totalMultiplier;
    }

    public boolean isSuperGameAvailable() {
        return superGameAvailable;
    }

    public boolean isFreePlay() {
        return freePlay;
    }

    public int getFreeSpins() {
        return freeSpins;
    }

    public Map<Integer, List<Integer>> getSlots() {
        return slots;
    }

    public Map<Integer, List<Integer>> getWinLines() {
        return winLines;
    }

    public List<Achievement> getReceivedAchievements() {
        return receivedAchievements;
    }
}
