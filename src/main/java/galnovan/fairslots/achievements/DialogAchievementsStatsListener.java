package galnovan.fairslots.achievements;

/**
 * Passes adapter stats through to the dialog's static updater, keeping the argument order
 * unchanged.
 */
final class DialogAchievementsStatsListener implements AchievementStatsListener {

    private final DialogAchievements dialog;

    private DialogAchievementsStatsListener(DialogAchievements dialog) {
        this.dialog = dialog;
    }

    public static AchievementStatsListener create(DialogAchievements dialog) {
        return new DialogAchievementsStatsListener(dialog);
    }

    @Override
    public void update(String... args) {
        DialogAchievements.updateStats(this.dialog, args);
    }
}
