/*
 * Holds one record as seventeen ints and four strings, each starting at 0 or null and stored
 * without checks. The fields are declared in the same order as the class comment's list, and the
 * four String fields sit exactly where that list has its four text values, so match a field to the
 * list by position rather than by its name. The same object can sit in several replies at once
 * (RewardSummaryResponse's leader and members, PagedMembersResponse's members, Record's source),
 * and those hold it by reference, so a change through a setter shows in each.
 */
package unnamed;

/**
 * A player's role record (the own role in ToolManager, legion members, rank rows, player info), in
 * wire order: city count, exp, fief count, prestige, icon id, motto, legion name, legion position
 * (0 none, 7 leader), level, nation id, exp for next level, hero level cap, role id, role name,
 * war merit, training slots, rank, official title, special-hero capacity, and two unused ints.
 */
public class Profile3 {
	private int honor;
	private int xp;
	private int armor;
	private int agility;
	private int karma;
	/**
	 * motto, bio, title and nickname are the only reference fields and stay null when never set,
	 * so display code must allow for null.
	 */
	private String motto;
	private String bio;
	private int charm;
	private int level;
	private int vitality;
	private int gold;
	private int stamina;
	/**
	 * An int, while PlayerProfileResponse keeps its id as a long, so moving an id from there into
	 * this field needs a narrowing cast that keeps only the low 32 bits.
	 */
	private int id;
	private String title;
	private int wisdom;
	private int mana;
	private int fame;
	private String nickname;
	private int rankPoints;
	private int trait;
	private int mood;

	public int getHonor() {
		return honor;
	}

	public void setHonor(int honor) {
		this.honor = honor;
	}

	public int getXp() {
		return xp;
	}

	public void setXp(int xp) {
		this.xp = xp;
	}

	public int getArmor() {
		return armor;
	}

	public void setArmor(int armor) {
		this.armor = armor;
	}

	public int getAgility() {
		return agility;
	}

	public void setAgility(int agility) {
		this.agility = agility;
	}

	public int getKarma() {
		return karma;
	}

	public void setKarma(int karma) {
		this.karma = karma;
	}

	public String getMotto() {
		return motto;
	}

	public void setMotto(String motto) {
		this.motto = motto;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public int getCharm() {
		return charm;
	}

	public void setCharm(int charm) {
		this.charm = charm;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getVitality() {
		return vitality;
	}

	public void setVitality(int vitality) {
		this.vitality = vitality;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getStamina() {
		return stamina;
	}

	public void setStamina(int stamina) {
		this.stamina = stamina;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getWisdom() {
		return wisdom;
	}

	public void setWisdom(int wisdom) {
		this.wisdom = wisdom;
	}

	public int getMana() {
		return mana;
	}

	public void setMana(int mana) {
		this.mana = mana;
	}

	public int getFame() {
		return fame;
	}

	public void setFame(int fame) {
		this.fame = fame;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getRankPoints() {
		return rankPoints;
	}

	public void setRankPoints(int rankPoints) {
		this.rankPoints = rankPoints;
	}

	public void setTrait(int trait) {
		this.trait = trait;
	}

	public void setMood(int mood) {
		this.mood = mood;
	}
}
