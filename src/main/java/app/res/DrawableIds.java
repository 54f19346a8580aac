package app.res;

import app.R;

/**
 * Drawables of MediaGridAdapter; res/values/public.xml keeps their ids fixed.
 */
public final class DrawableIds {
    public static final int numberBackground = R.drawable.picker_number_bg;
    public static final int checkedIcon = R.drawable.picker_file_checked;
    public static final int uncheckedIcon = R.drawable.picker_file_unchecked;
}
