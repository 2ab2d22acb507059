/*
 * Data holder for a modified entry: id, level, rank, cost, duration and slot as ints, a Hero
 * source, and arrays of Reward effects and Detail modifiers. It only stores and returns values,
 * with no checks or links between fields.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class ModifiedResponse extends ControllerResponse {
    private int id;
    private int level;
    private int rank;
    private Hero source;
    private int cost;
    private int duration;
    private	int slot;
    private Reward[] effects;
    private Detail[] modifiers;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Object and array setters keep the caller's references, so later changes to those objects are
     * visible through the getters.
     */
    public void setSource(Hero profile) {
        this.source = profile;
    }

    public void setEffects(Reward[] spellEffects) {
        this.effects = spellEffects;
    }

    public void setModifiers(Detail[] spellModifiers) {
        this.modifiers = spellModifiers;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Hero getSource() {
        return source;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getSlot() {
        return slot;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Reward[] getEffects() {
        return effects;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public Detail[] getModifiers() {
        return modifiers;
    }
}
