/*
 * Maps an integer achievement id to its help string and its icon, both read from Android
 * resources. Both static lookups use the same id layout. Ids 0, 1 and 2 are single achievements.
 * Ids 3–20, 21–34 and 35–52 form three tiers, and every id in a tier shares one help text. Ids
 * 53–85 each have their own icon and share the default help text. Neither method keeps state, so
 * they can be called in any order, with the caller supplying the Context or activity and the
 * target ImageView.
 */
package galnovan.fairslots.achievements;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import galnovan.fairslots.R;

/**
 * Holds only static methods and no fields. Any change to the id ranges must be made in both
 * switches below, or an achievement's help text and icon would come from different tiers.
 */
public class AchievementViews {

    /**
     * Returns the help string for an id by choosing one of seven string resources. The id is only
     * classified by range, so all ids in a tier read the same text. Every int has a result,
     * because the default branch covers ids above 52 and any negative id.
     */
    public static String getHelpText(Context context, int achievementId) {
        // Each branch, including default, assigns this exactly once, so it is always set before
        // the return.
        String result;
        // Stacked case labels with no statements between them fall through to the next branch,
        // which is how each tier shares one string.
        switch (achievementId) {
            // Ids 0, 1 and 2 are the only ones with a help text of their own; their icons in
            // setAchievementImage are ach_plays, ach_free_spins and ach_bank.
            case 0:
                result = context.getString(R.string.achievement_help_play_count);
                break;
            case 1:
                result = context.getString(R.string.achievement_help_super_game_count);
                break;
            case 2:
                result = context.getString(R.string.achievement_help_bank);
                break;
            // Ids 3 to 20 (eighteen ids) fall through to one shared win text. For example, ids 3
            // and 20 both return achievement_help_win, while their icons differ (ach_win_100 and
            // ach_win_50000).
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                // A new id added inside 3–20 gets this text automatically, but its icon needs its
                // own case in setAchievementImage, or it shows ach_unknown.
                result = context.getString(R.string.achievement_help_win);
                break;
            // Ids 21 to 34 (fourteen ids) share the multiplier text; the matching icons are the
            // ach_win_x_ series, from ach_win_x_5 at 21 to ach_win_x_300 at 34.
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
                result = context.getString(R.string.achievement_help_multiplier);
                break;
            // Ids 35 to 52 (eighteen ids) share the bet text, matching the ach_bet_ icons from
            // ach_bet_30 at 35 up to ach_bet_5000 at 52.
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
                result = context.getString(R.string.achievement_help_bet);
                break;
            // Reached by every id from 53 upward and by negative ids, so it also covers ids past
            // 85 that have no dedicated icon. For example, id 90 gets achievement_help_slot_win
            // here but ach_unknown as its image.
            default:
                result = context.getString(R.string.achievement_help_slot_win);
                break;
        }

        // The string comes from the given context's resources, so its language follows that
        // context's configuration.
        return result;
    }

