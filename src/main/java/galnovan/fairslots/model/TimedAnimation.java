package galnovan.fairslots.model;

import android.view.animation.Animation;

/**
 * Pairs an animation with the win-line step it starts at.
 */
public class TimedAnimation {
    public Animation animation;
    public int startStep;

    public TimedAnimation(Animation animation, int startStep) {
        this.animation = animation;
        this.startStep = startStep;
    }
}
