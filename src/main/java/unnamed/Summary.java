/*
 * Result summary holding a rank, nickname, guild name, score, points, wins, losses, draws, streak
 * and a note. Battle, Dungeon, Match and GameState each keep one; values are stored and returned
 * unchanged, with no derived totals.
 */
package unnamed;

public class Summary {
    private int rank;
    private String nickname;
    /**
     * score and points are separate ints; neither is computed from wins, losses or draws.
     */
    private int score;
    private int wins;
    private String guildName;
    private int losses;
    private int draws;
    /**
     * streak is set directly and is not reset when losses change.
     */
    private int streak;
    private int points;
    /**
     * note is free text and stays null if it is never set.
     */
    private String note;

    public String getNote() {
        return this.note;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getPoints() {
        return this.points;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getScore() {
        return this.score;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public int getRank() {
        return this.rank;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public int getWins() {
        return this.wins;
    }

    public void setDraws(int draws) {
        this.draws = draws;
    }

    public String getGuildName() {
        return this.guildName;
    }

    public void setStreak(int streak) {
        this.streak = streak;
    }

    public int getLosses() {
        return this.losses;
    }

    public int getDraws() {
        return this.draws;
    }

    public int getStreak() {
        return this.streak;
    }
}
