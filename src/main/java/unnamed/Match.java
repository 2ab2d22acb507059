/*
 * Mutable record of one match: arena, mode, server, status and winner strings, a player limit, a
 * ranked flag, a start time, a duration, a turn count, a Grid ranking and a Summary. Each setter
 * stores its argument directly and each getter returns the stored value; no method derives status
 * or winner from other fields.
 */
package unnamed;

public class Match {
    private String arena;
    /**
     * maxPlayers is not compared with anything here, so any int, including 0, is stored.
     */
    private int maxPlayers;
    private String mode;
    private String server;
    private boolean ranked;
    /**
     * startedAt is a long and duration is an int; the class keeps them separately and computes
     * nothing from them.
     */
    private long startedAt;
    private int duration;
    private String winner;
    private int turns;
    /**
     * status is free text, and no set of allowed values is enforced.
     */
    private String status;
    private Grid ranking;
    private Summary summary;

    public String getStatus() {
        return this.status;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRanking(Grid ranking) {
        this.ranking = ranking;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public void setRanked(boolean ranked) {
        this.ranked = ranked;
    }

    public String getArena() {
        return this.arena;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setArena(String arena) {
        this.arena = arena;
    }

    public int getMaxPlayers() {
        return this.maxPlayers;
    }

    public void setTurns(int turns) {
        this.turns = turns;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return this.mode;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getServer() {
        return this.server;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public boolean isRanked() {
        return this.ranked;
    }

    public long getStartedAt() {
        return this.startedAt;
    }

    public String getWinner() {
        return this.winner;
    }

    public Grid getRanking() {
        return this.ranking;
    }

    public Summary getSummary() {
        return this.summary;
    }
}
