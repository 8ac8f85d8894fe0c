/*
 * Process-wide static state that rate-limits rating and achievement lookups: callers ask
 * canRequest, then store the current time in the matching field themselves.
 */
package galnovan.fairslots.server;

public class RequestThrottle {
    public static boolean isCoinsLoading = false;
    public static boolean isAchievementsLoading = false;

    /**
     * Start times of zero let the first request of each type through, since the current epoch time
     * is far past 3000 ms.
     */
    public static long lastRatingCoinsTime = 0;
    public static long lastRatingAchievementsTime = 0;
    public static long lastAchievementsTime = 0;

    // A request type is allowed again only after three seconds since its last start
    public static boolean canRequest(int requestType) {
        long currentTime = System.currentTimeMillis();
        switch (requestType) {
            case 0:
                return (currentTime - lastRatingCoinsTime > 3000);
            case 1:
                return (currentTime - lastRatingAchievementsTime > 3000);
            case 2:
                return (currentTime - lastAchievementsTime > 3000);
        }
        // Any type other than 0, 1 or 2 is always refused.
        return false;
    }
}
