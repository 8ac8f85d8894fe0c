package galnovan.fairslots.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import galnovan.fairslots.App;
import galnovan.fairslots.R;
import galnovan.fairslots.model.UserSession;

/**
 * Static helpers: settings, dialogs, messages, and the pictures and text sizes the screens pick.
 */
public class AppUtils {

    /**
     * Fourteen frames: the index is frame minus 1.
     */
    private static final int[] LEVER_FRAMES = {R.drawable.lever_1, R.drawable.lever_2, R.drawable.lever_3,
            R.drawable.lever_4, R.drawable.lever_5, R.drawable.lever_6, R.drawable.lever_7, R.drawable.lever_8,
            R.drawable.lever_9, R.drawable.lever_10, R.drawable.lever_11, R.drawable.lever_12, R.drawable.lever_13,
            R.drawable.lever_14};
    private static final int[] COIN_TIERS = {R.drawable.coins_1, R.drawable.coins_2, R.drawable.coins_3};

    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo network = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network.
        return network != null && network.isConnected();
    }

    public static String getUserId() {
        return UserSession.getInstance().getUserId();
    }

    public static String getAppId() {
        return App.getContext().getString(R.string.scorocode_app_id);
    }

    public static String getClientKey() {
        return App.getContext().getString(R.string.scorocode_client_key);
    }

    /**
     * The id of the registration script.
     */
    public static String getRegistrationScriptId() {
        return App.getContext().getString(R.string.script_registration);
    }

    public static String getPlayScriptId() {
        return App.getContext().getString(R.string.script_play);
    }

    public static String getRecoveryScriptId() {
        return App.getContext().getString(R.string.script_recovery);
    }

    public static String getPurchaseScriptId() {
        return App.getContext().getString(R.string.script_purchase);
    }

    public static String getMessageScriptId() {
        return App.getContext().getString(R.string.script_messages);
    }

    public static String getBillingPublicKey() {
        return App.getContext().getString(R.string.billing_public_key);
    }

    public static void showDialog(DialogFragment dialog, FragmentManager manager) {
        dialog.show(manager, dialog.getClass().getSimpleName());
    }

    /**
     * On a large layout the dialog floats over the screen; otherwise it fills the screen's content
     * and the back key closes it.
     */
    public static void showDialog(DialogFragment dialog, FragmentManager manager, boolean large) {
        if (large) {
            showDialog(dialog, manager);
        } else {
            // The dialog is added into the activity's content view instead of its own window.
            // Putting it on the back stack lets the back key remove it.
            manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(android.R.id.content, dialog).addToBackStack(null).commit();
        }
    }

    /**
     * Shows the text in a popup below the view; a tap outside closes it.
     */
    public static void showTooltip(Activity activity, View anchor, String text) {
        final TextView textView = new TextView(activity);
        final int padding = Math.round(dpToPixels(activity, 8));
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.main_7));
        textView.setText(text);
        // With a focusable popup and outside touches enabled, a tap outside dismisses it. The
        // background drawable is needed for that on older platform versions.
        final PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.panel)));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }

    public static void showHelpPopup(Activity activity, View anchor, String text) {
        showTooltip(activity, anchor, text);
    }

    public static void showMessage(String message) {
        // Uses the application context, so it works without an activity at hand.
        Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showMessageRes(int messageRes) {
        showMessage(App.getContext().getString(messageRes));
    }

    public static void showToast(int messageRes) {
        Toast.makeText(App.getContext(), messageRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * The entries ordered by value, highest first.
     */
    public static Map<String, Integer> sortByValue(Map<String, Integer> map) {
        final List<Map.Entry<String, Integer>> entries = new ArrayList<>(map.entrySet());
        // List.sort is stable, so entries with equal values keep their entry-set order. A null
        // value throws in the comparator.
        entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        // The LinkedHashMap keeps the sorted order when the result is iterated.
        final Map<String, Integer> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    /**
     * 1 below 1000 coins, 2 below 10000, 3 from there on.
     */
    public static int getCoinTier(int bank) {
        // For example, 999 gives 1, 1000 gives 2, and 9999 gives 2.
        return bank < 1000 ? 1 : bank < 10000 ? 2 : 3;
    }

    public static Integer getCoinDrawable(int tier) {
        // Tiers outside 1 to 3 give null instead of throwing.
        return tier >= 1 && tier <= COIN_TIERS.length ? COIN_TIERS[tier - 1] : null;
    }

    /**
     * The big-win picture of a win of at least 5 times the bet, or null for a smaller one.
     */
    public static Integer getMultiplierDrawable(int multiplier) {
        // Checked from the largest threshold down, so 60 gives the x50 picture and 4 gives null.
        if (multiplier >= 100) return R.drawable.multiplier_x100;
        if (multiplier >= 50) return R.drawable.multiplier_x50;
        if (multiplier >= 25) return R.drawable.multiplier_x25;
        if (multiplier >= 10) return R.drawable.multiplier_x10;
        if (multiplier >= 5) return R.drawable.multiplier_x5;
        return null;
    }

    /**
     * Frame 1 is the lever at rest, frame 14 fully pulled.
     */
    public static int getLeverDrawable(int frame) {
        // frame must be between 1 and 14; anything else throws ArrayIndexOutOfBoundsException.
        return LEVER_FRAMES[frame - 1];
    }

    /**
     * What is new in the given version, or null when there is nothing to tell.
     */
    public static Integer getUpdateMessage(int version) {
        // Only version 47 has a message.
        return version == 47 ? R.string.update_message_47 : null;
    }

    /**
     * A text size in sp that keeps a name of the given length on one line.
     */
    public static float getTitleFontSize(int length) {
        // 8 or fewer characters give 22, 9 to 12 give 18, and 13 or more give 14.
        return length <= 8 ? 22 : length <= 12 ? 18 : 14;
    }

    /**
     * A text size in sp for the given number of digits: larger on a large layout, smaller as the
     * digits grow past four.
     */
    public static float getDigitsTextSize(int digits, boolean large) {
        // Never below 7. For example, 7 digits give 12 - 3 = 9 on a small layout, and 10 digits
        // would give 6, which is raised to 7.
        return Math.max(7, (large ? 16 : 12) - Math.max(0, digits - 4));
    }

    public static float dpToPixels(Context context, float dp) {
        // For example, 8 dp at density 2.0 is 16 pixels.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Sets the text, shrinking its size for texts longer than eight characters.
     */
    public static void setAdaptiveText(String text, TextView view, boolean large) {
        final float size = large ? 16 : 12;
        // For example, 16 characters on a large layout give 16 × 8/16 = 8 sp. Empty text keeps the
        // full size, because the length is taken as at least 1. text must not be null.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size * Math.min(1f, 8f / Math.max(1, text.length())));
        view.setText(text);
    }
}
