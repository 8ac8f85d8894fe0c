/*
 * Lays out a fixed grid of 430 achievement slots and shows one page of it at a time.
 * setAchievements builds the full slot list from the user's achievements and then calls
 * setPage(0). setPage records the page, redraws, and reports the page size and its unlocked count
 * to the stats listener. indexOf and getPageSize together map each visible position to a slot.
 * Register the listener before setAchievements, or the first stats update is lost.
 */
package galnovan.fairslots.achievements;

import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import galnovan.fairslots.R;
import galnovan.fairslots.utils.AppUtils;
import galnovan.fairslots.utils.ThemedActivity;

class AchievementsAdapter extends RecyclerView.Adapter<AchievementsAdapter.AchievementHolder> {

    private List<Achievement> achievements = new ArrayList<>();

    /**
     * Package-private so that AchievementClickListener can reach the activity for its popup.
     */
    FragmentActivity activity;
    /**
     * Pages run from 0 to 5; page 0 shows all 430 slots, and any other value falls back to the
     * same full view.
     */
    private int page = 0;
    private boolean largeLayout;
    private AchievementStatsListener listener;

    AchievementsAdapter(FragmentActivity activity, boolean largeLayout) {
        this.activity = activity;
        this.largeLayout = largeLayout;
    }

    // Maps a position on the given page to its index in the full achievement list.
    private int indexOf(int page, int index) {
        // Page 3, for example, starts at slot 3 * 5 = 15 and, with getPageSize giving 90 entries,
        // covers slots 15 to 104. The ranges of pages 1 to 5 fit end to end across all 430 slots.
        return switch (page) {
            case 1 -> 0 * 5 + index;
            case 2 -> 53 * 5 + index;
            case 3 -> 3 * 5 + index;
            case 4 -> 21 * 5 + index;
            case 5 -> 35 * 5 + index;
            case 0 -> 0 + index;
            default -> 0 + index;
        };
    }

    private int countUnlocked(int page) {
        int count = 0;
        // Walks every position of the page through indexOf, so the count only ever covers the
        // slots that page shows.
        for (int i = 0; i < getPageSize(page); i++) {
            if (achievements.get(indexOf(this.page, i)).isUnlocked()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public AchievementHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView = activity.getLayoutInflater().inflate(R.layout.achievement, parent, false);
        return new AchievementHolder(itemView);
    }

    private int getPageSize(int page) {
        return switch (page) {
            case 0 -> 430;
            case 1 -> 5 * 3;
            case 2 -> 5 * 33;
            case 3 -> 5 * 18;
            case 4 -> 5 * 14;
            case 5 -> 5 * 18;
            default -> 430;
        };
    }

    void setAchievements(List<Achievement> achievements) {
        this.achievements.clear();

        // Each slot stands for one type and count: slot i has type i / 5 and count i % 5, so slot
        // 12 is type 2, count 2.
        for (int i = 0; i < 430; i++) {
            final int type = i / 5;
            final int count = i % 5;
            Achievement achievement = null;

            // The loop does not stop at the first match, so if the user list holds duplicates, the
            // last one wins.
            for (Achievement userAchievement : achievements) {
                if (userAchievement.getType() == type && userAchievement.getCount() == count) {
                    achievement = userAchievement;
                }
            }

            // Slots the user has not reached get a fresh Achievement, so every one of the 430
            // slots is filled.
            if (achievement == null) achievement = new Achievement(type, count);
            this.achievements.add(achievement);
        }

        setPage(0);
    }

    void setPage(int page) {
        this.page = page;
        notifyDataSetChanged();

        // The page size and unlocked count are sent as decimal strings, in that order.
        if (listener != null)
            listener.update(String.valueOf(getPageSize(this.page)), String.valueOf(countUnlocked(this.page)));
    }

    @Override
    public int getItemCount() {
        return getPageSize(page);
    }

    @Override
    public void onBindViewHolder(AchievementHolder holder, final int position) {
        final Achievement achievement = achievements.get(indexOf(page, position));
        View itemView = holder.itemView;

        ImageView imageAchievementView = itemView.findViewById(R.id.image_achievement);
        TextView textAchievementValueView = itemView.findViewById(R.id.text_achievement_value);
        TextView textAchievementGoalView = itemView.findViewById(R.id.text_achievement_goal);

        Typeface font = ThemedActivity.createTypeface(activity);
        final int goal = achievement.getGoal();
        final int progress = achievement.getProgress();

        // The font size depends on the combined digit count of progress and goal, so longer
        // numbers get a size that fits the cell.
        float textSize = AppUtils.getDigitsTextSize(
                String.valueOf(progress).length() + String.valueOf(goal).length(), largeLayout
        );

        textAchievementGoalView.setTypeface(font);
        // A goal of -1 is shown as "?".
        if (goal != -1) textAchievementGoalView.setText(String.valueOf(goal));
        else textAchievementGoalView.setText("?");

        textAchievementValueView.setTypeface(font);
        // Progress is capped at the goal for display: progress 12 with goal 10 shows 10. The -1
        // check keeps an unknown goal from being shown as the value.
        if (progress >= goal && goal != -1) {
            textAchievementValueView.setText(String.valueOf(goal));
        } else {
            textAchievementValueView.setText(String.valueOf(progress));
        }

        textAchievementGoalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textAchievementValueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        AchievementViews.setAchievementImage(
                activity, achievement.getType(), achievement.getCount(), imageAchievementView
        );

        // Locked achievements are dimmed to 60 of 255 through the image alpha, or to 0.25 view
        // alpha before Jelly Bean.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) imageAchievementView.setImageAlpha(achievement.isUnlocked() ? 0xFF : 60);
        else imageAchievementView.setAlpha(achievement.isUnlocked() ? 1f : .25f);

        itemView.setOnClickListener(AchievementClickListener.create(this, achievement));
    }

    public void setListener(AchievementStatsListener listener) {
        this.listener = listener;
    }

    static class AchievementHolder extends RecyclerView.ViewHolder {

        AchievementHolder(View itemView) {
            super(itemView);
        }
    }
}
