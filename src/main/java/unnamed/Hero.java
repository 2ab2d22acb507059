/*
 * Large mutable stat sheet for a hero. It holds combat attributes such as attack, defense, speed,
 * magic and crit; progression values such as level, tier, stars and totalExp; match tallies;
 * currency; a name and a nickname; an alive flag; and a multiplier. Each field is reached only
 * through its own setter or getter, and no method combines fields into a derived value. The
 * constructor sets multiplier to 1, and every other field keeps its Java default.
 */
package unnamed;

public class Hero {
    private int health;
    /**
     * totalExp, coins, score and timestamp are longs, so they can hold values above
     * Integer.MAX_VALUE (2,147,483,647); the other counters are ints.
     */
    private long totalExp;
    private long coins;
    private long score;
    private int level;
    private long timestamp;
    private String name;
    private int attack;
    private int defense;
    private int speed;
    private int magic;
    private int luck;
    private int rank;
    /**
     * Defaults to false, so a newly built Hero reports isAlive() as false until setAlive(true) is
     * called.
     */
    private boolean alive;
    private int stars;
    private int tier;
    /**
     * slot is a plain int with no range check, and setSlot accepts negative values.
     */
    private int slot;
    /**
     * Kept apart from name; setting one leaves the other unchanged.
     */
    private String nickname;
    /**
     * The match tallies are plain ints that callers overwrite through setters; there is no
     * increment method, so adding to one means reading it, adding, and setting the result.
     */
    private int kills;
    private int wins;
    private int draws;
    private int losses;
    private int armor;
    private int weight;
    private int agility;
    private int mana;
    private int bonus;
    private int rating;
    private int power;
    private int resist;
    private int crit;
    private int dodge;
    private int block;
    private int counter;
    private int regen;
    private int haste;
    private int focus;
    private int vigor;
    private int reach;
    private int sight;
    private int reflex;
    /**
     * The only field with a non-zero default, set to 1 by the constructor.
     */
    private int multiplier;

    public Hero() {
        // If a caller scales a stat by this value, a new Hero leaves the stat unchanged, e.g. 40 *
        // 1 = 40, whereas the int default of 0 would give 0.
        this.multiplier = 1;
    }

    public int getHealth() {
        return this.health;
    }

    /**
     * health is not tied to alive: setting health to 0 leaves alive unchanged, so the two must be
     * set separately.
     */
    public void setHealth(int health) {
        this.health = health;
    }

    public long getCoins() {
        return this.coins;
    }

    /**
     * Combat stats such as defense, armor and resist are separate ints; none is capped or combined
     * with another here.
     */
    public void setDefense(int defense) {
        this.defense = defense;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    public int getDefense() {
        return this.defense;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getAttack() {
        return this.attack;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void setMagic(int magic) {
        this.magic = magic;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isAlive() {
        return this.alive;
    }

    public int getMagic() {
        return this.magic;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public int getLuck() {
        return this.luck;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Accepts any int, including 0 or negative values, and nothing restores the default of 1
     * afterwards.
     */
    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    /**
     * Stores the total as given; level is not recalculated from it.
     */
    public void setTotalExp(long totalExp) {
        this.totalExp = totalExp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public int getMultiplier() {
        return this.multiplier;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * coins is a long, and any value, including a negative one, is stored without checks.
     */
    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getBonus() {
        return this.bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * timestamp is a plain long whose unit and epoch are whatever the caller uses.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getReach() {
        return this.reach;
    }

    public void setReach(int reach) {
        this.reach = reach;
    }

    public int getBlock() {
        return this.block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public int getCounter() {
        return this.counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public int getRegen() {
        return this.regen;
    }

    public void setRegen(int regen) {
        this.regen = regen;
    }

    public int getHaste() {
        return this.haste;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getPower() {
        return this.power;
    }

    public void setHaste(int haste) {
        this.haste = haste;
    }

    public int getSlot() {
        return this.slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public int getKills() {
        return this.kills;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getWins() {
        return this.wins;
    }

    public void setDraws(int draws) {
        this.draws = draws;
    }

    public int getLosses() {
        return this.losses;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public int getArmor() {
        return this.armor;
    }

    public void setArmor(int armor) {
        this.armor = armor;
    }

    public int getAgility() {
        return this.agility;
    }

    public void setAgility(int agility) {
        this.agility = agility;
    }

    public int getMana() {
        return this.mana;
    }

    public void setMana(int mana) {
        this.mana = mana;
    }

    public int getRating() {
        return this.rating;
    }

    /**
     * rating is separate from rank; setting one does not adjust the other.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getResist() {
        return this.resist;
    }

    public void setResist(int resist) {
        this.resist = resist;
    }

    public int getCrit() {
        return this.crit;
    }

    public void setCrit(int crit) {
        this.crit = crit;
    }

    public int getDodge() {
        return this.dodge;
    }

    public void setDodge(int dodge) {
        this.dodge = dodge;
    }

    public int getVigor() {
        return this.vigor;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public void setVigor(int vigor) {
        this.vigor = vigor;
    }

    public int getSight() {
        return this.sight;
    }

    public void setSight(int sight) {
        this.sight = sight;
    }

    public int getReflex() {
        return this.reflex;
    }

    public long getTotalExp() {
        return this.totalExp;
    }

    public void setReflex(int reflex) {
        this.reflex = reflex;
    }
}
