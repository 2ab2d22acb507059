/*
 * String resource identifiers from 0x7f060000 to 0x7f060016, each value used once. Declaration
 * order differs from value order near the end: cancel is declared first with 0x7f060015, and
 * confirm comes after it with 0x7f060014.
 */
package com.app.lszb.baidu;

public final class R$string {

    public static final int app_name=0x7f060000;
    public static final int activity_remote_service_binding=0x7f060001;
    public static final int remote_call_failed=0x7f060002;
    public static final int partnerHint=0x7f060003;
    public static final int sellerHint=0x7f060004;
    public static final int out_trade_noHint=0x7f060005;
    public static final int subjectHint=0x7f060006;
    public static final int bodyHint=0x7f060007;
    public static final int total_feeHint=0x7f060008;
    public static final int notify_urlHint=0x7f060009;
    public static final int charsetHint=0x7f06000a;
    public static final int signTypeHint=0x7f06000b;
    public static final int confirm_install_hint=0x7f06000c;
    public static final int confirm_install=0x7f06000d;
    public static final int Ensure=0x7f06000e;
    public static final int Cancel=0x7f06000f;
    public static final int check_sign_failed=0x7f060010;
    public static final int wait_info=0x7f060011;
    public static final int exit_title=0x7f060012;
    public static final int exit_msg=0x7f060013;
    /**
     * Cancel above and cancel here differ only in letter case. Java treats them as two constants
     * with different values, 0x7f06000f and 0x7f060015, so the wrong spelling selects a different
     * string.
     */
    public static final int cancel=0x7f060015;
    public static final int confirm=0x7f060014;
    public static final int app_id=0x7f060016;
}
