package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Part of the stand-in for an outside menu-button library that no registry serves: one button of
 * the opened menu, holding its image.
 */
public class BoomButton extends FrameLayout {
    private final ImageView imageView;

    BoomButton(Context context, int imageRes) {
        super(context);
        imageView = new ImageView(context);
        imageView.setImageResource(imageRes);
        addView(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
