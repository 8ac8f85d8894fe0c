/*
 * Connects the game activity to its inflated layout. The constructor looks up each view by id
 * inside source and stores it straight into an ActivityViewGame field, then reads two layout
 * resources. unbind() reverses this by nulling every view field. The binding keeps its target only
 * until unbind, so it can be unbound exactly once. The direct assignments compile only while those
 * activity fields stay visible to this class in the same package.
 */
package galnovan.fairslots.game;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nightonke.boommenu.BoomMenuButton;

import galnovan.fairslots.R;

/**
 * Binds the game screen's views, its large-layout flag and its slot height into the activity's fields,
 * and clears the views again on unbind.
 */
public class ActivityViewGame_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell a first call from a repeated
   * one.
   */
  private ActivityViewGame target;

  /**
   * source must hold every id below. The lookups run in order, and the first one that fails
   * throws, leaving the fields before it set and the rest unset.
   */
  public ActivityViewGame_ViewBinding(ActivityViewGame target, View source) {
    this.target = target;

    // The quoted field description only feeds the library's error message when the id is absent or
    // its view is not a TextView; it does not change what is bound.
    target.mTitleFreeSpins = Utils.findRequiredViewAsType(source, R.id.text_free_spins_count, "field 'mTitleFreeSpins'", TextView.class);
    target.mTextFreeSpins = Utils.findRequiredViewAsType(source, R.id.value_free_spins_count, "field 'mTextFreeSpins'", TextView.class);
    target.mTextUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'mTextUserName'", TextView.class);
    target.mTextBetSize = Utils.findRequiredViewAsType(source, R.id.value_bet_size, "field 'mTextBetSize'", TextView.class);
    target.mTextCoins = Utils.findRequiredViewAsType(source, R.id.value_coins, "field 'mTextCoins'", TextView.class);
    target.mTextWin = Utils.findRequiredViewAsType(source, R.id.value_win, "field 'mTextWin'", TextView.class);
    target.mTitleWin = Utils.findRequiredViewAsType(source, R.id.text_win, "field 'mTitleWin'", TextView.class);
    target.mTextInfoMessage = Utils.findRequiredViewAsType(source, R.id.text_server_message, "field 'mTextInfoMessage'", TextView.class);
    // The achievement and bank top-five views come in numbered sets of five, mValueTop and
    // mTextTop. The digit in each id matches the digit in its field name, so a changed layout must
    // keep every set at five ids.
    target.mValueTopAch1 = Utils.findRequiredViewAsType(source, R.id.value_top_1_ach, "field 'mValueTopAch1'", TextView.class);
    target.mValueTopAch2 = Utils.findRequiredViewAsType(source, R.id.value_top_2_ach, "field 'mValueTopAch2'", TextView.class);
    target.mValueTopAch3 = Utils.findRequiredViewAsType(source, R.id.value_top_3_ach, "field 'mValueTopAch3'", TextView.class);
    target.mValueTopAch4 = Utils.findRequiredViewAsType(source, R.id.value_top_4_ach, "field 'mValueTopAch4'", TextView.class);
    target.mValueTopAch5 = Utils.findRequiredViewAsType(source, R.id.value_top_5_ach, "field 'mValueTopAch5'", TextView.class);
    target.mValueTopBank1 = Utils.findRequiredViewAsType(source, R.id.value_top_1_bank, "field 'mValueTopBank1'", TextView.class);
    target.mValueTopBank2 = Utils.findRequiredViewAsType(source, R.id.value_top_2_bank, "field 'mValueTopBank2'", TextView.class);
    target.mValueTopBank3 = Utils.findRequiredViewAsType(source, R.id.value_top_3_bank, "field 'mValueTopBank3'", TextView.class);
    target.mValueTopBank4 = Utils.findRequiredViewAsType(source, R.id.value_top_4_bank, "field 'mValueTopBank4'", TextView.class);
    target.mValueTopBank5 = Utils.findRequiredViewAsType(source, R.id.value_top_5_bank, "field 'mValueTopBank5'", TextView.class);
    target.mTextTopAch1 = Utils.findRequiredViewAsType(source, R.id.text_top_1_ach, "field 'mTextTopAch1'", TextView.class);
    target.mTextTopAch2 = Utils.findRequiredViewAsType(source, R.id.text_top_2_ach, "field 'mTextTopAch2'", TextView.class);
    target.mTextTopAch3 = Utils.findRequiredViewAsType(source, R.id.text_top_3_ach, "field 'mTextTopAch3'", TextView.class);
    target.mTextTopAch4 = Utils.findRequiredViewAsType(source, R.id.text_top_4_ach, "field 'mTextTopAch4'", TextView.class);
    target.mTextTopAch5 = Utils.findRequiredViewAsType(source, R.id.text_top_5_ach, "field 'mTextTopAch5'", TextView.class);
    target.mTextTopBank1 = Utils.findRequiredViewAsType(source, R.id.text_top_1_bank, "field 'mTextTopBank1'", TextView.class);
    target.mTextTopBank2 = Utils.findRequiredViewAsType(source, R.id.text_top_2_bank, "field 'mTextTopBank2'", TextView.class);
    target.mTextTopBank3 = Utils.findRequiredViewAsType(source, R.id.text_top_3_bank, "field 'mTextTopBank3'", TextView.class);
    target.mTextTopBank4 = Utils.findRequiredViewAsType(source, R.id.text_top_4_bank, "field 'mTextTopBank4'", TextView.class);
    target.mTextTopBank5 = Utils.findRequiredViewAsType(source, R.id.text_top_5_bank, "field 'mTextTopBank5'", TextView.class);
    target.mValueRatingAch = Utils.findRequiredViewAsType(source, R.id.value_rating_achievements, "field 'mValueRatingAch'", TextView.class);
    target.mValueRatingBank = Utils.findRequiredViewAsType(source, R.id.value_rating_bank, "field 'mValueRatingBank'", TextView.class);
    target.mTextRatingAch = Utils.findRequiredViewAsType(source, R.id.text_rating_achievements, "field 'mTextRatingAch'", TextView.class);
    target.mTextRatingBank = Utils.findRequiredViewAsType(source, R.id.text_rating_bank, "field 'mTextRatingBank'", TextView.class);
    target.mTextTitleTopBank = Utils.findRequiredViewAsType(source, R.id.text_top_5_title_top_bank, "field 'mTextTitleTopBank'", TextView.class);
    target.mTextTitleTopAch = Utils.findRequiredViewAsType(source, R.id.text_top_5_title_top_ach, "field 'mTextTitleTopAch'", TextView.class);
    target.mTextServerInformation = Utils.findRequiredViewAsType(source, R.id.text_server_information, "field 'mTextServerInformation'", TextView.class);
    // From here the requested class changes: these five lookups cast to ImageView, so a layout
    // that turns any of these ids into another view type fails at this point.
    target.mLever = Utils.findRequiredViewAsType(source, R.id.lever, "field 'mLever'", ImageView.class);
    target.mButtonStart = Utils.findRequiredViewAsType(source, R.id.button_start, "field 'mButtonStart'", ImageView.class);
    target.mImageNewAch = Utils.findRequiredViewAsType(source, R.id.image_achievements_new, "field 'mImageNewAch'", ImageView.class);
    target.mImageBigAttention = Utils.findRequiredViewAsType(source, R.id.image_big_attention, "field 'mImageBigAttention'", ImageView.class);
    target.mImageBankCoins = Utils.findRequiredViewAsType(source, R.id.image_coins, "field 'mImageBankCoins'", ImageView.class);
    // Four bet buttons, a normal pair and a big pair; each id has to resolve to a Button or a
    // subclass of it.
    target.mButtonBetUp = Utils.findRequiredViewAsType(source, R.id.button_bet_up, "field 'mButtonBetUp'", Button.class);
    target.mButtonBetDown = Utils.findRequiredViewAsType(source, R.id.button_bet_down, "field 'mButtonBetDown'", Button.class);
    target.mButtonBetUpBig = Utils.findRequiredViewAsType(source, R.id.button_bet_up_big, "field 'mButtonBetUpBig'", Button.class);
    target.mButtonBetDownBig = Utils.findRequiredViewAsType(source, R.id.button_bet_down_big, "field 'mButtonBetDownBig'", Button.class);
    // Containers are typed by their layout class, so changing one in the XML between
    // RelativeLayout and FrameLayout must be mirrored here and in the activity field.
    target.mContainerWin = Utils.findRequiredViewAsType(source, R.id.container_win, "field 'mContainerWin'", RelativeLayout.class);
    target.mContainerFreeSpins = Utils.findRequiredViewAsType(source, R.id.container_free_spins_count, "field 'mContainerFreeSpins'", RelativeLayout.class);
    target.mContainerTop5Bank = Utils.findRequiredViewAsType(source, R.id.container_rating_top_5_bank, "field 'mContainerTop5Bank'", FrameLayout.class);
    target.mContainerTop5Ach = Utils.findRequiredViewAsType(source, R.id.container_rating_top_5_ach, "field 'mContainerTop5Ach'", FrameLayout.class);
    target.mContainerUserRating = Utils.findRequiredViewAsType(source, R.id.container_user_rating, "field 'mContainerUserRating'", FrameLayout.class);
    // The menu is a BoomMenuButton from its library and is looked up like any other view.
    target.mButtonMenu = Utils.findRequiredViewAsType(source, R.id.button_menu, "field 'mButtonMenu'", BoomMenuButton.class);
    // Five tape containers numbered 0 to 4; each needs its own id, container_tape0 to
    // container_tape4, in the layout.
    target.mContainerTape0 = Utils.findRequiredViewAsType(source, R.id.container_tape0, "field 'mContainerTape0'", RelativeLayout.class);
    target.mContainerTape1 = Utils.findRequiredViewAsType(source, R.id.container_tape1, "field 'mContainerTape1'", RelativeLayout.class);
    target.mContainerTape2 = Utils.findRequiredViewAsType(source, R.id.container_tape2, "field 'mContainerTape2'", RelativeLayout.class);
    target.mContainerTape3 = Utils.findRequiredViewAsType(source, R.id.container_tape3, "field 'mContainerTape3'", RelativeLayout.class);
    target.mContainerTape4 = Utils.findRequiredViewAsType(source, R.id.container_tape4, "field 'mContainerTape4'", RelativeLayout.class);
    target.mContainerCoins = Utils.findRequiredViewAsType(source, R.id.container_coins, "field 'mContainerCoins'", RelativeLayout.class);

    // The resources come from the view tree's context, so the qualifiers of the current
    // configuration, such as screen size, decide which value is read.
    Resources res = source.getContext().getResources();
    // Read once here; the flag keeps this value for the life of the binding, since nothing below
    // reads it again.
    target.isLargeScreen = res.getBoolean(R.bool.large_layout);
    // Resolves the dimension to whole pixels for this screen's density; for example, 48dp at
    // density 2.0 gives 96.
    target.mSlotHeight = res.getDimensionPixelSize(R.dimen.slots_height_item_slot);
  }

  @Override
  public void unbind() {
    // Copied to a local first because the field is cleared below, before the views are released.
    ActivityViewGame target = this.target;
    // A second unbind finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled so the activity no longer holds its view tree; isLargeScreen and
    // mSlotHeight are primitives and keep their last values.
    target.mTitleFreeSpins = null;
    target.mTextFreeSpins = null;
    target.mTextUserName = null;
    target.mTextBetSize = null;
    target.mTextCoins = null;
    target.mTextWin = null;
    target.mTitleWin = null;
    target.mTextInfoMessage = null;
    target.mValueTopAch1 = null;
    target.mValueTopAch2 = null;
    target.mValueTopAch3 = null;
    target.mValueTopAch4 = null;
    target.mValueTopAch5 = null;
    target.mValueTopBank1 = null;
    target.mValueTopBank2 = null;
    target.mValueTopBank3 = null;
    target.mValueTopBank4 = null;
    target.mValueTopBank5 = null;
    target.mTextTopAch1 = null;
    target.mTextTopAch2 = null;
    target.mTextTopAch3 = null;
    target.mTextTopAch4 = null;
    target.mTextTopAch5 = null;
    target.mTextTopBank1 = null;
    target.mTextTopBank2 = null;
    target.mTextTopBank3 = null;
    target.mTextTopBank4 = null;
    target.mTextTopBank5 = null;
    target.mValueRatingAch = null;
    target.mValueRatingBank = null;
    target.mTextRatingAch = null;
    target.mTextRatingBank = null;
    target.mTextTitleTopBank = null;
    target.mTextTitleTopAch = null;
    target.mTextServerInformation = null;
    target.mLever = null;
    target.mButtonStart = null;
    target.mImageNewAch = null;
    target.mImageBigAttention = null;
    target.mImageBankCoins = null;
    target.mButtonBetUp = null;
    target.mButtonBetDown = null;
    target.mButtonBetUpBig = null;
    target.mButtonBetDownBig = null;
    target.mContainerWin = null;
    target.mContainerFreeSpins = null;
    target.mContainerTop5Bank = null;
    target.mContainerTop5Ach = null;
    target.mContainerUserRating = null;
    target.mButtonMenu = null;
    target.mContainerTape0 = null;
    target.mContainerTape1 = null;
    target.mContainerTape2 = null;
    target.mContainerTape3 = null;
    target.mContainerTape4 = null;
    target.mContainerCoins = null;
  }
}
