package app.res;

import app.R;

/**
 * The grid item layout of MediaGridAdapter.
 */
public final class PickerDefaults {
    /**
     * This layout must hold every id in PickerResIds, since MediaGridAdapter binds them.
     */
    public static final int itemLayout = R.layout.picker_item_grid;
}
