package app.res;

/**
 * Generated Android resource ids; they only match the resource table they were built with.
 */
public final class DrawableIds {
    public static final int numberBackground = 2131165421;
    public static final int checkedIcon = 2131165425;
    public static final int uncheckedIcon = 2131165426;
}
