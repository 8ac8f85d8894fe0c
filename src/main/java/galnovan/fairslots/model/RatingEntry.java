package galnovan.fairslots.model;

/**
 * One player of a rating: the name and the score it is ranked by.
 */
public class RatingEntry {
    private final String name;
    private final int score;

    /**
     * Immutable. Neither the name nor the score is checked, so repeated or null names are kept.
     */
    public RatingEntry(String name, int score) {
        this.name = name;
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }
}
