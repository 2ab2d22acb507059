/*
 * View identifiers numbered consecutively from 0x7f080000 to 0x7f080014. Several names repeat
 * names in R$layout or R$drawable but are different constants: midpform is 0x7f080003 here and
 * 0x7f030005 in R$layout, and icon is 0x7f08000f here and 0x7f020001 in R$drawable. The right
 * class must be chosen for each use.
 */
package com.app.lszb.baidu;

public final class R$id {
    public static final int AlipayTitle=0x7f080000;
    public static final int AlipayTitleIcon=0x7f080001;
    public static final int AlipayTitleItemName=0x7f080002;
    public static final int midpform=0x7f080003;
    public static final int midpgauge=0x7f080004;
    public static final int midpgauge_label=0x7f080005;
    public static final int midpgauge_progressbar=0x7f080006;
    public static final int midplist=0x7f080007;
    public static final int midplistitem=0x7f080008;
    public static final int midplistitem_image=0x7f080009;
    public static final int midplistitem_text=0x7f08000a;
    public static final int midpstringitem=0x7f08000b;
    public static final int midpstringitem_label=0x7f08000c;
    public static final int midpstringitem_value=0x7f08000d;
    public static final int DetailInfoItemCanvas=0x7f08000e;
    public static final int icon=0x7f08000f;
    public static final int subject=0x7f080010;
    public static final int price=0x7f080011;
    public static final int body=0x7f080012;
    public static final int ProductListView=0x7f080013;
    public static final int splash_text=0x7f080014;
}
