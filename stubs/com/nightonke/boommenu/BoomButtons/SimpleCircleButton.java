package com.nightonke.boommenu.BoomButtons;

import android.content.Context;

/**
 * Part of the stand-in for an outside menu-button library that no registry serves: the builder of a
 * round button; b sets its image.
 */
public final class SimpleCircleButton {

    private SimpleCircleButton() {
    }

    public static class Builder {
        private int imageRes;

        public Builder b(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public BoomButton build(Context context) {
            return new BoomButton(context, imageRes);
        }
    }
}
