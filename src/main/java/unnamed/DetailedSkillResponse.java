/*
 * Extends ControllerResponse with a skill's id, name, description, level, cost, duration and
 * cooldown, plus an array of Standing rules, all stored unchanged by their setters.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: id, name, description, level, cost, duration, cooldown, rules.
 */
public class DetailedSkillResponse extends ControllerResponse {
	private int id;
	private String name;
	private String description;
	private int level;
	private int cost;
	/**
	 * duration and cooldown are separate ints with no unit fixed here, and nothing checks that
	 * either is positive.
	 */
	private int duration;
	private int cooldown;
	/**
	 * rules is kept by reference and stays null until setRules runs.
	 */
	private Standing[] rules;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getCooldown() {
		return cooldown;
	}

	public void setCooldown(int cooldown) {
		this.cooldown = cooldown;
	}

	public Standing[] getRules() {
		return rules;
	}

	public void setRules(Standing[] rules) {
		this.rules = rules;
	}
}
