package com.nightonke.boommenu.BoomButtons;

/**
 * Part of the stand-in for an outside menu-button library that no registry serves: a placing of the
 * opened buttons; a() is how many buttons it holds.
 */
public enum ButtonPlaceEnum {
    SC_6_1(6);

    private final int buttons;

    ButtonPlaceEnum(int buttons) {
        this.buttons = buttons;
    }

    public int a() {
        return buttons;
    }
}
