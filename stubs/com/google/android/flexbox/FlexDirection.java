// Stand-in for flexbox-layout FlexDirection: the main axis of a FlexboxLayoutManager.
package com.google.android.flexbox;

public class FlexDirection {
    /** Items run left to right, lines top to bottom. */
    public static final int ROW = 0;
}
