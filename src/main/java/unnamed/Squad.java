/*
 * Groups a count, a duration, a Profile3 faction and a Product2 skills array; Battle holds an
 * array of these for each side.
 */
package unnamed;

public class Squad {
    private Profile3 faction;
    private Product2[] skills;
    private int count;
    /**
     * duration is a long while count is an int, and both are stored without checks.
     */
    private long duration;

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFaction(Profile3 faction) {
        this.faction = faction;
    }

    public void setSkills(Product2[] skills) {
        this.skills = skills;
    }

    public long getDuration() {
        return this.duration;
    }

    public Profile3 getFaction() {
        return this.faction;
    }

    public Product2[] getSkills() {
        return this.skills;
    }
}
