package com.nightonke.boommenu.Piece;

/**
 * Part of the stand-in for an outside menu-button library that no registry serves: how the dots on
 * the closed button are placed. The stand-in draws no dots, so only the name is kept.
 */
public enum PiecePlaceEnum {
    DOT_6_1
}
