/*
 * Adds a long id, two ints, a long time, two strings, a boolean and two arrays (Detail items,
 * Badge skills) to ControllerResponse's header; every value is stored as set and read back
 * unchanged, with 0, false or null before that.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: id, level, rank, time, guild, online, name, items, skills.
 */
public class PlayerProfileResponse extends ControllerResponse {
	private long id;
	private int level;
	private int rank;
	private long time;
	private String guild;
	/**
	 * Starts false, so a reply whose flag is never set reads as offline.
	 */
	private boolean online;
	private String name;
	/**
	 * items and skills are null until set and kept by reference, not copied.
	 */
	private Detail[] items;
	private Badge[] skills;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getGuild() {
		return guild;
	}

	public void setGuild(String guild) {
		this.guild = guild;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Detail[] getItems() {
		return items;
	}

	public void setItems(Detail[] items) {
		this.items = items;
	}

	public Badge[] getSkills() {
		return skills;
	}

	public void setSkills(Badge[] skills) {
		this.skills = skills;
	}
}
