/*
 * Receives the outcome of the BillingHelper setup that DialogDonate.onViewCreated starts, and
 * writes it back into the dialog. On failure it stores the result, so onClick refuses purchases.
 * On success it registers the dialog for purchase-update broadcasts and queries the inventory, so
 * coin purchases already owned are reported.
 */
package galnovan.fairslots.donate;

import android.content.IntentFilter;

import galnovan.fairslots.donate.billing.BillingHelper;
import galnovan.fairslots.donate.billing.BillingResult;
import galnovan.fairslots.donate.billing.PurchaseBroadcastReceiver;
import galnovan.fairslots.utils.AppUtils;

/**
 * Слушатель настройки биллинга
 */
final class SetupListener implements BillingHelper.SetupFinishedListener {

    private final DialogDonate dialog;

    private SetupListener(DialogDonate dialog) {
        this.dialog = dialog;
    }

    public static BillingHelper.SetupFinishedListener create(DialogDonate dialog) {
        return new SetupListener(dialog);
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            // Storing the result is the only thing that blocks purchases; no message is shown
            // here.
            dialog.setupResult = result;
            return;
        }

        // Setup can finish after onDestroy has cleared the helper. In that case no receiver is
        // registered for a destroyed dialog.
        if (DialogDonate.sBillingHelper != null) {
            dialog.purchaseReceiver = new PurchaseBroadcastReceiver(dialog);
            // PurchaseBroadcastReceiver calls onPurchasesUpdated on the dialog when a broadcast
            // with this action arrives.
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            dialog.getActivity().registerReceiver(dialog.purchaseReceiver, filter);
            try {
                // This first query reports already-owned purchases without waiting for a
                // broadcast.
                DialogDonate.sBillingHelper.queryInventoryAsync(dialog.inventoryListener);
            }
            catch (BillingHelper.AsyncOperationException e) {
                AppUtils.showMessage("Error querying inventory. Another async operation in progress.");
            }
        }
    }
}
