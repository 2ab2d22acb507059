/*
 * Maps a numeric level to one of five names, in full or short form, using the banding in
 * getVipLevel.
 */
package unnamed;

public class VipLevelNames {
    private static VipLevelNames instance;
    private String vipNames[];
    private String vipShortNames[];

    public static VipLevelNames getInstance() {
        if (instance == null)
            instance = new VipLevelNames();
        return instance;
    }

    public VipLevelNames() {
        vipNames = (new String[]{"VIP_\u7070", "VIP_\u7EFF", "VIP_\u84DD", "VIP_\u7D2B", "VIP_\u91D1"});
        vipShortNames = (new String[]{"VIP_\u7070\u5C0F", "VIP_\u7EFF\u5C0F", "VIP_\u84DD\u5C0F", "VIP_\u7D2B\u5C0F", "VIP_\u91D1\u5C0F"});
    }

    public String getVipName(int i) {
        return vipNames[getVipLevel(i)];
    }

    public String getVipShortName(int i) {
        return vipShortNames[getVipLevel(i)];
    }

    /**
     * Bands: 0 or less gives 0, 1 to 3 gives 1, 4 to 6 gives 2, 7 to 9 gives 3, and 10 or more
     * gives 4. So a level of 5 selects the third entry of each array.
     */
    public int getVipLevel(int i) {
        int j = 4;
        if (i <= 0)
            j = 0;
        else if (i < 4)
            j = 1;
        else if (i < 7)
            j = 2;
        else if (i < 10)
            j = 3;
        return j;
    }
}
