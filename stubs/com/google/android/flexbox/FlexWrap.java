// Stand-in for flexbox-layout FlexWrap: whether a FlexboxLayoutManager breaks items into several lines.
package com.google.android.flexbox;

public class FlexWrap {
    public static final int NOWRAP = 0;
    public static final int WRAP = 1;
}
