/*
 * Mutable quest record with an id, step, title, description, hint, deadline, reward, bonus, an
 * active flag, and a progress count with its goal. The accessors only store and return values;
 * nothing here advances step, compares progress with goal, or checks the deadline.
 */
package unnamed;

public class Quest {
    private int questId;
    private int step;
    private String title;
    private String description;
    /**
     * deadline is a long whose unit is set by callers.
     */
    private long deadline;
    private int reward;
    /**
     * progress may exceed goal or go negative, since setProgress stores any int. Completion is not
     * derived here; for example, progress 12 with goal 10 leaves active unchanged.
     */
    private int progress;
    private int goal;
    private int bonus;
    private String hint;
    /**
     * active starts false and changes only through setActive.
     */
    private boolean active;

    public void setQuestId(int questId) {
        this.questId = questId;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active;
    }

    public int getQuestId() {
        return this.questId;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStep() {
        return this.step;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getTitle() {
        return this.title;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDescription() {
        return this.description;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public long getDeadline() {
        return this.deadline;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getReward() {
        return this.reward;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getGoal() {
        return this.goal;
    }

    public int getBonus() {
        return this.bonus;
    }

    public String getHint() {
        return this.hint;
    }
}
