/*
 * Aggregates the state of one game: arrays of UnitStats, Hero, TimeRange and Animation, two
 * separate Size2 arrays for tasks and events, a Summary, a title, a level, a Config and a
 * ProfileInfo. Setters keep the exact references given, so the arrays stay shared with whoever
 * passed them in.
 */
package unnamed;

public class GameState {
    private UnitStats[] units;
    private Hero[] heroes;
    /**
     * tasks and events share the Size2 type but are independent fields, so the compiler would not
     * catch a call to setTasks where setEvents was meant, or the reverse.
     */
    private Size2[] tasks;
    private Size2[] events;
    private Summary stats;
    private TimeRange[] items;
    private Animation[] rewards;
    private String title;
    private int level;
    /**
     * profile is typed Config and settings is typed ProfileInfo, and their setters take those
     * types.
     */
    private Config profile;
    private ProfileInfo settings;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSettings(ProfileInfo settings) {
        this.settings = settings;
    }

    public void setProfile(Config profile) {
        this.profile = profile;
    }

    public void setStats(Summary stats) {
        this.stats = stats;
    }

    public void setItems(TimeRange[] items) {
        this.items = items;
    }

    public void setUnits(UnitStats[] units) {
        this.units = units;
    }

    public void setHeroes(Hero[] heroes) {
        this.heroes = heroes;
    }

    public void setTasks(Size2[] tasks) {
        this.tasks = tasks;
    }

    public void setRewards(Animation[] rewards) {
        this.rewards = rewards;
    }

    public Animation[] getRewards() {
        return this.rewards;
    }

    public void setEvents(Size2[] events) {
        this.events = events;
    }

    public Size2[] getTasks() {
        return this.tasks;
    }

    public Size2[] getEvents() {
        return this.events;
    }

    public UnitStats[] getUnits() {
        return this.units;
    }

    public Hero[] getHeroes() {
        return this.heroes;
    }

    public Summary getStats() {
        return this.stats;
    }

    public TimeRange[] getItems() {
        return this.items;
    }

    public String getTitle() {
        return this.title;
    }

    public int getLevel() {
        return this.level;
    }
}
