/*
 * Holds a badge's integer tier and icon string; tier reads as 0 and icon as null until they are
 * set.
 */
package unnamed;

public class Badge {
    private int tier;
    private String icon;

    public int getTier() {
        return this.tier;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public String getIcon() {
        return this.icon;
    }
}
