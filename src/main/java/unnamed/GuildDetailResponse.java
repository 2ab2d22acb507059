/*
 * Holds the guild detail reply beyond the common ControllerResponse header as plain fields. The
 * getters return the stored objects themselves, so a caller that changes an element of members,
 * items or rewards changes this response.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: id, leader, active, level, name, members, items, rewards.
 */
public class GuildDetailResponse extends ControllerResponse {
	private int id;
	private TaskProgress leader;
	private boolean active;
	private int level;
	private String name;
	/**
	 * The three arrays are stored by reference exactly as passed, null included; nothing here
	 * checks their length or their elements.
	 */
	private TaskProgress[] members;
	private Detail[] items;
	private GridLayout[] rewards;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public TaskProgress getLeader() {
		return leader;
	}

	public void setLeader(TaskProgress leader) {
		this.leader = leader;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TaskProgress[] getMembers() {
		return members;
	}

	public void setMembers(TaskProgress[] members) {
		this.members = members;
	}

	public Detail[] getItems() {
		return items;
	}

	public void setItems(Detail[] items) {
		this.items = items;
	}

	public GridLayout[] getRewards() {
		return rewards;
	}

	public void setRewards(GridLayout[] rewards) {
		this.rewards = rewards;
	}
}
