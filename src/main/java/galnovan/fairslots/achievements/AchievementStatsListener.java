/*
 * Callback through which an adapter reports page statistics as strings.
 */
package galnovan.fairslots.achievements;

public interface AchievementStatsListener {
    void update(String...args);
}
