package galnovan.fairslots.donate.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Part of the billing stand-in: tells its listener when the store broadcasts that purchases changed.
 */
public class PurchaseBroadcastReceiver extends BroadcastReceiver {
    private final PurchaseUpdateListener listener;

    public PurchaseBroadcastReceiver(PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onPurchasesUpdated();
    }

    public interface PurchaseUpdateListener {
        void onPurchasesUpdated();
    }
}
