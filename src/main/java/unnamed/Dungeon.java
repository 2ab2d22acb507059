/*
 * Mutable description of a dungeon run: name, difficulty, floor, start and end times, a location
 * Profile, a faction Profile3, a Summary and an array of Product2 skills. It only stores and
 * returns these values; no method derives one value from another.
 */
package unnamed;

public class Dungeon {
    private int difficulty;
    private Summary summary;
    private Profile3 faction;
    private Profile location;
    /**
     * The skills array reference is kept as passed, so changes the caller makes to that array show
     * through getSkills.
     */
    private Product2[] skills;
    private int floor;
    /**
     * startedAt and endedAt are longs, with no ordering check between them.
     */
    private long startedAt;
    private long endedAt;
    private String name;

    public Summary getSummary() {
        return this.summary;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(Profile location) {
        this.location = location;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public void setFaction(Profile3 faction) {
        this.faction = faction;
    }

    public void setSkills(Product2[] skills) {
        this.skills = skills;
    }

    public long getStartedAt() {
        return this.startedAt;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public String getName() {
        return this.name;
    }

    public Profile getLocation() {
        return this.location;
    }

    public Product2[] getSkills() {
        return this.skills;
    }

    public int getDifficulty() {
        return this.difficulty;
    }

    public int getFloor() {
        return this.floor;
    }

    public long getEndedAt() {
        return this.endedAt;
    }
}
