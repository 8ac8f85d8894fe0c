package galnovan.fairslots.achievements;

/**
 * An achievement type and one of its grades (0 to 4, the count). In the user's full list it also
 * has the grade's goal (-1 when unknown), the user's progress and whether the grade is unlocked.
 */
public class Achievement {
    private final int type;
    /**
     * Grades run from 0 to 4.
     */
    private final int count;
    private final int goal;
    private final int progress;
    private final boolean unlocked;

    /**
     * The short form is used for a bare type and grade: goal unknown (-1), no progress, locked.
     */
    public Achievement(int type, int count) {
        this(type, count, -1, 0, false);
    }

    public Achievement(int type, int count, int goal, int progress, boolean unlocked) {
        this.type = type;
        this.count = count;
        this.goal = goal;
        this.progress = progress;
        this.unlocked = unlocked;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public int getGoal() {
        return goal;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}
