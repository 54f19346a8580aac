/*
 * Static int aliases of R.color ids, fixed at class load; tintColor is picker_tint_default, the
 * tint the models test expects from a new SelectionConfig.
 */
package app.res;

import app.R;

/**
 * Colour resources of the picker's default SelectionConfig.
 */
public final class ColorIds {
    public static final int titleColor = R.color.picker_title;
    public static final int checkColor = R.color.picker_check;
    public static final int bottomBarColor = R.color.picker_bottom_bar;
    public static final int buttonColor = R.color.picker_button;
    public static final int tintColor = R.color.picker_tint_default;
}
