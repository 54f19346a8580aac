package app.res;

import app.R;

/**
 * View ids of the grid item layout that MediaGridAdapter binds.
 */
public final class PickerResIds {
    public static final int container = R.id.container;
    public static final int image = R.id.img_view;
    public static final int name = R.id.name;
    public static final int info = R.id.info;
    public static final int checkBox = R.id.check_box;
    /**
     * A tap here toggles an item's selection; with showNumber on, a tap on number does the same.
     */
    public static final int checkArea = R.id.click_area;
    public static final int number = R.id.number;
    public static final int icon = R.id.check_view;
}
