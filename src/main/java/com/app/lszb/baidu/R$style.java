/*
 * Style identifiers covering 0x7f070000 to 0x7f070015: 22 constants with 22 distinct values. The
 * first few are not declared in value order. InfoText320x480 holds 0x7f070003 but comes first, and
 * the two long-name styles that follow swap 0x05 and 0x04. Check the whole list for the highest
 * value before adding an entry.
 */
package com.app.lszb.baidu;

public final class R$style {
    public static final int InfoText320x480=0x7f070003;
    public static final int AlipayBGCanvas320x480=0x7f070000;
    public static final int AlipayInputCanvas320x480=0x7f070001;
    public static final int InputLongNameTextBeforeEdit320x480=0x7f070002;
    /**
     * This name differs from InputLongNameTextBeforeEdit320x480 above only in word order, yet the
     * values differ (0x7f070005 against 0x7f070002).
     */
    public static final int InputLongNameBeforeEditText320x480=0x7f070005;
    public static final int AlipayInputLongNameText320x480=0x7f070004;
    public static final int AlipayInputContentText320x480=0x7f070006;
    public static final int AlipayDealQueryContentText320x480=0x7f070007;
    public static final int AlipayNormalText320x480=0x7f070008;
    public static final int AlipayListInfoMoneyText320x480=0x7f070009;
    public static final int AlipayListInfoCenterText320x480=0x7f07000a;
    public static final int AlipayListInfoLineText320x480=0x7f07000b;
    public static final int AlipayMoneyUnit320x480=0x7f07000c;
    public static final int AlipayInputEditText320x480=0x7f07000d;
    public static final int AlipayLoginPasswordInputEditText320x480=0x7f07000e;
    public static final int AlipayEditText320x480=0x7f07000f;
    public static final int AlipayMoneyInputEditText320x480=0x7f070010;
    public static final int AlipayNormalButtonStyle320x480=0x7f070011;
    public static final int AlipayRadioButtonStyle320x480=0x7f070012;
    public static final int AlipayInfoText320x480=0x7f070013;
    public static final int AppBaseTheme=0x7f070014;
    public static final int AppTheme=0x7f070015;
}
