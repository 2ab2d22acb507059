/*
 * Carries an account-level response as a ControllerResponse subclass: dozens of typed arrays,
 * several int counters, a long, strings, three boolean flags and a set of single nested objects.
 * Each of these is reached through its own getter or setter. Every setter stores the argument as
 * given, with no null check, no range check and no copy, so an array passed in stays shared with
 * the caller and later edits on either side show through. Nothing is computed, so calls may come
 * in any order. The one mapping to watch is that getTitle and setTitle use the field called name,
 * while getName and setName use name2.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Fields left unset keep Java defaults: null for arrays, strings and objects, 0 for the ints and
 * the long, and false for booleans, so readers must allow for null arrays.
 */
public class AccountRecordResponse extends ControllerResponse {
	/**
	 * Backs getTitle and setTitle, not getName, so a value stored with setTitle is read back only
	 * through getTitle.
	 */
	private String name;
	/**
	 * The three flags are separate fields, so setting one never changes another and any
	 * combination, such as hidden and premium both true, can be held.
	 */
	private boolean hidden;
	private boolean locked;
	private boolean premium;
	/**
	 * Each array field is null until its setter runs and then refers to the caller's own array, so
	 * an empty array and null stay distinct states.
	 */
	private LayoutInfo[] rewards;
	private Record[] inventory;
	/**
	 * bank has the same element type as inventory but is a separate field, so setBank and
	 * setInventory never touch each other's array.
	 */
	private Record[] bank;
	private Profile2[] equipment;
	private TimeRange[] skills;
	private CharacterStats[] buffs;
	private Option[] quests;
	private PlayerVitals[] achievements;
	private LayoutMetrics[] mail;
	private Ability[] friends;
	private SeasonPass[] guilds;
	private AccountSettings[] recipes;
	private NamedValue[] pets;
	private Bounty[] mounts;
	private GameState[] traits;
	private Group[] spells;
	private Account[] effects;
	private Guild[] towers;
	private Dungeon[] missions;
	private BookRecord[] events;
	private Detail[] shops;
	private String[] tags;
	/**
	 * Backs getName and setName and is independent of the field called name, so a call to setName
	 * leaves what getTitle returns unchanged.
	 */
	private String name2;
	private Item[] rankings;
	private ErrorInfo[] markers;
	private FormField[] zones;
	private Zone[] portals;
	private Widget[] tokens;
	private ValueSet[] bonuses;
	private Box[] rooms;
	private OrderRecord[] summons;
	private Pager[] schedules;
	private GridPosition[] rules;
	private IntRange[] prices;
	private FrameRange[] ranges;
	private StyleSheet[] stages;
	private TextSpan[] layers;
	private Tint[] tiers;
	private ItemGroup[] groups;
	/**
	 * Any int is accepted, including 0 and negatives, and getLevel returns exactly the last value
	 * passed to setLevel.
	 */
	private int level;
	private int maxLevel;
	private Size owner;
	private int score;
	private Flags region;
	private int rank;
	private long timestamp;
	private String description;
	private SectionList profile;
	/**
	 * count, total, offset, limit, cost and index are plain ints and no relation between them is
	 * enforced here; for example, total 10 with offset 20 is stored without complaint.
	 */
	private int count;
	private Counters config;
	private int total;
	private int offset;
	private int limit;
	private int cost;
	private int index;
	private String label;
	private Viewport stats;
	private Profile3 position;
	private Friend location;
	private Schedule settings;
	private String url;
	private Palette reward;
	private String code;
	private Grid2 status;
	private String title;
	
	/**
	 * Returns the stored array itself, not a copy, so writing into its elements changes this
	 * response; the result is null if setInventory was never called.
	 */
	public Record[] getInventory() {
		return this.inventory;
	}
	
	public Record[] getBank() {
		return this.bank;
	}
	
	public Profile2[] getEquipment() {
		return this.equipment;
	}
	
	public TimeRange[] getSkills() {
		return this.skills;
	}
	
	public CharacterStats[] getBuffs() {
		return this.buffs;
	}
	
	public Option[] getQuests() {
		return this.quests;
	}
	
	public PlayerVitals[] getAchievements() {
		return this.achievements;
	}
	
	public Ability[] getFriends() {
		return this.friends;
	}
	
	public AccountSettings[] getRecipes() {
		return this.recipes;
	}
	
	public NamedValue[] getPets() {
		return this.pets;
	}
	
	public Bounty[] getMounts() {
		return this.mounts;
	}
	
