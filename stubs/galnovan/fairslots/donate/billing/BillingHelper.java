package galnovan.fairslots.donate.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the in-app billing helper; the store's billing service is not rebuilt. Setup
 * succeeds, and a purchase flow ends unpaid unless a test's own call to payNextPurchase has set
 * the next one paid: then the purchase carries the sku and payload it was launched with and stays
 * in the inventory until it is consumed. Answers arrive on the main thread; no store activity is
 * started, so there is no activity result to handle.
 */
public class BillingHelper {
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static String paidToken;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingHelper(Context context, String base64PublicKey) {
        // the stand-in store signs nothing, so there is no signature to check with the key
    }

    /** For tests only: the next purchase flow is paid, with this purchase token. */
    public static void payNextPurchase(String token) {
        paidToken = token;
    }

    public void enableDebugLogging(boolean enable) {
        // the stand-in logs nothing
    }

    public void startSetup(SetupFinishedListener listener) {
        handler.post(() -> listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful")));
    }

    public void queryInventoryAsync(QueryInventoryListener listener) throws AsyncOperationException {
        final Inventory inventory = new Inventory(owned.values());
        handler.post(() -> listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refreshed"), inventory));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener,
                                   String developerPayload) throws AsyncOperationException {
        final String token = paidToken;
        paidToken = null;
        if (token == null) {
            handler.post(() -> listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED, "Not paid"), null));
        } else {
            final Purchase purchase = new Purchase(sku, token, developerPayload);
            owned.put(sku, purchase);
            handler.post(() -> listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Paid"), purchase));
        }
    }

    public void consumeAsync(Purchase purchase, ConsumeFinishedListener listener) throws AsyncOperationException {
        owned.remove(purchase.getSku());
        handler.post(() -> listener.onConsumeFinished(purchase, new BillingResult(BillingResult.OK, "Consumed")));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface SetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    public static class AsyncOperationException extends Exception {
    }
}
