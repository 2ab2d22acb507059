/*
 * Raw resource identifiers in alphabetical name order, consecutive from 0x7f040000 to 0x7f040012.
 * Because there are no gaps, the number of entries is the low byte of the last value plus one:
 * 0x12 + 1 = 19. A new entry kept in this scheme would take 0x7f040013.
 */
package com.app.lszb.baidu;

public final class R$raw {
    public static final int arrow=0x7f040000;
    public static final int attack1=0x7f040001;
    public static final int battle=0x7f040002;
    public static final int big_arrow=0x7f040003;
    public static final int box=0x7f040004;
    public static final int building_complete=0x7f040005;
    public static final int building_construction=0x7f040006;
    public static final int click=0x7f040007;
    public static final int dead_house=0x7f040008;
    public static final int effect1=0x7f040009;
    public static final int equip_up=0x7f04000a;
    public static final int fight=0x7f04000b;
    public static final int login=0x7f04000c;
    public static final int lose=0x7f04000d;
    public static final int move_house=0x7f04000e;
    public static final int rock=0x7f04000f;
    public static final int stage_switch=0x7f040010;
    public static final int town=0x7f040011;
    public static final int win=0x7f040012;
}
