package app.res;

import app.R;

/**
 * The default picker theme; res/values/public.xml keeps its id fixed.
 */
public final class StyleIds {
    public static final int defaultTheme = R.style.PickerTheme;
}
