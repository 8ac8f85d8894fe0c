/*
 * Offers five coin packages as in-app purchases and carries each purchase from the billing flow to
 * a server report and then to consumption. onViewCreated creates a shared static BillingHelper and
 * starts setup. SetupListener then registers a purchase-update receiver and queries the inventory,
 * and inventoryListener reports owned coin purchases. A tap on a package launches the purchase
 * flow; purchaseListener checks the payload, shows a progress dialog and reports the purchase
 * through the static ServerRequester. When AchievementManager notifies observers with the value 3,
 * update consumes matching purchases, shows the reward image and hides the progress dialog;
 * onDestroy tears all of this down.
 */
package galnovan.fairslots.donate;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import galnovan.fairslots.AchievementManager;
import galnovan.fairslots.R;
import galnovan.fairslots.donate.billing.BillingHelper;
import galnovan.fairslots.donate.billing.BillingResult;
import galnovan.fairslots.donate.billing.Inventory;
import galnovan.fairslots.donate.billing.Purchase;
import galnovan.fairslots.donate.billing.PurchaseBroadcastReceiver;
import galnovan.fairslots.game.SoundManager;
import galnovan.fairslots.model.UserProfile;
import galnovan.fairslots.server.ServerRequester;
import galnovan.fairslots.utils.AppUtils;
import com.debug.logger.Logger;

/**
 * Диалоговое окно доната
 */
public class DialogDonate extends DialogFragment implements View.OnClickListener, Observer, PurchaseBroadcastReceiver.PurchaseUpdateListener {

    /**
     * Each package image sends its taps to onClick, which maps the view id to a product string.
     */
    @BindView(R.id.donate_500) ImageView mImageDonate500;
    @BindView(R.id.donate_1200) ImageView mImageDonate1200;
    @BindView(R.id.donate_3750) ImageView mImageDonate3750;
    @BindView(R.id.donate_6500) ImageView mImageDonate6500;
    @BindView(R.id.donate_13500) ImageView mImageDonate13500;
    /**
     * Package-visible so that AttentionAnimationTask can set and animate it.
     */
    @BindView(R.id.image_big_attention_dialog_donate) ImageView mImageBigAttention;
    @BindView(R.id.button_donate_ok) Button mButtonOk;

    private final AchievementManager achievementManager = AchievementManager.getInstance();

    /**
     * Static, so it is shared by every dialog instance and set only once by setServerRequester.
     * While it is null, sendPurchaseToServer drops every purchase.
     */
    private static ServerRequester sCoinListener;
    /**
     * Replaced on each showProgressDialog call, so hideProgressDialog can only close the most
     * recent one.
     */
    private ProgressDialog progressDialog;

    /**
     * Package-visible so SetupListener can read it. It is null before onViewCreated and after
     * onDestroy, and each billing listener returns early when it is null, so callbacks that arrive
     * after teardown do nothing.
     */
    static BillingHelper sBillingHelper = null;

    /**
     * Set only by SetupListener when setup fails; while it is non-null, onClick refuses every
     * purchase.
     */
    BillingResult setupResult;
    /**
     * Set by SetupListener after a successful setup; if it stays null, onDestroy has nothing to
     * unregister.
     */
    PurchaseBroadcastReceiver purchaseReceiver;

    private void sendPurchaseToServer(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        if (sCoinListener == null) {
            return;
        }

        // The purchase is recorded before the server call, so it is already in getPurchases when
        // update later matches results by token.
        AchievementManager.getInstance().addPurchase(purchase);

        sCoinListener.purchaseItem(purchase.getSku(), purchase.getToken(), purchase.getOriginalJson(), purchase.getSignature());
    }

