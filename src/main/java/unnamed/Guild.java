/*
 * Mutable guild record with an id, name, motto, level, rank, capacity, a member count and two
 * Reward arrays for officers and members. The accessors only store and return values.
 */
package unnamed;

public class Guild {
    private int guildId;
    private String guildName;
    private String motto;
    /**
     * memberCount is set on its own; nothing here keeps it equal to members.length or at or below
     * capacity.
     */
    private int memberCount;
    private int level;
    /**
     * rank and level read as 0 until they are set.
     */
    private int rank;
    /**
     * Officers and members are separate arrays, and neither setter stops the same entry from
     * appearing in both.
     */
    private Reward[] officers;
    private Reward[] members;
    private int capacity;

    public int getGuildId() {
        return this.guildId;
    }

    public void setGuildId(int guildId) {
        this.guildId = guildId;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public void setOfficers(Reward[] officers) {
        this.officers = officers;
    }

    public String getGuildName() {
        return this.guildName;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setMembers(Reward[] members) {
        this.members = members;
    }

    public int getMemberCount() {
        return this.memberCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getMotto() {
        return this.motto;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Reward[] getOfficers() {
        return this.officers;
    }

    public int getCapacity() {
        return this.capacity;
    }

    public Reward[] getMembers() {
        return this.members;
    }

    public int getRank() {
        return this.rank;
    }
}
