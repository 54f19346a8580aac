package app.res;

/**
 * Generated style resource id, used as the default picker theme.
 */
public final class StyleIds {
    public static final int defaultTheme = 2131492881;
}
