/*
 * Wires DialogRating's fields to a layout root in the constructor and clears them in unbind. The
 * constructor looks up each of the four views by id, checks its type and fails if any is absent,
 * then reads the large_layout boolean from the source's resources. unbind works once; a second
 * call throws because target is already null.
 */
package galnovan.fairslots.rating;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galnovan.fairslots.R;

public class DialogRating_ViewBinding implements Unbinder {
    private DialogRating target;

    public DialogRating_ViewBinding(DialogRating target, View source) {
        this.target = target;

        target.mListRating = Utils.findRequiredViewAsType(source, R.id.list_rating_coins, "field 'mListRating'", RecyclerView.class);
        target.mButtonRatingBank = Utils.findRequiredViewAsType(source, R.id.button_rating_bank, "field 'mButtonRatingBank'", Button.class);
        target.mButtonRatingAch = Utils.findRequiredViewAsType(source, R.id.button_rating_achievements, "field 'mButtonRatingAch'", Button.class);
        target.mButtonOk = Utils.findRequiredViewAsType(source, R.id.button_rating_ok, "field 'mButtonOk'", Button.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.isLargeScreen = res.getBoolean(R.bool.large_layout);
    }

    @Override
    public void unbind() {
        DialogRating target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the view fields so the guard above catches any repeat call;
        // isLargeScreen is a primitive and is left unchanged.
        this.target = null;

        target.mListRating = null;
        target.mButtonRatingBank = null;
        target.mButtonRatingAch = null;
        target.mButtonOk = null;
    }
}
