/*
 * Holds an int layout resource id; as a static final constant, it is inlined into callers at
 * compile time.
 */
package app.res;

public final class LayoutIds {

    public static final int mainLayout = 2130968968;
}
