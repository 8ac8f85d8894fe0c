package com.nightonke.boommenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an outside menu-button library that no registry serves: a button that, when tapped,
 * shows the buttons added to it in a row over a dimmed screen. A tap on one of them hides them and
 * tells the listener its index; a tap on the dimmed ground hides them too. The buttons are made once,
 * so a change to one's image stays.
 */
public class BoomMenuButton extends Button {
    private final List<SimpleCircleButton.Builder> builders = new ArrayList<>();
    private ButtonPlaceEnum buttonPlaceEnum;
    private OnBoomListener listener;
    private FrameLayout overlay;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> boom());
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        // the stand-in shows its text instead of pieces
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    public ButtonPlaceEnum getButtonPlaceEnum() {
        return buttonPlaceEnum;
    }

    public void a(SimpleCircleButton.Builder builder) {
        builders.add(builder);
    }

    public void setOnBoomListener(OnBoomListener listener) {
        this.listener = listener;
    }

    private void boom() {
        listener.d();
        if (overlay == null) {
            overlay = new FrameLayout(getContext());
            overlay.setBackgroundColor(Color.argb(160, 0, 0, 0));
            overlay.setOnClickListener(view -> {
                listener.a();
                reboom();
            });
            final LinearLayout row = new LinearLayout(getContext());
            final int size = Math.round(48 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < builders.size(); i++) {
                final int index = i;
                final BoomButton button = builders.get(i).build(getContext());
                button.setOnClickListener(view -> {
                    reboom();
                    listener.a(index, button);
                });
                row.addView(button, new LinearLayout.LayoutParams(size, size));
            }
            overlay.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        ((ViewGroup) getRootView().findViewById(android.R.id.content)).addView(overlay,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.e();
    }

    private void reboom() {
        listener.b();
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        listener.c();
    }
}
