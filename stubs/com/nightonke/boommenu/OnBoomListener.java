package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;

/**
 * Part of the stand-in for an outside menu-button library that no registry serves: what the menu
 * tells as it opens and closes. a(index, button): a button was tapped; a(): the ground behind the
 * buttons was tapped; b(): the buttons will hide; c(): they have hidden; d(): they will show;
 * e(): they have shown.
 */
public interface OnBoomListener {
    void a(int index, BoomButton boomButton);

    void a();

    void b();

    void c();

    void d();

    void e();
}
