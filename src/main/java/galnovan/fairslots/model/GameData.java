package galnovan.fairslots.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnovan.fairslots.achievements.Achievement;

/**
 * Mutable description of one slot game and its current play state.
 */
public class GameData {

    private String gameId;
    private List<Achievement> reels;
    private String gameName;
    private int minBet;
    private int maxBet;
    private int lineCount;
    private int reelCount;
    private double returnToPlayer;
    private boolean autoSpin;
    private boolean turbo;
    /**
     * Minus one means no item is selected yet.
     */
    private int selectedIndex = -1;
    private int freeSpins;
    private Map<Integer, List<Integer>> paylines;
    private Map<Integer, List<Integer>> lineHits;
    private Map<List<Integer>, Float> pathMultipliers;
    /**
     * Stays null until something assigns it; no setter is shown.
     */
    private String lastResult = null;

    public GameData() {
        autoSpin = false;
        turbo = false;
        freeSpins = 0;
        // Created empty here so the getters never return null for these maps before a setter runs;
        // paylines and reels start as null.
        lineHits = new HashMap<>();
        pathMultipliers = new HashMap<>();
    }

    public String getGameId() {
        return gameId;
    }

    public void setReturnToPlayer(double returnToPlayer) {
        this.returnToPlayer = returnToPlayer;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setReels(List<Achievement> reels) {
        this.reels = reels;
    }

    public void setPaylines(Map<Integer, List<Integer>> paylines) {
        this.paylines = paylines;
    }

    public void setAutoSpin(boolean autoSpin) {
        this.autoSpin = autoSpin;
    }

    public String getGameName() {
        return gameName;
    }

    public void setMinBet(int minBet) {
        this.minBet = minBet;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setLineHits(Map<Integer, List<Integer>> lineHits) {
        this.lineHits = lineHits;
    }

    public void setTurbo(boolean turbo) {
        this.turbo = turbo;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public String getLastResult() {
        return lastResult;
    }

    public void setReelCount(int reelCount) {
        this.reelCount = reelCount;
    }

    public int getMinBet() {
        return minBet;
    }

    public void setMaxBet(int maxBet) {
        this.maxBet = maxBet;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setFreeSpins(int freeSpins) {
        this.freeSpins = freeSpins;
    }

    public int getReelCount() {
        return reelCount;
    }

    public int getMaxBet() {
        return maxBet;
    }

    public double getReturnToPlayer() {
        return returnToPlayer;
    }

    public boolean isAutoSpin() {
        return autoSpin;
    }

    public boolean isTurbo() {
        return turbo;
    }

    public int getFreeSpins() {
        return freeSpins;
    }

    public Map<Integer, List<Integer>> getPaylines() {
        return paylines;
    }

    public Map<Integer, List<Integer>> getLineHits() {
        return lineHits;
    }

    public List<Achievement> getReels() {
        return reels;
    }
}