    /**
     * Loads the icon for an id and sets it on the given ImageView, with exactly one
     * setImageDrawable call per invocation. Only getResources() is used from the activity. Each
     * drawable is fetched with ResourcesCompat.getDrawable and a null theme, so no theme
     * attributes are applied to it. Ids outside 0–85 get ach_unknown.
     */
    public static void setAchievementImage(FragmentActivity activity, int achievementId, int currentSlotId, ImageView imageView) {
        // Each id in 0–85 has its own drawable; unlike in getHelpText, no two ids here share a
        // branch.
        switch (achievementId) {
            case 0:
                // Id 0 pairs with achievement_help_play_count in getHelpText, and ids 1 and 2
                // below pair with the super game and bank texts.
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_plays, null));
                break;
            case 1:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_free_spins, null));
                break;
            case 2:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bank, null));
                break;
            // Ids 3–20 map in order to ach_win_ drawables whose suffixes rise from 100 to 50000.
            // Keeping this block aligned with getHelpText keeps every one of them under the win
            // help text.
            case 3:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_100, null));
                break;
            case 4:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_150, null));
                break;
            case 5:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_200, null));
                break;
            case 6:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_250, null));
                break;
            case 7:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_300, null));
                break;
            case 8:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_500, null));
                break;
            case 9:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_600, null));
                break;
            case 10:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_700, null));
                break;
            case 11:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_800, null));
                break;
            case 12:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_1000, null));
                break;
            case 13:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_1500, null));
                break;
            case 14:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_2000, null));
                break;
            case 15:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_3000, null));
                break;
            case 16:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_5000, null));
                break;
            case 17:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_10000, null));
                break;
            case 18:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_20000, null));
                break;
            case 19:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_30000, null));
                break;
            case 20:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_50000, null));
                break;
            // Ids 21–34 use the ach_win_x_ drawables: suffixes 5 through 50 in steps of five at
            // ids 21–30, then 100, 150, 200 and 300 at ids 31–34. This block is exactly the
            // multiplier tier of getHelpText.
            case 21:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_5, null));
                break;
            case 22:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_10, null));
                break;
            case 23:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_15, null));
                break;
            case 24:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_20, null));
                break;
            case 25:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_25, null));
                break;
            case 26:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_30, null));
                break;
            case 27:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_35, null));
                break;
            case 28:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_40, null));
                break;
            case 29:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_45, null));
                break;
            case 30:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_50, null));
                break;
            case 31:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_100, null));
                break;
            case 32:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_150, null));
                break;
            case 33:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_200, null));
                break;
            case 34:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_win_x_300, null));
                break;
            // Ids 35–52 use the ach_bet_ drawables from 30 to 5000, the same range that
            // getHelpText sends to the bet text.
            case 35:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_30, null));
                break;
            case 36:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_50, null));
                break;
            case 37:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_70, null));
                break;
            case 38:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_100, null));
                break;
            case 39:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_120, null));
                break;
            case 40:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_150, null));
                break;
            case 41:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_180, null));
                break;
            case 42:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_200, null));
                break;
            case 43:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_250, null));
                break;
            case 44:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_300, null));
                break;
            case 45:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_350, null));
                break;
            case 46:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_400, null));
                break;
            case 47:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_500, null));
                break;
            case 48:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_700, null));
                break;
            case 49:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_1000, null));
                break;
            case 50:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_2000, null));
                break;
            case 51:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_3000, null));
                break;
            case 52:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_bet_5000, null));
                break;
            // Ids 53–85 form eleven groups of three. In slot_a_b, a is (id - 53) / 3 with integer
            // division, and b is 3 + (id - 53) % 3. For example, id 60 gives 7, so a = 2 and b = 3
            // + 1 = 4, which is slot_2_4. Id 85 gives 32, so a = 10 and b = 5, which is slot_10_5.
            // All of these share the slot_win help text.
            case 53:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_0_3, null));
                break;
            case 54:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_0_4, null));
                break;
            case 55:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_0_5, null));
                break;
            case 56:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_1_3, null));
                break;
            case 57:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_1_4, null));
                break;
            case 58:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_1_5, null));
                break;
            case 59:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_2_3, null));
                break;
            case 60:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_2_4, null));
                break;
            case 61:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_2_5, null));
                break;
            case 62:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_3_3, null));
                break;
            case 63:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_3_4, null));
                break;
            case 64:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_3_5, null));
                break;
            case 65:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_4_3, null));
                break;
            case 66:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_4_4, null));
                break;
            case 67:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_4_5, null));
                break;
            case 68:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_5_3, null));
                break;
            case 69:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_5_4, null));
                break;
            case 70:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_5_5, null));
                break;
            case 71:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_6_3, null));
                break;
            case 72:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_6_4, null));
                break;
            case 73:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_6_5, null));
                break;
            case 74:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_7_3, null));
                break;
            case 75:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_7_4, null));
                break;
            case 76:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_7_5, null));
                break;
            case 77:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_8_3, null));
                break;
            case 78:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_8_4, null));
                break;
            case 79:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_8_5, null));
                break;
            case 80:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_9_3, null));
                break;
            case 81:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_9_4, null));
                break;
            case 82:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_9_5, null));
                break;
            case 83:
                // From id 83 the first number has two digits: (83 - 53) / 3 = 10, giving
                // slot_10_3.
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_10_3, null));
                break;
            case 84:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_10_4, null));
                break;
            case 85:
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.slot_10_5, null));
                break;
            // Catches every id below 0 and above 85, so the view is always given a drawable on
            // each call instead of keeping the one set before.
            default:
                // Negative ids also land here, while getHelpText answers them with the slot_win
                // text.
                imageView.setImageDrawable(android.support.v4.content.res.ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ach_unknown, null));
                break;
        }
    }

}