    private void showProgressDialog() {
        // The dialog cannot be cancelled, so only hideProgressDialog, reached from update, closes
        // it.
        progressDialog = new ProgressDialog(getContext(), R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
    }

    private void hideProgressDialog() {
        // The guard lets update call this when nothing is showing or the dialog is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called by PurchaseBroadcastReceiver. It queries the inventory again so owned coin products
     * are reported through inventoryListener. If another async operation is running, this update
     * only shows a message and is not retried.
     */
    @Override
    public void onPurchasesUpdated() {
        try {
            sBillingHelper.queryInventoryAsync(inventoryListener);
        }
        catch (BillingHelper.AsyncOperationException e) {
            AppUtils.showMessage("Error querying inventory. Another async operation in progress.");
        }
    }

    BillingHelper.QueryInventoryListener inventoryListener = new BillingHelper.QueryInventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {

            // The query can finish after onDestroy has disposed and cleared the helper.
            if (sBillingHelper == null) return;

            if (result.isFailure()) {
                AppUtils.showMessage("Failed to query inventory: " + result);
            }
            else {
                // sendPurchaseToServer returns on a null purchase, so a lookup that yields null
                // for a SKU that is not owned is skipped.
                sendPurchaseToServer(inventory.getPurchase("coins_500_1"));
                sendPurchaseToServer(inventory.getPurchase("coins_1200_1"));
                sendPurchaseToServer(inventory.getPurchase("coins_3750_1"));
                sendPurchaseToServer(inventory.getPurchase("coins_6500_1"));
                sendPurchaseToServer(inventory.getPurchase("coins_13500_1"));
            }
        }
    };

    /**
     * Receives the result of every flow started in onClick.
     */
    BillingHelper.PurchaseFinishedListener purchaseListener = new BillingHelper.PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            Logger.log((Object) ("Purchase finished: " + result + ", purchase: " + purchase));

            if (sBillingHelper == null) return;

            // A failed flow is dropped without any message to the user.
            if (result.isFailure()) return;

            if (!verifyDeveloperPayload(purchase)) {
                AppUtils.showMessage("Error purchasing. Authenticity verification failed.");
                return;
            }
            // The progress dialog opens before the report is sent and stays until update handles a
            // result notification.
            showProgressDialog();
            sendPurchaseToServer(purchase);
        }
    };

    /**
     * A successful consume removes the purchase from AchievementManager so update cannot match it
     * again. A failed consume leaves it recorded.
     */
    BillingHelper.ConsumeFinishedListener consumeListener = new BillingHelper.ConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, BillingResult result) {

            if (sBillingHelper == null) return;

            if (result.isSuccess()) {
                AchievementManager.getInstance().removePurchase(purchase);
            } else {
                AppUtils.showMessage("Error while consuming: " + result);
            }
        }
    };

    public void showBigAttention(int attentionImageRes) {
        // Posting defers the animation to the image view's message queue instead of running it
        // inside the caller.
        mImageBigAttention.post(AttentionAnimationTask.create(this, attentionImageRes));
    }

    public void setServerRequester(ServerRequester coinListener) {
        // The first requester wins. Later calls are ignored even when they pass a different
        // requester, because the field is static across instances.
        if (sCoinListener == null) {
            sCoinListener = coinListener;
        }
    }

    /**
     * Сверяет payload покупки с идентификатором пользователя
     */
    boolean verifyDeveloperPayload(Purchase purchase) {
        // Exactly five characters are appended and substring removes exactly five, so the
        // comparison is between the payload itself and the user id. For example, a payload "42"
        // grows to seven characters and substring(0, 2) yields "42" again. onClick passes
        // AppUtils.getUserId() as the payload, so a flow launched by the same user passes.
        String uid = purchase.getDeveloperPayload().concat("fdnht");
        return uid.substring(0, uid.length() - 5).equals(AppUtils.getUserId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper gets the first chance at the result, and super runs only when the helper does
        // not handle it. While the helper is null, neither of them receives the result.
        if (sBillingHelper != null && !sBillingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        // The click sound and the scale animation play even when setup failed and the purchase is
        // refused.
        SoundManager.playSound(SoundManager.clickMenuSoundId);
        view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_scale_reverse));
        String launchUid;
        if (setupResult != null) {
            AppUtils.showMessage("Problem setting up in-app billing: " + setupResult);
            return;
        }
        // This id becomes the purchase's developer payload, which verifyDeveloperPayload later
        // compares with the current user id.
        launchUid = AppUtils.getUserId();
        // All five cases use the same request code 10001 and the same listener; only the product
        // string differs. AsyncOperationException means another billing operation is running, and
        // the user is told so.
        switch (view.getId()) {
            case R.id.donate_500:
                try {
                    sBillingHelper.launchPurchaseFlow(getActivity(), "coins_500_1", 10001, purchaseListener, launchUid);
                } catch (BillingHelper.AsyncOperationException e) {
                    AppUtils.showMessageRes(R.string.another_operation);
                }
                break;
            case R.id.donate_1200:
                try {
                    sBillingHelper.launchPurchaseFlow(getActivity(), "coins_1200_1", 10001, purchaseListener, launchUid);
                } catch (BillingHelper.AsyncOperationException e) {
                    AppUtils.showMessageRes(R.string.another_operation);
                }
                break;
            case R.id.donate_3750:
                try {
                    sBillingHelper.launchPurchaseFlow(getActivity(), "coins_3750_1", 10001, purchaseListener, launchUid);
                } catch (BillingHelper.AsyncOperationException e) {
                    AppUtils.showMessageRes(R.string.another_operation);
                }
                break;
            case R.id.donate_6500:
                try {
                    sBillingHelper.launchPurchaseFlow(getActivity(), "coins_6500_1", 10001, purchaseListener, launchUid);
                } catch (BillingHelper.AsyncOperationException e) {
                    AppUtils.showMessageRes(R.string.another_operation);
                }
                break;
            case R.id.donate_13500:
                try {
                    sBillingHelper.launchPurchaseFlow(getActivity(), "coins_13500_1", 10001, purchaseListener, launchUid);
                } catch (BillingHelper.AsyncOperationException e) {
                    AppUtils.showMessageRes(R.string.another_operation);
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the window has content, so it is done here,
        // before the fragment attaches its view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_donate, container, false);
        // Binding fills the @BindView fields through DialogDonate_ViewBinding, so it must come
        // before the listeners below are attached.
        ButterKnife.bind(this, view);

        mButtonOk.setOnClickListener(DismissClickListener.create(this));
        mImageDonate500.setOnClickListener(this);
        mImageDonate1200.setOnClickListener(this);
        mImageDonate3750.setOnClickListener(this);
        mImageDonate6500.setOnClickListener(this);
        mImageDonate13500.setOnClickListener(this);
        // Registered here and removed in onDestroy. Between those points, update receives
        // AchievementManager notifications.
        achievementManager.addObserver(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        achievementManager.deleteObserver(this);

        if (purchaseReceiver != null) {
            // Pairs with the registerReceiver call in SetupListener.
            getActivity().unregisterReceiver(purchaseReceiver);
        }

        if (sBillingHelper != null) {
            try {
                sBillingHelper.dispose();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Clearing the static field makes late billing callbacks return early. Because the
            // field is static, this also affects any other DialogDonate instance.
            sBillingHelper = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String base64EncodedPublicKey = AppUtils.getBillingPublicKey();
        // A new helper is created each time the view is created and replaces the static one. Setup
        // runs asynchronously and reports to SetupListener.
        sBillingHelper = new BillingHelper(getActivity(), base64EncodedPublicKey);
        sBillingHelper.enableDebugLogging(false);
        sBillingHelper.startSetup(SetupListener.create(this));
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only notifications carrying 3 are processed; the cast to int throws if data is not an
        // Integer.
        if (3 == ((int) data)) {
            AchievementManager achievementManager = AchievementManager.getInstance();
            List<Purchase> purchases = achievementManager.getPurchases();
            for (UserProfile user : achievementManager.getPurchaseResults()) {
                // Each result's bank value picks the branch. Its email is compared with purchase
                // tokens, and its nickname names the product.
                switch (user.getBank()) {
                    // For 1400, each recorded purchase whose token matches is consumed and
                    // triggers the reward image and sound.
                    case 1400:
                        achievementManager.setCoinsPurchased(true);

                        for (Purchase purchase : purchases) {
                            if (purchase.getToken().equals(user.getEmail())) {
                                if (sBillingHelper != null) {
                                    try {
                                        sBillingHelper.consumeAsync(purchase, consumeListener);
                                    } catch (BillingHelper.AsyncOperationException e) {
                                        Logger.log(e);
                                    }
                                }

                                switch (user.getNickname()) {
                                    case "coins_500_1":
                                        showBigAttention(R.drawable.img_donate_500);
                                        break;
                                    case "coins_1200_1":
                                        showBigAttention(R.drawable.img_donate_1200);
                                        break;
                                    case "coins_3750_1":
                                        showBigAttention(R.drawable.img_donate_3750);
                                        break;
                                    case "coins_6500_1":
                                        showBigAttention(R.drawable.img_donate_6500);
                                        break;
                                    case "coins_13500_1":
                                        showBigAttention(R.drawable.img_donate_13500);
                                        break;
                                    // An unknown product shows no image, but the sound below still
                                    // plays.
                                    default:
                                        break;
                                }

                                SoundManager.playSound(SoundManager.bigWinSoundId);
                            }
                        }

                        // Each branch removes the result, so the next notification does not
                        // process it again.
                        achievementManager.removePurchaseResult(user);
                        break;
                    // For 1402, matching purchases are consumed without any reward being shown.
                    case 1402:
                        for (Purchase purchase : purchases) {
                            if (purchase.getToken().equals(user.getEmail())) {
                                if (sBillingHelper != null) {
                                    try {
                                        sBillingHelper.consumeAsync(purchase, consumeListener);
                                    } catch (BillingHelper.AsyncOperationException e) {
                                        Logger.log(e);
                                    }
                                }
                            }
                        }
                        achievementManager.removePurchaseResult(user);
                        break;
                    default:
                        // Results with any other bank value are discarded unhandled.
                        achievementManager.removePurchaseResult(user);
                        break;
                }
            }
            // Runs after all results have been walked, whatever their outcome, even if no purchase
            // matched.
            hideProgressDialog();
        }
    }
}
