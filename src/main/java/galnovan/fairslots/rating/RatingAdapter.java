/*
 * Renders RatingEntry items as rows showing name, score and 1-based rank, all in the activity's
 * typeface. The list is held by reference and replaced whole through setItems, which triggers a
 * full rebind. Each bind finds the row's three text views, fills them, picks a background by
 * position so the first three ranks get their own shapes, and reapplies a 10 dp padding.
 */
package galnovan.fairslots.rating;

import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import galnovan.fairslots.R;
import galnovan.fairslots.model.RatingEntry;
import galnovan.fairslots.utils.AppUtils;
import galnovan.fairslots.utils.ThemedActivity;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.RatingViewHolder> {

    private FragmentActivity activity;
    private List<RatingEntry> items;

    static class RatingViewHolder extends RecyclerView.ViewHolder {

        RatingViewHolder(View itemView) {
            super(itemView);
        }
    }

    RatingAdapter(FragmentActivity activity, List<RatingEntry> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items must not be null; DialogRating creates or updates this adapter only with non-null
        // lists.
        return items.size();
    }

    @SuppressWarnings("deprecation")
    private void setItemBackground(View item, int resId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            item.setBackgroundDrawable(ContextCompat.getDrawable(activity, resId));
        } else {
            item.setBackground(ContextCompat.getDrawable(activity, resId));
        }
    }

    @Override
    public RatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; passing parent
        // still gives the row the right layout params.
        View itemView = activity.getLayoutInflater().inflate(R.layout.player_rating_item, parent, false);
        return new RatingViewHolder(itemView);
    }

    void setItems(List<RatingEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RatingViewHolder holder, int position) {
        RatingEntry item = items.get(position);

        View v = holder.itemView;
        TextView tvName = v.findViewById(R.id.text_name_rating_coins);
        TextView tvCoins = v.findViewById(R.id.text_bank_rating_coins);
        TextView tvPos = v.findViewById(R.id.text_position_rating_coins);

        // One font is applied to all three text fields of the row.
        Typeface t = ThemedActivity.createTypeface(activity);

        tvName.setTypeface(t);
        tvName.setText(item.getName());

        tvCoins.setTypeface(t);
        tvCoins.setText(String.valueOf(item.getScore()));

        tvPos.setTypeface(t);
        // Rank is position plus one, so position 0 shows 1.
        tvPos.setText(String.valueOf(position + 1));

        // The padding is rounded to whole pixels because setPadding takes ints.
        int paddings = Math.round(AppUtils.dpToPixels(activity, 10));

        // Every branch sets a background, because a recycled row would otherwise keep a top-three
        // shape when it is reused lower in the list.
        if (position == 0) {
            setItemBackground(v, R.drawable.shape_rounded_corners_2_top_1);
        } else if (position == 1) {
            setItemBackground(v, R.drawable.shape_rounded_corners_2_top_2);
        } else if (position == 2) {
            setItemBackground(v, R.drawable.shape_rounded_corners_2_top_3);
        } else {
            setItemBackground(v, R.drawable.shape_rounded_corners_2);
        }

        // Setting a background drawable can replace the view's padding with the drawable's own, so
        // padding is applied last to keep 10 dp on every side.
        v.setPadding(paddings, paddings, paddings, paddings);
    }
}
