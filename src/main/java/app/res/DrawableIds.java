/*
 * Holds an int drawable resource id; as a static final constant, it is inlined into callers at
 * compile time.
 */
package app.res;

public final class DrawableIds {

    public static final int iconDrawable = 2131165286;
}
