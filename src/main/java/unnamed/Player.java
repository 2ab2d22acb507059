/*
 * Flat player profile holding vitals (hp, mp), currencies (gold, gems), identity strings such as
 * nickname, guild, clan, title, country, bio and avatarUrl, combat and ranking tallies, time
 * values kept as longs, and verified and online flags. Each field is written by its own setter and
 * read by its own getter. No method validates input or derives one field from another, so related
 * values such as wins and losses, or rank and seasonRank, stay consistent only if callers set them
 * together.
 */
package unnamed;

public class Player {
    /**
     * hp and mp start at 0 for a new Player, since no constructor sets them.
     */
    private int hp;
    private int mp;
    /**
     * gold, gems and xp are ints, so none of them can hold more than 2,147,483,647; the time
     * values below use long.
     */
    private int gold;
    private String guild;
    private String title;
    private int level;
    private String country;
    private String bio;
    /**
     * age is an int with no range check, and setAge stores negative values as given.
     */
    private int age;
    private int xp;
    private int gems;
    private String clan;
    private int wins;
    private int losses;
    /**
     * kills, deaths and assists are separate counters, and no ratio between them is computed here.
     */
    private int kills;
    private int deaths;
    private int assists;
    private int rank;
    /**
     * created, seen, lastLogin and playtime are longs, and the class does not fix their units.
     */
    private long created;
    private long seen;
    private long lastLogin;
    private long playtime;
    private int score;
    /**
     * ping is a plain int with no unit fixed by this class.
     */
    private int ping;
    /**
     * verified and online are false until they are set.
     */
    private boolean verified;
    /**
     * streak is stored as given; it is not updated when wins or losses change.
     */
    private int streak;
    private String nickname;
    /**
     * Kept separately from rank; updating one leaves the other unchanged.
     */
    private int seasonRank;
    private boolean online;
    /**
     * Stored as a plain string; nothing here parses it or checks it as a URL.
     */
    private String avatarUrl;
    /**
     * rating is independent of score and rank, and no method links them.
     */
    private int rating;

    public int getHp() {
        return this.hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setGuild(String guild) {
        this.guild = guild;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public int getMp() {
        return this.mp;
    }

    public void setMp(int mp) {
        this.mp = mp;
    }

    public void setSeen(long seen) {
        this.seen = seen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getGold() {
        return this.gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getGuild() {
        return this.guild;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPlaytime(long playtime) {
        this.playtime = playtime;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getTitle() {
        return this.title;
    }

    public void setClan(String clan) {
        this.clan = clan;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getLevel() {
        return this.level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }

    public String getCountry() {
        return this.country;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBio() {
        return this.bio;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getAge() {
        return this.age;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public int getXp() {
        return this.xp;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public int getGems() {
        return this.gems;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public int getWins() {
        return this.wins;
    }

    public void setAssists(int assists) {
        this.assists = assists;
    }

    public int getLosses() {
        return this.losses;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getKills() {
        return this.kills;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getDeaths() {
        return this.deaths;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public int getAssists() {
        return this.assists;
    }

    public void setStreak(int streak) {
        this.streak = streak;
    }

    public int getRank() {
        return this.rank;
    }

    public void setSeasonRank(int seasonRank) {
        this.seasonRank = seasonRank;
    }

    public long getLastLogin() {
        return this.lastLogin;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public long getPlaytime() {
        return this.playtime;
    }

    public int getScore() {
        return this.score;
    }

    public int getPing() {
        return this.ping;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getSeasonRank() {
        return this.seasonRank;
    }

    public boolean isOnline() {
        return this.online;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }
}
