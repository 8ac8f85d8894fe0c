/*
 * Connects the dialog's view fields to views in its inflated layout and releases them again. The
 * constructor looks up ten views by id and reads the large_layout boolean. Unbind clears the view
 * fields and rejects a second call.
 */
package galnovan.fairslots.achievements;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galnovan.fairslots.R;

public class DialogAchievements_ViewBinding implements Unbinder {
  private DialogAchievements target;

  /**
   * Each lookup throws, naming the field, if the view is absent or of another type, so a layout
   * missing one of these ids stops binding rather than leaving a null field.
   */
  public DialogAchievements_ViewBinding(DialogAchievements target, View source) {
    this.target = target;

    target.mListAchievements = Utils.findRequiredViewAsType(source, R.id.list_achievements, "field 'mListAchievements'", RecyclerView.class);
    target.mButtonAchAll = Utils.findRequiredViewAsType(source, R.id.button_ach_all, "field 'mButtonAchAll'", Button.class);
    target.mButtonAchMain = Utils.findRequiredViewAsType(source, R.id.button_ach_main, "field 'mButtonAchMain'", Button.class);
    target.mButtonAchWin = Utils.findRequiredViewAsType(source, R.id.button_ach_win, "field 'mButtonAchWin'", Button.class);
    target.mButtonAchMultiplier = Utils.findRequiredViewAsType(source, R.id.button_ach_multiplier, "field 'mButtonAchMultiplier'", Button.class);
    target.mButtonAchBet = Utils.findRequiredViewAsType(source, R.id.button_ach_bet, "field 'mButtonAchBet'", Button.class);
    target.mButtonAchSlots = Utils.findRequiredViewAsType(source, R.id.button_ach_slots, "field 'mButtonAchSlots'", Button.class);
    target.mButtonOk = Utils.findRequiredViewAsType(source, R.id.button_ach_ok, "field 'mButtonOk'", Button.class);
    target.mAllAchievementsCount = Utils.findRequiredViewAsType(source, R.id.text_all_achievements_count, "field 'mAllAchievementsCount'", TextView.class);
    target.mReceivedAchievementsCount = Utils.findRequiredViewAsType(source, R.id.text_received_achievements_count, "field 'mReceivedAchievementsCount'", TextView.class);
    // Resolved once from the source view's resources at bind time; unbind leaves this value in
    // place.
    target.isLargeScreen = source.getContext().getResources().getBoolean(R.bool.large_layout);
  }

  @Override
  public void unbind() {
    DialogAchievements target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view hierarchy.
    target.mListAchievements = null;
    target.mButtonAchAll = null;
    target.mButtonAchMain = null;
    target.mButtonAchWin = null;
    target.mButtonAchMultiplier = null;
    target.mButtonAchBet = null;
    target.mButtonAchSlots = null;
    target.mButtonOk = null;
    target.mAllAchievementsCount = null;
    target.mReceivedAchievementsCount = null;
  }
}
