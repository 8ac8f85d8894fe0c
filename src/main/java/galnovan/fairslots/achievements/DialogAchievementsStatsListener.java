package galnovan.fairslots.achievements;

/**
 * Shows the adapter's page statistics in the dialog: args[0] is the total number, args[1] the
 * received number.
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
        this.dialog.mAllAchievementsCount.setText(args[0]);
        this.dialog.mReceivedAchievementsCount.setText(args[1]);
    }
}
