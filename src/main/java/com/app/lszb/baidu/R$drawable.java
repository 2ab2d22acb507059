/*
 * Image resource identifiers, consecutive from 0x7f020000 to 0x7f020007; ic_launcher and icon are
 * separate entries with distinct values.
 */
package com.app.lszb.baidu;

public final class R$drawable {
    public static final int ic_launcher=0x7f020000;
    public static final int icon=0x7f020001;
    public static final int info=0x7f020002;
    public static final int infoicon=0x7f020003;
    public static final int line=0x7f020004;
    public static final int line3=0x7f020005;
    public static final int title_bg=0x7f020006;
    public static final int title_logo=0x7f020007;
}
