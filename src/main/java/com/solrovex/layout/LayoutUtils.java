package com.solrovex.layout;

/**
 * Gives the layout that a screen sets as its content view.
 */
public class LayoutUtils {

    public static int getLayout(int layoutId) {
        return layoutId;
    }
}
