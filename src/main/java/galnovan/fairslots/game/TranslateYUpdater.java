/*
 * Animator update listener that sets one view's vertical translation to each animated value.
 */
package galnovan.fairslots.game;

import android.animation.ValueAnimator;
import android.view.View;

final class TranslateYUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    public static ValueAnimator.AnimatorUpdateListener create(final View view) {
        return new TranslateYUpdater(view);
    }

    private TranslateYUpdater(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Expects a Float value, as from ValueAnimator.ofFloat; any other value type throws
        // ClassCastException.
        view.setTranslationY((Float) valueAnimator.getAnimatedValue());
    }
}
