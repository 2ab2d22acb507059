/*
 * Small profile record with level, title, xp, gold, gems and bio, each stored by a setter and
 * returned by a getter.
 */
package unnamed;

public class Profile2 {
    private int level;
    private String title;
    /**
     * xp and level are independent; setting xp does not change level.
     */
    private int xp;
    /**
     * gold and gems are ints with no lower bound, so negative values are stored.
     */
    private int gold;
    private int gems;
    private String bio;

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public int getXp() {
        return this.xp;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGold() {
        return this.gold;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    public int getGems() {
        return this.gems;
    }

    public String getBio() {
        return this.bio;
    }
}
