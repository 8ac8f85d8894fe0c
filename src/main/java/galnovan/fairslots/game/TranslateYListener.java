/*
 * Animator update listener that moves one view vertically to each value of a float ValueAnimator.
 */
package galnovan.fairslots.game;

import android.animation.ValueAnimator;
import android.view.View;

final class TranslateYListener implements ValueAnimator.AnimatorUpdateListener {

    private final View view;

    public static ValueAnimator.AnimatorUpdateListener create(View view) {
        return new TranslateYListener(view);
    }

    private TranslateYListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float, as ValueAnimator.ofFloat gives; an int animator
        // throws ClassCastException here.
        view.setTranslationY((Float) valueAnimator.getAnimatedValue());
    }
}
