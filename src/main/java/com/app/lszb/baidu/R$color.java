/*
 * Integer constants for colour resources, running consecutively from 0x7f050000 to 0x7f05000a with
 * no gaps or repeats. The next free value in this sequence is 0x7f05000b.
 */
package com.app.lszb.baidu;

public final class R$color {

    public static final int AppBackgroundColor = 0x7f050000;
    public static final int TextColorBlack = 0x7f050001;
    public static final int TextColorWhite = 0x7f050002;
    public static final int TextColorBlue = 0x7f050003;
    public static final int TextColorGray = 0x7f050004;
    public static final int TextColorRed = 0x7f050005;
    public static final int BgColor = 0x7f050006;
    /**
     * The lower-case names red, black and white are separate constants from TextColorRed,
     * TextColorBlack and TextColorWhite, with different values.
     */
    public static final int red = 0x7f050007;
    public static final int black = 0x7f050008;
    public static final int light_gray = 0x7f050009;
    public static final int white = 0x7f05000a;
    public static final int blue = 0x7f05000b;

}
