/*
 * Mutable record of one battle between an attacker and a defender, each side given as a name plus
 * an array of Squad objects, along with a round number, start and end times, a finished flag, a
 * Summary and a Profile3. Setters store references directly, so any array passed in stays shared
 * with the caller.
 */
package unnamed;

public class Battle {
    private int round;
    private Summary summary;
    private Profile3 faction;
    private String attacker;
    private String defender;
    private Squad[] attackers;
    private Squad[] defenders;
    /**
     * Both times are longs, and the class does not check that endTime comes after startTime.
     */
    private long startTime;
    private long endTime;
    /**
     * Starts false, and only setFinished changes it.
     */
    private boolean finished;

    public int getRound() {
        return this.round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAttacker(String attacker) {
        this.attacker = attacker;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public void setFaction(Profile3 faction) {
        this.faction = faction;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setAttackers(Squad[] attackers) {
        this.attackers = attackers;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDefender(String defender) {
        this.defender = defender;
    }

    public void setDefenders(Squad[] defenders) {
        this.defenders = defenders;
    }

    public Squad[] getAttackers() {
        return this.attackers;
    }

    public Squad[] getDefenders() {
        return this.defenders;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getAttacker() {
        return this.attacker;
    }

    public String getDefender() {
        return this.defender;
    }

    public boolean isFinished() {
        return this.finished;
    }
}
