/*
 * Fills the three view fields of DialogNewAch from the inflated layout by id, requiring each view
 * to exist with the expected type. unbind clears those fields and drops the target, so a second
 * call throws IllegalStateException.
 */
package galnovan.fairslots.achievements.received;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galnovan.fairslots.R;

public class DialogNewAch_ViewBinding implements Unbinder {
    private DialogNewAch target;

    public DialogNewAch_ViewBinding(DialogNewAch target, View source) {
        this.target = target;

        target.mListAchievements = Utils.findRequiredViewAsType(source, R.id.list_achievements, "field 'mListAchievements'", RecyclerView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title_new_ach, "field 'mTextTitle'", TextView.class);
        target.mButtonOk = Utils.findRequiredViewAsType(source, R.id.button_ach_new_ok, "field 'mButtonOk'", Button.class);
    }

    @Override
    public void unbind() {
        DialogNewAch target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListAchievements = null;
        target.mTextTitle = null;
        target.mButtonOk = null;
    }
}
