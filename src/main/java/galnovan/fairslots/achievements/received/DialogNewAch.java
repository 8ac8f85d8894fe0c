/*
 * Dialog fragment that shows newly received achievements in a grid, with a title in the theme font
 * and an OK button that closes it. Call setAchievements before the view is created, because
 * onCreateView runs setupList, which reads the stored list. With a null list the grid is left
 * unset. The first call creates the adapter and grid. Later calls reuse the existing grid,
 * adjusting its column count and passing the new list to the adapter.
 */
package galnovan.fairslots.achievements.received;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import galnovan.fairslots.R;
import galnovan.fairslots.achievements.Achievement;
import galnovan.fairslots.utils.ThemedActivity;

public class DialogNewAch extends DialogFragment {

    @BindView(R.id.list_achievements) RecyclerView mListAchievements;
    @BindView(R.id.text_title_new_ach) TextView mTextTitle;
    @BindView(R.id.button_ach_new_ok) Button mButtonOk;

    private NewAchievementsAdapter adapter;
    private List<Achievement> achievements;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Hides the standard dialog title bar, since the layout has its own title view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setAchievements(List<Achievement> achievements) {
        // Storing the list does not refresh a grid that is already on screen; only setupList
        // pushes it to the adapter.
        this.achievements = achievements;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_achievements_new, container, false);
        ButterKnife.bind(this, v);

        Typeface font = ThemedActivity.createTypeface(getContext());
        mTextTitle.setTypeface(font);

        mButtonOk.setOnClickListener(DialogNewAchClickListener.create(this));

        setupList();

        return v;
    }

    private void setupList() {
        if (achievements != null) {
            final int achCount = achievements.size();

            if (adapter == null) {
                adapter = new NewAchievementsAdapter(getActivity(), achievements);

                // Columns equal the achievement count, up to a maximum of three: two achievements
                // give two columns and five give three. The list should not be empty, because
                // GridLayoutManager needs a span count of at least one.
                RecyclerView.LayoutManager layoutManager =
                        achCount >= 3 ? new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false) : new GridLayoutManager(getContext(), achCount, GridLayoutManager.VERTICAL, false);

                mListAchievements.setHasFixedSize(true);
                mListAchievements.setItemViewCacheSize(50);
                mListAchievements.setLayoutManager(layoutManager);
                mListAchievements.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {
                // This cast relies on the layout manager set in the first branch being a
                // GridLayoutManager.
                GridLayoutManager layoutManager = (GridLayoutManager) mListAchievements.getLayoutManager();

                if (achCount >= 3) layoutManager.setSpanCount(3);
                else layoutManager.setSpanCount(achCount);

                adapter.setAchievements(achievements);
            }
        }
    }
}
