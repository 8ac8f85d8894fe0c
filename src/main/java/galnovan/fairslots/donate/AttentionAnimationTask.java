/*
 * Shows a large image over the donate dialog, animates it, and hides it again when the animation
 * ends. DialogDonate.showBigAttention posts an instance to the image view's queue, so run executes
 * later on the UI thread. It writes straight to the dialog's package-visible mImageBigAttention
 * field, so the dialog's views must already be bound when it runs.
 */
package galnovan.fairslots.donate;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import galnovan.fairslots.R;

/**
 * Анимация изображения
 */
final class AttentionAnimationTask implements Runnable {

    /**
     * Only a reference is kept, so run reads the image view as it is when the task executes, not
     * when the task was created.
     */
    private final DialogDonate dialog;
    private final int attentionImageRes;

    private AttentionAnimationTask(DialogDonate dialog, int attentionImageRes) {
        this.dialog = dialog;
        this.attentionImageRes = attentionImageRes;
    }

    public static Runnable create(DialogDonate dialog, int attentionImageRes) {
        return new AttentionAnimationTask(dialog, attentionImageRes);
    }

    @Override
    public void run() {
        // The picture is set before the view becomes visible, so the image left over from an
        // earlier reward never flashes on screen.
        dialog.mImageBigAttention.setImageResource(attentionImageRes);
        dialog.mImageBigAttention.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.anim_big_attention);
        dialog.mImageBigAttention.setAnimation(anim);
        // The offset is set after setAnimation and before start, so the animation begins 1200 ms
        // after start() is called.
        anim.setStartOffset(1200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // ignore
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE takes the image out of the layout; the next run sets it back to VISIBLE
                // before it animates again.
                dialog.mImageBigAttention.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // ignore
            }
        });
        anim.start();
    }
}
