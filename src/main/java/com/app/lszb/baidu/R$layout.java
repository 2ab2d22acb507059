/*
 * Layout identifiers, consecutive from 0x7f030000 to 0x7f03000e in alphabetical name order. The
 * midp entries share names with view ids in R$id but have different values: midplist is 0x7f030007
 * here and 0x7f080007 there.
 */
package com.app.lszb.baidu;

public final class R$layout {
    public static final int absolutelayout=0x7f030000;
    public static final int alipay_title_320_480=0x7f030001;
    public static final int commandarea=0x7f030002;
    public static final int linearlayout=0x7f030003;
    public static final int main=0x7f030004;
    public static final int midpform=0x7f030005;
    public static final int midpgauge=0x7f030006;
    public static final int midplist=0x7f030007;
    public static final int midplistitem=0x7f030008;
    public static final int midpstringitem=0x7f030009;
    public static final int product_item=0x7f03000a;
    public static final int remote_service_binding=0x7f03000b;
    public static final int scrollview=0x7f03000c;
    public static final int splash=0x7f03000d;
    public static final int textviewcontent=0x7f03000e;
}
