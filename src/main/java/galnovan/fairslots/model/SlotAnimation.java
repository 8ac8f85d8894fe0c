/*
 * Bundles a symbol number, its view, a queue of timed animations and an optional ValueAnimator for
 * one slot. frames starts empty and animator stays null until it is set.
 */
package galnovan.fairslots.model;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.LinkedList;

public class SlotAnimation {

    public int symbol;
    public View view;
    public LinkedList<TimedAnimation> frames;
    public ValueAnimator animator;

    public SlotAnimation(int symbol, View view) {
        this.frames = new LinkedList<>();
        this.symbol = symbol;
        this.view = view;
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }
}
