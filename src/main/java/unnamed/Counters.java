/*
 * Holds per-entity tallies of kills, deaths, assists, captures, wins and losses, alongside a cap
 * value that the constructor sets to 10000.
 */
package unnamed;

public class Counters {
    private int kills;
    private int deaths;
    private int assists;
    private int captures;
    private int wins;
    private int losses;
    private int cap;

    /**
     * Only cap gets a non-zero starting value; every tally starts at 0.
     */
    public Counters() {
        this.cap = 10000;
    }

    public int getCap() {
        return this.cap;
    }

    public void setCap(int cap) {
        this.cap = cap;
    }

    public int getKills() {
        return this.kills;
    }

    /**
     * The tally setters store any int as given; none of them reads cap or rejects negative values.
     */
    public void setKills(int kills) {
        this.kills = kills;
    }

    public int getDeaths() {
        return this.deaths;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public int getAssists() {
        return this.assists;
    }

    public void setAssists(int assists) {
        this.assists = assists;
    }

    public int getCaptures() {
        return this.captures;
    }

    public void setCaptures(int captures) {
        this.captures = captures;
    }

    public int getWins() {
        return this.wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getLosses() {
        return this.losses;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }
}
