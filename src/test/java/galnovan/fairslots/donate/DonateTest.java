/*
 * Tests the donate dialog and the purchase flow. BillingHelper.payNextPurchase makes the next
 * donate click succeed with the given token, and the server stores each answer in its purchase
 * collection with a resultCode. AchievementManager passes results to the dialog through
 * setUserProfile and keeps pending purchases until a result removes them. In these tests, 1400
 * credits the coins and removes the purchase, 1401 keeps it pending, and 1402 removes it without
 * credit.
 */
package galnovan.fairslots.donate;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import galnovan.fairslots.AchievementManager;
import galnovan.fairslots.AppTest;
import galnovan.fairslots.R;
import galnovan.fairslots.donate.billing.BillingHelper;
import galnovan.fairslots.donate.billing.Purchase;
import galnovan.fairslots.game.ActivityViewGame;
import galnovan.fairslots.model.UserProfile;
import galnovan.fairslots.model.UserSession;
import localserver.GameServer;
import ru.profit_group.scorocode_sdk.scorocode_objects.DocumentInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DonateTest extends AppTest {
    /**
     * The app's shared singleton; resetProcess clears its observers and purchase lists before each
     * test.
     */
    private final AchievementManager manager = AchievementManager.getInstance();

    /**
     * Looks up at most one stored answer with this code, and any match is enough.
     */
    private static boolean purchaseAnswered(double resultCode) {
        return !GameServer.find("purchase", Collections.singletonMap("resultCode", resultCode),
                Collections.singletonList("_id"), 1).isEmpty();
    }

    private static boolean shows(View image, int drawableRes) {
        return image.getVisibility() == View.VISIBLE && ((ImageView) image).getDrawable().getConstantState()
                == ContextCompat.getDrawable(image.getContext(), drawableRes).getConstantState();
    }

    /**
     * Uses a UserProfile to carry a purchase result: the bank field holds the code, the email
     * field the token, and the nickname field the item id.
     */
    private static UserProfile result(int resultCode, String token, String item) {
        final UserProfile result = new UserProfile();
        result.setBank(resultCode);
        result.setEmail(token);
        result.setNickname(item);
        return result;
    }

    @Test
    public void donationsCreditCoinsOnlyWhenPaidAndOncePerToken() {
        final ActivityViewGame game = registerAndLogin("alice", "alice@example.com", "secret1");
        tapMenu(game, 2);
        // Waits until the dialog is laid out and two observers are registered on the manager.
        waitFor(() -> game.findViewById(R.id.button_donate_ok) != null && manager.countObservers() == 2);
        for (int item : new int[]{R.id.donate_500, R.id.donate_1200, R.id.donate_3750, R.id.donate_6500, R.id.donate_13500}) {
            assertEquals(View.VISIBLE, game.findViewById(item).getVisibility());
        }

        // Without a prepared payment, the click opens no new dialog and the server stores no
        // crediting answer.
        final Dialog before = ShadowDialog.getLatestDialog();
        click(game, R.id.donate_500);
        idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(purchaseAnswered(1400));

        // After this paid purchase the bank reads 800, and no purchase stays pending.
        BillingHelper.payNextPurchase("token-1");
        click(game, R.id.donate_500);
        // The picture shows for two seconds of the clock, while the bank is loaded again.
        waitFor(() -> shows(game.findViewById(R.id.image_big_attention_dialog_donate), R.drawable.img_donate_500));
        waitFor(() -> text(game, R.id.value_coins).equals("800"));
        assertTrue(manager.getPurchases().isEmpty());

        // The same token is used again for another item: the server answers 1402, the purchase is
        // dropped, and the coins stay at 800.
        BillingHelper.payNextPurchase("token-1");
        click(game, R.id.donate_1200);
        waitFor(() -> purchaseAnswered(1402) && manager.getPurchases().isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("800", text(game, R.id.value_coins));

        // The fragment is kept here so its removal can be awaited after OK is clicked.
        final Fragment dialog = game.getSupportFragmentManager().findFragmentById(android.R.id.content);
        click(game, R.id.button_donate_ok);
        waitFor(() -> !dialog.isAdded());
    }

    @Test
    public void purchasePayloadMustBeTheUsersId() {
        final java.util.Map<String, Object> user = Collections.singletonMap("_id", "user-1");
        // The payload must equal this session user's id exactly; a different id or a trailing
        // space is rejected.
        UserSession.getInstance().setDocument(new DocumentInfo(user));
        final DialogDonate dialog = new DialogDonate();

        assertTrue(dialog.verifyDeveloperPayload(new Purchase("coins_500_1", "t", "user-1")));
        assertFalse(dialog.verifyDeveloperPayload(new Purchase("coins_500_1", "t", "user-2")));
        assertFalse(dialog.verifyDeveloperPayload(new Purchase("coins_500_1", "t", "user-1 ")));
    }

    @Test
    public void purchaseResultsAreConsumedOrKeptByTheirCode() {
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final DialogDonate dialog = new DialogDonate();
        // commitNow attaches the dialog at once, so its view exists before any results are sent.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialog).commitNow();
        idle();
        final Purchase used = new Purchase("coins_1200_1", "token-2", "");
        final Purchase failed = new Purchase("coins_3750_1", "token-3", "");
        final Purchase paid = new Purchase("coins_500_1", "token-1", "");
        manager.addPurchase(used);
        manager.addPurchase(failed);
        manager.addPurchase(paid);

        // Code 1402 drops the purchase but marks no update and shows no picture.
        manager.setUserProfile(result(1402, "token-2", "coins_1200_1"));
        waitFor(() -> !manager.getPurchases().contains(used));
        assertFalse(manager.isUserUpdated());
        assertFalse(dialog.mImageBigAttention.getVisibility() == View.VISIBLE);

        // Code 1401 empties the result list but leaves the purchase pending.
        manager.setUserProfile(result(1401, "token-3", "coins_3750_1"));
        idle();
        assertTrue(manager.getPurchaseResults().isEmpty());
        assertTrue(manager.getPurchases().contains(failed));

        // Code 1400 removes the purchase, marks the user as updated, plays the big-win sound and
        // shows the 500 picture.
        manager.setUserProfile(result(1400, "token-1", "coins_500_1"));
        waitFor(() -> !manager.getPurchases().contains(paid));
        assertTrue(manager.isUserUpdated());
        assertTrue(played(R.raw.big_win));
        waitFor(() -> shows(dialog.mImageBigAttention, R.drawable.img_donate_500));
        assertTrue(manager.getPurchaseResults().isEmpty());
    }
}
