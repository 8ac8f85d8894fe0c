package galnovan.fairslots.model;

import android.view.animation.Animation;

/**
 * Pairs an animation with the duration, in the caller's units, it should run for.
 */
public class TimedAnimation {
    public Animation animation;
    public int duration;

    public TimedAnimation(Animation animation, int duration) {
        this.animation = animation;
        this.duration = duration;
    }
}
