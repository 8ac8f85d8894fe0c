/*
 * Adapter for the grid of newly received achievements. It shows every entry of the given list in
 * order, displaying just its image, with no progress text. setAchievements keeps the caller's list
 * reference and redraws the grid, so getItemCount always matches that list's current size. Each
 * bound cell gets a listener that opens the help popup for its achievement.
 */
package galnovan.fairslots.achievements.received;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import galnovan.fairslots.R;
import galnovan.fairslots.achievements.AchievementViews;
import galnovan.fairslots.achievements.Achievement;

public class NewAchievementsAdapter extends RecyclerView.Adapter<NewAchievementsAdapter.NewAchievementHolder> {

    private List<Achievement> achievements = new ArrayList<>();

    /**
     * Package-private so that NewAchievementClickListener can use it as the popup's host.
     */
    FragmentActivity activity;

    NewAchievementsAdapter(FragmentActivity activity, List<Achievement> achievements) {
        this.activity = activity;
        // Goes through setAchievements so the constructor and later updates share one path.
        setAchievements(achievements);
    }

    @Override
    public NewAchievementHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView = activity.getLayoutInflater().inflate(R.layout.achievement_new, parent, false);
        return new NewAchievementHolder(itemView);
    }

    void setAchievements(List<Achievement> achievements) {
        this.achievements = achievements;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return achievements.size();
    }

    @Override
    public void onBindViewHolder(NewAchievementHolder holder, final int position) {
        final Achievement achievement = achievements.get(position);
        View itemView = holder.itemView;
        ImageView imageAchievementView = itemView.findViewById(R.id.image_achievement);
        // The image is chosen from both the type and the count of the achievement.
        AchievementViews.setAchievementImage(activity, achievement.getType(), achievement.getCount(), imageAchievementView);

        itemView.setOnClickListener(NewAchievementClickListener.create(this, achievement));
    }

    static class NewAchievementHolder extends RecyclerView.ViewHolder {

        NewAchievementHolder(View itemView) {
            super(itemView);
        }
    }
}