	public GameState[] getTraits() {
		return this.traits;
	}
	
	public Group[] getSpells() {
		return this.spells;
	}
	
	public Account[] getEffects() {
		return this.effects;
	}
	
	public Guild[] getTowers() {
		return this.towers;
	}
	
	public Dungeon[] getMissions() {
		return this.missions;
	}
	
	public BookRecord[] getEvents() {
		return this.events;
	}
	
	public Detail[] getShops() {
		return this.shops;
	}
	
	public Item[] getRankings() {
		return this.rankings;
	}
	
	public FormField[] getZones() {
		return this.zones;
	}
	
	public Zone[] getPortals() {
		return this.portals;
	}
	
	public Widget[] getTokens() {
		return this.tokens;
	}
	
	public ValueSet[] getBonuses() {
		return this.bonuses;
	}
	
	public Box[] getRooms() {
		return this.rooms;
	}
	
	public OrderRecord[] getSummons() {
		return this.summons;
	}
	
	public Pager[] getSchedules() {
		return this.schedules;
	}
	
	/**
	 * Reads name2, the field written by setName, so setTitle has no effect on this result.
	 */
	public String getName() {
		return this.name2;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	/**
	 * Writes name2 rather than name; passing null clears it, and getName then returns null.
	 */
	public void setName(String name) {
		this.name2 = name;
	}
	
	public void setOwner(Size owner) {
		this.owner = owner;
	}
	
	public void setRegion(Flags region) {
		this.region = region;
	}
	
	public void setProfile(SectionList profile) {
		this.profile = profile;
	}
	
	public void setConfig(Counters config) {
		this.config = config;
	}
	
	public void setStats(Viewport stats) {
		this.stats = stats;
	}
	
	public void setPosition(Profile3 position) {
		this.position = position;
	}
	
	public void setStatus(Grid2 status) {
		this.status = status;
	}
	
	public void setLocation(Friend location) {
		this.location = location;
	}
	
	public void setSettings(Schedule settings) {
		this.settings = settings;
	}
	
	public void setReward(Palette reward) {
		this.reward = reward;
	}
	
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
	public void setTags(String[] tags) {
		this.tags = tags;
	}
	
	/**
	 * Keeps the caller's array reference; for example, after setRewards(a), changing a[0] also
	 * changes what getRewards()[0] returns.
	 */
	public void setRewards(LayoutInfo[] rewards) {
		this.rewards = rewards;
	}
	
	public void setInventory(Record[] inventory) {
		this.inventory = inventory;
	}
	
	public void setSkills(TimeRange[] skills) {
		this.skills = skills;
	}
	
	public void setBuffs(CharacterStats[] buffs) {
		this.buffs = buffs;
	}
	
	public void setQuests(Option[] quests) {
		this.quests = quests;
	}
	
	public void setAchievements(PlayerVitals[] achievements) {
		this.achievements = achievements;
	}
	
	public void setMail(LayoutMetrics[] mail) {
		this.mail = mail;
	}
	
	public void setFriends(Ability[] friends) {
		this.friends = friends;
	}
	
	public void setGuilds(SeasonPass[] guilds) {
		this.guilds = guilds;
	}
	
	public void setPets(NamedValue[] pets) {
		this.pets = pets;
	}
	
	public void setTraits(GameState[] traits) {
		this.traits = traits;
	}
	
	public void setEquipment(Profile2[] equipment) {
		this.equipment = equipment;
	}
	
	public void setRankings(Item[] rankings) {
		this.rankings = rankings;
	}
	
	public void setSpells(Group[] spells) {
		this.spells = spells;
	}
	
	public void setEffects(Account[] effects) {
		this.effects = effects;
	}
	
	public void setTowers(Guild[] towers) {
		this.towers = towers;
	}
	
	public void setMissions(Dungeon[] missions) {
		this.missions = missions;
	}
	
	public void setEvents(BookRecord[] events) {
		this.events = events;
	}
	
	public void setRecipes(AccountSettings[] recipes) {
		this.recipes = recipes;
	}
	
	public void setShops(Detail[] shops) {
		this.shops = shops;
	}
	
	public void setBonuses(ValueSet[] bonuses) {
		this.bonuses = bonuses;
	}
	
	public void setMounts(Bounty[] mounts) {
		this.mounts = mounts;
	}
	
	public void setMarkers(ErrorInfo[] markers) {
		this.markers = markers;
	}
	
	public void setZones(FormField[] zones) {
		this.zones = zones;
	}
	
	public void setPortals(Zone[] portals) {
		this.portals = portals;
	}
	
	public void setTokens(Widget[] tokens) {
		this.tokens = tokens;
	}
	
	public void setSummons(OrderRecord[] summons) {
		this.summons = summons;
	}
	
	public void setRooms(Box[] rooms) {
		this.rooms = rooms;
	}
	
	public void setSchedules(Pager[] schedules) {
		this.schedules = schedules;
	}
	
	public void setRules(GridPosition[] rules) {
		this.rules = rules;
	}
	
	public void setPrices(IntRange[] prices) {
		this.prices = prices;
	}
	
	public void setRanges(FrameRange[] ranges) {
		this.ranges = ranges;
	}
	
	public void setStages(StyleSheet[] stages) {
		this.stages = stages;
	}
	
	public void setLayers(TextSpan[] layers) {
		this.layers = layers;
	}
	
	public void setTiers(Tint[] tiers) {
		this.tiers = tiers;
	}
	
	public void setGroups(ItemGroup[] groups) {
		this.groups = groups;
	}
	
	public GridPosition[] getRules() {
		return this.rules;
	}
	
	public IntRange[] getPrices() {
		return this.prices;
	}
	
	public FrameRange[] getRanges() {
		return this.ranges;
	}
	
	public StyleSheet[] getStages() {
		return this.stages;
	}
	
	public TextSpan[] getLayers() {
		return this.layers;
	}
	
	public Tint[] getTiers() {
		return this.tiers;
	}
	
	public ItemGroup[] getGroups() {
		return this.groups;
	}
	
	/**
	 * Returns 0 until setLevel runs, because the int field starts at its default.
	 */
	public int getLevel() {
		return this.level;
	}
	
	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public void setBank(Record[] bank) {
		this.bank = bank;
	}
	
	/**
	 * Returns the same Size object that setOwner stored, so changes made to it elsewhere show
	 * here; the result is null if setOwner was never called.
	 */
	public Size getOwner() {
		return this.owner;
	}
	
	public void setScore(int score) {
		this.score = score;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setPremium(boolean premium) {
		this.premium = premium;
	}
	
	public int getScore() {
		return this.score;
	}
	
	public void setRank(int rank) {
		this.rank = rank;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public int getRank() {
		return this.rank;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public SectionList getProfile() {
		return this.profile;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}
	
	/**
	 * Stores into the field called name, which getName does not read, so use getTitle to read this
	 * value back.
	 */
	public void setTitle(String title) {
		this.name = title;
	}
	
	public int getCount() {
		return this.count;
	}
	
	public void setOffset(int offset) {
		this.offset = offset;
	}
	
	public Counters getConfig() {
		return this.config;
	}
	
	public void setLimit(int limit) {
		this.limit = limit;
	}
	
	public int getTotal() {
		return this.total;
	}
	
	/**
	 * Accepts any int, negative values included, and nothing here checks cost against score, count
	 * or any other field.
	 */
	public void setCost(int cost) {
		this.cost = cost;
	}
	
	public int getLimit() {
		return this.limit;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public int getCost() {
		return this.cost;
	}
	
	public int getIndex() {
		return this.index;
	}
	
	public String getLabel() {
		return this.label;
	}
	
	public Viewport getStats() {
		return this.stats;
	}
	
	public Profile3 getPosition() {
		return this.position;
	}
	
	public Friend getLocation() {
		return this.location;
	}
	
	public Schedule getSettings() {
		return this.settings;
	}
	
	public String getUrl() {
		return this.url;
	}
	
	public Palette getReward() {
		return this.reward;
	}
	
	public String getCode() {
		return this.code;
	}
	
	public Grid2 getStatus() {
		return this.status;
	}
	
	/**
	 * Returns the name field, which only setTitle writes; for example, setTitle("A") then
	 * setName("B") leaves getTitle returning "A" and getName returning "B".
	 */
	public String getTitle() {
		return this.name;
	}
	
	/**
	 * Returns false until setHidden(true) runs, because the boolean field starts false.
	 */
	public boolean isHidden() {
		return this.hidden;
	}
	
	public boolean isLocked() {
		return this.locked;
	}
	
	public boolean isPremium() {
		return this.premium;
	}
	
	/**
	 * Returns the LayoutInfo array held since setRewards, or null if none; this array is separate
	 * from the single Palette held under reward.
	 */
	public LayoutInfo[] getRewards() {
		return this.rewards;
	}
}
