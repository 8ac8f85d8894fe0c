package galnovan.fairslots.model;

/**
 * One grade of an achievement type as the server lists it: its goal and whether it is received.
 */
public class AchievementLevel {
    private final int grade;
    private final int goal;
    private final boolean received;

    /**
     * Immutable. The server's grade, goal and received flag are kept as given, with no range
     * check.
     */
    public AchievementLevel(int grade, int goal, boolean received) {
        this.grade = grade;
        this.goal = goal;
        this.received = received;
    }

    public int getGrade() {
        return grade;
    }

    public int getGoal() {
        return goal;
    }

    public boolean isReceived() {
        return received;
    }
}
