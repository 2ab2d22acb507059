/*
 * Response pairing an int index with an array of Hero bonuses; the index defaults to 0 and nothing
 * checks it against the array.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class IndexedBonusResponse extends ControllerResponse {
    private int index;
    private Hero[] bonuses;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBonuses(Hero[] bonuses) {
        this.bonuses = bonuses;
    }

    public Hero[] getBonuses() {
        return bonuses;
    }
}
